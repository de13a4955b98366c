package com.minolio.serviceapp.android.egiftcertificate.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * Smart store: the barcode scanner SmartStoreActivity opens reads a product barcode made here from a camera
 * frame and hands the activity its result. (The result's keys are hidden strings, all "", so the barcode is
 * put under "" and then overwritten by the next hidden-key extra.)
 */
@RunWith(RobolectricTestRunner.class)
public class SmartStoreActivityTest {

    @Test
    public void scannerReadsTheBarcodeOfACameraFrame() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        // SmartStoreActivity opens the scanner for its first action with the caller's extras; none here, so
        // the scanner keeps ZBar's default of every symbology
        SmartStoreScannerFragment fragment = new SmartStoreScannerFragment();
        FragmentHost host = FragmentHost.host(fragment, new Bundle());
        shadowOf(Looper.getMainLooper()).idle();

        int width = 640, height = 480;
        BitMatrix matrix = new Code128Writer().encode("8801234567893", BarcodeFormat.CODE_128, 360, 160);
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

        // the camera keeps sending frames (the detection thread may read a frame before its size is set)
        for (int i = 0; i < 100 && !host.isFinishing(); i++) {
            fragment.previewCb.onPreviewFrame(frame, camera);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
    }

    @Test
    public void detectionThreadEndsWhenTheScannerCloses() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        SmartStoreScannerFragment fragment = new SmartStoreScannerFragment();
        FragmentHost host = FragmentHost.host(fragment, new Bundle());
        shadowOf(Looper.getMainLooper()).idle();

        // a frame with no code starts the detection thread, which then waits for the next frame
        assertFalse(host.closeWhileDetecting(fragment, fragment.previewCb, () -> fragment.mDetectThread).isAlive());
    }
}
