package com.minolio.serviceapp.android.egiftcertificate.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGConst;
import com.minolio.serviceapp.android.egiftcertificate.intro.SplashActivity;
import com.minolio.serviceapp.android.egiftcertificate.mobileweb.WebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The wallet as the launcher opens it: its five pages, the tab it starts on and the side menu laid
 * behind the content; the menu page stops where its hidden Handler class name is looked up, and each
 * page (hosted with the wallet as its activity) where its own hidden names are.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    @Test
    public void launcherOpensTheWalletWithItsPagesAndSideMenu() {
        AppManager.getPreferece().edit().putBoolean(SSGConst.FIRST_RUNNING, false).commit();
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<WalletActivity> controller = Robolectric.buildActivity(WalletActivity.class, next).create();
        WalletActivity wallet = controller.get();

        TabLayout tabs = wallet.findViewById(R.id.tl_wallet);
        assertEquals(5, tabs.getTabCount());
        assertEquals(2, tabs.getSelectedTabPosition());
        assertTrue(wallet.getFragment(0) instanceof WebViewFragment);
        assertTrue(wallet.getFragment(1) instanceof SSGMoneyFragment);
        assertTrue(wallet.getFragment(2) instanceof WalletFragment);
        assertTrue(wallet.getFragment(3) instanceof SSGCardFragment);
        assertTrue(wallet.getFragment(4) instanceof LifeFragment);
        assertNotNull(wallet.getSlidingMenu().getMenu().findViewById(R.id.menu_frame));
        assertNotNull(wallet.getSlidingMenu().getContent().findViewById(R.id.vp_wallet));

        try {
            controller.start();
            fail("the menu page looks up its Handler class by a hidden name");
        } catch (Exception e) {
            assertTrue(e.toString(), e instanceof ClassNotFoundException);
            assertEquals(MenuFragment.class.getName(), e.getStackTrace()[firstAppFrame(e)].getClassName());
        }
    }

    @Test
    public void eachPageOpensUpToItsHiddenNames() {
        // the card, life and money pages ask for a system service by a hidden method name (LifeMenuAdapter);
        // the wallet page reads its layout flag by a hidden resource name
        String[] stops = {null, "LifeMenuAdapter", "WalletFragment", "LifeMenuAdapter", "LifeMenuAdapter"};
        for (int tab = 1; tab <= 4; tab++) {
            try {
                WalletPageHost.page(tab);
                fail("page " + tab + " opened");
            } catch (Exception e) {
                String stoppedIn = e.getStackTrace()[firstAppFrame(e)].getClassName();
                assertTrue(tab + ": " + e, stoppedIn.endsWith("." + stops[tab]));
            }
        }
    }

    private static int firstAppFrame(Throwable e) {
        StackTraceElement[] frames = e.getStackTrace();
        for (int i = 0; i < frames.length; i++) {
            if (frames[i].getClassName().startsWith("com.minolio")) return i;
        }
        return -1;
    }
}
