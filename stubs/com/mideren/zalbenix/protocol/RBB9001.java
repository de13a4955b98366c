// Stand-in for the missing message class RBB9001 of the USIM chip SDK: BB 9000 reply: the integrated charge's manage code.
// The reply body is read by RecvPacket: code, message, then FIELDS in order.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;

public class RBB9001 extends RecvPacket {
	public static final String[] FIELDS = {"ManageCode"};

	@Override
	protected String[] fields() {
		return FIELDS;
	}

	public String getManageCode() {
		return get("ManageCode");
	}

}
