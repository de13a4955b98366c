/* Stand-in for the SDK's JCE-extension IllegalBlockSizeException (outside code that can't be had); it is a javax.crypto.IllegalBlockSizeException. */
package com.lordara.cryptox;

public class IllegalBlockSizeException extends javax.crypto.IllegalBlockSizeException {

	private static final long serialVersionUID = 1L;

	public IllegalBlockSizeException() {
	}

	public IllegalBlockSizeException(String message) {
		super(message);
	}
}
