/*
 * Each test builds its own screen. The certification activity is driven step by step through its
 * controller. The forgotten-password page is placed in a host by FragmentHost, with the local API
 * server behind it. The fingerprint helper is fed by Robolectric's fingerprint manager shadow.
 * Outcomes are read from what a user would see, the latest dialog or toast, and from the server's
 * request log.
 */
package com.minolio.serviceapp.android.egiftcertificate.certificate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.TextView;

import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.payment.FragmentHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/**
 * Certification: the activity runs (it is a plain FragmentActivity) and opens its password check, which stops
 * where its view setup looks up a class by a hidden name; the forgotten-password page asks, then meets the
 * refused secure-channel licence (no HandShakeManager) and reports it as the code does, as a network error.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    @Test
    public void certificationOpensThePasswordCheckUpToItsHiddenName() {
        // Only create runs here, so the next-flow and V3 checks happen before start, which is
        // expected to throw.
        ActivityController<CertificationActivity> controller =
                Robolectric.buildActivity(CertificationActivity.class, new Intent()).create();
        CertificationActivity activity = controller.get();
        assertEquals(CertificationActivity.NEXT_FLOW_GO_MAIN, activity.getNextFlow());
        assertTrue(AppManager.isRunV3());
        try {
            controller.start();
            fail("password check opened");
        } catch (Exception e) {
            // The fragment is still found in the container after the throw, so it was committed
            // before its view setup failed.
            assertTrue(e.toString(), e instanceof ClassNotFoundException);
            assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.layout_container)
                    instanceof CheckPasswordFragment);
        }
    }

    @Test
    public void forgottenPasswordResetReportsTheRefusedSecureChannel() {
        System.setProperty(HttpHelper.SERVER_URL_PROPERTY, ApiServer.start());
        // Counted before the page opens, so the last check compares against this test's starting
        // point rather than zero. An equal count shows the reset reached no server.
        int requestsBefore = ApiServer.get().getRequests().size();
        InitializeInfoFragment page = new InitializeInfoFragment();
        Activity host = FragmentHost.host(page, null);

        page.getView().findViewById(R.id.tv_init_app).performClick();
        SSGAlertDialog confirm = (SSGAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(host.getString(R.string.init_app_alert_00),
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // Confirming the alert starts the reset; idling the main looper then lets its failure path
        // put up the error dialog.
        confirm.getButton(SSGAlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals(host.getString(R.string.error_msg_network),
                ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        assertEquals(requestsBefore, ApiServer.get().getRequests().size());
    }

    @Test
    public void fingerprintHelperPassesOnTheSensorsAnswer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FingerprintManager manager = (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);
        ShadowFingerprintManager sensor = org.robolectric.shadow.api.Shadow.extract(manager);
        // Index 0 counts onAuthenticated calls and index 1 counts onError calls.
        final int[] answers = new int[2];
        FingerprintUiHelperFragment helper = new FingerprintUiHelperFragment.FingerprintUiHelperBuilder(manager)
                .build(activity, null, null, new FingerprintUiHelperFragment.Callback() {
                    public void onAuthenticated() { answers[0]++; }
                    public void onError() { answers[1]++; }
                });
        sensor.setIsHardwareDetected(true);
        // Detected hardware alone is not enough: with no enrolled fingerprints the helper reports
        // no auth, so one print is enrolled before listening.
        assertFalse(helper.isFingerprintAuthAvailable());
        sensor.setDefaultFingerprints(1);

        helper.startListening(null);
        // A failed read shows the not-recognized toast but calls neither callback. The later
        // success calls onAuthenticated once, which the counts {1, 0} confirm.
        sensor.authenticationFails();
        assertEquals(activity.getString(R.string.fingerprint_not_recognized),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.messege)).getText().toString());
        sensor.authenticationSucceeds();

        assertEquals(1, answers[0]);
        assertEquals(0, answers[1]);
    }
}
