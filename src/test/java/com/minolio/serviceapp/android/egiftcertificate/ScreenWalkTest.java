package com.minolio.serviceapp.android.egiftcertificate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.material.tabs.TabLayout;
import com.minolio.serviceapp.android.egiftcertificate.intro.SplashActivity;
import com.minolio.serviceapp.android.egiftcertificate.wallet.WalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The walk from the start on a 360 x 740 dp phone, drawn with native graphics: the launcher's splash
 * opens the wallet, whose header buttons and five tabs must each have a size, lie on the screen and
 * take a touch on their middle. (The wallet stops in onStart at a hidden class
 * name, so its pages and side menu get no views; the walk ends at the header.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-port-mdpi")
public class ScreenWalkTest {

    @Test
    public void everyControlFromTheStartIsOnScreenAndTakesATouch() {
        AppManager.getPreferece().edit().putBoolean(SSGConst.FIRST_RUNNING, false).commit();
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();

        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, next).create().visible().get();
        ShadowLooper.idleMainLooper();
        View screen = wallet.getWindow().getDecorView();

        List<View> controls = new ArrayList<>();
        controls.add(wallet.findViewById(R.id.btn_coupon));
        TabLayout tabs = wallet.findViewById(R.id.tl_wallet);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            controls.add(tabs.getTabAt(i).view);
        }
        controls.add(wallet.findViewById(R.id.btn_menu));
        for (View control : controls) {
            int[] at = new int[2];
            control.getLocationInWindow(at);
            String name = control.getClass().getSimpleName() + " at " + at[0] + "," + at[1];
            assertTrue(name + " is 0 px", control.getWidth() > 0 && control.getHeight() > 0);
            assertTrue(name + " is off the screen", at[0] >= 0 && at[1] >= 0
                    && at[0] + control.getWidth() <= screen.getWidth() && at[1] + control.getHeight() <= screen.getHeight());
            assertTrue(name + " is not reached by a touch", press(screen, control));
        }

        // a real touch on the coupon button opens the coupon screen (its action is a hidden string)
        touch(screen, wallet.findViewById(R.id.btn_coupon));
        assertEquals(273, shadowOf(wallet).getNextStartedActivity().getIntExtra("", 0));
    }

    /** Puts a finger on the middle of the control, as the screen dispatches it: does the control take it? */
    private static boolean press(View screen, View control) {
        int[] at = new int[2];
        control.getLocationInWindow(at);
        float x = at[0] + control.getWidth() / 2f, y = at[1] + control.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getTapTimeout() * 2L, TimeUnit.MILLISECONDS);
        boolean pressed = control.isPressed();
        screen.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, x, y, 0));
        return pressed;
    }

    private static void touch(View screen, View control) {
        int[] at = new int[2];
        control.getLocationInWindow(at);
        float x = at[0] + control.getWidth() / 2f, y = at[1] + control.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }
}
