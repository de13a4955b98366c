/*
 * Sends one HTTP GET for a URL through the app's shared Volley request queue and reports the
 * outcome to a Handler. A successful body has its first two characters dropped and is parsed as a
 * JSON object, and every top-level entry is copied as a string into a Bundle sent with what 0. A
 * parse failure or a network error sends what 1, and a null handler means results are only logged.
 * run() only enqueues the request, so the network work and callbacks happen inside Volley, not on
 * this thread.
 */
package com.minolio.serviceapp.android.egiftcertificate.push.thread;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;

import java.util.Iterator;

import org.json.JSONObject;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.SeededRandom;

public class HttpGetStringThread extends Thread {

    private Handler mHandler;
    private String mHttpUrl;
    private RequestQueue mQueue;

    public HttpGetStringThread(Handler handler, String httpUrl) {
        mHandler = handler;
        mHttpUrl = httpUrl;
        // The queue is taken when the object is built, not when run() executes.
        mQueue = AppManager.getRequestQueue();
    }

    @Override
    public void run() {

        StringRequest stringRequest = new StringRequest(mHttpUrl,
            new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // decode the obfuscated log prefix
                    short prefixBase = (short) (SeededRandom.value() ^ 0xfffff644);
                    short prefixOffset = (short) (SeededRandom.value() ^ 0xffff8239);
                    int[] prefixCodes = new int["".length()];
                    CharCursor prefixCursor = new CharCursor("");
                    int prefixLength = 0;
                    while (prefixCursor.hasNext()) {
                        int ch = prefixCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        prefixCodes[prefixLength] = codec.fromIndex(prefixBase + prefixLength + codec.toIndex(ch) - prefixOffset);
                        prefixLength++;
                    }
                    String logPrefix = new String(prefixCodes, 0, prefixLength);
                    Logger.logDebug(logPrefix + response);

                    if (mHandler == null) {
                        return;
                    }

                    // Math.min stops short bodies from throwing: a one-character body gives
                    // substring(1, 1), an empty string that JSONObject rejects, so what 1 is sent.
                    // Example: xy{"a":"b"} becomes {"a":"b"}.
                    String jsonString = response.substring(Math.min(2, response.length()), response.length());
                    Logger.logDebug(logPrefix + jsonString);

                    try {
                        JSONObject obj = new JSONObject(jsonString);
                        Iterator<String> keys = obj.keys();

                        Message msg = new Message();
                        msg.what = 0;
                        Bundle bundle = new Bundle();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            // getString returns each value as text, so numbers or nested objects
                            // arrive in string form.
                            String value = obj.getString(key);
                            bundle.putString(key, value);
                        }

                        msg.setData(bundle);
                        mHandler.sendMessage(msg);
                    } catch (Exception e) {
                        Message msg = mHandler.obtainMessage(1);
                        mHandler.sendMessage(msg);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Logger.logDebug(error.toString());

                    if (mHandler == null) {
                        return;
                    }

                    Message msg = mHandler.obtainMessage(1);
                    mHandler.sendMessage(msg);
                }
            }
        );

        // Sets a 5000 ms initial timeout with up to 3 retries, and Volley's default backoff
        // multiplier lengthens the timeout on each retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        mQueue.add(stringRequest);
    }
}
