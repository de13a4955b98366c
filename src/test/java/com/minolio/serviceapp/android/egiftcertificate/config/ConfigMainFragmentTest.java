package com.minolio.serviceapp.android.egiftcertificate.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.minolio.serviceapp.android.egiftcertificate.FragmentCallback;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.APIConst;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ConfigMainFragmentTest {

    /** ConfigActivity's part: holds the settings screen (the activity itself stops in LockFragmentActivity). */
    public static class Host extends FragmentActivity implements FragmentCallback {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_fragment);
        }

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
        activity.getSupportFragmentManager().beginTransaction().add(R.id.layout_container, fragment).commitNow();

        Map<String, String> sent = null;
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
}
