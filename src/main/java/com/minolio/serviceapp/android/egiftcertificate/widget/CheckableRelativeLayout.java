/*
 * Checkable RelativeLayout that keeps its own checked flag and exposes it as the checked drawable
 * state, so state-list backgrounds can react to it. setChecked and toggle change the flag and then
 * refresh the drawable state, which calls back into onCreateDrawableState to merge the checked
 * entry in.
 */
package com.minolio.serviceapp.android.egiftcertificate.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

public class CheckableRelativeLayout extends RelativeLayout implements Checkable
{
  	private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };

    private boolean mChecked;

  	public CheckableRelativeLayout(Context context, AttributeSet attrs) {
    	super(context, attrs);
  	}

    public boolean isChecked() {
    	return mChecked;
    }

    protected int[] onCreateDrawableState(int extraSpace)
    {
      	// Asks for one extra slot so mergeDrawableStates has room for the single checked-state
      	// entry.
      	int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
      	if (isChecked())
        	mergeDrawableStates(drawableState, CHECKED_STATE_SET);
		return drawableState;
    }

    public void setChecked(boolean checked)
    {
      	// Refreshes only on an actual change, so setting the same value twice does no redraw work.
      	if(mChecked != checked) {
        	mChecked = checked;
        	refreshDrawableState();
        }
    }

    public void toggle()
    {
      	setChecked(!mChecked);
	}

}
