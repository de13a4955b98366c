/* Stand-in for the SDK's Base64 helper (outside code that can't be had), over java.util.Base64. */
package com.lordara.core.util;

import java.io.IOException;
import java.util.Base64;

public class Base64Util {

	public static byte[] encode(byte[] data) throws IOException {
		return encode(data, false);
	}

	/** lineFeed wraps the text at 64 characters with CR LF, as MIME does. */
	public static byte[] encode(byte[] data, boolean lineFeed) throws IOException {
		if (lineFeed) {
			return Base64.getMimeEncoder(64, new byte[] {'\r', '\n'}).encode(data);
		}
		return Base64.getEncoder().encode(data);
	}

	/** Line breaks and other whitespace in the text are skipped. */
	public static byte[] decode(byte[] data) throws IOException {
		try {
			return Base64.getMimeDecoder().decode(data);
		}
		catch (IllegalArgumentException e) {
			throw new IOException("not Base64: " + e.getMessage(), e);
		}
	}

	public static byte[] decode(String data) throws IOException {
		return decode(data.getBytes());
	}
}
