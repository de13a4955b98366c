/* Stand-in for the signing library's error and trace helper (outside code that can't be had). */
package com.soltato.magicxsign;

public class MagicXSign_Exception extends Exception {

	private static final long serialVersionUID = 1L;

	/** Trace level from which a() prints: 1 start, 2 detail, 3 end. 0 prints nothing. */
	public static int traceLevel = 0;

	private final int errorCode;

	public MagicXSign_Exception(String message, int errorCode) {
		super(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}

	/** Trace line with an error code: module, error code, message, level, code. */
	public static void a(String module, int errorCode, String message, int level, int code) {
		a(module, "[" + errorCode + "] " + message, level, code);
	}

	/** Trace line for a caught error. */
	public static void a(String module, Throwable t, int errorCode) {
		a(module, "[" + errorCode + "] " + t, 2, errorCode);
	}

	/** Trace line: module, message, level, code. */
	public static void a(String module, String message, int level, int code) {
		if (traceLevel > 0 && level <= traceLevel) {
			System.out.println("[" + module + "] " + message + " (" + level + "/" + code + ")");
		}
	}
}
