/* Stand-in for the SDK's JCE-extension BadPaddingException (outside code that can't be had); it is a javax.crypto.BadPaddingException. */
package com.lordara.cryptox;

public class BadPaddingException extends javax.crypto.BadPaddingException {

	private static final long serialVersionUID = 1L;

	public BadPaddingException() {
	}

	public BadPaddingException(String message) {
		super(message);
	}
}
