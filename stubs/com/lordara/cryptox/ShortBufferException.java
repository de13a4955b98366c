/* Stand-in for the SDK's JCE-extension ShortBufferException (outside code that can't be had); it is a javax.crypto.ShortBufferException. */
package com.lordara.cryptox;

public class ShortBufferException extends javax.crypto.ShortBufferException {

	private static final long serialVersionUID = 1L;

	public ShortBufferException() {
	}

	public ShortBufferException(String message) {
		super(message);
	}
}
