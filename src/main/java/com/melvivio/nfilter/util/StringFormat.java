package com.melvivio.nfilter.util;

public class StringFormat {
	/**
	 * Will develop the method. 스트링 포맷 메서드
	 * @param number : 포맷할 인자(int)
	 * @return 포맷된 문자열
	 */
	public String formatter(int number) {
		if (number < 10)
			return new StringBuilder(new String(new byte[]{0x30}, 0).intern()).append(number).toString();
		else
			return new StringBuilder(String.valueOf(number)).toString();
	}
}
