package com.minolio.serviceapp.android.egiftcertificate.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.payment.FragmentHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import apiserver.ApiServer;

/**
 * Sign-up: the activity stops in its integrity check (LockFragmentActivity looks up a class by a hidden
 * name), so its pages are hosted in a plain FragmentActivity; each runs up to its hidden strings or to the
 * secure channel, whose licence is refused (no HandShakeManager), which the pages report as a network error.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /** Requests the stand-in server had before the test (it serves the whole test run). */
    private int requestsBefore;

    @Before
    public void setUp() {
        System.setProperty(HttpHelper.SERVER_URL_PROPERTY, ApiServer.start());
        requestsBefore = ApiServer.get().getRequests().size();
    }

    private static String stoppedIn(Throwable e) {
        for (StackTraceElement frame : e.getStackTrace()) {
            if (frame.getClassName().startsWith("com.minolio")) return frame.getClassName() + "." + frame.getMethodName();
        }
        return null;
    }

    private static String networkErrorShown() {
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return String.valueOf(((TextView) dialog.findViewById(android.R.id.message)).getText());
    }

    @Test
    public void signUpAndItsTermsAndPasswordPagesStopAtTheirHiddenNames() {
        try {
            Robolectric.buildActivity(SignUpActivity.class, new Intent("")).setup();
            fail("sign-up opened");
        } catch (Exception e) {
            assertTrue(e.toString(), e instanceof ClassNotFoundException);
            assertTrue(stoppedIn(e), stoppedIn(e).endsWith("LockFragmentActivity.onCreate"));
        }
        try {
            FragmentHost.host(new AgreementPolicyFragment(), null);
            ShadowLooper.idleMainLooper();
            fail("terms loaded");
        } catch (IllegalArgumentException e) {
            // the clause type (one hidden character) decodes to no valid character before the request is made
            assertTrue(stoppedIn(e), stoppedIn(e).endsWith("AgreementPolicyFragment.loadPolicies"));
            assertEquals(requestsBefore, ApiServer.get().getRequests().size());
        }
        try {
            FragmentHost.host(new SettingPasswordFragment(), null);
            fail("password page opened");
        } catch (Exception e) {
            assertTrue(e.toString(), e instanceof ClassNotFoundException);
            assertTrue(stoppedIn(e), stoppedIn(e).endsWith("SettingPasswordFragment.initLayout"));
        }
    }

    @Test
    public void userLoginStopsAtItsHiddenChannelKey() {
        UserLoginFragment login = new UserLoginFragment();
        FragmentHost.host(login, null);
        ((EditText) login.getView().findViewById(R.id.et_id)).setText("user");
        ((EditText) login.getView().findViewById(R.id.et_pw)).setText("secret");

        login.getView().findViewById(R.id.btn_next).performClick();
        try {
            ShadowLooper.idleMainLooper();
            fail("login sent");
        } catch (IllegalArgumentException e) {
            // the secure channel's key name (a four-character hidden string) decodes to no valid character
            assertTrue(stoppedIn(e), stoppedIn(e).endsWith("UserLoginFragment.requestSignUp"));
            assertEquals(requestsBefore, ApiServer.get().getRequests().size());
        }
    }

    @Test
    public void inputInfoChecksTheFormThenReportsTheRefusedSecureChannel() {
        Context app = RuntimeEnvironment.getApplication();
        // the phone-number permission's name is hidden (""): granted here as the user would
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("010-1234-5678");
        // taps, as on a phone: buttons take no focus (the page clicks a button that gains focus)
        android.app.ActivityThread.currentActivityThread().getInstrumentation().setInTouchMode(true);
        InputInfoFragment info = new InputInfoFragment();
        FragmentHost.host(info, null);
        EditText number = info.getView().findViewById(R.id.edittext_number);
        assertEquals("01012345678", number.getText().toString());


        ((EditText) info.getView().findViewById(R.id.edittext_name)).setText("Hong");
        ((Button) info.getView().findViewById(R.id.button_birth)).setText("1990.01.01");
        info.getView().findViewById(R.id.check_skt).performClick();
        info.getView().findViewById(R.id.btn_certification).performClick();

        assertEquals(app.getString(R.string.error_msg_network), networkErrorShown());
        assertEquals(requestsBefore, ApiServer.get().getRequests().size());
    }
}
