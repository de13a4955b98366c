/*
 * Keeps a static activity so exitApp can send its task back, finish it and kill this process.
 */
package com.minolio.serviceapp.android.egiftcertificate;

import android.app.Activity;
import android.os.Process;

public class Command {

	public static Activity activity;

	public static void exitApp() {
		if (activity != null) {
			activity.moveTaskToBack(true);
			activity.finish();
			activity = null;
			int pid = Process.myPid();
			Process.killProcess(pid);
		}
	}

}
