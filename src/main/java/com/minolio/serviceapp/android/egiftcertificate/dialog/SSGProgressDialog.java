/*
 * Shows a transparent, non-cancelable progress dialog with one image playing a frame animation.
 * The animation starts in show and stops in dismiss, and both of those swallow any exception.
 */
package com.minolio.serviceapp.android.egiftcertificate.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.minolio.serviceapp.android.egiftcertificate.R;

public class SSGProgressDialog extends ProgressDialog
{
	private AnimationDrawable frameAnimation;
	private ImageView animateView;
    static final int duration = 500;//500ms

    public SSGProgressDialog(Context context) {
        super(context, R.style.TransparentProgressDialog);

        setCancelable(false);
        setTitle(null);
    }

    private void initAnimation()
    {
    	// The animation is read back from the background after setting it, because the background
    	// resource is inflated into an AnimationDrawable.
    	animateView = (ImageView)findViewById(R.id.loadingIv);
    	animateView.setBackgroundResource(R.anim.progress_main);
    	frameAnimation = (AnimationDrawable) animateView.getBackground();
    }
    
    private void startAnimation() {
    	frameAnimation.start();
    }
    
    private void stopAnimation() {
    	// Checks the view rather than frameAnimation; initAnimation sets both together. Resetting
    	// to frame 0 makes the next show start from the first frame.
    	if (animateView!=null)
    	{
        	frameAnimation.stop();
        	frameAnimation.selectDrawable(0);
    	}
    }
    
    @Override
    public void dismiss() {
	    // Any exception from stopping or dismissing is caught and dropped, so callers never see
	    // it.
	    try 
	    {
	    	stopAnimation();
	        super.dismiss();	
		} 
	    catch (Exception e) 
	    {		
		}
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress_2);
        initAnimation();
    }

    @Override
    public void show()
    {
    	try 
    	{
    		// super.show() runs onCreate on the first show, so frameAnimation exists before it is
    		// started.
    		super.show();

    		startAnimation();
		}
    	catch (Exception e) 
    	{
		}
    }

}
