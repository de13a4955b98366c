// Stand-in for the missing message class RCC3001 of the USIM chip SDK: CC 3000 reply: the SAM values for the chip's purchase and the CC 3100 body.
// The reply body is read by RecvPacket: code, message, then FIELDS in order.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;

public class RCC3001 extends RecvPacket {
	public static final String[] FIELDS = {"ManageCode", "SamId", "NtSam", "ScSam", "Sign2", "SendCC3100"};

	@Override
	protected String[] fields() {
		return FIELDS;
	}

	public String getManageCode() {
		return get("ManageCode");
	}

	public byte[] getBytesSamId() {
		return getBytes("SamId");
	}

	public String getNtSam() {
		return get("NtSam");
	}

	public byte[] getBytesScSam() {
		return getBytes("ScSam");
	}

	public byte[] getBytesSign2() {
		return getBytes("Sign2");
	}

	public String getSendCC3100() {
		return get("SendCC3100");
	}

}
