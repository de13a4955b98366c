/* Stand-in for the plug-in protocol's error (outside code that can't be had): a LordaraException naming the failed step and its cause. */
package com.lordara.inisafenet.iniplugin;

public class ProtocolException extends LordaraException {

	private static final long serialVersionUID = 1L;

	public ProtocolException(String message) {
		super(message);
	}

	public ProtocolException(String step, Throwable cause) {
		super(step + " : " + cause);
		initCause(cause);
	}
}
