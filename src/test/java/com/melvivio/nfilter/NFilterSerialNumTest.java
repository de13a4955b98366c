package com.melvivio.nfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.melvivio.NSafer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NFilterSerialNumTest {

    @Test
    public void serialKeypadOpensFromNFilterWithItsKeysAndCancelReturnsCanceled() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NSafer server = new NSafer();
        NFilter nFilter = new NFilter(host);
        nFilter.setPublicKey(server.Base64Encode(server.GenerateKeypair()[0]));
        nFilter.onNFilter(null, NFilter.KEYPADSERIALNUM, 6, "desc", "field", 7);

        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(NFilterSerialNum.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(7, started.requestCode);

        NFilterSerialNum keypad = Robolectric.buildActivity(NFilterSerialNum.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The key exchange with the server key succeeded, so the keys are laid out and enabled.
        for (int i = 1; i <= 12; i++) {
            View key = keypad.findViewById(id(keypad, "nf_key_serial" + i));
            assertEquals(View.VISIBLE, key.getVisibility());
        }

        keypad.findViewById(id(keypad, "nf_serial_num_cancel")).performClick();
        assertTrue(keypad.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(keypad).getResultCode());
    }

    @Test
    public void keypadWithoutServerKeyShowsTheServiceErrorAlert() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NFilter nFilter = new NFilter(host);
        nFilter.onNFilter(null, NFilter.KEYPADSERIALNUM, 6, "desc", "field", 7);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();

        Robolectric.buildActivity(NFilterSerialNum.class, started.intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    private static int id(Activity a, String name) {
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }
}
