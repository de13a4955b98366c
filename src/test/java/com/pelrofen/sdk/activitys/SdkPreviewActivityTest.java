/*
 * Robolectric tests of SdkPreviewActivity that register one back-facing camera with ShadowCamera
 * before building the activity, so the preview has a camera to open. The first test checks the
 * built layout after draining the main looper. The second runs two pause/resume cycles and fires
 * the shadow camera's autofocus callback after each, advancing looper time. It then checks that
 * the camera held after the last resume has no autofocus request pending.
 */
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkPreviewActivityTest {

    @Test
    public void previewOpensWithTheCameraPreviewAndTips() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // ShadowCamera starts with no cameras; adding a back-facing one at id 0 gives the activity
        // a camera to find.
        ShadowCamera.addCameraInfo(0, back);

        SdkPreviewActivity activity = Robolectric.buildActivity(SdkPreviewActivity.class).setup().get();
        // Draining the main looper runs work the activity posted during setup before the layout is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();

        // The cast expects the content frame's first child to be a RelativeLayout; another root
        // type fails here, not at an assertion.
        RelativeLayout root = (RelativeLayout) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(root.getChildAt(0) instanceof SdkPreviewActivity.CameraPreviewView);
        // More than one child means at least one view is laid over the preview.
        assertTrue(root.getChildCount() > 1);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void resumeDoesNotAddASecondAutoFocusLoop() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);

        ActivityController<SdkPreviewActivity> controller = Robolectric.buildActivity(SdkPreviewActivity.class).setup();
        SdkPreviewActivity activity = controller.get();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());

        controller.pause().resume();
        looper.idleFor(Duration.ofMillis(100));
        // ReflectionHelpers reads the private field by name, so renaming mCamera breaks this test
        // at run time. The field is read after resume because a pause/resume cycle can replace the
        // camera.
        Camera first = ReflectionHelpers.getField(activity, "mCamera");
        // Robolectric throws if no autoFocus call is pending, so this also shows the resumed
        // activity asked this camera to focus.
        shadowOf(first).invokeAutoFocusCallback(true, first);
        looper.idleFor(Duration.ofMillis(1000));

        controller.pause().resume();
        looper.idleFor(Duration.ofMillis(100));
        Camera second = ReflectionHelpers.getField(activity, "mCamera");
        shadowOf(second).invokeAutoFocusCallback(true, second);
        looper.idleFor(Duration.ofMillis(1500));

        // Only the camera from the second resume is checked, after its callback and 1500 ms of
        // looper time.
        assertFalse(shadowOf(second).hasRequestedAutoFocus());
    }
}
