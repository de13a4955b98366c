// Device stand-in for the SKT applet information service, on the VirtualUsim.
package com.skp.smarttouch.sem.applet;

import android.content.Context;

import com.mideren.zalbenix.standin.VirtualUsim;
import com.skp.smarttouch.sem.SEMService;
import com.skp.smarttouch.sem.manage.Applet;
import com.skp.smarttouch.sem.tools.common.APITypeCode;
import com.skp.smarttouch.sem.tools.dao.STAppletStatus;

public class Info extends SEMService {
	private Info() {
		super("APPLET_INFO");
	}

	public static Info getInstance(Context context) {
		return new Info();
	}

	public void getAppletLifeCycle(String aid) {
		VirtualUsim usim = VirtualUsim.getInstance();
		boolean own = VirtualUsim.APPLET_AID.equalsIgnoreCase(aid);
		String lifeCycle = own ? (usim.isInstalled() ? "PERSONALIZED" : "NONE") : "NONE";
		answer(APITypeCode.APPLET_INFO_GET_APPLET_LIFE_CYCLE, new STAppletStatus(lifeCycle, own && Applet.isLocked() ? "Y" : "N"));
	}
}
