// Stand-in for the missing message class RBB2001 of the USIM chip SDK: BB 2000 reply: a card payment order for the payment page.
// The reply body is read by RecvPacket: code, message, then FIELDS in order.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;

public class RBB2001 extends RecvPacket {
	public static final String[] FIELDS = {"Ep", "ResDate", "ReqAmt", "FeeAmt", "TotalAmt", "PayMethod", "PayCompanyCode", "ManageCode", "PGId1", "PGId2", "PGId3", "ProductCode", "ProductName", "SendBB3000"};

	@Override
	protected String[] fields() {
		return FIELDS;
	}

	public String getEp() {
		return get("Ep");
	}

	public String getResDate() {
		return get("ResDate");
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

	public String getPayCompanyCode() {
		return get("PayCompanyCode");
	}

	public String getManageCode() {
		return get("ManageCode");
	}

	public String getPGId1() {
		return get("PGId1");
	}

	public String getPGId2() {
		return get("PGId2");
	}

	public String getPGId3() {
		return get("PGId3");
	}

	public String getProductCode() {
		return get("ProductCode");
	}

	public String getProductName() {
		return get("ProductName");
	}

	public String getSendBB3000() {
		return get("SendBB3000");
	}

}
