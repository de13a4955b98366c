// Stand-in for the missing KT backend of com.zalbenix.chipmanager: carries the APDUs through the
// KT USIM library (UsimLib) given to SecureElementInterface.
package com.zalbenix.chipmanager;

import com.kt.ollehusimmanager.otaclient.UsimLib;

public class KTLibrary implements SEInterface {
	private final UsimLib mUsim;
	private long mChannel = -1;

	public KTLibrary(SecureElementInterface owner, Object library) {
		mUsim = (UsimLib) library;
	}

	@Override
	public long assignChannel() {
		mChannel = mUsim.UFIN_OpenChannel();
		return mChannel;
	}

	@Override
	public long selectApplet(byte[] aid, String key, byte[] response) {
		return mUsim.UFIN_SelectApplet(mChannel, aid, response);
	}

	@Override
	public long transmit(byte[] command, byte[] response) {
		return mUsim.UFIN_TransmitAPDU(mChannel, command, response);
	}

	@Override
	public void closeChannel() {
		if (mChannel >= 0) mUsim.UFIN_CloseChannel(mChannel);
		mChannel = -1;
	}
}
