/*
 * Exits the app through a stored Activity: backgrounds its task, finishes it, clears the
 * reference, then kills the process.
 */
package com.minolio.serviceapp.android.egiftcertificate.intro;

import android.app.Activity;
import android.os.Process;

public class Command {
    public static Activity activity;

    public static void exitApp() {
        if (activity != null) {
            activity.moveTaskToBack(true);
            activity.finish();
            activity = null;
            Process.killProcess(Process.myPid());
        }
    }
}
