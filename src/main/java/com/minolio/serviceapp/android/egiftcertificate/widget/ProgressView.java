/*
 * Shows a looping frame animation inside a FrameLayout. Every constructor inflates the same
 * loading layout into this view, finds its image view, gives it the animation as its background
 * and keeps that drawable. Callers then start and stop the animation, and a boolean records which
 * of the two was called last.
 */
package com.minolio.serviceapp.android.egiftcertificate.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.minolio.serviceapp.android.egiftcertificate.R;

public class ProgressView extends FrameLayout {
    private ImageView animateView;
    private AnimationDrawable frameAnimation;
    /**
     * Only the start and stop methods set this flag, so it reports the last call made here rather
     * than the drawable's own running state.
     */
    private boolean animate;

    public ProgressView(Context context) {
        super(context);
        initView();
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // The layout has to be inflated first, or findViewById below has no child view to find.
        inflate(getContext(), R.layout.loading_type_01, this);
        animateView = (ImageView)findViewById(R.id.loading1);
        animateView.setBackgroundResource(R.anim.progress_barcode);
        frameAnimation = (AnimationDrawable)animateView.getBackground();
    }

    public void stopAnimation() {
        frameAnimation.stop();
        // Stopping leaves whatever frame was current on screen; selecting index 0 puts the image
        // back on the first frame.
        frameAnimation.selectDrawable(0);
        animate = false;
    }

    public void startAnimation() {
        frameAnimation.start();
        animate = true;
    }

    public boolean isAnimating() {
        return animate;
    }

}
