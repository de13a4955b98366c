// Stand-in for the missing message class RGG4201 of the USIM chip SDK: GG 4200 reply: the card's monthly use list.
// The reply body is read by RecvPacket: code, message, then FIELDS in order, then RECORD_FIELDS per record.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;
import org.json.JSONArray;
import org.json.JSONObject;

public class RGG4201 extends RecvPacket {
	public static final String[] FIELDS = {"TotalCount"};
	public static final String[] RECORD_FIELDS = {"TradeDate", "TradeType", "TradeAmount", "Balance", "PlaceName"};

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

	public String getJsonData() {
		return getJson().toString();
	}

	/**
	 * The same list under Korean keys.
	 */
	public String getJsonDataCodeKor() throws Exception {
		String[] names = RECORD_FIELDS;
		String[] korean = {"거래일시", "거래구분", "거래금액", "잔액", "사용처"};
		JSONArray list = new JSONArray();
		for (JSONObject record : records()) {
			JSONObject item = new JSONObject();
			for (int i = 0; i < names.length; i++) item.put(korean[i], record.optString(names[i]));
			list.put(item);
		}
		JSONObject json = new JSONObject();
		json.put("전체건수", get("TotalCount"));
		json.put("사용내역", list);
		return json.toString();
	}
}
