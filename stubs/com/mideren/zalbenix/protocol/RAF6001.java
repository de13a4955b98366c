// Stand-in for the missing message class RAF6001 of the USIM chip SDK: AF 6000 reply: whether a forced deduction is under way and its amount.
// The reply body is read by RecvPacket: code, message, then FIELDS in order.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;

public class RAF6001 extends RecvPacket {
	public static final String[] FIELDS = {"IsProcessing", "TrReqAmt"};

	@Override
	protected String[] fields() {
		return FIELDS;
	}

	public String getIsProcessing() {
		return get("IsProcessing");
	}

	public String getTrReqAmt() {
		return get("TrReqAmt");
	}

}
