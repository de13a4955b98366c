/* Stand-in for the SDK's licence error (outside code that can't be had): a code and a message. */
package com.lordara.license;

public class LicenseException extends Exception {

	private static final long serialVersionUID = 1L;

	public static final int UNKNOWN_ERROR = 0;
	public static final int INVALID_LICENSEFILE = 1;
	public static final int INVALID_SIGN = 2;
	public static final int NOT_GRATED_HOST = 3;
	public static final int INVALID_PRODUCT = 4;

	private final int errorCode;

	public LicenseException(int errorCode) {
		this(errorCode, describe(errorCode));
	}

	public LicenseException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}

	private static String describe(int code) {
		switch (code) {
		case INVALID_LICENSEFILE:
			return "invalid license file";
		case INVALID_SIGN:
			return "the license signature is not valid";
		case NOT_GRATED_HOST:
			return "this host is not granted by the license";
		case INVALID_PRODUCT:
			return "the product is not in the license";
		default:
			return "license error";
		}
	}
}
