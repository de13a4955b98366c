package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the edit field: posts NFilterCharTopLayoutEditTextKeyboardHider, which hides the soft keyboard for the
 * touched view. The touch is left unconsumed so the field still takes focus.
 */
final class NFilterCharTopLayoutEditTextTouchListener implements View.OnTouchListener {
	final NFilterCharTopLayout layout;

	NFilterCharTopLayoutEditTextTouchListener(NFilterCharTopLayout layout) {
		this.layout = layout;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		v.post(new NFilterCharTopLayoutEditTextKeyboardHider(this, v));
		return false;
	}
}
