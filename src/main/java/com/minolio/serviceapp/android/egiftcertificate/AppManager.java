package com.minolio.serviceapp.android.egiftcertificate;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.provider.Settings;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.lordara.inisafenet.HandShakeManager;
import com.minolio.serviceapp.android.egiftcertificate.utils.DBManager;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.securepreferences.SecurePreferences;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The application: holds what the screens share (preferences, request queue, image loader,
 * secure channel, database, fonts) and the state kept while the app runs.
 */
public class AppManager extends Application {
    private static final String PREF_DEVICE_ID = "device_id";
    private static final String PREF_USER_NAME = "user_name";
    private static final String PREF_DIRECT_REGISTER_CARD = "direct_register_card";

    private static AppManager sInstance;
    private static SecurePreferences sPreference;
    private static RequestQueue sRequestQueue;
    private static ImageLoader sImageLoader;
    private static DBManager sDBManager;
    private static final Map<String, Typeface> sTypefaces = new HashMap<String, Typeface>();
    private static final Map<String, Integer> sFailCounts = new HashMap<String, Integer>();
    private static long sShowBarcodeTime;
    private static long sLeaveTime;
    private static boolean sInvokeActivity;
    private static boolean sMenuVisible;
    private static boolean sRunV3;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        initializePreference();
    }

    public static AppManager getInstance() {
        return sInstance;
    }

    public void initializePreference() {
        sPreference = new SecurePreferences(this);
    }

    public static SecurePreferences getPreferece() {
        return sPreference;
    }

    public static synchronized RequestQueue getRequestQueue() {
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(sInstance);
        }
        return sRequestQueue;
    }

    public static synchronized ImageLoader getImageLoader() {
        if (sImageLoader == null) {
            final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);
            sImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return sImageLoader;
    }

    /** The secure channel; null when its licence or configuration is refused (the callers' catch reports it). */
    public static HandShakeManager getHandShakeManager() {
        InputStream license = null;
        try {
            license = sInstance.getAssets().open(SSGConst.LORDARA_LICENSE);
        } catch (IOException e) {
            // no licence file: the manager's licence check refuses it
            Logger.logDebug(String.valueOf(e.getLocalizedMessage()));
        }
        try {
            return new HandShakeManager(license);
        } catch (Exception e) {
            Logger.logDebug(String.valueOf(e.getLocalizedMessage()));
            return null;
        }
    }

    /** A stable id made from the device's ANDROID_ID. */
    public static String getDeviceUniqueId() {
        String androidId = Settings.Secure.getString(sInstance.getContentResolver(), Settings.Secure.ANDROID_ID);
        return UUID.nameUUIDFromBytes(String.valueOf(androidId).getBytes(StandardCharsets.UTF_8)).toString();
    }

    /** An id made once for this installation and kept in the preferences. */
    public static String getDeviceUniqueIdNew() {
        String id = sPreference.getString(PREF_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sPreference.edit().putString(PREF_DEVICE_ID, id).commit();
        }
        return id;
    }

    public static synchronized DBManager getDBManager() {
        if (sDBManager == null) {
            sDBManager = new DBManager(sInstance);
        }
        return sDBManager;
    }

    /** The font under that asset name, or the default font when there is none. */
    public static Typeface getTypeface(String fontName) {
        synchronized (sTypefaces) {
            Typeface typeface = sTypefaces.get(fontName);
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(sInstance.getAssets(), fontName);
                } catch (RuntimeException e) {
                    typeface = Typeface.DEFAULT;
                }
                sTypefaces.put(fontName, typeface);
            }
            return typeface;
        }
    }

    public static int getFailCount(String url) {
        Integer count = sFailCounts.get(url);
        return count == null ? 0 : count;
    }

    public static void setFailCount(String url, int count) {
        sFailCounts.put(url, count);
    }

    public static long getShowBarcodeTime() {
        return sShowBarcodeTime;
    }

    public static void setShowBarcodeTime(long time) {
        sShowBarcodeTime = time;
    }

    public static long getLeaveTime() {
        return sLeaveTime;
    }

    public static void setLeaveTime(long time) {
        sLeaveTime = time;
    }

    /** True while the app itself opens its next screen, so leaving the current one is no going away. */
    public static boolean isInvokeActivity() {
        return sInvokeActivity;
    }

    public static void setInvokeActivity(boolean invoke) {
        sInvokeActivity = invoke;
    }

    public static boolean isMenuVisible() {
        return sMenuVisible;
    }

    public static void setMenuVisible(boolean visible) {
        sMenuVisible = visible;
    }

    /** V3 Mobile Plus (the antivirus) is a service of its own; this build only keeps whether it runs. */
    public static void startV3MobilePlus() {
        sRunV3 = true;
    }

    public static void stopV3MobilePlus() {
        sRunV3 = false;
    }

    public static boolean isRunV3() {
        return sRunV3;
    }

    /** The advertising SDK is an outside service this build doesn't have. */
    public static void initiallizeAdvertising() {
    }

    public static String getUserName() {
        return sPreference.getString(PREF_USER_NAME, "");
    }

    public static boolean getDirectRegisterCard() {
        return sPreference.getBoolean(PREF_DIRECT_REGISTER_CARD, false);
    }

    /** Forgets the member: preferences, stored cards and the state of this run. */
    public static void appClear() {
        sPreference.edit().clear().commit();
        if (sDBManager != null) {
            sDBManager.close();
            sInstance.deleteDatabase(sDBManager.getDatabaseName());
            sDBManager = null;
        }
        sFailCounts.clear();
        sShowBarcodeTime = 0L;
        sLeaveTime = 0L;
    }
}
