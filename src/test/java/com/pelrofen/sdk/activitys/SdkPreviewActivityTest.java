package com.pelrofen.sdk.activitys;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkPreviewActivityTest {

    @Test
    public void previewOpensWithTheCameraPreviewAndTips() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);

        SdkPreviewActivity activity = Robolectric.buildActivity(SdkPreviewActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RelativeLayout root = (RelativeLayout) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(root.getChildAt(0) instanceof SdkPreviewActivity.CameraPreviewView);
        assertTrue(root.getChildCount() > 1);
        assertFalse(activity.isFinishing());
    }
}
