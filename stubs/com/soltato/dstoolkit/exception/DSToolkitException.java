/* Stand-in for the toolkit's error (outside code that can't be had). */
package com.soltato.dstoolkit.exception;

public class DSToolkitException extends Exception {

	private static final long serialVersionUID = 1L;

	public DSToolkitException(String message) {
		super(message);
	}

	public DSToolkitException(String message, Throwable cause) {
		super(message, cause);
	}
}
