// Stand-in for the missing message class RBB3001 of the USIM chip SDK: BB 3000 reply: the SAM values for the chip's load (hex text, the sequence in decimal) and the BB 3100 parameters.
// The reply body is read by RecvPacket: code, message, then FIELDS in order.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;

public class RBB3001 extends RecvPacket {
	public static final String[] FIELDS = {"ManageCode", "SamId", "SamSeq", "Sign2", "SendBB3100Param1", "SendBB3100Param2"};

	@Override
	protected String[] fields() {
		return FIELDS;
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

	public String getSendBB3100Param1() {
		return get("SendBB3100Param1");
	}

	public String getSendBB3100Param2() {
		return get("SendBB3100Param2");
	}

}
