/*
 * Initialises SdkDeviceUtil with the application context when the app process starts.
 */
package com.pelrofen.sdk.utils;

import android.app.Application;

import com.pelrofen.SdkDeviceUtil;

public class PelrofenApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        SdkDeviceUtil.init(this);
    }
}
