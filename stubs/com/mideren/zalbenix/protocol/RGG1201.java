// Stand-in for the missing message class RGG1201 of the USIM chip SDK: GG 1200 reply: the registered partner card.
// The reply body is read by RecvPacket: code, message, then FIELDS in order.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;

public class RGG1201 extends RecvPacket {
	public static final String[] FIELDS = {"ZalbenixCardNo", "ZalbenixIdCenter", "LotteCardNo", "LotteCardCvs", "LotteCardValidDate", "ProcRespCode", "ProcRespMsg"};

	@Override
	protected String[] fields() {
		return FIELDS;
	}

	public String getZalbenixCardNo() {
		return get("ZalbenixCardNo");
	}

	public String getZalbenixIdCenter() {
		return get("ZalbenixIdCenter");
	}

	public String getLotteCardNo() {
		return get("LotteCardNo");
	}

	public String getLotteCardCvs() {
		return get("LotteCardCvs");
	}

	public String getLotteCardValidDate() {
		return get("LotteCardValidDate");
	}

	public String getProcRespCode() {
		return get("ProcRespCode");
	}

	public String getProcRespMsg() {
		return get("ProcRespMsg");
	}

}
