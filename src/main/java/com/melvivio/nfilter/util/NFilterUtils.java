package com.melvivio.nfilter.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import com.melvivio.NSafer;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Will develop the class. nFilter 관련 범용 메서드 클래스
 *
 */
public class NFilterUtils {
	/** Will develop the variable. nFilterUtils 인스턴스 */
	private static NFilterUtils instance = null;

	/** Will develop the variable. nFilter 공개키 */
	private static byte[] publicKey = null;

	/** Will develop the variable. nFilter 비밀키 */
	private static byte[] privateKey = null;

	/** Will develop the variable. nSafer 객체 */
	private static NSafer selfSafer = null;

	/**
	 * Will develop the method. nFilterUtils 인스턴스 생성을 위한 메서드
	 * @return 현재 nFilterUtils 자신의 인스턴스를 반환
	 */
	public synchronized static NFilterUtils getInstance() {

		if (instance == null) {
			instance = new NFilterUtils();
		}
		return instance;
	}

	/**
	 * Will develop the constructor. 생성자
	 */
	private NFilterUtils() {
		selfSafer = new NSafer();

		/** Will develop the variable. 키페어를 생성하여 저장하는 2차원 바이트 배열 */
		byte[][] keyPair = selfSafer.GenerateKeypair();

		publicKey = keyPair[0];
		privateKey = keyPair[1];

		selfSafer.DeriveKey(publicKey, privateKey);
	}

	/**
	 * Will develop the method. 내부 nSafer 키로 복호화하는 메서드
	 * @param str : base64 디코딩 이후 복호화해야 할 데이터
	 * @return 복호화된 데이터
	 */
	public byte[] nSaferDecrypt(String str) {
		return selfSafer.decrypt(selfSafer.Base64Decode(str));
	}

	/**
	 * Will develop the method. 암호화를 위해 사용되는 메서드
	 * @param data : 암호화를 진행하기 위해 받아온 데이터
	 * @return 현재 nSafer를 이용하여 base64 인코딩된 데이터
	 */
	public String nSaferEncrypt(byte[] data) {
		return selfSafer.Base64Encode(selfSafer.encrypt(data));
	}

	/**
	 * Will develop the method. Base64 인코딩을 위해 사용되는 메서드
	 * @param bytes : 인코딩을 위해 전달받은 데이터
	 * @return base64 인코딩된 데이터
	 */
	public static String base64Encode(byte[] bytes) {
		NSafer nSafer = new NSafer();
		return nSafer.Base64Encode(bytes);
	}

	/**
	 * Will develop the method. Base64 디코딩을 위해 사용되는 메서드
	 * @param str : 디코딩을 위해 전달받은 데이터
	 * @return base64 디코딩된 데이터
	 */
	public static byte[] base64Decode(String str) {
		NSafer nSafer = new NSafer();
		return nSafer.Base64Decode(str);
	}

	private static final byte[] encodedData = {
		50, -63, 53, -55, 31, 6, 0, 3, 14, -82, 8, -4, 57, 20, -3, 18, -10, -70, 75, 12,
		-81, 60, 13, 15, -1, 39, 12, -1, -2, -9, 26, -87, 43, 39, -6, 11, 3, 3, 3, 3,
		3, 3, 3, 3, -7, 11, 3, 0, 17, 9, -7, 6, -21, -59, 71, 11, -9, 3, -1, 21, -17,
		-63, 75, 12, -81, 80, 9, -7, 2, -74, 39, 12, -1, -2, -9, 26, -36, 24, 19,
		-19, -22, 22, 15, -11, 8, 0, 15, -17, 10, 0, 17, -46, 39, 12, -1, -2, -9, 26,
		-36, 24, 19, -19, 0, 17, -32, 17, 24, -45, 31, 6, 0, 3, 14, -7, -13, 0, 17, -32,
		17, 24, -30, 20, -3, 18, -10, -9, -5, -18, 7, 5, 3, 46, 8, -7, -6, 12, -69, 79, -82,
		87, 0, -12, -67, 84, -11, 3, 8, -5, 0, 19, -9, 8, 1, -76, 86, -3, -77, 73,
		0, 17, -82, 86, -10, -1, -67, 84, -11, -2, 13, -74, 70, 7, 12, -1, -2, -9,
		26, -87, 79, -6, 17, 0, -7, -4, 18, -67, -6, 37, 5, 10, -13, 15
	};
	
