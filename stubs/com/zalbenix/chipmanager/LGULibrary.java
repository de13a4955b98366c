// Stand-in for the missing LG U+ backend of com.zalbenix.chipmanager. No stand-in of the LG U+
// library exists, so every call answers "unsupported" (-1), as a phone without it would.
package com.zalbenix.chipmanager;

public class LGULibrary implements SEInterface {
	private static final long ERROR_UNSUPPORTED = -1;

	public LGULibrary(SecureElementInterface owner, Object library) {
	}

	@Override
	public long assignChannel() {
		return ERROR_UNSUPPORTED;
	}

	@Override
	public long selectApplet(byte[] aid, String key, byte[] response) {
		return ERROR_UNSUPPORTED;
	}

	@Override
	public long transmit(byte[] command, byte[] response) {
		return ERROR_UNSUPPORTED;
	}

	@Override
	public void closeChannel() {
	}
}
