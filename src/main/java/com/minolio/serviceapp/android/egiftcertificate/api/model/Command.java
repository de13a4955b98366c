/*
 * Ends the app via a static Activity: moves its task back, finishes it, clears the reference, then
 * kills this process. Does nothing when the reference is null.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import android.app.Activity;

public class Command {
    public static Activity activity;

    public static void exitApplication() {
        if (activity != null) {

            activity.moveTaskToBack(true);
            activity.finish();
            activity = null;

            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
