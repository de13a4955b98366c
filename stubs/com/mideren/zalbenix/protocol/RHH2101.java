// Stand-in for the missing message class RHH2101 of the USIM chip SDK: HH 2100 reply: one charge to recover.
// The reply body is read by RecvPacket: code, message, then FIELDS in order.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;

public class RHH2101 extends RecvPacket {
	public static final String[] FIELDS = {"ManageCode", "TransDate", "TransMethod", "TransCompanyCode", "ReqAmount", "FeeAmount", "TrAmount", "TransText"};

	@Override
	protected String[] fields() {
		return FIELDS;
	}

	public String getManageCode() {
		return get("ManageCode");
	}

	public String getTransDate() {
		return get("TransDate");
	}

	public String getTransMethod() {
		return get("TransMethod");
	}

	public String getTransCompanyCode() {
		return get("TransCompanyCode");
	}

	public String getReqAmount() {
		return get("ReqAmount");
	}

	public String getFeeAmount() {
		return get("FeeAmount");
	}

	public String getTrAmount() {
		return get("TrAmount");
	}

	public String getTransText() {
		return get("TransText");
	}

}
