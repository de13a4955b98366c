// Stand-in for the missing hex helpers of the secure element layer (com.zalbenix.chipmanager).
package com.zalbenix.chipmanager.support;

import java.util.Arrays;

public class SEUtil {

	/** "9000" gives {0x90, 0x00}. */
	public static byte[] hexStringTobyteArray(String hex) {
		int length = hex.length() / 2;
		byte[] bytes = new byte[length];
		for (int i = 0; i < length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return bytes;
	}

	/** {0x90, 0x00} gives "9000". */
	public static String ByteArrayToHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) sb.append(String.format("%02X", b & 0xFF));
		return sb.toString();
	}

	/** Hex text of character codes back to the characters: "3839" gives "89". */
	public static String hexToAscii(String hex) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i + 1 < hex.length(); i += 2) {
			sb.append((char) Integer.parseInt(hex.substring(i, i + 2), 16));
		}
		return sb.toString();
	}

	public static void clearBuffer(byte[] buffer) {
		Arrays.fill(buffer, (byte) 0);
	}

	/** A number as one byte of hex text: 5 gives "05". */
	public static String transNum2b(int number) {
		return String.format("%02X", number & 0xFF);
	}

	/** A number as four bytes of hex text: 10000 gives "00002710". */
	public static String transNum8b(int number) {
		return String.format("%08X", number);
	}
}
