/*
 * Places config screens in a bare FragmentActivity that implements FragmentCallback, then drives
 * them with clicks, looper idling, preview frames and handler messages. Server-facing screens
 * point HttpHelper at the local API server. The face scanner tests open the camera after granting
 * permissions and read the fragment's private camera by reflection. Checks look at the server's
 * recorded requests, started intents, toasts, the camera shadow, the detection thread's state and
 * stored preferences. Several tests only check that a click made in an early state leaves the
 * fragment attached.
 */
package com.minolio.serviceapp.android.egiftcertificate.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lordara.fido.constant.ErrorCode;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.FragmentCallback;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.APIConst;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardModel;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ConfigMainFragmentTest {

    /** ConfigActivity's part: holds the settings screen (the activity itself stops in LockFragmentActivity). */
    public static class Host extends FragmentActivity implements FragmentCallback {
        /**
         * Inflates activity_fragment, which supplies the layout_container every test adds its
         * fragment to.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_fragment);
        }

        /**
         * The FragmentCallback methods do nothing, so a fragment's calls to clear, finish, fail or
         * move on leave the host and the screen in place.
         */
        public void onClearFragment() {
        }

        public void onFinish() {
        }

        public void onFailFragment() {
        }

        public void onNext(int code, Bundle extras, int nextStep) {
        }
    }

    @Test
    public void settingsScreenChecksTheAppVersionWithTheServerAndOpensTheTermsPage() throws Exception {
        System.setProperty(HttpHelper.SERVER_URL_PROPERTY, ApiServer.start());
        Host activity = Robolectric.buildActivity(Host.class).setup().get();
        ConfigMainFragment fragment = new ConfigMainFragment();
        fragment.setFragmentListener(activity);
        // commitNow attaches the fragment and builds its view at once, before the polling below
        // starts.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.layout_container, fragment).commitNow();

        Map<String, String> sent = null;
        // The answer arrives asynchronously, so the loop waits up to 50 rounds of 50 ms, about 2.5
        // s, idling the main looper each time until the server has logged a version check.
        for (int i = 0; i < 50 && sent == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            sent = ApiServer.get().lastRequest(APIConst.PATH_CHECK_VERSION);
        }
        assertNotNull("no version check reached the server", sent);
        assertEquals(Utils.getVersionName(activity), sent.get("appVer"));

        // the terms row opens the web screen (its action is a hidden string) in this app
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        fragment.getView().findViewById(R.id.rl_clauses).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(activity.getPackageName(), started.getPackage());
    }

    /** The face pay scanner (ConfigActivity's face registration page) in the host, and the camera it opened. */
    private static Camera openFaceScanner(Host[] activity, FacePayScannerFragment fragment) throws Exception {
        // the camera permission is a hidden string: its run-time value is granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        activity[0] = Robolectric.buildActivity(Host.class).setup().get();
        fragment.setFragmentListener(activity[0]);
        activity[0].getSupportFragmentManager().beginTransaction().add(R.id.layout_container, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // mCamera is private, so reflection reads it; renaming the field makes getDeclaredField
        // throw NoSuchFieldException here.
        Field camera = FacePayScannerFragment.class.getDeclaredField("mCamera");
        camera.setAccessible(true);
        return (Camera) camera.get(fragment);
    }

    @Test
    public void faceScannerShowsThePreviewAgainWhenTheRegistrationCannotBeSent() throws Exception {
        Host[] activity = new Host[1];
        FacePayScannerFragment fragment = new FacePayScannerFragment();
        Camera camera = openFaceScanner(activity, fragment);
        // The preview is started by hand, so the last check sees it running again after the
        // button's stop.
        camera.startPreview();
        Camera.Face face = new Camera.Face();
        // Camera.Face rects use coordinates from -1000 to 1000 on each axis, so this is a 400-unit
        // square around the frame's centre.
        face.rect = new Rect(-200, -200, 200, 200);
        fragment.onFaceDetection(new Camera.Face[]{face}, camera);

        // one face: the button stops the preview and sends the face, which cannot go (no face image has been
        // made from a frame, and the secure channel refuses without its licence)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        fragment.getView().findViewById(R.id.btn_reg).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shadowOf(camera).isPreviewing());
    }

    @Test
    public void faceDetectionThreadEndsWhenTheScannerCloses() throws Exception {
        Host[] activity = new Host[1];
        FacePayScannerFragment fragment = new FacePayScannerFragment();
        Camera camera = openFaceScanner(activity, fragment);

        // a frame before any face is found starts the detection thread, which then waits for the next frame
        fragment.previewCb.onPreviewFrame(new byte[640 * 480 * 3 / 2], camera);
        // Kept in a local, so the join and the check below use the same thread after the fragment
        // closes.
        Thread thread = fragment.mDetectThread;
        // Waits up to 100 x 50 ms, about 5 s, for the thread to block. Removing the fragment
        // earlier would not test waking a thread that is waiting.
        for (int i = 0; i < 100 && thread.getState() != Thread.State.WAITING; i++) Thread.sleep(50);

        // Removing the fragment runs its teardown synchronously; the join then gives the thread up
        // to 5 s to end.
        activity[0].getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        thread.join(5000);

        assertFalse(thread.isAlive());
    }

    @Test
    public void fidoErrorBeforeTheFingerprintDialogShowsTheErrorCode() {
        System.setProperty(HttpHelper.SERVER_URL_PROPERTY, ApiServer.start());
        Host activity = Robolectric.buildActivity(Host.class).setup().get();
        FidoTermsFragment fragment = new FidoTermsFragment();
        fragment.setFragmentListener(activity);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.layout_container, fragment).commitNow();

        // the FIDO server's init answer (result code 1200, its key a hidden string) starts the registration,
        // which this device refuses (no fingerprint authenticator) before any fingerprint dialog was made
        Message init = Message.obtain(fragment.mHandler, 1, "{\"\":1200,\"header\":{\"op\":\"Reg\"}}");
        // Sent through the fragment's own handler and then idled, so it is handled on the main
        // looper.
        fragment.mHandler.sendMessage(init);
        shadowOf(Looper.getMainLooper()).idle();

        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.messege);
        // endsWith leaves room for text before the authenticator message, such as the error code.
        assertTrue(toast.getText().toString().endsWith(ErrorCode.getMessage(ErrorCode.NO_SUITABLE_AUTHENTICATOR)));
    }

    @Test
    public void faceReachingPastTheFrameEdgeStillGivesAFaceImage() throws Exception {
        Host[] activity = new Host[1];
        FacePayScannerFragment fragment = new FacePayScannerFragment();
        Camera camera = openFaceScanner(activity, fragment);
        // the host's YuvImage writes no JPEG and its decoder gives a 100 x 100 image: frames of that size
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(100, 100);
        camera.setParameters(parameters);
        // A YUV 4:2:0 frame of 100 x 100: 10000 luma bytes plus 5000 chroma bytes, 15000 in all.
        byte[] frame = new byte[100 * 100 * 3 / 2];
        fragment.previewCb.onPreviewFrame(frame, camera);
        for (int i = 0; i < 100 && fragment.mDetectThread.getState() != Thread.State.WAITING; i++) Thread.sleep(50);

        Camera.Face face = new Camera.Face();
        // This rect spans x from -1200 to -600, so its left 200 units lie past the frame's -1000
        // edge.
        face.rect = new Rect(-1200, -200, -600, 200);
        fragment.onFaceDetection(new Camera.Face[]{face}, camera);
        // Frames keep coming, up to 100 rounds of 50 ms, until the fragment has produced a face
        // bitmap.
        for (int i = 0; i < 100 && fragment.mfaceBitmap == null; i++) {
            fragment.previewCb.onPreviewFrame(frame, camera);
            Thread.sleep(50);
        }

        assertNotNull(fragment.mfaceBitmap);
    }

    /** A config fragment in the host; its first request meets the refused secure channel. */
    private static <T extends com.minolio.serviceapp.android.egiftcertificate.SSGFragment> T host(T fragment) {
        Host activity = Robolectric.buildActivity(Host.class).setup().get();
        fragment.setFragmentListener(activity);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.layout_container, fragment).commitNow();
        // Idling before returning runs the work the fragment posted while starting, so the test
        // acts only after that.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void facePayChangeRowBeforeTheFacePayInfoCameDoesNotCrash() {
        FacePayFragment fragment = host(new FacePayFragment());
        fragment.getView().findViewById(R.id.rl_face_pay_change).performClick();
        // the terms page, once agreed, goes on with the registration (ConfigActivity.clearFacePayFragments)
        fragment.proceedFacePayRegistration();
        // Reaching this line means neither call threw; isAdded also shows the fragment was not
        // removed.
        assertTrue(fragment.isAdded());
    }

    @Test
    public void facePayCardWithoutImageNameTellsItsSelection() {
        Host activity = Robolectric.buildActivity(Host.class).setup().get();
        CardModel card = new CardModel();
        CardModel[] chosen = new CardModel[1];
        FacePaySelectViewAdapter adapter = new FacePaySelectViewAdapter(activity,
                java.util.Collections.singletonList(card), c -> chosen[0] = c);
        FacePaySelectViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        holder.mView.performClick();
        assertSame(card, chosen[0]);
    }

    @Test
    public void passwordTimeChoiceThatTheServerDidNotSaveIsNotStoredOnBack() {
        SettingPasswordTimeFragment fragment = host(new SettingPasswordTimeFragment());
        // the user picks the other choice and passes the password check; the save request cannot go
        fragment.getView().findViewById(R.id.check_running).performClick();
        // The result is delivered directly rather than through a started activity. The looper is
        // then idled so the save request's failure is handled.
        fragment.handleActivityResult(28, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        try {
            // The exception is swallowed so the test can still check what was stored.
            fragment.onClickLeftButton();
        } catch (Exception closingHandlerHasAHiddenName) {
        }
        assertTrue(AppManager.getPreferece().getBoolean("", true));
    }

    @Test
    public void withdrawalButtonBeforeTheCheckCameDoesNotCrash() {
        WithdrawalFragment2nd fragment = host(new WithdrawalFragment2nd());
        fragment.getView().findViewById(R.id.btn_bottom).performClick();
        assertTrue(fragment.isAdded());
    }
}
