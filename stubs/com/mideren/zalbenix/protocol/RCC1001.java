// Stand-in for the missing message class RCC1001 of the USIM chip SDK: CC 1000 reply: the amount of the internet billing to pay.
// The reply body is read by RecvPacket: code, message, then FIELDS in order.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;

public class RCC1001 extends RecvPacket {
	public static final String[] FIELDS = {"TradeTotalAmount", "ManageCode"};

	@Override
	protected String[] fields() {
		return FIELDS;
	}

	public String getTradeTotalAmount() {
		return get("TradeTotalAmount");
	}

	public String getManageCode() {
		return get("ManageCode");
	}

}
