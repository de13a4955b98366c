/* Stand-in for the plug-in logger's error (outside code that can't be had). */
package com.lordara.inisafenet.iniplugin.log;

public class LoggerException extends Exception {

	private static final long serialVersionUID = 1L;

	public LoggerException(String message) {
		super(message);
	}
}
