package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the edit field: posts NFilterSerialNumTopLayoutEditText2KeyboardHider, which hides the soft keyboard for the
 * touched view. The touch is left unconsumed so the field still takes focus.
 */
final class NFilterSerialNumTopLayoutEditText2TouchListener implements View.OnTouchListener {
	final NFilterSerialNumTopLayout layout;

	NFilterSerialNumTopLayoutEditText2TouchListener(NFilterSerialNumTopLayout layout) {
		this.layout = layout;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		v.post(new NFilterSerialNumTopLayoutEditText2KeyboardHider(this, v));
		return false;
	}
}
