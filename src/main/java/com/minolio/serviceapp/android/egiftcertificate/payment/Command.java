/*
 * Ends the app through the stored Activity, moving its task back, finishing it and killing the
 * process.
 */
package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.app.Activity;
import android.os.Process;

public class Command {
	/**
	 * exitApp does nothing unless this was assigned first.
	 */
	public static Activity activity;
	
	public static void exitApp() {

		if (activity != null) {

			activity.moveTaskToBack(true); // app을 Background로 보냄

			activity.finish();

			activity = null;

			Process.killProcess(Process.myPid());
		}
	}
}
