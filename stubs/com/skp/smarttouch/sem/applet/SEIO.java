// Device stand-in for the SKT secure element I/O service: logical channels and APDUs to the
// VirtualUsim, for ChipManager's SKT backend.
package com.skp.smarttouch.sem.applet;

import android.content.Context;

import com.mideren.zalbenix.standin.UsimChannel;
import com.skp.smarttouch.sem.SEMService;

public class SEIO extends SEMService {
	private SEIO() {
		super("APPLET_SEIO");
	}

	public static SEIO getInstance(Context context) {
		return new SEIO();
	}

	public long openLogicalChannel() {
		return UsimChannel.open();
	}

	public long selectApplet(long channel, byte[] aid, byte[] response) {
		return UsimChannel.select(channel, aid, response);
	}

	public long transmit(long channel, byte[] command, byte[] response) {
		return UsimChannel.transmit(channel, command, response);
	}

	public void closeLogicalChannel(long channel) {
		UsimChannel.close(channel);
	}
}
