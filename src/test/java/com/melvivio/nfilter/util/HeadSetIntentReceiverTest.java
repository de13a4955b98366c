/*
 * Registers NFilter's headset receiver on a Robolectric activity and sends two ACTION_HEADSET_PLUG
 * broadcasts. The test checks that HeadSetIntentReceiver.isHeadsetPlug follows the state extra: 1
 * sets it and 0 clears it.
 */
package com.melvivio.nfilter.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.melvivio.nfilter.NFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeadSetIntentReceiverTest {

    @Test
    public void keypadReceiverFollowsHeadsetPlugBroadcasts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NFilter nFilter = new NFilter(activity);
        // The receiver must be registered before the broadcasts, or the flag never changes.
        nFilter.registerReceiver();

        activity.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        // Broadcasts are delivered on the main looper, so it is idled before each check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(HeadSetIntentReceiver.isHeadsetPlug());

        activity.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(HeadSetIntentReceiver.isHeadsetPlug());

        nFilter.unregisterReceiver();
    }
}
