// Stand-in for the missing message class RDD1001 of the USIM chip SDK: DD 1000 reply: a gift send with the SAM values for the chip's purchase.
// The reply body is read by RecvPacket: code, message, then FIELDS in order.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;

public class RDD1001 extends RecvPacket {
	public static final String[] FIELDS = {"GiftManageCode", "ManageCode", "SamId", "NtSam", "ScSam", "Sign2", "SendDD1100Param1", "SendDD1100Param2"};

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

	public String getNtSam() {
		return get("NtSam");
	}

	public byte[] getBytesScSam() {
		return getBytes("ScSam");
	}

	public byte[] getBytesSign2() {
		return getBytes("Sign2");
	}

	public String getSendDD1100Param1() {
		return get("SendDD1100Param1");
	}

	public String getSendDD1100Param2() {
		return get("SendDD1100Param2");
	}

}
