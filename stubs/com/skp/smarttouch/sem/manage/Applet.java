// Device stand-in for the SKT applet management service (lock), on the VirtualUsim.
package com.skp.smarttouch.sem.manage;

import android.content.Context;

import com.skp.smarttouch.sem.SEMService;
import com.skp.smarttouch.sem.tools.common.APITypeCode;

public class Applet extends SEMService {
	private static boolean sLocked;

	private Applet() {
		super("MGR_APPLET");
	}

	public static Applet getInstance(Context context) {
		return new Applet();
	}

	public static boolean isLocked() {
		return sLocked;
	}

	public static void setLocked(boolean locked) {
		sLocked = locked;
	}

	public void requestLockApplet(String aid, String version) {
		sLocked = true;
		answer(APITypeCode.MGR_APPLET_REQUEST_LOCK_APPLET, aid);
	}
}
