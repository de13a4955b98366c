package com.telriza.nswitch.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preference file: install referrer, its time and the advertising id.
 */
class PrefsManager {

	private static final String PREFS_NAME = "com.telriza.nswitch.sdk";

	static void writePrefs(Context context, String key, String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.commit();
	}

	static String readPrefs(Context context, String key) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, null);
	}
}
