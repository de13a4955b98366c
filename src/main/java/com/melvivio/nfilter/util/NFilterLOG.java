package com.melvivio.nfilter.util;

import android.util.Log;

/**
 * Will develop the class. Log 클래스
 *
 */
public class NFilterLOG {

    private static int seed = 209;
	private static final byte[] encodedBytes = new byte[]{
		0, -128, -79, -101, 82, -60, -39, 36, 4, 9, -14, 14, 31, 1, -29, 60
	};

	// 로그를 LogCat에 출력할 것인지 여부를 결정 (true: 출력, false:출력안함)
    public static boolean debug = false;


    /**
     * Will develop the method. Log에 남길 정보를 설정하기 위한 메서드
     * @param tag : 카테고리 분류를 위해 사용
     * @param msg : 화면에 출력할 메시지 내용
     */
    public static void i(String tag, String msg){
        if(debug == true)
            Log.i(decodeString(encodedBytes[0], encodedBytes[0] | 6, encodedBytes[0]).intern(),
            		decodeString(6, 7, 19).intern()
            		+ tag
            		+ decodeString(encodedBytes[8] + 1, (encodedBytes[8] + 3), seed & 0x3f).intern()
            		+ msg);
    }

    /**
     * Will develop the method. Log에 남길 정보를 설정하기 위한 메서드
     * @param tag : 카테고리 분류를 위해 사용
     * @param subTag : 서브 태그
     * @param msg : 화면에 출력할 메시지 내용
     */
    public static void i(Class<?> tag, String subTag, String msg){
        if(debug == true)
            Log.i(decodeString(encodedBytes[0], encodedBytes[0] | 6, encodedBytes[0]).intern(),
            		String.valueOf(tag.getSimpleName())
            		+ decodeString(encodedBytes[13] + 1, encodedBytes[0], encodedBytes[0] | 0x4e).intern()
            		+ subTag
            		+ decodeString(encodedBytes[8] + 1, (encodedBytes[8] + 3), seed & 0x3f).intern()
            		+ msg);
    }

    // Decodes a string from encodedBytes: first sets the length, second the array offset, third the start value
    private static String decodeString(int first, int second, int third) {
        int j = 12 - second; // encodedBytes index
        int length = 7 - first;
        int tHead = 110 - third;
        byte[] byteArray = new byte[length];
        int asciiIndex = 0;

        while (true) {
            byteArray[asciiIndex] = (byte) tHead;

            if (++asciiIndex == length) {
                return new String(byteArray, 0);
            }

            tHead = tHead + encodedBytes[j] - 1;
            j++;
        }
    }

}
