// Stand-in for the missing message class RBB9101 of the USIM chip SDK: BB 9100 reply: the SAM values for the chip's load and the BB 9200 parameters.
// The reply body is read by RecvPacket: code, message, then FIELDS in order.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;

public class RBB9101 extends RecvPacket {
	public static final String[] FIELDS = {"SamId", "SamSeq", "Sign2", "SendBB9200Params1", "SendBB9200Params2", "SendBB9200Params3"};

	@Override
	protected String[] fields() {
		return FIELDS;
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

	public String getSendBB9200Params1() {
		return get("SendBB9200Params1");
	}

	public String getSendBB9200Params2() {
		return get("SendBB9200Params2");
	}

	public String getSendBB9200Params3() {
		return get("SendBB9200Params3");
	}

}
