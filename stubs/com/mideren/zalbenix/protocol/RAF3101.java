// Stand-in for the missing message class RAF3101 of the USIM chip SDK: AF 3100 reply: the order a pay key stands for.
// The reply body is read by RecvPacket: code, message, then FIELDS in order.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;

public class RAF3101 extends RecvPacket {
	public static final String[] FIELDS = {"OrderNo", "Amount", "PayKey"};

	@Override
	protected String[] fields() {
		return FIELDS;
	}

	public String getOrderNo() {
		return get("OrderNo");
	}

	public String getAmount() {
		return get("Amount");
	}

	public String getPayKey() {
		return get("PayKey");
	}

	public String getJsonData() {
		return getJson().toString();
	}
}
