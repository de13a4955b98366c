// Stand-in for the missing message class RGG1101 of the USIM chip SDK: GG 1100 reply: the new-generation card registration.
// The reply body is read by RecvPacket: code, message, then FIELDS in order.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;

public class RGG1101 extends RecvPacket {
	public static final String[] FIELDS = {"ManageCode"};

	@Override
	protected String[] fields() {
		return FIELDS;
	}

	public String getManageCode() {
		return get("ManageCode");
	}

}
