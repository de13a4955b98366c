// Device stand-in for an answer of the SKT USIM platform.
package com.skt.usp.tools.dao;

public class UCPResultData {
	private final Object mData;

	public UCPResultData(Object data) {
		mData = data;
	}

	public Object getData() {
		return mData;
	}
}
