// Stand-in for the missing message class RBB2011 of the USIM chip SDK: BB 2010/2020/2030 reply: the charge's manage code and the BB 3000 body.
// The reply body is read by RecvPacket: code, message, then FIELDS in order.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;

public class RBB2011 extends RecvPacket {
	public static final String[] FIELDS = {"ManageCode", "SendBB3000"};

	@Override
	protected String[] fields() {
		return FIELDS;
	}

	public String getManageCode() {
		return get("ManageCode");
	}

	public String getSendBB3000() {
		return get("SendBB3000");
	}

}
