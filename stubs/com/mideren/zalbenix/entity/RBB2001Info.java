// Stand-in for the missing holder of a card payment answer of the USIM chip SDK. setData takes
// the object the payment URL request handed out with it (keys "a" to "n", see
// ZalbenixTransactor.getUrlWithParamsForMobiliance), as it comes back from the payment page.
package com.mideren.zalbenix.entity;

import org.json.JSONObject;

public class RBB2001Info {
	private JSONObject mData = new JSONObject();

	public void setData(String data) throws Exception {
		mData = new JSONObject(data);
	}

	public String getSendBB3000() {
		return mData.optString("a");
	}

	public String getReqAmt() {
		return mData.optString("d");
	}

	public String getManageCode() {
		return mData.optString("i");
	}

	public String getPGId1() {
		return mData.optString("j");
	}

	public String getPGId2() {
		return mData.optString("k");
	}

	public String getPGId3() {
		return mData.optString("l");
	}

	public String getProductCode() {
		return mData.optString("m");
	}

	public String getProductName() {
		return mData.optString("n");
	}
}