	private static int seed = 169;

    // Decodes a string from encodedData: first sets the array offset, second the start value, third the length
    private static String decodeString(int first, int second, int third) {
        int j = 186 - first; // encodedData index
        int offset = 103 - second;
        byte[] byteArray = new byte[56 - third];
        int lastIndex = 55 - third;
        int asciiIndex = 0;

        while (true) {
            byteArray[asciiIndex] = (byte) offset;

            if (asciiIndex == lastIndex) {
                return new String(byteArray, 0).intern();
            }

            offset = offset + encodedData[j] - 2;
            j++;
            asciiIndex++;
        }
    }

	/**
	 * Will develop the method. 키의 해시값을 이용해 데이터를 암호화하는 메서드
	 * @param key : 키 값
	 * @param data : 암호화 할 데이터
	 * @return 암호화한 데이터
	 */
	public byte[] encrypt(String key, byte[] data) {
		NSafer nSafer = new NSafer();

		return nSafer.encrypt(nFilterMD5(key.getBytes()), data);
	}

	/**
	 * Will develop the method. 데이터의 해시값을 구하는 메서드
	 * @param data : 해시를 구할 데이터
	 * @return 해시값, 실패 시 null
	 */
	public byte[] nFilterMD5(byte[] data) {
		try {
			MessageDigest digest = MessageDigest.getInstance( decodeString(encodedData[157],encodedData[30],encodedData[2]));

			digest.reset(); // 다이제스트 초기화
			
			return digest.digest(data);
		} catch(Exception e) {
			return null;
		}
	}

	/**
	 * Will develop the method. 내장된 키를 이용해 복호화하는 메서드
	 * @param data : base64 인코딩된 데이터
	 * @return 복호화된 데이터
	 */
	public byte[] decrypt(String data) {
		try {
			return decrypt(decodeString(150, encodedData[2] + 1, encodedData[131]), data);
		} catch (NullPointerException e) {
			Log.e(decodeString(encodedData[6],encodedData[6]|0x19,(encodedData[0]-1)), decodeString(141, encodedData[19], -encodedData[120]));
			return null;
		}
	}

