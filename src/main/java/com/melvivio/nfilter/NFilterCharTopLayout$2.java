package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the edit field: posts NFilterCharTopLayout$2$1, which hides the soft keyboard for the
 * touched view. The touch is left unconsumed so the field still takes focus.
 */
final class NFilterCharTopLayout$2 implements View.OnTouchListener {
	final NFilterCharTopLayout val$self;

	NFilterCharTopLayout$2(NFilterCharTopLayout val$self) {
		this.val$self = val$self;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		v.post(new NFilterCharTopLayout$2$1(this, v));
		return false;
	}
}
