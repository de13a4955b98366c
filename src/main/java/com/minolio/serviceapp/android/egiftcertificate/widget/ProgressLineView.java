/*
 * Shows a frame animation inflated from loading_type_01 and run as the background of its loading1
 * image. Each constructor calls initView, so frameAnimation is set before startProgress or
 * stopProgress can run. startPlaying and stopPlaying only forward to those two, and isAnimating
 * reports the flag they keep.
 */
package com.minolio.serviceapp.android.egiftcertificate.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.minolio.serviceapp.android.egiftcertificate.R;

/** The moving line over a barcode while it is valid (the upright form of ProgressLandLineView). */
public class ProgressLineView extends FrameLayout {

    private boolean animate;
    private ImageView animateView;
    private AnimationDrawable frameAnimation;

    public ProgressLineView(Context context) {
        super(context);
        initView();
    }

    public ProgressLineView(Context context, AttributeSet attr) {
        super(context, attr);
        initView();
    }

    public ProgressLineView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.loading_type_01, this);
        animateView = (ImageView) findViewById(R.id.loading1);
        animateView.setBackgroundResource(R.anim.progress_barcode_line);
        // The cast only holds if progress_barcode_line is a frame-animation drawable; otherwise
        // construction fails with a ClassCastException.
        frameAnimation = (AnimationDrawable) animateView.getBackground();
    }

    public void startProgress() {
        setVisibility(VISIBLE);
        frameAnimation.start();
        animate = true;
    }

    public void stopProgress() {
        frameAnimation.stop();
        // Going back to frame 0 makes the next start begin from the first frame; stopping does not
        // hide the view.
        frameAnimation.selectDrawable(0);
        animate = false;
    }

    public void startPlaying() {
        startProgress();
    }

    public void stopPlaying() {
        stopProgress();
    }

    public boolean isAnimating() {
        return animate;
    }
}
