// Device stand-in for the SKT USIM platform's telephony service: the SIM serial of the
// VirtualUsim. With no SIM in, the service disconnects (-6).
package com.skt.usp.ucp.api;

import android.content.Context;

import com.mideren.zalbenix.standin.VirtualUsim;
import com.skt.usp.UCPManagerConnection;

public class UCPTelephony {
	private static final String SERVICE_NAME = "UCP_TELEPHONY";

	public static UCPTelephony getInstance(Context context) {
		return new UCPTelephony();
	}

	public void initialize(String stId, UCPManagerConnection connection) {
		if (VirtualUsim.getInstance().isPresent()) {
			connection.onServiceConnected(SERVICE_NAME);
		} else {
			connection.onServiceDisconnected(SERVICE_NAME, -6);
		}
	}

	public String ucpGetSimSerialNumber() {
		if (!VirtualUsim.getInstance().isPresent()) throw new IllegalStateException("no USIM");
		return VirtualUsim.getInstance().getIccid();
	}
}
