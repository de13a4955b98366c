// Stand-in for the missing message class RHH2001 of the USIM chip SDK: HH 2000 reply: the charges that can be recovered.
// The reply body is read by RecvPacket: code, message, then FIELDS in order, then RECORD_FIELDS per record.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;
import org.json.JSONArray;
import org.json.JSONObject;

public class RHH2001 extends RecvPacket {
	public static final String[] FIELDS = {"TotalCount"};
	public static final String[] RECORD_FIELDS = {"ManageCode", "InnerCount", "TransDate", "ReqAmount"};

	@Override
	protected String[] fields() {
		return FIELDS;
	}

	@Override
	protected String[] recordFields() {
		return RECORD_FIELDS;
	}

	public String getTotalCount() {
		return get("TotalCount");
	}

	public String getJsonArray() throws Exception {
		JSONArray list = new JSONArray();
		for (JSONObject record : records()) list.put(record);
		return list.toString();
	}
}
