package com.melvivio.nfilter.util;

public class StringMisc {

	/**
	 * Returns the value, or "" for null.
	 */
	public static String fixNull(String value) {
		if (value == null) {
			return "";
		}
		return value;
	}
}
