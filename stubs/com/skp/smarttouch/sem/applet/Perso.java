// Device stand-in for the SKT applet personalisation service, on the VirtualUsim.
package com.skp.smarttouch.sem.applet;

import android.content.Context;

import com.mideren.zalbenix.standin.VirtualUsim;
import com.skp.smarttouch.sem.SEMService;
import com.skp.smarttouch.sem.tools.common.APITypeCode;

public class Perso extends SEMService {
	private Perso() {
		super("APPLET_PERSO");
	}

	public static Perso getInstance(Context context) {
		return new Perso();
	}

	public void requestIssueApplet(String aid, String version) {
		VirtualUsim.getInstance().setInstalled(true);
		answer(APITypeCode.APPLET_PERSO_REQUEST_ISSUE_APPLET, aid);
	}

	public void requestDeleteApplet(String aid, String version) {
		VirtualUsim.getInstance().setInstalled(false);
		answer(APITypeCode.APPLET_PERSO_REQUEST_DELETE_APPLET, aid);
	}

	public void postSecondPersoResult(String aid) {
		answer(APITypeCode.APPLET_PERSO_POST_SECOND_PERSO_RESULT, aid);
	}
}
