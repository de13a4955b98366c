// Stand-in for the missing message class RDD2001 of the USIM chip SDK: DD 2000 reply: the gift request made.
// The reply body is read by RecvPacket: code, message, then FIELDS in order.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;

public class RDD2001 extends RecvPacket {
	public static final String[] FIELDS = {"GiftManageCode", "RequestDate"};

	@Override
	protected String[] fields() {
		return FIELDS;
	}

	public String getGiftManageCode() {
		return get("GiftManageCode");
	}

	public String getRequestDate() {
		return get("RequestDate");
	}

	public String getJsonData() {
		return getJson().toString();
	}
}
