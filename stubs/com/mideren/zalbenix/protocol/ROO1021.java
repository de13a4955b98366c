// Stand-in for the missing message class ROO1021 of the USIM chip SDK: OO 1020 reply: the GMAC command for the chip.
// The reply body is read by RecvPacket: code, message, then FIELDS in order.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;

public class ROO1021 extends RecvPacket {
	public static final String[] FIELDS = {"GMAC"};

	@Override
	protected String[] fields() {
		return FIELDS;
	}

	public byte[] getGMAC() {
		return getBytes("GMAC");
	}

}
