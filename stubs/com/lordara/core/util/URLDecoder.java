/* Stand-in for the SDK's URL decoder (outside code that can't be had), over java.net.URLDecoder. */
package com.lordara.core.util;

import java.io.UnsupportedEncodingException;

public class URLDecoder {

	public static String decode(String s) {
		try {
			return java.net.URLDecoder.decode(s, "UTF-8");
		}
		catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
