/*
 * Starts the splash the way the launcher would and checks where it goes next. On the first run it
 * goes to the service introduction and clears the first-run flag. On later runs it goes to the
 * wallet and passes the push type extra along. The helper advances the main looper two seconds so
 * that the splash's delayed step runs.
 */
package com.minolio.serviceapp.android.egiftcertificate.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.SSGConst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Builds the launch intent from the package manager, merges any extras into it, sets the
     * splash up and runs the looper ahead. It asserts that the splash finished and then returns
     * the intent the splash started.
     */
    private Intent startFromLauncher(Intent extras) {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (extras != null) {
            launch.putExtras(extras);
        }
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // If the splash has not moved on within these two seconds, the isFinishing check fails
        // before any intent is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunGoesToTheServiceIntroduction() {
        Intent next = startFromLauncher(null);

        assertEquals(IntroServiceActivity.class.getName(), next.getComponent().getClassName());
        // The default of true means the assertion passes only if the splash actually stored false.
        assertFalse(AppManager.getPreferece().getBoolean(SSGConst.FIRST_RUNNING, true));
    }

    @Test
    public void laterRunsGoToTheWalletWithThePushExtras() {
        // commit writes synchronously, so the flag is stored before the splash starts and reads
        // it.
        AppManager.getPreferece().edit().putBoolean(SSGConst.FIRST_RUNNING, false).commit();
        Intent push = new Intent().putExtra(SSGConst.PUSH_TYP, "129");

        Intent next = startFromLauncher(push);

        // The wallet class is named by a string, so the check does not depend on that class.
        assertEquals("com.minolio.serviceapp.android.egiftcertificate.wallet.WalletActivity",
                next.getComponent().getClassName());
        assertEquals("129", next.getStringExtra(SSGConst.PUSH_TYP));
    }
}
