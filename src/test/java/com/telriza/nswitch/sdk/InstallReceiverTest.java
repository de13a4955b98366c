/*
 * Robolectric tests that call InstallReceiver.onReceive directly with a hand-built Intent. The
 * first sets an AppId in the app's metadata and stores an advertising id. It then sends an
 * install-referrer broadcast with a URL-encoded referrer. It checks that the decoded referrer is
 * saved under "IR_", and that the last tracked install joins the app id, advertising id, package
 * name and referrer with bars. The second checks that another action stores nothing.
 */
package com.telriza.nswitch.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InstallReceiverTest {

    @Test
    public void installReferrerIsStoredAndTrackedWithTheAppIdAfterTheColon() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        Bundle metaData = new Bundle();
        // The value carries a prefix, a colon and spaces. The expected record holds only "APP-1",
        // so the receiver must take the part after the colon, trimmed.
        metaData.putString("com.telriza.nswitch.sdk.AppId", "nsw: APP-1 ");
        info.applicationInfo.metaData = metaData;
        PrefsManager.writePrefs(app, "PREFS_ADVERTISING_ID", "0_ad-id");

        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER");
        intent.putExtra("referrer", "utm_source%3Dshop%26utm_medium%3Dbanner");
        new InstallReceiver().onReceive(app, intent);

        assertEquals("utm_source=shop&utm_medium=banner", PrefsManager.readPrefs(app, "IR_"));
        assertEquals("APP-1|0_ad-id|" + app.getPackageName() + "|utm_source=shop&utm_medium=banner",
                NSWTrackManager.getInstance().getLastInstall());
    }

    @Test
    public void otherActionsAreIgnored() {
        Application app = RuntimeEnvironment.getApplication();
        new InstallReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED).putExtra("referrer", "x"));
        // Idling the main looper lets any posted work finish before the preference is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(PrefsManager.readPrefs(app, "IR_"));
    }
}
