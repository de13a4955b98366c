// Device stand-in for the SKT transport service (which transit applet the reader sees).
package com.skp.smarttouch.sem.std;

import android.content.Context;

import com.skp.smarttouch.sem.SEMService;
import com.skp.smarttouch.sem.manage.Applet;
import com.skp.smarttouch.sem.tools.common.APITypeCode;

public class Transportation extends SEMService {
	private Transportation() {
		super("STD_TRP");
	}

	public static Transportation getInstance(Context context) {
		return new Transportation();
	}

	public void requestEnableTransportation(String aid) {
		Applet.setLocked(false);
		answer(APITypeCode.STD_TRP_REQUEST_ENABLE_TRANSPORTATION, aid);
	}
}
