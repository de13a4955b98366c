// Stand-in for the missing message class RAF5101 of the USIM chip SDK: AF 5100 reply: whether the etc charge loads the chip, its manage code and the BB 3000 body.
// The reply body is read by RecvPacket: code, message, then FIELDS in order.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;

public class RAF5101 extends RecvPacket {
	public static final String[] FIELDS = {"IsNeedCharge", "ManageCode", "SendAFBB3000"};

	@Override
	protected String[] fields() {
		return FIELDS;
	}

	public String getIsNeedCharge() {
		return get("IsNeedCharge");
	}

	public String getManageCode() {
		return get("ManageCode");
	}

	public String getSendAFBB3000() {
		return get("SendAFBB3000");
	}

}
