// Stand-in for the missing log helper of the USIM chip SDK: writes to android.util.Log while
// Common.IS_LOG is on.
package com.mideren.zalbenix.support;

import android.util.Log;

public class CLog {
	private static final String TAG = "zalbenix";

	public static void d(String msg) {
		d(TAG, msg);
	}

	public static void d(String tag, String msg) {
		if (Common.IS_LOG) Log.d(tag, String.valueOf(msg));
	}

	public static void i(String msg) {
		i(TAG, msg);
	}

	public static void i(String tag, String msg) {
		if (Common.IS_LOG) Log.i(tag, String.valueOf(msg));
	}

	public static void e(String msg) {
		if (Common.IS_LOG) Log.e(TAG, String.valueOf(msg));
	}
}
