// Stand-in for the missing JJ 1000 request (transport log upload) of the USIM chip SDK. Unlike
// the other requests its body is fixed-width: card number 16, center id 2, request time 14,
// record count 2 (34 bytes), then one 100-byte record per transport log entry. An entry of the
// chip's log is 104 hex characters; its first four (tag and length) are left out.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.Packet;

import java.nio.charset.StandardCharsets;

public class JJ1000 {
	public static final int[] BODY_WIDTHS = {16, 2, 14, 2};
	public static final int BODY_LENGTH = 34;
	public static final int RECORD_LENGTH = 100;
	public static final int LOG_RECORD_LENGTH = 104;

	private int mSendBodyLength = BODY_LENGTH;
	private byte[] mBody = new byte[BODY_LENGTH];

	public byte[] putHeader(String gubun, String version, String platform, String market, String telecom, String mdn,
			String uiccid, String group, int code, String headerType) {
		return Packet.createHeader(gubun, version, platform, market, telecom, mdn, uiccid, group, code, headerType);
	}

	public void setSendBodyLength(int length) {
		mSendBodyLength = length;
	}

	public void putBody(String[] body) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < BODY_WIDTHS.length; i++) {
			String value = (body != null && i < body.length && body[i] != null) ? body[i] : "";
			if (i == BODY_WIDTHS.length - 1) {
				// the record count, zero-padded
				while (value.length() < BODY_WIDTHS[i]) value = "0" + value;
			}
			while (value.length() < BODY_WIDTHS[i]) value += " ";
			sb.append(value.substring(0, BODY_WIDTHS[i]));
		}
		mBody = sb.toString().getBytes(StandardCharsets.US_ASCII);
	}

	/**
	 * Returns the body: the 34 fixed bytes and the log entries from start up to end. Null when the
	 * entries do not fit the declared body length or lie outside the log.
	 */
	public byte[] setPacketTransRecord(int start, int end, byte[] transRecord) {
		if (start < 0 || end < start || transRecord == null) return null;
		int records = end - start;
		if (BODY_LENGTH + records * RECORD_LENGTH > mSendBodyLength) return null;
		if (end * LOG_RECORD_LENGTH > transRecord.length) return null;
		byte[] body = new byte[mSendBodyLength];
		java.util.Arrays.fill(body, (byte) ' ');
		System.arraycopy(mBody, 0, body, 0, BODY_LENGTH);
		for (int i = 0; i < records; i++) {
			System.arraycopy(transRecord, (start + i) * LOG_RECORD_LENGTH + 4, body, BODY_LENGTH + i * RECORD_LENGTH, RECORD_LENGTH);
		}
		return body;
	}
}
