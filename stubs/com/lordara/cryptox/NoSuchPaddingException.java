/* Stand-in for the SDK's JCE-extension NoSuchPaddingException (outside code that can't be had); it is a javax.crypto.NoSuchPaddingException. */
package com.lordara.cryptox;

public class NoSuchPaddingException extends javax.crypto.NoSuchPaddingException {

	private static final long serialVersionUID = 1L;

	public NoSuchPaddingException() {
	}

	public NoSuchPaddingException(String message) {
		super(message);
	}
}
