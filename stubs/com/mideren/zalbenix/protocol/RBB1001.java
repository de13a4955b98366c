// Stand-in for the missing message class RBB1001 of the USIM chip SDK: BB 1000 reply: the payment's balance and approval code.
// The reply body is read by RecvPacket: code, message, then FIELDS in order.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;

public class RBB1001 extends RecvPacket {
	public static final String[] FIELDS = {"PayBalance", "AuthCode"};

	@Override
	protected String[] fields() {
		return FIELDS;
	}

	public String getPayBalance() {
		return get("PayBalance");
	}

	public String getAuthCode() {
		return get("AuthCode");
	}

}
