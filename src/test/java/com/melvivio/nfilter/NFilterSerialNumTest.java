/*
 * Drives the serial-number keypad as an app would. NFilter.onNFilter with KEYPADSERIALNUM starts
 * NFilterSerialNum for a result. Each test builds that activity from the captured intent and idles
 * the main looper so work queued during setup runs. The tests cover cancel, typing three digits
 * and decrypting both the plain data and the server payload, and the alert shown when no server
 * public key was set.
 */
package com.melvivio.nfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.melvivio.NSafer;
import com.melvivio.nfilter.util.NFilterUtils;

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
        // The last argument, 7, must come back as the request code of the started activity.
        nFilter.onNFilter(null, NFilter.KEYPADSERIALNUM, 6, "desc", "field", 7);

        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(NFilterSerialNum.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(7, started.requestCode);

        NFilterSerialNum keypad = Robolectric.buildActivity(NFilterSerialNum.class, started.intent).setup().get();
        // Idling runs the work queued while the keypad was set up, after which its keys are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The key exchange with the server key succeeded, so the keys are laid out and enabled.
        for (int i = 1; i <= 12; i++) {
            // Keys are found by resource name, nf_key_serial1 to nf_key_serial12, through id().
            View key = keypad.findViewById(id(keypad, "nf_key_serial" + i));
            assertEquals(View.VISIBLE, key.getVisibility());
        }

        // Cancel must finish the keypad with RESULT_CANCELED.
        keypad.findViewById(id(keypad, "nf_serial_num_cancel")).performClick();
        assertTrue(keypad.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(keypad).getResultCode());
    }

    @Test
    public void typedKeysReachTheFieldAndTheListenerPayloadDecryptsForTheServer() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NSafer server = new NSafer();
        byte[][] serverKeys = server.GenerateKeypair();
        NFilter nFilter = new NFilter(host);
        nFilter.setPublicKey(server.Base64Encode(serverKeys[0]));
        // As the app's password screens do; without it the keypad hands out no plain data and
        // the field stays empty.
        nFilter.setPlainDataEnable(true);
        nFilter.onNFilter(null, NFilter.KEYPADSERIALNUM, 6, "desc", "field", 7);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        NFilterSerialNum keypad = Robolectric.buildActivity(NFilterSerialNum.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        StringBuilder typed = new StringBuilder();
        // Each key's digit is read from its content description rather than assumed from its
        // position; only one-character labels are clicked, and the loop stops after three digits.
        for (int i = 1; i <= 12 && typed.length() < 3; i++) {
            View key = keypad.findViewById(id(keypad, "nf_key_serial" + i));
            String digit = String.valueOf(key.getContentDescription());
            if (digit.length() == 1) {
                key.performClick();
                typed.append(digit);
            }
        }
        // plainData is encrypted under NFilterUtils' own key, so the same singleton decrypts it to
        // the typed digits in order.
        assertEquals(3, keypad.plainLength);
        assertEquals(typed.toString(), new String(NFilterUtils.getInstance().decrypt(keypad.plainData)));
        // Masking 1: all but the last character are bullets.
        assertEquals("\u2022\u2022" + typed.charAt(2), keypad.topLayout._editText.getText().toString());

        // encData: the keypad's public key, then the click data encrypted for the server.
        String clickData = keypad.serialUtil.eData[0] + keypad.serialUtil.eData[1] + keypad.serialUtil.eData[2];
        String encData = keypad.encData;
        // The tail's length is the Base64 length of the click data, (n + 2) / 3 * 4 for n
        // characters, so the encrypted clicks are expected to be exactly as long as the click
        // data; for example, 30 characters give 40.
        String encryptedClicks = encData.substring(encData.length() - (clickData.length() + 2) / 3 * 4);
        // The first 72 characters are the keypad's Base64 public key, from which the server
        // derives the shared key with its own private key before decrypting the tail.
        server.DeriveKey(server.Base64Decode(encData.substring(0, 72)), serverKeys[1]);
        assertEquals(clickData, new String(server.decrypt(server.Base64Decode(encryptedClicks))));
    }

    @Test
    public void keypadWithoutServerKeyShowsTheServiceErrorAlert() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NFilter nFilter = new NFilter(host);
        // No setPublicKey here, yet the keypad activity is still started for a result.
        nFilter.onNFilter(null, NFilter.KEYPADSERIALNUM, 6, "desc", "field", 7);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();

        Robolectric.buildActivity(NFilterSerialNum.class, started.intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The missing key shows up only after idling, as the latest AlertDialog being visible.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    private static int id(Activity a, String name) {
        // Resolves a view id by name in the activity's own package; getIdentifier returns 0 when
        // no such id exists.
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }
}
