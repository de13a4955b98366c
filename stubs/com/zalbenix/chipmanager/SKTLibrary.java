// Stand-in for the missing SKT backend of com.zalbenix.chipmanager: carries the APDUs through the
// SKT secure element library (SEIO) given to SecureElementInterface.
package com.zalbenix.chipmanager;

import com.skp.smarttouch.sem.applet.SEIO;

public class SKTLibrary implements SEInterface {
	private final SEIO mSeio;
	private long mChannel = -1;

	public SKTLibrary(SecureElementInterface owner, Object library) {
		mSeio = (SEIO) library;
	}

	@Override
	public long assignChannel() {
		mChannel = mSeio.openLogicalChannel();
		return mChannel;
	}

	@Override
	public long selectApplet(byte[] aid, String key, byte[] response) {
		return mSeio.selectApplet(mChannel, aid, response);
	}

	@Override
	public long transmit(byte[] command, byte[] response) {
		return mSeio.transmit(mChannel, command, response);
	}

	@Override
	public void closeChannel() {
		if (mChannel >= 0) mSeio.closeLogicalChannel(mChannel);
		mChannel = -1;
	}
}
