package com.melvivio.nfilter.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Will develop the class. 네트워크 연결 상태를 확인하기 위해 사용되는 클래스
 *
 */
public class NFilterConnectivityManager {

	/**
	 * Will develop the method. WIFI 연결 상태를 확인하여 다이얼로그 정보를 반환하는 메서드
	 * @param context : 네트워크 관리를 위해 사용되는 컨텍스트 객체
	 * @return WIFI 네트워크에 연결(또는 연결 중)일 때는 다이얼로그 문자열 정보를,
	 * 		   그 외에는 null을 반환
	 */
	public Map<String, String> wifiConnectivity(Context context) {
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(decodeString(encodedStrings[2] - 1, 7, 0));
		NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		Map<String, String> mapEncodingInfo = null;

		boolean isWiFi = networkInfo != null && networkInfo.isConnectedOrConnecting();

		if(isWiFi) {
			mapEncodingInfo = new HashMap<String, String>();
			mapEncodingInfo.put(decodeString(45, 69, 17), decodeString(47, 5, 50409));
			mapEncodingInfo.put(decodeString(43, seed & 0x16f, seed & 0x2f), decodeString(0, 18, 47825));
			mapEncodingInfo.put(decodeString(48, 73, 12), decodeString(49, 5, 50597));
			mapEncodingInfo.put(decodeString(44, 0, 0), decodeString(47, 67, 50401));
		}

		return mapEncodingInfo;
	}
	private static final short[] encodedStrings = {
		100, -112, 39, -39, -178, -193, -169, -182, -187, -15240, 17840, -192, -179, -180,
		-171, -178, -197, -169, -193, -167, -191, -185, -1696, -16308, 14324, -2668, 8005,
		-20389, -227, -198, -145, -215, -116, 14757, 1024, -16312, 14311, 3756, -2923,
		-15864, 17016, -2312, -15244, 14440, -4033, 3981, -15108, 19956, -7384, 6344, -19636,
		15700, -16060, 14308, 1055, 3897, -208, -19966, -166, 21160, -5501, -16199, 16064,
		-1713, -3939, 4552, 5512, -5833, 3897, 968, -21159, 4552, -5136, -169, -191, -172,
		-173, -176, -172, -194, -180, -162, -186, -178
	};
	
	private static int seed = 218;
	

    // Decodes a string from encodedStrings: first sets the length, second the array offset, third the start value
    private static String decodeString(int first, int second, int third) {
        int i = second + 4; // encodedStrings index
        int tHead = third + 99;
        int length = 50 - first;
        char[] charArray = new char[length];
        int asciiIndex = 0;

        while (true) {
            charArray[asciiIndex] = (char) tHead;
            asciiIndex++;

            if (asciiIndex == length) {
                return new String(charArray).intern();
            }

            tHead = tHead - encodedStrings[i] - 180;
            i++;
        }
    }
}
