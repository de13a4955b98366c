/*
 * Looks up the Google Play advertising ID on a ThreadCommand and records it. The constructor first
 * checks whether Play services are present and usable. handleCommand then queries
 * AdvertisingIdClient and prefixes the ID with a limit-ad-tracking flag. It passes the result to
 * NSWTrackManager and saves it in prefs under "GLAdvertisingID". When services are unavailable or
 * the lookup throws, it sets errorCode instead, and fire() runs in every case.
 */
package com.telriza.nswitch.sdk;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

class GetAndroidAdIdCommand extends ThreadCommand {
	Context context;
	boolean isGooglePlay;
	
	/**
	 * Error codes stored in errorCode, each one offset from 2000: 2000 for a thrown error, 2001
	 * for unavailable Play services, 2002 for a timeout.
	 */
	public final static int ERR_GAID_EXCEPTION = 2000;
	public final static int ERR_UNAVAILABLE_GOOGLE_PLAY_SERVICE = ERR_GAID_EXCEPTION + 1;
	public final static int ERR_GAID_TIMEOUT = ERR_GAID_EXCEPTION + 2;
	
	public GetAndroidAdIdCommand (Context context) {
		this.context = context;
		this.isGooglePlay = checkGooglePlay(context);
	}
	
	/**
	 * Class.forName throws ClassNotFoundException when the Play services library is not on the
	 * classpath, so a missing library yields false instead of a crash. The result is stored in the
	 * field as well as returned.
	 */
	public boolean checkGooglePlay(Context _context) {
		try {
			Class<?> fileCls = null;
			fileCls = Class.forName ("com.google.android.gms.common.GooglePlayServicesUtil");
			if (fileCls != null) {
				// Without a context the availability check cannot run and counts as failed
				int onConnectionFailedRtn = -1;
				if (_context != null ) {
					onConnectionFailedRtn = GooglePlayServicesUtil.isGooglePlayServicesAvailable(_context);
				}
				
				if (onConnectionFailedRtn != ConnectionResult.SUCCESS ) {
					Log.e("NSW", "GooglePlayServicesAvailable Connection Fail : " + String.valueOf(onConnectionFailedRtn));				
					
					isGooglePlay = false;
				} else {
					isGooglePlay = true;
				}
			} else {
				Log.e("NSW", "GooglePlayServicesUtil is NULL");
				isGooglePlay = false;
			}
		} catch (ClassNotFoundException e) {
			Log.e("NSW", "ClassNotFoundException GooglePlayServicesUtil");
			isGooglePlay = false;
		}
		
		return isGooglePlay;
	}

	@Override
	public void handleCommand() {
		try {
			if(isGooglePlay == true) {
				AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
				boolean isAdLimited = adInfo.isLimitAdTrackingEnabled();
				// A flag digit comes first: with tracking not limited and ID "abc" this builds
				// "0_abc"; with tracking limited it builds "1_abc".
				String advertisingId = (isAdLimited==false?"0":"1") + "_" + adInfo.getId();
				
				NSWTrackManager.getInstance().setAdvertisingId(advertisingId);
				
				Log.d("NSW", "GAID : " + advertisingId);

				if (context != null) {
					PrefsManager.writePrefs(context, "GLAdvertisingID", advertisingId);
				}
			} else {
				errorCode = ERR_UNAVAILABLE_GOOGLE_PLAY_SERVICE;
				Log.e("NSW", "GooglePlayServices is not available");
			}
		} catch (Throwable e) {
			errorCode = ERR_GAID_EXCEPTION;
			Log.e("NSW", "Get GAID Fail");
			e.printStackTrace();
		}
		
		// Reached after success and after every caught failure, with errorCode telling the cases
		// apart.
		fire();
	}
}
