/* Stand-in for the FIDO client SDK's server status codes (outside code that can't be had): the FIDO UAF server status codes. */
package com.lordara.fido.constant;

public final class ServerCode {

	public static final long OK = 1200;
	public static final long ACCEPTED = 1202;
	public static final long BAD_REQUEST = 1400;
	public static final long UNAUTHORIZED = 1401;
	public static final long FORBIDDEN = 1403;
	public static final long NOT_FOUND = 1404;
	public static final long REQUEST_TIMEOUT = 1408;
	public static final long UNKNOWN_AAID = 1480;
	public static final long UNKNOWN_KEYID = 1481;
	public static final long CHANNEL_BINDING_REFUSED = 1490;
	public static final long REQUEST_INVALID = 1491;
	public static final long UNACCEPTABLE_AUTHENTICATOR = 1492;
	public static final long REVOKED_AUTHENTICATOR = 1493;
	public static final long UNACCEPTABLE_KEY = 1494;
	public static final long UNACCEPTABLE_ALGORITHM = 1495;
	public static final long UNACCEPTABLE_ATTESTATION = 1496;
	public static final long UNACCEPTABLE_CLIENT_CAPABILITIES = 1497;
	public static final long UNACCEPTABLE_CONTENT = 1498;
	public static final long INTERNAL_SERVER_ERROR = 1500;

	private ServerCode() {
	}

	public static String getMessage(long code) {
		switch ((int) code) {
		case 1200: return "OK";
		case 1202: return "Accepted";
		case 1400: return "Bad request";
		case 1401: return "Unauthorized";
		case 1403: return "Forbidden";
		case 1404: return "Not found";
		case 1408: return "Request timeout";
		case 1480: return "Unknown AAID";
		case 1481: return "Unknown KeyID";
		case 1490: return "Channel binding refused";
		case 1491: return "Request invalid";
		case 1492: return "Unacceptable authenticator";
		case 1493: return "Revoked authenticator";
		case 1494: return "Unacceptable key";
		case 1495: return "Unacceptable algorithm";
		case 1496: return "Unacceptable attestation";
		case 1497: return "Unacceptable client capabilities";
		case 1498: return "Unacceptable content";
		case 1500: return "Internal server error";
		default: return "Unknown server status (" + code + ")";
		}
	}
}
