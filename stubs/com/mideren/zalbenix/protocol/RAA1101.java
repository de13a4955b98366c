// Stand-in for the missing message class RAA1101 of the USIM chip SDK: AA 1100 reply: whether the SIM can take the applet ("00") or its issue state.
// The reply body is read by RecvPacket: code, message, then FIELDS in order.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;

public class RAA1101 extends RecvPacket {
	public static final String[] FIELDS = {"ZalbenixStatus"};

	@Override
	protected String[] fields() {
		return FIELDS;
	}

	public String getZalbenixStatus() {
		return get("ZalbenixStatus");
	}

}
