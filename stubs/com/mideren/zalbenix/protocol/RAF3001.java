// Stand-in for the missing message class RAF3001 of the USIM chip SDK: AF 3000 reply (loss report): whether the card is now black-listed.
// The reply body is read by RecvPacket: code, message, then FIELDS in order.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;

public class RAF3001 extends RecvPacket {
	public static final String[] FIELDS = {"IsBL"};

	@Override
	protected String[] fields() {
		return FIELDS;
	}

	public String getIsBL() {
		return get("IsBL");
	}

}
