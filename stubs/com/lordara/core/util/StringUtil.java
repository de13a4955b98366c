/* Stand-in for the SDK's string helper (outside code that can't be had). */
package com.lordara.core.util;

public class StringUtil {

	public static boolean isNullEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}
}
