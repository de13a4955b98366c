/*
 * Stand-in for the Kakao SDK's debug logger (Kakao SDK not served): writes to android.util.Log.
 */
package com.kakao.util.helper.log;

import android.util.Log;

public class Logger {
    private static final String TAG = "KakaoSDK";

    public static int d(String message) {
        return Log.d(TAG, String.valueOf(message));
    }
}
