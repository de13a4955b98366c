// Stand-in for the missing holder of an other-card payment answer of the USIM chip SDK. setData
// takes the object handed out with the payment URL (keys "a" to "g", see
// ZalbenixTransactor.getUrlWithParamsForEtcCredit).
package com.mideren.zalbenix.entity;

import org.json.JSONObject;

public class RBB2101Info {
	private JSONObject mData = new JSONObject();

	public void setData(String data) throws Exception {
		mData = new JSONObject(data);
	}

	public String getSendBB3000() {
		return mData.optString("a");
	}

	public String getReqAmt() {
		return mData.optString("c");
	}

	public String getManageCode() {
		return mData.optString("g");
	}
}
