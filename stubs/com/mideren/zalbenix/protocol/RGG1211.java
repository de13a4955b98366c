// Stand-in for the missing message class RGG1211 of the USIM chip SDK: GG 1210 reply: the members point balance.
// The reply body is read by RecvPacket: code, message, then FIELDS in order.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;

public class RGG1211 extends RecvPacket {
	public static final String[] FIELDS = {"LotteMembersPoint"};

	@Override
	protected String[] fields() {
		return FIELDS;
	}

	public int getLotteMembersPoint() {
		return getInt("LotteMembersPoint");
	}

}
