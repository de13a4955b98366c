// Stand-in for the missing message class RKK1001 of the USIM chip SDK: KK 1000 reply: a refund with the SAM values for the chip's unload (the SAM counter in decimal).
// The reply body is read by RecvPacket: code, message, then FIELDS in order.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;

public class RKK1001 extends RecvPacket {
	public static final String[] FIELDS = {"ManageCode", "SamId", "SamNt", "Sign2"};

	@Override
	protected String[] fields() {
		return FIELDS;
	}

	public String getManageCode() {
		return get("ManageCode");
	}

	public byte[] getSamId() {
		return getBytes("SamId");
	}

	public byte[] getSamNt() {
		return getBytes("SamNt");
	}

	public byte[] getSign2() {
		return getBytes("Sign2");
	}

}
