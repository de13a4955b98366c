package com.telriza.nswitch.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the install-tracking service's manager (an ad/analytics service that can't be
 * had): it keeps the advertising id and the last install it was asked to track, and logs it;
 * nothing is sent.
 */
public class NSWTrackManager {

	private static NSWTrackManager instance;

	private String advertisingId;
	private String lastInstall;

	public static synchronized NSWTrackManager getInstance() {
		if (instance == null) {
			instance = new NSWTrackManager();
		}
		return instance;
	}

	public void setAdvertisingId(String advertisingId) {
		this.advertisingId = advertisingId;
	}

	public void trackInstall(Context context, String appId, String udid, String pkg, String referrer) {
		lastInstall = appId + "|" + udid + "|" + pkg + "|" + referrer;
		Log.v("NSW", "trackInstall " + lastInstall);
	}

	public String getLastInstall() {
		return lastInstall;
	}
}
