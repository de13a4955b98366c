// Stand-in for the missing message class RLL1201 of the USIM chip SDK: LL 1200 reply: the authorisation and amount of a lost-service charge.
// The reply body is read by RecvPacket: code, message, then FIELDS in order.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;

public class RLL1201 extends RecvPacket {
	public static final String[] FIELDS = {"AuthManageCode", "ReqAmount"};

	@Override
	protected String[] fields() {
		return FIELDS;
	}

	public String getAuthManageCode() {
		return get("AuthManageCode");
	}

	public String getReqAmount() {
		return get("ReqAmount");
	}

}
