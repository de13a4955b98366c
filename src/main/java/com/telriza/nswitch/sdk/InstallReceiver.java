/*
 * Handles the Play Store install-referrer broadcast and reports the install to NSWTrackManager.
 * onReceive decodes the referrer and stores it with a receive time in seconds. It then reads the
 * app ID and a forward-receiver class name, first from this package's SDK receivers' meta-data and
 * then from the application's meta-data. The intent is forwarded to that receiver. Next it gets an
 * advertising ID, either from prefs or through GetAndroidAdIdCommand with retries, derives a
 * device UDID from it and calls completeTrackInstall. Instance fields carry this state from
 * onReceive into the later command callback.
 */
package com.telriza.nswitch.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public final class InstallReceiver extends BroadcastReceiver implements ThreadCommand.OnCommandCompletedListener
{

	Context ctxt = null;
	Intent itnt = null;
	NSWTrackManager manager = null;
	
	String appId = null;
	String udid = null;
	String pkg = null;
	String referrer = null;
	
	String receiverClassPath = null;
	String receiverName = null;
	int pos = -1;
	
	/**
	 * Static, so the attempt budget is shared by every receiver instance in the process, and
	 * nothing here resets it.
	 */
	static int tryCommandCount = 5;

	
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		final String ca = "com.android.vending.INSTALL_REFERRER";
		
		if(ca.equals(intent.getAction()))
		{
			// Kept in fields because onCommandCompleted runs later and needs them.
			ctxt = context;
			itnt = intent;
			
			manager = NSWTrackManager.getInstance();
			
			//	1-1. 패키지 				//
			pkg = context.getPackageName();
			
			//	1-2. 레퍼러				//
			if (intent.hasExtra("referrer")) {
				referrer = intent.getStringExtra("referrer");
			}
			// A missing extra becomes an empty string, so decodeUrl and trim always get a string.
			if(referrer == null) {
				referrer = "";
			}
			referrer = Utils.decodeUrl(referrer).trim();
			Log.v("NSW", "Install Referrer Received: " + referrer);
			
			PrefsManager.writePrefs(context, "IR_", referrer);
			// Seconds since the epoch; the cast drops the fraction.
			long irvalue = (long) ( System.currentTimeMillis() / 1000.0 );
			PrefsManager.writePrefs(context, "IRT_",String.valueOf(irvalue));
			
			//	1-3. APP ID 및 하위 Receiver 확인	//
			try {
				PackageInfo pi = context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_RECEIVERS | PackageManager.GET_META_DATA);
				// A null receivers array, a null metaData or a missing key throws
				// NullPointerException, which ends the scan and is caught below.
				for (int i=0; i < pi.receivers.length; i++) {
					receiverName = pi.receivers[i].name;
					
					if (receiverName != null && receiverName.indexOf("com.telriza.nswitch.sdk") != -1) {
						if (appId == null) {
							appId = pi.receivers[i].metaData.get("com.telriza.nswitch.sdk.AppId").toString();
							if (appId != null && appId.length() > 0) {
								// Only the part after the first colon is kept: "abc:12345" becomes
								// "12345". A value without a colon is kept whole.
								pos = appId.indexOf(":");
								if (pos != -1) {
									appId = appId.substring(pos+1);
									appId = appId.trim();
								}
							}
						}
						
						if (receiverClassPath == null) {
							receiverClassPath = pi.receivers[i].metaData.get("com.telriza.nswitch.sdk.ForwardInstallReceiver").toString();
						}
					}
					
					// Stops at the first receiver that has supplied both values.
					if (appId != null && receiverClassPath != null) break;
				}
			} catch (PackageManager.NameNotFoundException nne) {
				Log.e("NSW", "(1)Failed to load meta-data, NameNotFound: " + nne.getMessage());
			} catch (NullPointerException npe) {
				Log.e("NSW", "(1)Failed to load meta-data, NullPointer: " + npe.getMessage());
			} catch (Exception e) {
				Log.e("NSW", "(1)Failed to load meta-data : " + e.getMessage());
			}
			
			
			// Fall back to the application's meta-data
			if (appId == null || receiverClassPath == null) {
				try {
					ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
					Bundle aBundle = ai.metaData;
					
					if (appId == null) {
						// Bundle.getString returns null when the key is missing or its value is
						// not a String.
						appId = aBundle.getString("com.telriza.nswitch.sdk.AppId");

						if (appId != null && appId.length() > 0) {
							pos = appId.indexOf(":");
							if (pos != -1) {
								appId = appId.substring(pos+1);
								appId = appId.trim();
							}
						}
					}
					if (receiverClassPath == null) {
						receiverClassPath = aBundle.getString("com.telriza.nswitch.sdk.ForwardInstallReceiver");
					}
					
				} catch (PackageManager.NameNotFoundException nne) {
					Log.e("NSW", "(2)Failed to load meta-data, NameNotFound: " + nne.getMessage());
				} catch (NullPointerException npe) {
					Log.e("NSW", "(2)Failed to load meta-data, NullPointer: " + npe.getMessage());
				} catch (Exception e) {
					Log.e("NSW", "(2)Failed to load meta-data : " + e.getMessage());
				}
			}

			//	1-4. INSTALL에 대한 요청처리 //
			if (receiverClassPath != null && receiverClassPath.length() > 0) {
				try {
					// Builds the named receiver with its no-arg constructor and calls its
					// onReceive directly with the same context and intent. Failures are only
					// logged, and install tracking still continues.
					BroadcastReceiver bRcvr = (BroadcastReceiver) Class.forName(receiverClassPath).newInstance();
					bRcvr.onReceive(context, intent);
					
				} catch (ClassNotFoundException e) {
					Log.e("NSW", "Fail to broadcasting, ClassNotFound: " + e.getMessage());					
				} catch (IllegalAccessException e) {
					Log.e("NSW", "Fail to broadcasting, IllegalAccess: " + e.getMessage());
				} catch (InstantiationException e) {
					Log.e("NSW", "Fail to broadcasting, Instantiation: " + e.getMessage());
				} catch (Exception e) {
					Log.e("NSW", "Fail to broadcasting : " + e.getMessage());
				}
			}
			
			
			String adid = PrefsManager.readPrefs(context, "PREFS_ADVERTISING_ID");
			
			// With no stored ID, the lookup runs asynchronously and tracking continues in
			// onCommandCompleted.
			if(adid == null || adid.length() == 0 ) {
				if(ctxt != null) {
					setAdvertisingIdCommand();
				}
			} else {			
				udid = UserDevice.getDeviceUDID(ctxt, adid);
				completeTrackInstall();
			}
		}
	}
	
	
	public void setAdvertisingIdCommand () {
		// Decremented before each launch, so the count bounds the total number of launches.
		tryCommandCount--;
		
		GetAndroidAdIdCommand adIdCmd = new GetAndroidAdIdCommand(ctxt);
		adIdCmd.setOnCommandResult(this);
		
		adIdCmd.execute();
	}


	@Override
	public void onCommandCompleted(ThreadCommand cmd) {
		// Reads the key that GetAndroidAdIdCommand writes after a successful lookup.
		String adid = PrefsManager.readPrefs(ctxt, "GLAdvertisingID");		
		
		if(adid == null || adid.length() == 0 ) {
			// The budget starts at 5 and each launch decrements it, so at most five lookups run
			// per process before giving up.
			if(tryCommandCount > 0) {
				setAdvertisingIdCommand();
			} else {
				// Once retries are used up, the empty or null ID is still passed on; if no UDID
				// results, completeTrackInstall only logs.
				udid = UserDevice.getDeviceUDID(ctxt, adid);
				completeTrackInstall();				
			}
		} else {						
			udid = UserDevice.getDeviceUDID(ctxt, adid);
			completeTrackInstall();
		}
	}
	
	public void completeTrackInstall() {
		// Tracks only when all four values are present; otherwise it logs each one that is
		// missing.
		if(manager != null && ctxt != null && appId != null && udid != null) {
			manager.trackInstall(ctxt, appId, udid, pkg, referrer);
		} else {
			if(manager == null) {
				Log.v("NSW", "Failed to trackInstall, InavlidManager.");			
			}
			if(ctxt == null) {
				Log.v("NSW", "Failed to trackInstall, InvalidContext.");			
			}
			if(appId == null) {
				Log.v("NSW", "Failed to trackInstall, NotFoundAppID.");			
			}
			if(udid == null) {
				Log.v("NSW", "Failed to trackInstall InvalidUserInfo.");			
			}
		}
	}
}
