/*
 * Tests two card registration fragments inside a minimal host activity that implements the
 * fragment callback with empty methods. The first test fills the card form and shows that
 * registering without a password starts nothing; once the password is typed, the sign pad activity
 * is started for result with the card screen's request code. The second test marks the scanner as
 * having read a card through reflection, then presses the card-direct and flash buttons and checks
 * that the fragment is still resumed. Both tests first point HTTP at a local API server.
 */
package com.minolio.serviceapp.android.egiftcertificate.managecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.minolio.serviceapp.android.egiftcertificate.FragmentCallback;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class InputCardInfoFragmentTest {

    /** CardManageActivity's part: holds the card input screen (the activity itself stops in LockFragmentActivity). */
    public static class Host extends FragmentActivity implements FragmentCallback {
        /**
         * The layout is set before any fragment is added, because the tests add into
         * layout_container, which must come from this layout.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_fragment);
        }

        /**
         * The callback methods do nothing, so reports from the fragments never move the host; the
         * tests look at the activities that were started instead.
         */
        public void onClearFragment() {
        }

        public void onFinish() {
        }

        public void onFailFragment() {
        }

        public void onNext(int code, Bundle extras, int nextStep) {
        }
    }

    /**
     * Finds an EditText by id in the given root and sets its text. A wrong id gives a null
     * pointer, and a view of another type gives a cast failure.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    @Test
    public void completeCardDetailsGoToTheSignPadAndAnUnfinishedFormDoesNot() {
        System.setProperty(HttpHelper.SERVER_URL_PROPERTY, ApiServer.start());
        Host activity = Robolectric.buildActivity(Host.class).setup().get();
        InputCardInfoFragment fragment = new InputCardInfoFragment();
        // The listener is set before the commit, so the fragment has its callback from its first
        // lifecycle step.
        fragment.setFragmentListener(activity);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.layout_container, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View root = fragment.getView();

        // The card number goes in four groups of four digits, followed by the expiry month and
        // year and the CVC. The password is left empty for the first press.
        type(root, R.id.et_card_no_01, "9410");
        type(root, R.id.et_card_no_02, "1234");
        type(root, R.id.et_card_no_03, "5678");
        type(root, R.id.et_card_no_04, "9012");
        type(root, R.id.et_expire_mm, "12");
        type(root, R.id.et_expire_yy, "29");
        type(root, R.id.et_cvc, "123");
        root.findViewById(R.id.btn_register).performClick();
        // getNextStartedActivityForResult returns null when nothing was started for result, which
        // shows the incomplete form went nowhere.
        assertNull("the card password is still missing", shadowOf(activity).getNextStartedActivityForResult());

        // With two characters in the password field, the same press now reaches the sign pad.
        type(root, R.id.et_password, "00");
        root.findViewById(R.id.btn_register).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SignActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(CardManageActivity.REQUEST_INPUT_SIGN, started.requestCode);
        // The looper is idled after the checks so that work posted by the click runs before the
        // test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void flashButtonAfterTheScannerLetTheCameraGoKeepsTheScreen() throws Exception {
        System.setProperty(HttpHelper.SERVER_URL_PROPERTY, ApiServer.start());
        // the camera permission is a hidden string: its run-time value is granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        Host activity = Robolectric.buildActivity(Host.class).setup().get();
        CardScannerFragment fragment = new CardScannerFragment();
        fragment.setFragmentListener(activity);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.layout_container, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // a card was read (the recognizer is native code, not here): the card-direct button now registers
        // it, which lets the camera go while the card company is asked for; the screen stays
        Field cardRead = CardScannerFragment.class.getDeclaredField("mCardScanFlag");
        // The field is looked up by its name as a string, so renaming it makes getDeclaredField
        // throw NoSuchFieldException. setAccessible lets the test write the field directly.
        cardRead.setAccessible(true);
        cardRead.setBoolean(fragment, true);
        View root = fragment.getView();
        // The card-direct press comes first so that the camera is already let go when the flash is
        // pressed, which is the order under test.
        root.findViewById(R.id.card_direct_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        root.findViewById(R.id.iv_flash).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A resumed fragment shows the flash press neither removed nor paused the screen.
        assertTrue(fragment.isResumed());
    }
}
