package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the edit field: posts NFilterNumTopLayoutEditTextKeyboardHider, which hides the soft keyboard for the
 * touched view. The touch is left unconsumed so the field still takes focus.
 */
final class NFilterNumTopLayoutEditTextTouchListener implements View.OnTouchListener {
	final NFilterNumTopLayout layout;

	NFilterNumTopLayoutEditTextTouchListener(NFilterNumTopLayout layout) {
		this.layout = layout;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		v.post(new NFilterNumTopLayoutEditTextKeyboardHider(this, v));
		return false;
	}
}
