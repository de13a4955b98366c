// Device stand-in for the result codes of the SKT secure element manager.
package com.skp.smarttouch.sem.tools.common;

public enum APIResultCode {
	SUCCESS(0, "success"),
	NO_USIM(-6, "no USIM"),
	NOT_INSTALLED(-10, "applet not installed");

	private final int mCode;
	private final String mMessage;

	APIResultCode(int code, String message) {
		mCode = code;
		mMessage = message;
	}

	public int getCode() {
		return mCode;
	}

	public String getMessage() {
		return mMessage;
	}
}
