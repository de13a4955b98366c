/*
 * Shows a progress dialog that cannot be cancelled and has no title; its layout holds two images
 * that slide upward in a loop. onCreate loads the layout and builds both animations, show starts
 * them and dismiss clears them before closing.
 */
package com.minolio.serviceapp.android.egiftcertificate.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.minolio.serviceapp.android.egiftcertificate.R;

public class SSGNoImgProgressDialog extends ProgressDialog
{
    private ImageView animateView01;
    private ImageView animateView02;

    /**
     * Built in initAnimations; the views and animations stay null until onCreate has run.
     */
    TranslateAnimation animation1;
    TranslateAnimation animation2;

    static final int duration = 500;//500ms

    public SSGNoImgProgressDialog(Context context) {
        super(context, R.style.NoImgProgressDialog);

        setCancelable(false);
        setTitle(null);
    }

    private void initAnimations() {

        animateView01 = (ImageView)findViewById(R.id.loading1);
        animateView02 = (ImageView)findViewById(R.id.loading2);

        // Y moves from 1 to 0 of the view's own height, so loading1 rises into place. animation2
        // below moves loading2 from 0 to -1, rising one own height. Both last 500 ms and restart
        // forever.
        animation1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                                            Animation.RELATIVE_TO_SELF, 0,
                                            Animation.RELATIVE_TO_SELF, 1,
                                            Animation.RELATIVE_TO_SELF, 0);
        animation1.setDuration(duration);
        animation1.setRepeatMode(Animation.RESTART);
        animation1.setRepeatCount(Animation.INFINITE);

        animation2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                                            Animation.RELATIVE_TO_SELF, 0,
                                            Animation.RELATIVE_TO_SELF, 0,
                                            Animation.RELATIVE_TO_SELF, -1);
        animation2.setDuration(duration);
        animation2.setRepeatMode(Animation.RESTART);
        animation2.setRepeatCount(Animation.INFINITE);
    }

    private void startAnimations()
    {    
        animateView01.startAnimation(animation1);
        animateView02.startAnimation(animation2);
    }
    
    private void stopAnimations()
    {
        // The null checks cover a dismiss that happens before onCreate has looked the views up.
        if (animateView01 != null)
            animateView01.clearAnimation();

        if (animateView02 != null)
            animateView02.clearAnimation();

    }

    @Override
    public void dismiss() {
        stopAnimations();
        super.dismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.dialog_progress_3);
        
        initAnimations();
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first show, so the views and animations exist before
        // startAnimations uses them.
        super.show();

        startAnimations();
    }

}
