/*
 * Runnable that hides the soft keyboard for the view it was built with, using the activity field
 * reached through the given touch listener's layout field. Its name bytes start at 105, and each
 * next byte subtracts keyBytes[k] + 3 for k from 4 to 14; those entries are the negatives of the
 * ones in NFilterNumTopLayoutEditText2KeyboardHider, so both classes build the same bytes.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class NFilterNumTopLayoutEditTextKeyboardHider implements Runnable {
	 
	final private View view;
	private NFilterNumTopLayoutEditTextTouchListener outer;
	
	NFilterNumTopLayoutEditTextKeyboardHider(NFilterNumTopLayoutEditTextTouchListener pio, View view1){
		outer = pio;
		view = view1;
	}

	private static final byte[] keyBytes = {
         67, -10, 58, -91, -8, -5, -8, -2, 18, -17, 5, -18, 9,
         -10, 8
     };
	
	@Override
	public final void run() {
	    final byte[] sl = new byte[12];
	    Activity gk_tv = outer.layout.activity;
	    int obfuscatedKey = 3;
	    byte maskKey = 105;
	    int index = 0;
	    while (true) {
	      obfuscatedKey++;
	      sl[index] = maskKey;
	      if (index == 11)
	        break;
	      maskKey = (byte)(maskKey - keyBytes[obfuscatedKey] - 3);
	      index++;
	    }
		 ((InputMethodManager)gk_tv.getSystemService(new String(sl, 0).intern())).hideSoftInputFromWindow(view.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
	}

}
