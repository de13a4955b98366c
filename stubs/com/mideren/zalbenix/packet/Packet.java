// Stand-in for the missing request builder of the USIM chip SDK. A request is a 60-byte header
// and a body made by ArgToByte. Header (ASCII, text left-aligned and space-padded, numbers
// zero-padded): total length 4 (the whole packet, header included), gubun 1, version 4,
// platform 1, market 1, telecom 2, mdn 15, uiccid 24, group 2 ("GG"), code 4, header type 2.
package com.mideren.zalbenix.packet;

import com.mideren.zalbenix.protocol.ArgToByte;

import java.nio.charset.StandardCharsets;

public class Packet {
	public static final int HEADER_LENGTH = 60;
	public static final int OFFSET_GROUP = 52;
	public static final int OFFSET_CODE = 54;

	public byte[] createPacket(String gubun, String version, String platform, String market, String telecom,
			String mdn, String uiccid, String group, int code, String headerType, String... body) {
		byte[] header = createHeader(gubun, version, platform, market, telecom, mdn, uiccid, group, code, headerType);
		byte[] bodyBytes = new ArgToByte().putBody(body);
		byte[] packet = new byte[header.length + bodyBytes.length];
		System.arraycopy(header, 0, packet, 0, header.length);
		System.arraycopy(bodyBytes, 0, packet, header.length, bodyBytes.length);
		putLength(packet);
		return packet;
	}

	/**
	 * The header with its length field left at "0000"; the caller writes the total length.
	 */
	public static byte[] createHeader(String gubun, String version, String platform, String market, String telecom,
			String mdn, String uiccid, String group, int code, String headerType) {
		StringBuilder sb = new StringBuilder(HEADER_LENGTH);
		sb.append("0000");
		sb.append(text(gubun, 1)).append(text(version, 4)).append(text(platform, 1)).append(text(market, 1));
		sb.append(text(telecom, 2)).append(text(mdn, 15)).append(text(uiccid, 24)).append(text(group, 2));
		sb.append(number(code, 4)).append(text(headerType, 2));
		return sb.toString().getBytes(StandardCharsets.US_ASCII);
	}

	/**
	 * Writes the array's own length into its first four bytes; a packet over 9999 bytes is refused.
	 */
	public static void putLength(byte[] packet) {
		if (packet.length > 9999) throw new IllegalArgumentException("packet longer than 9999 bytes");
		System.arraycopy(number(packet.length, 4).getBytes(StandardCharsets.US_ASCII), 0, packet, 0, 4);
	}

	public static int getLength(byte[] packet) {
		return Integer.parseInt(new String(packet, 0, 4, StandardCharsets.US_ASCII).trim());
	}

	public static String getGroup(byte[] packet) {
		return new String(packet, OFFSET_GROUP, 2, StandardCharsets.US_ASCII);
	}

	public static int getCode(byte[] packet) {
		return Integer.parseInt(new String(packet, OFFSET_CODE, 4, StandardCharsets.US_ASCII).trim());
	}

	private static String text(String value, int width) {
		String v = value == null ? "" : value;
		// only ASCII goes into the header
		v = v.replaceAll("[^\\x20-\\x7E]", " ");
		if (v.length() > width) return v.substring(0, width);
		StringBuilder sb = new StringBuilder(v);
		while (sb.length() < width) sb.append(' ');
		return sb.toString();
	}

	private static String number(int value, int width) {
		String v = String.valueOf(Math.max(value, 0));
		if (v.length() > width) return v.substring(v.length() - width);
		StringBuilder sb = new StringBuilder();
		while (sb.length() + v.length() < width) sb.append('0');
		return sb.append(v).toString();
	}
}
