/* Stand-in for the FIDO SDK's Base64 helper (outside code that can't be had): URL-safe Base64 without padding, as UAF messages use. */
package com.lordara.fido.utils;

public final class Base64 {

	private Base64() {
	}

	public static byte[] decodeUrl(String s) {
		return java.util.Base64.getUrlDecoder().decode(s.trim());
	}

	public static String encodeUrl(byte[] data) {
		return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(data);
	}
}
