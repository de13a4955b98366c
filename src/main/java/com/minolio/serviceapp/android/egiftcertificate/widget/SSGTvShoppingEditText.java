/*
 * An EditText that reports the back key to a registered listener before the soft keyboard handles
 * it, with no font or long-click changes.
 */
package com.minolio.serviceapp.android.egiftcertificate.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class SSGTvShoppingEditText extends EditText {
	private OnBackPressListener listener;

	public SSGTvShoppingEditText(Context context) {
		super(context);
	}

	public SSGTvShoppingEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SSGTvShoppingEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 *  eidttext backkey override
	 */
	public interface OnBackPressListener {
		void onBackPressed();
	}
	public void setOnBackPressListener(OnBackPressListener listener) {
		this.listener = listener;
	}
	
	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		// Fires only on key release, so once per press, and returns false so the event still goes
		// on to the keyboard and window as unhandled.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && listener != null) {
			listener.onBackPressed();
			return false;
		}
		return super.onKeyPreIme(keyCode, event);
	}
}
