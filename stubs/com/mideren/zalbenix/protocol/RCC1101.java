// Stand-in for the missing message class RCC1101 of the USIM chip SDK: CC 1100 reply: the name of a point card's owner.
// The reply body is read by RecvPacket: code, message, then FIELDS in order.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;

public class RCC1101 extends RecvPacket {
	public static final String[] FIELDS = {"UserName"};

	@Override
	protected String[] fields() {
		return FIELDS;
	}

	public String getUserName() {
		return get("UserName");
	}

}