	/**
	 * Will develop the method. 문자열의 해시값을 16진수 문자열로 반환하는 메서드
	 * @param data : 해시를 구할 데이터
	 * @return 16진수 해시 문자열, 실패 시 null
	 */
	public String getSHA256(String data) {
		String returnValue = null;
		StringBuffer strHexString = new StringBuffer();

		try {
			
			MessageDigest md = MessageDigest.getInstance(decodeString((encodedData[21]+1),(encodedData[13]),(encodedData[0]-1)));
			md.update(data.getBytes());

			byte[] mdByte = md.digest();

			for (int i = 0; i < mdByte.length; i++) {
				String hex = Integer.toString((mdByte[i] & 0xFF) + 0x100, 16).substring(1);
				strHexString.append(hex);
			}

			returnValue = strHexString.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return returnValue;
	}

	/**
	 * Will develop the method. 키의 해시값을 이용해 데이터를 복호화하는 메서드
	 * @param key : 암호화시 이용된 키
	 * @param data : 복호화해야 하는 데이터
	 * @return 복호화된 데이터
	 */
	public byte[] decrypt(String key, byte[] data) {
		NSafer nSafer = new NSafer();

		return nSafer.decrypt(nFilterMD5(key.getBytes()), data);
	}

	/**
	 * Will develop the method. 데이터를 암호화하여 다시 base64 인코딩을 실시하는 메서드
	 * @param key : 암호화시 사용될 키
	 * @param data : 암호화할 데이터
	 * @return Base64 인코딩된 데이터
	 */
	public String encryptBase64(String key, byte[] data) {
		return base64Encode(encrypt(key, data));
	}


	public int[] permutation(int input) {
		byte[] perm = selfSafer.GenPermutation(input);
		int[] res = new int[input];
		for(int i = 0; i < perm.length; i++) {
			res[i] = perm[i] & 0xff;
		}

		return res;
	}

	/**
	 * 복호화 (Base64 디코딩 후 한 바이트씩 복호화)
	 * 
	 * @param key : 암호화시 이용된 키
	 * @param data_str : base64 인코딩된 데이터
	 * @return 복호화된 데이터
	 */
	public byte[] decrypt(String key, String data_str) {
		NSafer nSafer = new NSafer();

		byte[] data = nSafer.Base64Decode(data_str);

		byte[] data_dec_buf = new byte[data.length];

		for (int i = 0; i < data.length; i++) {
			byte data_tmp[] = new byte[1];

			data_tmp[0] = data[i];

			byte[] data_dec_byt = nSafer.decrypt(nFilterMD5(key.getBytes()), data_tmp);

			data_dec_buf[i] = data_dec_byt[0];

			data_tmp[0] = 0;
		}

		return data_dec_buf;
	}

	/**
	 * Will develop the method. dp를 화면 상의 pixel로 변환해주는 메서드
	 * @param dp : 변환할 dp 값
	 * @param context :  변환을 위한 컨텍스트 변수
	 * @return 변환된 픽셀 단위의 값
	 */
	public static float convertDpToPixel(float dp, Context context) {
		float density = context.getResources().getDisplayMetrics().densityDpi;
		float pixels = dp * (density / 160);

		return pixels;
	}

	/**
	 * Will develop the method. 화면 상의 pixel을 dp로 변환해주는 메서드
	 * @param px : 변환할 픽셀값
	 * @param context :  변환을 위한 컨텍스트 변수
	 * @return 변환된 dp 단위의 값
	 */
	public static float convertPixelsToDp(float px, Context context) {
		float density = context.getResources().getDisplayMetrics().densityDpi;
		float dp = px / (density / 160);
		return dp;
	}

	/**
	 * Will develop the method. 상태 바의 높이를 계산하는 메서드
	 * @param act : 현재 액티비티
	 * @return 상태 바의 높이값
	 */
	public static int getStatusBarHeight(Activity act) {
		final Rect rect = new Rect();
		int result = 0;

		act.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

		result = rect.top;

		return result;
	}

	/**
	 * Will develop the method. 디바이스의 해상도 측정을 위해 사용되는 메서드
	 * @param context : 컨텍스트 변수
	 * @return 현재 디스플레이 해상도(width, height)
	 */
	public static int[] getRealDisplaySize(Context context) {
		int[] temp = new int[2];
		Activity act = (Activity)context;

		try {
			Display display = act.getWindowManager().getDefaultDisplay();
			DisplayMetrics displayMetrics = new DisplayMetrics();

			display.getRealMetrics(displayMetrics);
			temp[0] = displayMetrics.widthPixels;
			temp[1] = displayMetrics.heightPixels;

			if(temp[0] == 0 || temp[1] == 0) {
				throw new NullPointerException();
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			Log.e(decodeString(116, 35, encodedData[77] - 1), decodeString(182, encodedData[4], encodedData[4] + 3));
			e.printStackTrace();
		} catch (Throwable e) {
			throw e;
		}

		return temp;
	}

	/**
	 * Will develop the method. 태블릿 여부를 검사하여 true or false 값을 반환
	 * @param context : 컨텍스트 변수
	 * @return true or false 값을 반환
	 */
	public static boolean isTablet(Context context) {
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);

		return (xlarge || large);
	}

	/**
	 * Will develop the method. 릴리즈 버전 검사를 위해 사용되는 메서드
	 * @param release : 릴리즈 버전값
	 * @return 릴리즈 버전 번호 반환
	 */
	public static int getReleaseVersion(int release) {
		int code = 0;
		if(release >= 7 && release <= 10) {
			code = 2;
		} else if (release >= 11 && release <= 14) {
			code = 3;
		} else if (release > 14  && release <= 20) {
			code = 4;
		} else if(release > 20) {
			code = 5;
		}

		return code;
	}
}
