package com.minolio.serviceapp.android.egiftcertificate.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.minolio.serviceapp.android.egiftcertificate.LockFragmentActivity;
import com.minolio.serviceapp.android.egiftcertificate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * Payment: PaymentActivity, opened by class as the password check opens it, stops in LockFragmentActivity's
 * integrity check, which looks up a class by a hidden name. The QR scanner it opens first (online payment)
 * reads the order QR code of a camera frame, takes the order id after the separator (a hidden string, "",
 * so a two-character code splits in two) and asks for the order through the secure channel, which stops at
 * its refused licence and is reported as a network failure.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    @Test
    public void activityStopsAtTheHiddenClassLookup() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class);
        Throwable thrown = null;
        try {
            Robolectric.buildActivity(PaymentActivity.class, intent).create();
        } catch (Throwable t) {
            thrown = t;
        }
        assertTrue(thrown instanceof ClassNotFoundException);
        assertEquals(LockFragmentActivity.class.getName(), thrown.getStackTrace()[2].getClassName());
    }

    @Test
    public void qrScannerReadsTheOrderCodeAndAsksForTheOrder() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        Bundle arguments = new Bundle();
        arguments.putBoolean("", false);
        arguments.putInt("", 2); // online payment, as PaymentActivity puts it (both keys are "")
        QRScannerFragment fragment = new QRScannerFragment();
        FragmentHost.host(fragment, arguments);
        shadowOf(Looper.getMainLooper()).idle();

        int width = 640, height = 480;
        BitMatrix matrix = new QRCodeWriter().encode("P7", BarcodeFormat.QR_CODE, 240, 240);
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, 0, width * height, (byte) 255);
        int left = (width - matrix.getWidth()) / 2, top = (height - matrix.getHeight()) / 2;
        for (int y = 0; y < matrix.getHeight(); y++)
            for (int x = 0; x < matrix.getWidth(); x++)
                if (matrix.get(x, y)) frame[(top + y) * width + left + x] = 0;
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(width, height);
        camera.setParameters(parameters);

        assertEquals(null, ShadowDialog.getLatestDialog());
        fragment.previewCb.onPreviewFrame(frame, camera);
        shadowOf(Looper.getMainLooper()).idle();

        java.lang.reflect.Field orderId = QRScannerFragment.class.getDeclaredField("mOrderId");
        orderId.setAccessible(true);
        assertEquals("7", orderId.get(fragment));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(FragmentHost.texts(dialog.getWindow().getDecorView())
                .contains(RuntimeEnvironment.getApplication().getString(R.string.error_msg_network)));
    }

    @Test
    public void moneyAmountAfterACardAmountOffersUseAllAgain() {
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
        EditAmountView amount = new EditAmountView(host);
        ((android.view.ViewGroup) host.findViewById(R.id.layout_container)).addView(amount);
        amount.showCardPayment(5000, 3000, 0, "", "", "", "1234", "5678");
        try {
            amount.showSMoneyPayment(5000, 3000, 0);
        } catch (Exception e) {
            // the balance text's Resources getter is looked up by a hidden class name ("")
            assertTrue(e instanceof ClassNotFoundException);
        }
        assertEquals(android.view.View.VISIBLE, amount.findViewById(R.id.cb_price_all).getVisibility());
    }

    @Test
    public void tvShopCodeClearsTheFirstDigitWhenItIsDeleted() {
        TvShopInputCodeFragment fragment = new TvShopInputCodeFragment();
        FragmentHost.host(fragment, null);
        android.widget.EditText code = fragment.getView().findViewById(R.id.tempEditText);
        android.widget.ImageView first = fragment.getView().findViewById(R.id.img_code_00);

        code.append("7");
        assertTrue(first.getDrawable() != null);
        code.getText().delete(0, 1); // the only digit is deleted
        assertEquals(null, first.getDrawable());
    }
}
