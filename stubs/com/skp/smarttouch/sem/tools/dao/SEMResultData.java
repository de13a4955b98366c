// Device stand-in for an answer of the SKT secure element manager: the request type, the result
// code and the data (a String or an STAppletStatus).
package com.skp.smarttouch.sem.tools.dao;

import com.skp.smarttouch.sem.tools.common.APIResultCode;
import com.skp.smarttouch.sem.tools.common.APITypeCode;

public class SEMResultData {
	private final APITypeCode mType;
	private final APIResultCode mResultCode;
	private final Object mData;

	public SEMResultData(APITypeCode type, APIResultCode resultCode, Object data) {
		mType = type;
		mResultCode = resultCode;
		mData = data;
	}

	public APITypeCode getType() {
		return mType;
	}

	public APIResultCode getResultCode() {
		return mResultCode;
	}

	public Object getData() {
		return mData;
	}
}
