package com.minolio.serviceapp.android.egiftcertificate.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.minolio.serviceapp.android.egiftcertificate.FragmentCallback;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;

import org.robolectric.Robolectric;

/**
 * Test host for the wallet part's screens. Their activities (SSGActivity) stop in
 * LockFragmentActivity.onCreate, whose check looks up a class by a hidden name (""), so a screen's
 * fragment is hosted here in the container id those activities use.
 */
public class PageHost extends FragmentActivity implements FragmentCallback {

    public static <T extends PageHost> T host(Class<T> hostClass, SSGFragment fragment, Bundle arguments) {
        T host = Robolectric.buildActivity(hostClass).setup().get();
        fragment.setArguments(arguments == null ? new Bundle() : arguments);
        fragment.setFragmentListener(host);
        host.getSupportFragmentManager().beginTransaction().add(R.id.layout_container, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    public static PageHost host(SSGFragment fragment, Bundle arguments) {
        return host(PageHost.class, fragment, arguments);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.layout_container);
        setContentView(container);
    }

    @Override
    public void onClearFragment() {
    }

    @Override
    public void onFinish() {
        finish();
    }

    @Override
    public void onFailFragment() {
    }

    @Override
    public void onNext(int code, Bundle extras, int nextStep) {
    }
}
