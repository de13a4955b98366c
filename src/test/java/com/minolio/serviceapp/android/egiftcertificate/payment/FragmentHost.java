package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.hardware.Camera;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.minolio.serviceapp.android.egiftcertificate.FragmentCallback;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Test host for a screen's fragment. The app's own activities (SSGActivity) stop in
 * LockFragmentActivity.onCreate, whose integrity check looks up a class by a hidden name (""), so the
 * fragments are hosted here, in the container id the activities use; the pages they ask for are recorded.
 */
public class FragmentHost extends FragmentActivity implements FragmentCallback {
    public final List<Integer> nextPages = new ArrayList<Integer>();

    public static FragmentHost host(SSGFragment fragment, Bundle arguments) {
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
        fragment.setArguments(arguments == null ? new Bundle() : arguments);
        fragment.setFragmentListener(host);
        host.getSupportFragmentManager().beginTransaction().add(R.id.layout_container, fragment).commitNow();
        return host;
    }

    /** The texts a view tree shows. */
    public static List<String> texts(android.view.View view) {
        List<String> texts = new ArrayList<String>();
        if (view instanceof android.widget.TextView) {
            texts.add(String.valueOf(((android.widget.TextView) view).getText()));
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts.addAll(texts(group.getChildAt(i)));
        }
        return texts;
    }

    /**
     * Gives the scanner an empty 640 x 480 preview frame, which starts its detection thread, waits until that
     * thread waits for the next frame, removes the scanner, and gives the thread once it ended or 5 s passed.
     */
    public Thread closeWhileDetecting(Fragment scanner, Camera.PreviewCallback preview, Supplier<Thread> detectThread)
            throws InterruptedException {
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(640, 480);
        camera.setParameters(parameters);
        preview.onPreviewFrame(new byte[640 * 480 * 3 / 2], camera);
        Thread thread = detectThread.get();
        for (int i = 0; i < 100 && thread.getState() != Thread.State.WAITING; i++) Thread.sleep(50);

        getSupportFragmentManager().beginTransaction().remove(scanner).commitNow();
        thread.join(5000);
        return thread;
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
        nextPages.add(code);
    }
}
