package com.minolio.serviceapp.android.egiftcertificate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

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
 * be the view that a touch on their middle lands on. (The wallet stops in onStart at a hidden class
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
            float x = at[0] + control.getWidth() / 2f, y = at[1] + control.getHeight() / 2f;
            assertSame(name + " is not reached by a touch", control, touchTarget(screen, x, y));
        }

        // a real touch on the coupon button opens the coupon screen (its action is a hidden string)
        touch(screen, wallet.findViewById(R.id.btn_coupon));
        assertEquals(273, shadowOf(wallet).getNextStartedActivity().getIntExtra("", 0));
    }

    /** The clickable view a touch at (x, y) reaches: the topmost visible child under it, deepest first. */
    private static View touchTarget(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1]
                || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View target = touchTarget(group.getChildAt(i), x, y);
                if (target != null) return target;
            }
        }
        return view.isClickable() ? view : null;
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
