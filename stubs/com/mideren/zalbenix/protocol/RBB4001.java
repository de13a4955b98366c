// Stand-in for the missing message class RBB4001 of the USIM chip SDK: BB 4000 reply (charge cancel or completion).
// The reply body is read by RecvPacket: code, message, then FIELDS in order.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;

public class RBB4001 extends RecvPacket {
	public static final String[] FIELDS = {"PgCode1", "PgCode2", "CancelAmount", "ResultMsg"};

	@Override
	protected String[] fields() {
		return FIELDS;
	}

	public String getPgCode1() {
		return get("PgCode1");
	}

	public String getPgCode2() {
		return get("PgCode2");
	}

	public String getCancelAmount() {
		return get("CancelAmount");
	}

	public String getResultMsg() {
		return get("ResultMsg");
	}

	public String getJsonData() {
		return getJson().toString();
	}
}
