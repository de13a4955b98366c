/*
 * Frame layout that plays a frame-by-frame loading animation. Every constructor inflates the same
 * layout and takes the animation drawable from its image's background. startAnimation and
 * stopAnimation drive that drawable and record the result in a flag that isAnimating reads.
 */
package com.minolio.serviceapp.android.egiftcertificate.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.minolio.serviceapp.android.egiftcertificate.R;

public class ProgressLandLineView extends FrameLayout
{

    private boolean animate;
    private ImageView animateView;
    private AnimationDrawable frameAnimation;

    public ProgressLandLineView (Context context)
    {
        super(context);
        this.initView();
    }

    public ProgressLandLineView(Context context, AttributeSet attr) {
        super(context, attr);
        this.initView();
    }

    public ProgressLandLineView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        this.initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.loading_type_01, this);

        animateView = (ImageView) findViewById(R.id.loading1);

        // The background must be an AnimationDrawable resource, or the cast below throws
        // ClassCastException.
        animateView.setBackgroundResource(R.anim.progress_barcode_line_land);


        frameAnimation = (AnimationDrawable) animateView.getBackground();
    }

    public void stopAnimation() {
        frameAnimation.stop();
        // Returns to the first frame, so a stopped view does not hold a frame from mid-sequence.
        frameAnimation.selectDrawable(0);
        this.animate = false;
    }

    public void startAnimation() {
        frameAnimation.start();
        this.animate = true;
    }

    /**
     * Reflects only the last start or stop call on this view, not the drawable's own running
     * state.
     */
    public boolean isAnimating() {
        return this.animate;
    }
}
