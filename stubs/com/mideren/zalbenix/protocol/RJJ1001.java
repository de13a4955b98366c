// Stand-in for the missing message class RJJ1001 of the USIM chip SDK: JJ 1000 reply: the uploaded transport log entries, named by the server.
// The reply body is read by RecvPacket: code, message, then FIELDS in order, then RECORD_FIELDS per record.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;
import com.mideren.zalbenix.entity.TransportationData;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

public class RJJ1001 extends RecvPacket {
	public static final String[] FIELDS = {"TotalCount"};
	public static final String[] RECORD_FIELDS = {"TradeDivName", "StationName", "TradeDate", "Vehicle", "Amount"};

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

	public JSONObject getTranslateTransportationJson() throws Exception {
		JSONArray list = new JSONArray();
		for (JSONObject record : records()) {
			JSONObject item = new JSONObject();
			item.put("구분", record.optString("TradeDivName"));
			item.put("역명", record.optString("StationName"));
			item.put("일시", record.optString("TradeDate"));
			item.put("차량", record.optString("Vehicle"));
			item.put("금액", record.optString("Amount"));
			list.put(item);
		}
		JSONObject json = new JSONObject();
		json.put("교통내역", list);
		return json;
	}

	public void getTranslateTransportationData(ArrayList<TransportationData> list) {
		for (JSONObject record : records()) {
			list.add(new TransportationData(record.optString("TradeDivName"), record.optString("StationName"),
					record.optString("TradeDate"), record.optString("Vehicle"), record.optString("Amount")));
		}
	}
}
