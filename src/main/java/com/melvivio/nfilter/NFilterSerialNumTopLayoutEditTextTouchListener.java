package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the edit field: posts NFilterSerialNumTopLayoutEditTextKeyboardHider, which hides the soft keyboard for the
 * touched view. The touch is left unconsumed so the field still takes focus.
 */
final class NFilterSerialNumTopLayoutEditTextTouchListener implements View.OnTouchListener {
	final NFilterSerialNumTopLayout layout;

	NFilterSerialNumTopLayoutEditTextTouchListener(NFilterSerialNumTopLayout layout) {
		this.layout = layout;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		v.post(new NFilterSerialNumTopLayoutEditTextKeyboardHider(this, v));
		return false;
	}
}
