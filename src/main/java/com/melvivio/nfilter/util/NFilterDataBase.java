package com.melvivio.nfilter.util;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Will develop the class. 쉽게 값을 읽고 쓰기 위해 사용되는 클래스
 *
 */
public class NFilterDataBase {

	/** Will develop the variable. 해당 클래스의 컨텍스트 변수 */
	private Context context;

	/**
	 * Will develop the constructor. 생성자
	 * @param context : 데이터를 기록하기 위해 생성되는 컨텍스트 변수
	 */
	public NFilterDataBase(Context context) {
		this.context = context;
	}

	/**
	 * Will develop the method. 해당 파일에 값을 읽는 메서드
	 * @return 파일에 저장된 true or false 값을 반환
	 * @throws Exception 예외처리를 위한 익셉션 객체
	 */
	public boolean getFileValue() throws Exception {
		FileInputStream fis = context.openFileInput(decodeString((encodedStrings[0] + 1), ((encodedStrings[0] + 1) >>> 1), (((encodedStrings[0] + 1) >>> 1) | 0x63c0)).intern());

		byte[] readBuffer = new byte[fis.available()];

		while (fis.read(readBuffer) != -1) {}
		fis.close();

		return Boolean.parseBoolean((new String(readBuffer)));
	}

	/**
	 * Will develop the method. 해당 파일에 값을 설정하기 위해 사용되는 메서드
	 * @param value : 체크 버튼 클릭 여부값
	 */
	public void setFileValue(boolean value) {
		byte[] readBuffer = (new StringBuilder(String.valueOf(value)).toString()).getBytes();

		try {
			FileOutputStream fos = context.openFileOutput(decodeString((encodedStrings[0] + 1), ((encodedStrings[0] + 1) >>> 1), (((encodedStrings[0] + 1) >>> 1) | 0x63c0)).intern(), Context.MODE_WORLD_WRITEABLE);
			fos.write(readBuffer);
			fos.close();
			
		} catch (Exception e) {
			NFilterLOG.i(decodeString(0, 0, 25561).intern(), decodeString(21, 4, 0).intern() + e);
		}
	}
	private static final short[] encodedStrings = {
		18, -103, -119, 49, 1693, 1618, 1650, 1645, 1668, 1640, 1694, 1616, 1661,
		1644, 1744, -12806, 16497, 4929, -16497, 1653, 1653, 1653, 1661, 1618, 1650,
		1645, 1668, 1640, 1699, 1624, 1634, 1672, 1684, 1622, 1635, 1667, 1722, 1570,
		1667, 1638, 1699, 1618, 1650, 1660, 1668, 1642, 1642, 1644, 1669, 1714, 1652
	};

    // Decodes a string from encodedStrings: first sets the length, second the array offset, third the start value
    private static String decodeString(int first, int second, int third) {
        int j = 21 - second * 2; // encodedStrings index
        int length = 30 - first;
        int tHead = 51200 - third * 2;
        char[] charArray = new char[length];
        int asciiIndex = 0;

        while (true) {
            charArray[asciiIndex] = (char) tHead;
            j++;
            asciiIndex++;

            if (asciiIndex == length) {
                return new String(charArray);
            }

            tHead = tHead - encodedStrings[j] + 1653;
        }
    }
}
