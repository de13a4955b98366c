// Stand-in for the missing exception of the USIM chip SDK: carries the kind (API, SERVER, TEL),
// the result code and the message, and hands them to listeners as JSON.
package com.mideren.zalbenix;

import org.json.JSONObject;

public class ZalbenixException extends Exception {
	private final String mErrorType;
	private final String mResponseCode;

	public ZalbenixException(String errorType, String responseCode, String message) {
		super(message);
		mErrorType = errorType;
		mResponseCode = responseCode;
	}

	public String getResponseCode() {
		return mResponseCode;
	}

	public String getJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("errorType", mErrorType == null ? "" : mErrorType);
			json.put("errorCode", mResponseCode == null ? "" : mResponseCode);
			json.put("errorMsg", getMessage() == null ? "" : getMessage());
		} catch (Exception e) {
		}
		return json.toString();
	}
}
