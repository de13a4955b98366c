/*
 * Runnable that hides the soft keyboard for the view it was built with, using the activity field
 * reached through the given touch listener's layout field. run() builds a 12-byte name, starting
 * at 105 and adding keyBytes[k] − 3 for k from 4 to 14 with byte wraparound, then passes it to
 * getSystemService and calls hideSoftInputFromWindow with HIDE_NOT_ALWAYS.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class NFilterNumTopLayoutEditText2KeyboardHider implements Runnable {

	private final View view;
	private NFilterNumTopLayoutEditText2TouchListener outer;
	
	NFilterNumTopLayoutEditText2KeyboardHider(NFilterNumTopLayoutEditText2TouchListener pioptl, View view1){
		outer = pioptl;
		view = view1;
	}

	private static final byte[] keyBytes = {
         85, 79, -42, 79, 8, 5, 8, 2, -18, 17, -5, 18, -9,
         10, -8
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
	      maskKey = (byte)(maskKey + keyBytes[obfuscatedKey] - 3);
	      index++;
	    }
		 ((InputMethodManager)gk_tv.getSystemService(new String(sl, 0).intern())).hideSoftInputFromWindow(view.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
	}

}
