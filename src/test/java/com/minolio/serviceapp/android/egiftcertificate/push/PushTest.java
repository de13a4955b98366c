package com.minolio.serviceapp.android.egiftcertificate.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.dialog.PushDialog;
import com.minolio.serviceapp.android.egiftcertificate.intro.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push as the app shows it: the push dialog, and the notification helper up to its hidden names. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void pushDialogShowsThePushAndOpensTheApp() {
        // every extra's name is a hidden string (""), so the one extra stands for all of them; its value
        // matches none of the (hidden, "") push types, so the dialog takes its fallback to the launcher
        Intent push = new Intent(RuntimeEnvironment.getApplication(), PushDialog.class).putExtra("", "New coupon");
        Activity dialog = Robolectric.buildActivity(PushDialog.class, push).setup().get();
        assertEquals("New coupon", ((TextView) dialog.findViewById(R.id.dialog_view_text)).getText().toString());

        dialog.findViewById(R.id.dialog_button2).performClick();

        Intent next = shadowOf(dialog).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(next.getExtras());
        assertTrue(dialog.isFinishing());
    }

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
