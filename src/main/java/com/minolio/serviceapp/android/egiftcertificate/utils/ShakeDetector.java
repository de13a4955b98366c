/*
 * Turns accelerometer readings into shake events. Each reading's size in g is compared with 2.7,
 * and a shake is counted only if it comes at least half a second after the last counted one. The
 * count restarts at 1 when more than three seconds have passed, and the listener gets the running
 * count.
 */
package com.minolio.serviceapp.android.egiftcertificate.utils;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Tells its listener when the device is shaken: the acceleration passes 2.7 g, at most once
 * every half second, counting shakes that follow within three seconds.
 */
public class ShakeDetector implements SensorEventListener {

    public interface OnShakeListener {
        void onShake(int count);
    }

    private static final float SHAKE_THRESHOLD_GRAVITY = 2.7F;
    private static final int SHAKE_SLOP_TIME_MS = 500;
    private static final int SHAKE_COUNT_RESET_TIME_MS = 3000;

    private OnShakeListener mListener;
    private long mShakeTimestamp;
    private int mShakeCount;

    public void setOnShakeListener(OnShakeListener listener) {
        mListener = listener;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (mListener == null) {
            return;
        }
        // Each axis is divided by Earth's gravity, so a device lying still reads about 1 g in
        // total and only a sharp jolt passes the 2.7 threshold.
        float gX = event.values[0] / SensorManager.GRAVITY_EARTH;
        float gY = event.values[1] / SensorManager.GRAVITY_EARTH;
        float gZ = event.values[2] / SensorManager.GRAVITY_EARTH;
        double gForce = Math.sqrt(gX * gX + gY * gY + gZ * gZ);
        if (gForce > SHAKE_THRESHOLD_GRAVITY) {
            long now = System.currentTimeMillis();
            // Shakes at t, t+300, t+800 and t+4000 ms give counts 1, ignored, 2 and 1. The second
            // falls inside the 500 ms slop, and the last comes more than 3000 ms after t+800.
            if (mShakeTimestamp + SHAKE_SLOP_TIME_MS > now) {
                return;
            }
            if (mShakeTimestamp + SHAKE_COUNT_RESET_TIME_MS < now) {
                mShakeCount = 0;
            }
            mShakeTimestamp = now;
            mShakeCount++;
            mListener.onShake(mShakeCount);
        }
    }
}
