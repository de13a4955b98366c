// Stand-in for the missing message class RDD4001 of the USIM chip SDK: DD 4000 reply: a gift charge with the SAM values for the chip's load.
// The reply body is read by RecvPacket: code, message, then FIELDS in order.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;

public class RDD4001 extends RecvPacket {
	public static final String[] FIELDS = {"GiftManageCode", "ManageCode", "SamId", "SamSeq", "Sign2", "SendDD4100Param1", "SendDD4100Param2"};

	@Override
	protected String[] fields() {
		return FIELDS;
	}

	public String getGiftManageCode() {
		return get("GiftManageCode");
	}

	public String getManageCode() {
		return get("ManageCode");
	}

	public byte[] getBytesSamId() {
		return getBytes("SamId");
	}

	public String getSamSeq() {
		return get("SamSeq");
	}

	public byte[] getBytesSign2() {
		return getBytes("Sign2");
	}

	public String getSendDD4100Param1() {
		return get("SendDD4100Param1");
	}

	public String getSendDD4100Param2() {
		return get("SendDD4100Param2");
	}

}
