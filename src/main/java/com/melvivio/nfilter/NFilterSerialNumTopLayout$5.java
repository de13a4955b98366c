package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the edit field: posts NFilterSerialNumTopLayout$5$1, which hides the soft keyboard for the
 * touched view. The touch is left unconsumed so the field still takes focus.
 */
final class NFilterSerialNumTopLayout$5 implements View.OnTouchListener {
	final NFilterSerialNumTopLayout layout;

	NFilterSerialNumTopLayout$5(NFilterSerialNumTopLayout layout) {
		this.layout = layout;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		v.post(new NFilterSerialNumTopLayout$5$1(this, v));
		return false;
	}
}
