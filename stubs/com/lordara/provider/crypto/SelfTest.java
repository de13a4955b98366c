/*
 * Stand-in for the SDK provider's power-up self test (outside code that can't be had). powerUp
 * runs the digest and HMAC known-answer cases; a failure puts the module in the error state, in
 * which checkKSXRunnable refuses every lookup. HAS-160 and LSH are in no served library, so their
 * cases fail here.
 */
package com.lordara.provider.crypto;

import com.lordara.cryptox.KSXRuntimeException;
import com.lordara.provider.crypto.mac.MACSelfTestCase;
import com.lordara.provider.crypto.md.MDSelfTestCase;

public final class SelfTest {

	public static final int STATE_NONE = 0;
	public static final int STATE_TESTING = 1;
	public static final int STATE_READY = 3;
	public static final int STATE_ERROR = 4;

	private static int state = STATE_NONE;
	private static boolean failed = false;

	private SelfTest() {
	}

	public static synchronized void setState(int s) {
		state = failed ? STATE_ERROR : s;
	}

	public static synchronized int getState() {
		return state;
	}

	public static void powerUp() {
		try {
			new MDSelfTestCase().selfTest();
			new MACSelfTestCase().selfTest();
		}
		catch (KSXRuntimeException e) {
			synchronized (SelfTest.class) {
				failed = true;
				state = STATE_ERROR;
			}
			throw e;
		}
	}

	public static void checkKSXRunnable() {
		if (getState() == STATE_ERROR) {
			throw new KSXRuntimeException("the crypto module is in the error state after a failed self test");
		}
	}
}
