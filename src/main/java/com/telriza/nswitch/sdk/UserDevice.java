package com.telriza.nswitch.sdk;

import android.content.Context;
import android.provider.Settings;

class UserDevice {

	/**
	 * The user's device id: the advertising id when there is one, otherwise the Android id
	 * (null when neither is known).
	 */
	static String getDeviceUDID(Context context, String advertisingId) {
		if (advertisingId != null && advertisingId.length() > 0) {
			return advertisingId;
		}
		if (context == null) {
			return null;
		}
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
