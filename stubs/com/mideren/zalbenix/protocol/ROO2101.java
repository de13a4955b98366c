// Stand-in for the missing message class ROO2101 of the USIM chip SDK: OO 2100 reply: the card type to write (user code) and the SAM MAC for it.
// The reply body is read by RecvPacket: code, message, then FIELDS in order.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;

public class ROO2101 extends RecvPacket {
	public static final String[] FIELDS = {"UserCode", "SamMac", "SendOO2110"};

	@Override
	protected String[] fields() {
		return FIELDS;
	}

	public byte[] getUserCode() {
		return getBytes("UserCode");
	}

	public byte[] getSamMac() {
		return getBytes("SamMac");
	}

	public String getSendOO2110() {
		return get("SendOO2110");
	}

}
