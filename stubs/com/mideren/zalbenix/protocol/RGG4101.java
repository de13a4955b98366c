// Stand-in for the missing message class RGG4101 of the USIM chip SDK: GG 4100 reply: the fee table, one record per pay company; fees come from Utility.getFeeAmount.
// The reply body is read by RecvPacket: code, message, then FIELDS in order, then RECORD_FIELDS per record.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;
import com.mideren.zalbenix.entity.ChargeInfo;
import com.mideren.zalbenix.support.Utility;
import org.json.JSONArray;
import org.json.JSONObject;

public class RGG4101 extends RecvPacket {
	public static final String[] FIELDS = {"PayCode"};
	public static final String[] RECORD_FIELDS = {"PayCompanyId", "PayCompanyName", "FeeType", "FeeAmount", "FeeRate", "RefFeeAmount", "RefOverFeeAmount", "RefOverFeeRate"};

	@Override
	protected String[] fields() {
		return FIELDS;
	}

	@Override
	protected String[] recordFields() {
		return RECORD_FIELDS;
	}

	public String getPayCode() {
		return get("PayCode");
	}

	public String getAllChargeInfo() {
		return getJson().toString();
	}

	/**
	 * Each pay company with the fee and the total to pay for amount.
	 */
	public String getChargeInfo(int amount) throws Exception {
		JSONArray list = new JSONArray();
		for (JSONObject record : records()) {
			int fee = Utility.getFeeAmount(amount, chargeInfo(record));
			JSONObject item = new JSONObject();
			item.put("PayCompanyId", record.optString("PayCompanyId"));
			item.put("PayCompanyName", record.optString("PayCompanyName"));
			item.put("Fee", fee);
			item.put("TotalAmount", amount + fee);
			list.put(item);
		}
		return list.toString();
	}

	/**
	 * amount plus the fee of the pay company payCompanyId; -1 when the table has no such company.
	 */
	public int getOneChargeInfo(String payCompanyId, int amount) {
		for (JSONObject record : records()) {
			if (record.optString("PayCompanyId").equals(payCompanyId)) return amount + Utility.getFeeAmount(amount, chargeInfo(record));
		}
		return -1;
	}

	private static ChargeInfo chargeInfo(JSONObject record) {
		ChargeInfo info = new ChargeInfo();
		info.feeType = record.optString("FeeType");
		info.feeAmount = record.optString("FeeAmount");
		info.feeRate = record.optString("FeeRate");
		info.refFeeAmount = record.optString("RefFeeAmount");
		info.refOverFeeAmount = record.optString("RefOverFeeAmount");
		info.refOverFeeRate = record.optString("RefOverFeeRate");
		return info;
	}
}
