/*
 * Runs the app from a chosen start screen under Robolectric and walks forward through up to four
 * activities, printing each one's class and visible texts. The server URL property is first
 * pointed at a newly started API server. The start intent is then built from the launcher or a
 * class name, and extras are added to it. Each step builds and sets up the activity, idles the
 * main looper for five seconds and prints the screen. It then drains every intent that activity
 * started and keeps the last one naming a loadable Activity class as the next step.
 */
package com.minolio.serviceapp.android.egiftcertificate;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command: opens the manifest's launcher (or -Dstart.activity=CLASS with
 * -Dstart.extras=key=value,...) under Robolectric, follows the screens it starts, and prints
 * each activity shown with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.setProperty(com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper.SERVER_URL_PROPERTY, apiserver.ApiServer.start());
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        Intent intent;
        String name = System.getProperty("start.activity", "");
        if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            // A leading dot marks a name relative to the package: ".wallet.WalletActivity" becomes
            // the package name plus that suffix. Any other name is used as the full class name.
            intent = new Intent().setComponent(new ComponentName(app,
                    name.startsWith(".") ? app.getPackageName() + name : name));
        }
        assertNotNull("no launcher in the manifest", intent);
        // Splitting an empty property gives one empty piece, which has no '=' and is skipped.
        // "promo=true,code=A1" puts a boolean true and the string "A1". Only the first '=' splits,
        // so a value may itself contain '='.
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            String key = pair.substring(0, eq), value = pair.substring(eq + 1);
            if (value.equals("true") || value.equals("false")) intent.putExtra(key, Boolean.parseBoolean(value));
            else intent.putExtra(key, value);
        }
        Activity shown = null;
        for (int step = 0; intent != null && step < 4; step++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            // Taken before setup, so the activity that was tried is still held when setup throws
            // and the loop breaks.
            shown = controller.get();
            try {
                controller.setup();
                ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
            } catch (Exception e) {
                System.out.println("== Activity " + cls.getName() + " stopped: " + e + " at " + firstAppFrame(e));
                break;
            }
            System.out.println("== Activity shown: " + cls.getName() + (shown.isFinishing() ? " (finishing)" : ""));
            if (shown.getWindow() != null) printTexts(shown.getWindow().getDecorView());
            intent = null;
            // Every queued start is drained; when several name activity classes, the last one
            // becomes the next step.
            for (Intent started; (started = shadowOf(shown).getNextStartedActivity()) != null; ) {
                System.out.println("   starts: " + started);
                if (started.getComponent() != null && isClass(started.getComponent().getClassName())) intent = started;
            }
        }
        assertNotNull(shown);
    }

    /**
     * Returns the first stack frame in the com.minolio packages, or null when there is none, to
     * show where app code failed.
     */
    private static StackTraceElement firstAppFrame(Throwable e) {
        for (StackTraceElement frame : e.getStackTrace()) {
            if (frame.getClassName().startsWith("com.minolio")) return frame;
        }
        return null;
    }

    private static boolean isClass(String name) {
        try {
            return Activity.class.isAssignableFrom(Class.forName(name));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) System.out.println("   text: " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
