// Stand-in for the missing message class RLL1101 of the USIM chip SDK: LL 1100 reply: the authorisation of a supplementary USIM.
// The reply body is read by RecvPacket: code, message, then FIELDS in order.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;

public class RLL1101 extends RecvPacket {
	public static final String[] FIELDS = {"AuthManageCode"};

	@Override
	protected String[] fields() {
		return FIELDS;
	}

	public String getAuthManageCode() {
		return get("AuthManageCode");
	}

}
