package com.minolio.serviceapp.android.egiftcertificate.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * ARS authentication: the screen ArsActivity opens shows the number to call for the user's phone, and a new
 * number is asked for through the secure channel, which stops at its refused licence and reports it as a
 * network failure the way the code does.
 */
@RunWith(RobolectricTestRunner.class)
public class ArsActivityTest {

    @Test
    public void arsScreenShowsTheNumberAndAsksForANewOne() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("010-1234-5678");
        Bundle arguments = new Bundle();
        arguments.putString("", "4321"); // request id and ARS number share the hidden key ""
        ArsAuthFragment fragment = new ArsAuthFragment();
        FragmentHost.host(fragment, arguments);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("4321", ((TextView) fragment.getView().findViewById(R.id.tv_ars_auth_no)).getText().toString());
        // the separator between the number's parts is a hidden string ("")
        assertTrue(((TextView) fragment.getView().findViewById(R.id.tv_ars_auth_info)).getText().toString().contains("01012345678"));

        fragment.getView().findViewById(R.id.btn_request_again).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(FragmentHost.texts(dialog.getWindow().getDecorView()).contains(context.getString(R.string.error_msg_network)));
    }

    @Test
    public void progressClosesWhenTheArsRequestCannotBeSent() {
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setLine1Number("010-1234-5678");
        Bundle arguments = new Bundle();
        arguments.putString("", "4321");
        ArsAuthFragment fragment = new ArsAuthFragment();
        FragmentHost.host(fragment, arguments);

        // the refused licence stops the encryption before the request is sent
        fragment.getView().findViewById(R.id.btn_request_again).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof SSGProgressDialog && dialog.isShowing());
        }
    }
}
