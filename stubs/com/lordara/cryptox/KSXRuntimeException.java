/* Stand-in for the SDK's self-test / KS X ISO/IEC 24759 failure (outside code that can't be had). */
package com.lordara.cryptox;

public class KSXRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public KSXRuntimeException() {
	}

	public KSXRuntimeException(String message) {
		super(message);
	}

	public KSXRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}
}
