// Stand-in for the missing message class RGG4112 of the USIM chip SDK: GG 4110 reply for BC cards: the fee table, one RGG4111Info per pay company.
// The reply body is read by RecvPacket: code, message, then FIELDS in order, then RECORD_FIELDS per record.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;
import com.mideren.zalbenix.entity.ChargeInfo;
import com.mideren.zalbenix.entity.RGG4111Info;
import com.mideren.zalbenix.support.Utility;
import org.json.JSONArray;
import org.json.JSONObject;

public class RGG4112 extends RecvPacket {
	public static final String[] FIELDS = {"PayMethodCode"};
	public static final String[] RECORD_FIELDS = {"PayCompanyId", "PayCompanyName", "PreFeeYn", "PreFeeType", "PreFeeInfo", "AtFeeYn", "AtFeeType", "AtFeeInfo", "AfFeeYn", "AfCompanyId", "AfFeeType", "AfFeeinfo", "AfLimitAmt", "CompanyImageUrl"};

	@Override
	protected String[] fields() {
		return FIELDS;
	}

	@Override
	protected String[] recordFields() {
		return RECORD_FIELDS;
	}

	public String getPayMethodCode() {
		return get("PayMethodCode");
	}

	/**
	 * Each pay company with its fee for amount: a PreFeeType of "1" takes PreFeeInfo as a percent
	 * rate, any other as a fixed fee.
	 */
	public String getChargeInfo(int amount) throws Exception {
		JSONArray list = new JSONArray();
		for (JSONObject record : records()) {
			RGG4111Info info = new RGG4111Info();
			info.setPayCompanyId(record.optString("PayCompanyId"));
			info.setPayCompanyName(record.optString("PayCompanyName"));
			info.setPreFeeYn(record.optString("PreFeeYn"));
			info.setPreFeeType(record.optString("PreFeeType"));
			info.setPreFeeInfo(record.optString("PreFeeInfo"));
			ChargeInfo fee = new ChargeInfo();
			fee.feeType = info.getPreFeeType();
			fee.feeAmount = info.getPreFeeInfo();
			fee.feeRate = info.getPreFeeInfo();
			int feeAmount = "Y".equals(info.getPreFeeYn()) ? Utility.getFeeAmount(amount, fee) : 0;
			JSONObject item = new JSONObject(record.toString());
			item.put("Fee", feeAmount);
			item.put("TotalAmount", amount + feeAmount);
			list.put(item);
		}
		return list.toString();
	}
}
