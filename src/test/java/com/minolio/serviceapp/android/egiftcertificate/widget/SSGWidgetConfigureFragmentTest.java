/*
 * Runs the widget configure screen in a bare FragmentActivity that hosts it in the container of
 * the activity_fragment layout, and checks what it shows and what cancelling does. The first test
 * registers a 4x1 provider with the shadow AppWidgetManager, creates and binds a widget of it, and
 * hands that widget id to the fragment in its arguments. It then checks the preview rows, the
 * dialog that appears, and that cancelling ends the activity with RESULT_CANCELED. The second test
 * gives the fragment no arguments at all and only checks that it still reaches resumed. Both point
 * HttpHelper at a local address rather than a real server.
 */
package com.minolio.serviceapp.android.egiftcertificate.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.minolio.serviceapp.android.egiftcertificate.FragmentCallback;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SSGWidgetConfigureFragmentTest {

    /** SSGWidgetConfigureActivity's part: holds the configure screen (the activity itself stops in LockFragmentActivity). */
    public static class Host extends FragmentActivity implements FragmentCallback {
        /**
         * The activity_fragment layout provides layout_container, which the fragment transactions
         * below add into.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_fragment);
        }

        /**
         * The callbacks do nothing, including onFinish, so the finishing checked after the cancel
         * click does not come through them.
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
    public void configureScreenOfANewFourByOneWidgetShowsItsPreviewAndCancelLeavesTheWidgetUnset() {
        // Points the HTTP helper at a local address on port 9 rather than at a real server.
        System.setProperty(HttpHelper.SERVER_URL_PROPERTY, "http://127.0.0.1:9");
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        ShadowAppWidgetManager host = shadowOf(manager);
        // The shadow lists a provider only through this info, so the provider component and its
        // ActivityInfo (application, package and class) are all filled in.
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(RuntimeEnvironment.getApplication(), SSGWidget4x1Provider.class);
        info.providerInfo = new ActivityInfo();
        info.providerInfo.applicationInfo = RuntimeEnvironment.getApplication().getApplicationInfo();
        info.providerInfo.packageName = info.provider.getPackageName();
        info.providerInfo.name = info.provider.getClassName();
        host.addInstalledProvider(info);
        // The widget id is created for the 4x1 provider with its 4x1 layout, which is what selects
        // the first preview row below.
        int widgetId = host.createWidget(SSGWidget4x1Provider.class, R.layout.activity_widget_4x1);
        // Binding is allowed first, so bindAppWidgetIdIfAllowed goes through rather than being
        // refused.
        host.setAllowedToBindAppWidgets(true);
        manager.bindAppWidgetIdIfAllowed(widgetId, info.provider);

        Host activity = Robolectric.buildActivity(Host.class).setup().get();
        SSGWidgetConfigureFragment fragment = new SSGWidgetConfigureFragment();
        Bundle arguments = new Bundle();
        // the widget id extra's key is a hidden string, which runs as the empty string
        arguments.putInt("", widgetId);
        fragment.setArguments(arguments);
        // The listener is set before the add, so the fragment has its callback as soon as its
        // lifecycle runs.
        fragment.setFragmentListener(activity);
        // commitNow() runs the add at once, so the fragment's view exists when this call returns.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.layout_container, fragment).commitNow();
        // Idles the main looper so work the fragment posted during its start, such as the dialog,
        // has run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // A 4x1 widget shows the first preview row and hides the second.
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.ll_preview_01).getVisibility());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.ll_preview_02).getVisibility());
        // no member has joined on this device, so the screen says the widget can't be set yet
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        fragment.getView().findViewById(R.id.btn_cancel).performClick();
        assertTrue(activity.isFinishing());
        // The shadow records the result set before finishing; cancelling leaves it at
        // RESULT_CANCELED, so the widget is not confirmed.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void configureScreenStartedWithoutAWidgetIdStillOpens() {
        System.setProperty(HttpHelper.SERVER_URL_PROPERTY, "http://127.0.0.1:9");
        // No setArguments call is made, so getArguments() returns null inside the fragment.
        Host activity = Robolectric.buildActivity(Host.class).setup().get();
        SSGWidgetConfigureFragment fragment = new SSGWidgetConfigureFragment();
        fragment.setFragmentListener(activity);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.layout_container, fragment).commitNow();
        // Being resumed shows the whole lifecycle ran despite the missing arguments.
        assertTrue(fragment.isResumed());
    }
}
