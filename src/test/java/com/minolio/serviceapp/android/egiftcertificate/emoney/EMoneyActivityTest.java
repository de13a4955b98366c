/*
 * Covers two e-money exchange fragments hosted in FragmentHost. The first enters a 16-digit number
 * on the exchange screen, presses next, and expects the latest dialog to show the app's network
 * error text. The second presses add on the exchange result and expects the host's own activity to
 * be started again and the host to finish. The main looper is idled after each step so that posted
 * work runs before the checks.
 */
package com.minolio.serviceapp.android.egiftcertificate.emoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.payment.FragmentHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * E-money exchange: EMoneyActivity opens the exchange screen for its first action (its actions are hidden
 * strings, all ""), with exchange type 60002; the certificate's balance is asked for through the secure
 * channel, which stops at its refused licence and is reported as a network failure.
 */
@RunWith(RobolectricTestRunner.class)
public class EMoneyActivityTest {

    @Test
    public void exchangeScreenAsksForTheCertificateBalance() {
        Bundle arguments = new Bundle();
        arguments.putInt("", 60002);
        ExchangePaperFragment fragment = new ExchangePaperFragment();
        FragmentHost.host(fragment, arguments);
        // Idling runs the work the fragment posted while starting, before the number is typed.
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) fragment.getView().findViewById(R.id.et_number)).setText("1234567890123456");
        fragment.getView().findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The search starts at the dialog's decor view, so it covers the whole dialog window
        // rather than one known TextView.
        assertTrue(FragmentHost.texts(dialog.getWindow().getDecorView())
                .contains(RuntimeEnvironment.getApplication().getString(R.string.error_msg_network)));
    }

    @Test
    public void addOnTheExchangeResultOpensTheExchangeAgainAndClosesTheResult() {
        ExchangeComplateFragment fragment = new ExchangeComplateFragment();
        FragmentHost host = FragmentHost.host(fragment, null);
        shadowOf(Looper.getMainLooper()).idle();

        fragment.getView().findViewById(R.id.btn_add_left).performClick();

        Intent next = shadowOf(host).getNextStartedActivity();
        // The component matches the host's own intent, so the result screen restarts its own
        // activity rather than opening a different one.
        assertEquals(host.getIntent().getComponent(), next.getComponent());
        assertTrue(host.isFinishing());
    }
}
