// Stand-in for the missing message class RBB2101 of the USIM chip SDK: BB 2100 reply: a charge order.
// The reply body is read by RecvPacket: code, message, then FIELDS in order.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;

public class RBB2101 extends RecvPacket {
	public static final String[] FIELDS = {"ZalbenixCardNumber", "ReqAmt", "FeeAmt", "TotalAmt", "PayMethod", "ManageCode", "SendBB3000"};

	@Override
	protected String[] fields() {
		return FIELDS;
	}

	public String getZalbenixCardNumber() {
		return get("ZalbenixCardNumber");
	}

	public String getReqAmt() {
		return get("ReqAmt");
	}

	public String getFeeAmt() {
		return get("FeeAmt");
	}

	public String getTotalAmt() {
		return get("TotalAmt");
	}

	public String getPayMethod() {
		return get("PayMethod");
	}

	public String getManageCode() {
		return get("ManageCode");
	}

	public String getSendBB3000() {
		return get("SendBB3000");
	}

}
