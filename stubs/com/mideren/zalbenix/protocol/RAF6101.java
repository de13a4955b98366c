// Stand-in for the missing message class RAF6101 of the USIM chip SDK: AF 6100 reply: the deduction to apply, with the SAM values for the chip's purchase (hex text).
// The reply body is read by RecvPacket: code, message, then FIELDS in order.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;

public class RAF6101 extends RecvPacket {
	public static final String[] FIELDS = {"ZalbenixCardNumber", "UserCode", "TrReqAmt", "FeeAmt", "TotalAmt", "PayMethod", "PayComponycode", "ManageCode", "SamId", "NtSam", "ScSam", "Sign2"};

	@Override
	protected String[] fields() {
		return FIELDS;
	}

	public String getZalbenixCardNumber() {
		return get("ZalbenixCardNumber");
	}

	public String getUserCode() {
		return get("UserCode");
	}

	public String getTrReqAmt() {
		return get("TrReqAmt");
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

	public String getPayComponycode() {
		return get("PayComponycode");
	}

	public String getManageCode() {
		return get("ManageCode");
	}

	public byte[] getBytesSamId() {
		return getBytes("SamId");
	}

	public String getNtSam() {
		return get("NtSam");
	}

	public byte[] getBytesScSam() {
		return getBytes("ScSam");
	}

	public byte[] getBytesSign2() {
		return getBytes("Sign2");
	}

}
