/* Stand-in for the SDK's ASN.1 error (outside code that can't be had). */
package com.lordara.asn1;

public class ASN1Exception extends Exception {

	private static final long serialVersionUID = 1L;

	public ASN1Exception() {
	}

	public ASN1Exception(String message) {
		super(message);
	}

	public ASN1Exception(String message, Throwable cause) {
		super(message, cause);
	}
}
