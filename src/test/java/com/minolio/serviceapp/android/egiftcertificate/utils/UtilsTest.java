/*
 * Checks four kinds of helper behaviour under Robolectric: the string helpers on Utils, the
 * lock-timer bookkeeping that Utils.updateLeaveTime keeps in AppManager, and the release of the
 * camera by CameraPreview. The leave-time test works only through AppManager's static setters and
 * getters, so it sets every value it reads before reading it.
 */
package com.minolio.serviceapp.android.egiftcertificate.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.view.View;

import com.minolio.serviceapp.android.egiftcertificate.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void amountsBarcodesAndReceiptNumbers() {
        // Digits are grouped in threes from the right, so 1234567 splits as 1 | 234 | 567.
        assertEquals("1,234,567", Utils.formatGroupedNumber("1234567"));
        // Input that is not a number comes back unchanged rather than failing.
        assertEquals("n/a", Utils.formatGroupedNumber("n/a"));
        // The barcode pattern is a hidden string: with none the number shows as it is.
        assertEquals("1234 5678 9012", Utils.maskByPattern("123456789012", "#### #### ####"));
        assertEquals("123456789012", Utils.maskByPattern("123456789012", ""));
        // The two numbers differ only in their last digit, so the check reaches that digit:
        // ...62517 passes and ...62518 is rejected.
        assertTrue(Utils.isValidCertificateNumber("220-81-62517"));
        assertFalse(Utils.isValidCertificateNumber("220-81-62518"));
        // A dash-separated 3-4-4 number matches, while a bare run of five digits does not.
        assertTrue(Utils.matchesPattern("010-1234-5678"));
        assertFalse(Utils.matchesPattern("12345"));
    }

    @Test
    public void leavingForTheAppsOwnScreenStartsNoLockTimer() {
        // The leave time starts at 0, so the first check can tell whether the call stored a time
        // or left it alone.
        AppManager.setLeaveTime(0L);
        // LockFragmentActivity.startActivity marks its own start, then onUserLeaveHint notes the leave time
        AppManager.setInvokeActivity(true);
        Utils.updateLeaveTime();
        // With the own-activity flag set, the call stores nothing, so the value is still the 0 set
        // above.
        assertEquals(0L, AppManager.getLeaveTime());

        // the Home key: no start of the app's own
        AppManager.setInvokeActivity(false);
        Utils.updateLeaveTime();
        // Only a positive value is asserted, because the stored time comes from the clock and is
        // not fixed.
        assertTrue(AppManager.getLeaveTime() > 0L);
    }

    @Test
    public void previewReleasesTheCameraItOpenedWhenItGoes() throws Exception {
        // setup() drives the activity to resumed, so its window can hold the preview as its
        // content.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CameraPreview preview = new CameraPreview(activity, null, null, 0);
        activity.setContentView(preview);
        // The camera is private, so reflection reads the instance the preview holds, letting the
        // shadow of that same object be checked afterwards.
        Field field = CameraPreview.class.getDeclaredField("mCamera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(preview);

        // Swapping in a plain view detaches the preview from the window, which is the point where
        // it must let the camera go.
        activity.setContentView(new View(activity));

        assertTrue(shadowOf(camera).isReleased());
    }
}
