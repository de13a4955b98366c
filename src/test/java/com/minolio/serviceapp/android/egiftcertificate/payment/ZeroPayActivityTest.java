package com.minolio.serviceapp.android.egiftcertificate.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Zero pay: the QR scanner that ZeroPayActivity opens (hosted by FragmentHost), and a camera frame holding a QR code made here is read
 * by the scanner's preview path (ZBar stand-in over zxing).
 */
@RunWith(RobolectricTestRunner.class)
public class ZeroPayActivityTest {

    @Test
    public void scannerReadsTheQrCodeOfACameraFrame() throws Exception {
        // the permission the scanner asks for is a hidden string: its run-time value is granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        // ZeroPayActivity opens this fragment for any action (its actions are hidden strings, all "")
        ZeroPayScannerFragment fragment = new ZeroPayScannerFragment();
        FragmentHost.host(fragment, new Intent().getExtras());
        shadowOf(Looper.getMainLooper()).idle();

        // a preview frame: 640 x 480 luminance with the QR code in its middle
        int width = 640, height = 480;
        BitMatrix matrix = new QRCodeWriter().encode("ZEROPAY-QR-0001", BarcodeFormat.QR_CODE, 240, 240);
        byte[] frame = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(frame, 0, width * height, (byte) 255);
        int left = (width - matrix.getWidth()) / 2, top = (height - matrix.getHeight()) / 2;
        for (int y = 0; y < matrix.getHeight(); y++)
            for (int x = 0; x < matrix.getWidth(); x++)
                if (matrix.get(x, y)) frame[(top + y) * width + left + x] = 0;
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(width, height);
        camera.setParameters(parameters);

        // the server's agreement check (behind the secure channel, whose licence is refused) would start
        // the preview; the test puts the scanner in that state
        Field previewing = ZeroPayScannerFragment.class.getDeclaredField("previewing");
        previewing.setAccessible(true);
        previewing.setBoolean(fragment, true);

        // the camera keeps sending frames (the detection thread may read a frame before its size is set)
        for (int i = 0; i < 100 && fragment.mQrCode == null; i++) {
            fragment.previewCb.onPreviewFrame(frame, camera);
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("ZEROPAY-QR-0001", fragment.mQrCode);
        assertTrue(!previewing.getBoolean(fragment));
    }

    @Test
    public void detectionThreadEndsWhenTheScannerCloses() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        ZeroPayScannerFragment fragment = new ZeroPayScannerFragment();
        FragmentHost host = FragmentHost.host(fragment, new Intent().getExtras());
        shadowOf(Looper.getMainLooper()).idle();
        Field previewing = ZeroPayScannerFragment.class.getDeclaredField("previewing");
        previewing.setAccessible(true);
        previewing.setBoolean(fragment, true);

        // a frame with no code starts the detection thread, which then waits for the next frame
        assertFalse(host.closeWhileDetecting(fragment, fragment.previewCb, () -> fragment.mDetectThread).isAlive());
    }

    @Test
    public void cpmDetectionThreadEndsWhenTheScannerCloses() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        ZeroPayCPMScannerFragment fragment = new ZeroPayCPMScannerFragment();
        FragmentHost host = FragmentHost.host(fragment, new Intent().getExtras());
        shadowOf(Looper.getMainLooper()).idle();
        Field previewing = ZeroPayCPMScannerFragment.class.getDeclaredField("previewing");
        previewing.setAccessible(true);
        previewing.setBoolean(fragment, true);

        // a frame with no code starts the detection thread, which then waits for the next frame
        assertFalse(host.closeWhileDetecting(fragment, fragment.previewCb, () -> fragment.mDetectThread).isAlive());
    }

    @Test
    public void aCpmBankRowReusedForABankNotSelectedLosesTheSelectedHighlight() {
        // the bank list's adapter in a RecyclerView as ZeroPayCPMBankSelectFragment joins them (the fragment's own
        // argument keys are hidden strings, all "", so its bank list cannot be passed to it here)
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
        ArrayList<DebitModel> banks = new ArrayList<DebitModel>();
        for (String seq : new String[] {"1", "2"}) {
            DebitModel bank = new DebitModel();
            bank.setDebitCardSeq(seq);
            bank.setDebitFirmNm("Bank " + seq);
            bank.setDebitMaskNum("***-" + seq);
            banks.add(bank);
        }
        ZeroPayCPMBankSelectViewAdapter adapter = new ZeroPayCPMBankSelectViewAdapter(banks, banks.get(0), null);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);

        ZeroPayCPMBankSelectViewAdapter.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0);
        assertNotNull("the selected bank is highlighted", row.mView.getBackground());

        // the list scrolls and the same row now shows the bank that is not selected
        adapter.bindViewHolder(row, 1);
        assertNull(row.mView.getBackground());
    }
}
