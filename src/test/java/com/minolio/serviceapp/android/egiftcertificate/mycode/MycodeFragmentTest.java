/*
 * Stores a member code in the app's preferences, hosts the code page, and checks the code two
 * ways: as the number text, and by decoding the barcode image with ZXing back to the same 16
 * digits. The preference is written before the page is hosted so that the code is already there
 * when the page shows it.
 */
package com.minolio.serviceapp.android.egiftcertificate.mycode;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.wallet.PageHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My code (MycodeActivity's page): the member's code stored at sign-up is shown as a barcode and its number. */
@RunWith(RobolectricTestRunner.class)
public class MycodeFragmentTest {

    @Test
    public void showsTheStoredCodeAsABarcode() throws Exception {
        // the preference key is a hidden string: its run-time value
        AppManager.getPreferece().edit().putString("", "9100123456789012").commit();

        MycodeFragment fragment = new MycodeFragment();
        PageHost.host(fragment, null);

        View view = fragment.getView();
        assertEquals("9100123456789012", ((TextView) view.findViewById(R.id.mycode_barcode_num)).getText().toString());
        Bitmap barcode = ((BitmapDrawable) ((ImageView) view.findViewById(R.id.mycode_barcode_img)).getDrawable()).getBitmap();
        // getPixels fills one int per pixel, row by row with a stride equal to the width, which is
        // the layout RGBLuminanceSource expects.
        int[] pixels = new int[barcode.getWidth() * barcode.getHeight()];
        barcode.getPixels(pixels, 0, barcode.getWidth(), 0, 0, barcode.getWidth(), barcode.getHeight());
        // MultiFormatReader tries every format it supports, so the test does not fix which barcode
        // type the page draws. decode throws NotFoundException if no barcode can be read, which
        // fails the test.
        String read = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(barcode.getWidth(), barcode.getHeight(), pixels)))).getText();
        // Matching the decoded text to the stored code shows that the image encodes the code
        // itself, not only the label beside it.
        assertEquals("9100123456789012", read);
    }
}
