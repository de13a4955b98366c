package com.minolio.serviceapp.android.egiftcertificate.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A push while the screen is locked: the helper skips the foreground check (NotifyHelperTest stops there)
 * and goes on to the notification, which stops where it looks up the notification manager by hidden names.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @Test
    public void notificationStopsAtItsHiddenManagerName() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        try {
            // a flat push (its source and field names are hidden: ""), app in the background
            NotifyHelper.handlePushMessage(app, "{\"\":\"\"}", "");
            fail("notification posted");
        } catch (Exception e) {
            assertTrue(e.toString(), e instanceof ClassNotFoundException);
            assertEquals("showNotification", e.getStackTrace()[2].getMethodName());
        }
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
