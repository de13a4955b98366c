/*
 * Stand-in for the FingerPush SDK's listener types (not served by any registry): only the callback
 * interface the app implements.
 */
package com.fingerpush.android;

import org.json.JSONObject;

public class NetworkUtility {
    public interface ObjectListener {
        void onComplete(String code, String message, JSONObject data);

        void onError(String code, String message);
    }
}
