package com.minolio.serviceapp.android.egiftcertificate.receipt;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.payment.FragmentHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The terms screen that ReceiptActivity opens asks the server for its clauses through the secure channel, which
 * stops at its refused licence; the screen reports that as a network failure, the way the code does.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptActivityTest {

    @Test
    public void termsScreenAsksForItsClauses() {
        ReceiptTermsFragment fragment = new ReceiptTermsFragment();
        FragmentHost.host(fragment, null);
        shadowOf(Looper.getMainLooper()).idle();

        String title = RuntimeEnvironment.getApplication().getString(R.string.receipt_agreement_title);
        assertTrue(FragmentHost.texts(fragment.getView()).contains(title));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(FragmentHost.texts(dialog.getWindow().getDecorView())
                .contains(RuntimeEnvironment.getApplication().getString(R.string.error_msg_network)));
    }
}
