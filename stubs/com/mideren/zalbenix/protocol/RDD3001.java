// Stand-in for the missing message class RDD3001 of the USIM chip SDK: DD 3000 reply: the gift box.
// The reply body is read by RecvPacket: code, message, then FIELDS in order, then RECORD_FIELDS per record.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;

public class RDD3001 extends RecvPacket {
	public static final String[] FIELDS = {"Type"};
	public static final String[] RECORD_FIELDS = {"GiftManageCode", "SenderName", "Amount", "Message", "Date"};

	@Override
	protected String[] fields() {
		return FIELDS;
	}

	@Override
	protected String[] recordFields() {
		return RECORD_FIELDS;
	}

	public String getType() {
		return get("Type");
	}

	public String getJsonData() {
		return getJson().toString();
	}
}
