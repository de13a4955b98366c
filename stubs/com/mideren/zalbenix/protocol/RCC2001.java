// Stand-in for the missing message class RCC2001 of the USIM chip SDK: CC 2000 reply: the usable point balance.
// The reply body is read by RecvPacket: code, message, then FIELDS in order.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;

public class RCC2001 extends RecvPacket {
	public static final String[] FIELDS = {"UsableOCBPoint"};

	@Override
	protected String[] fields() {
		return FIELDS;
	}

	public String getUsableOCBPoint() {
		return get("UsableOCBPoint");
	}

}
