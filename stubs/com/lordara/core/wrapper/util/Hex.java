/* Stand-in for the SDK's hex helper (outside code that can't be had): hex text to and from bytes. */
package com.lordara.core.wrapper.util;

public class Hex {

	private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

	public static String dumpHex(byte[] data) {
		if (data == null) {
			return "null";
		}
		StringBuilder sb = new StringBuilder(data.length * 2);
		for (byte b : data) {
			sb.append(DIGITS[(b >> 4) & 0x0F]).append(DIGITS[b & 0x0F]);
		}
		return sb.toString();
	}

	public static String dumpHex(byte b) {
		return dumpHex(new byte[] {b});
	}

	public static byte[] parseHexaString(String hex) {
		if (hex == null) {
			return null;
		}
		String s = hex.replaceAll("\\s", "");
		if ((s.length() & 1) != 0) {
			throw new IllegalArgumentException("odd length hex string");
		}
		byte[] out = new byte[s.length() / 2];
		for (int i = 0; i < out.length; i++) {
			int hi = Character.digit(s.charAt(2 * i), 16);
			int lo = Character.digit(s.charAt(2 * i + 1), 16);
			if (hi < 0 || lo < 0) {
				throw new IllegalArgumentException("not a hex digit at " + (2 * i));
			}
			out[i] = (byte) ((hi << 4) | lo);
		}
		return out;
	}

	public static byte[] hexToByteArray(String hex) {
		return parseHexaString(hex);
	}

	/** Hex pairs joined by the separator, perLine pairs to a line. */
	public static String prettyDump(byte[] data, int perLine, char separator) {
		if (data == null) {
			return "null";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < data.length; i++) {
			if (i > 0) {
				sb.append(perLine > 0 && i % perLine == 0 ? '\n' : separator);
			}
			sb.append(DIGITS[(data[i] >> 4) & 0x0F]).append(DIGITS[data[i] & 0x0F]);
		}
		return sb.toString();
	}

	public static String prettyDump(byte[] data) {
		if (data == null) {
			return "null";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < data.length; i += 16) {
			sb.append(String.format("%04X: ", i));
			for (int j = i; j < i + 16 && j < data.length; j++) {
				sb.append(DIGITS[(data[j] >> 4) & 0x0F]).append(DIGITS[data[j] & 0x0F]).append(' ');
			}
			sb.append('\n');
		}
		return sb.toString();
	}
}
