package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the edit field: posts NFilterNumTopLayoutEditText2KeyboardHider, which hides the soft keyboard for the
 * touched view. The touch is left unconsumed so the field still takes focus.
 */
final class NFilterNumTopLayoutEditText2TouchListener implements View.OnTouchListener {
	final NFilterNumTopLayout layout;

	NFilterNumTopLayoutEditText2TouchListener(NFilterNumTopLayout layout) {
		this.layout = layout;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		v.post(new NFilterNumTopLayoutEditText2KeyboardHider(this, v));
		return false;
	}
}
