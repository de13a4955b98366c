/* Stand-in for the FIDO client SDK's error codes (outside code that can't be had): the FIDO UAF client ErrorCode values. */
package com.lordara.fido.constant;

public final class ErrorCode {

	public static final int NO_ERROR = 0x00;
	public static final int WAIT_USER_ACTION = 0x01;
	public static final int INSECURE_TRANSPORT = 0x02;
	public static final int USER_CANCELLED = 0x03;
	public static final int UNSUPPORTED_VERSION = 0x04;
	public static final int NO_SUITABLE_AUTHENTICATOR = 0x05;
	public static final int PROTOCOL_ERROR = 0x06;
	public static final int UNTRUSTED_FACET_ID = 0x07;
	public static final int KEY_DISAPPEARED_PERMANENTLY = 0x09;
	public static final int USER_LOCKOUT = 0x0E;
	public static final int USER_NOT_ENROLLED = 0x0F;
	public static final int UNKNOWN = 0xFF;

	private ErrorCode() {
	}

	public static String getMessage(int code) {
		switch (code) {
		case NO_ERROR: return "No error";
		case WAIT_USER_ACTION: return "Waiting for user action";
		case INSECURE_TRANSPORT: return "Insecure transport";
		case USER_CANCELLED: return "Cancelled by the user";
		case UNSUPPORTED_VERSION: return "Unsupported protocol version";
		case NO_SUITABLE_AUTHENTICATOR: return "No suitable authenticator";
		case PROTOCOL_ERROR: return "Protocol error";
		case UNTRUSTED_FACET_ID: return "Untrusted facet id";
		case KEY_DISAPPEARED_PERMANENTLY: return "The key disappeared permanently";
		case USER_LOCKOUT: return "The user is locked out";
		case USER_NOT_ENROLLED: return "No biometric is enrolled";
		default: return "Unknown error (" + code + ")";
		}
	}
}
