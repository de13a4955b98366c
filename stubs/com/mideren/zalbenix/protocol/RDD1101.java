// Stand-in for the missing message class RDD1101 of the USIM chip SDK: DD 1100 reply: the finished gift send.
// The reply body is read by RecvPacket: code, message, then FIELDS in order.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;

public class RDD1101 extends RecvPacket {
	public static final String[] FIELDS = {"GiftManageCode", "Balance"};

	@Override
	protected String[] fields() {
		return FIELDS;
	}

	public String getGiftManageCode() {
		return get("GiftManageCode");
	}

	public String getBalance() {
		return get("Balance");
	}

	public String getJsonData() {
		return getJson().toString();
	}
}
