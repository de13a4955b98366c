/*
 * Runnable that hides the soft keyboard for one view; the edit-field touch listener creates it
 * with the touched view. It reaches the activity through the listener's layout field and builds
 * the service name itself before looking up the input method service.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class NFilterCharTopLayoutEditTextKeyboardHider implements Runnable {
	private static final byte[] serviceNameData = new byte[] { 37, -99, 58, 73, 8, 5, 8, 2, -18, 17, -5, 18, -9, 10, -8 };
	private final View view;
	private NFilterCharTopLayoutEditTextTouchListener listener;

	NFilterCharTopLayoutEditTextKeyboardHider(NFilterCharTopLayoutEditTextTouchListener listener, View v) {
		this.listener = listener;
		this.view = v;
	}

	@Override
	public final void run() {
		Activity activity = this.listener.layout.activity;
		byte[] data = serviceNameData;
		byte[] serviceName = new byte[12];
		int index = 3;
		int value = 105;
		int position = -1;

		// From index 4 on, both tables hold the same values, so this loop builds the same bytes as
		// the inline hider in init. The keyboard is hidden with HIDE_NOT_ALWAYS, which leaves a
		// keyboard that was shown by force.
		while (true) {
			++position;
			serviceName[position] = (byte) value;
			++index;
			if (position == 11) {
				((InputMethodManager) activity.getSystemService(new String(serviceName, 0).intern())).hideSoftInputFromWindow(this.view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				return;
			}

			value = value + data[index] - 3;
		}
	}
}
