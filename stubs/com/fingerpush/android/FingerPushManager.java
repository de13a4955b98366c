/*
 * Stand-in for the FingerPush push-service SDK (not served by any registry). There is no push server here:
 * every call answers its listener with an error saying the service is not available, so the callers' error
 * paths run.
 */
package com.fingerpush.android;

import android.content.Context;

public class FingerPushManager {
    public static final String CODE_NOT_AVAILABLE = "-1";
    public static final String MESSAGE_NOT_AVAILABLE = "push service not available";

    private static FingerPushManager instance;
    private final Context context;

    private FingerPushManager(Context context) {
        this.context = context;
    }

    public static synchronized FingerPushManager getInstance(Context context) {
        if (instance == null) {
            instance = new FingerPushManager(context);
        }
        return instance;
    }

    public void setDevice(NetworkUtility.ObjectListener listener) {
        listener.onError(CODE_NOT_AVAILABLE, MESSAGE_NOT_AVAILABLE);
    }

    public void setIdentity(String identity, NetworkUtility.ObjectListener listener) {
        listener.onError(CODE_NOT_AVAILABLE, MESSAGE_NOT_AVAILABLE);
    }

    public void checkPush(String appKey, String userKey, String token, NetworkUtility.ObjectListener listener) {
        listener.onError(CODE_NOT_AVAILABLE, MESSAGE_NOT_AVAILABLE);
    }
}
