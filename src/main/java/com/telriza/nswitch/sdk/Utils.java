package com.telriza.nswitch.sdk;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class Utils {

	/**
	 * URL-decodes a referrer as UTF-8; a value that does not decode is returned as it is.
	 */
	static String decodeUrl(String value) {
		if (value == null) {
			return "";
		}
		try {
			return URLDecoder.decode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		} catch (IllegalArgumentException e) {
			return value;
		}
	}
}
