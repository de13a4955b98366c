/*
 * Runnable posted by NFilterSerialNumTopLayoutEditTextTouchListener that hides the soft keyboard
 * once the touch has been handled. run reaches the activity through the listener's layout, builds
 * a twelve-byte system service name from kList, casts the service found under that name to
 * InputMethodManager, and asks it to hide the keyboard for the touched view's window.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class NFilterSerialNumTopLayoutEditTextKeyboardHider implements Runnable {

    private final View view;
    private static final byte[] kList = new byte[]{15, -47, -5, -32, -8, -5, -8, -2, 18, -17, 5, -18, 9, -10, 8};
    private NFilterSerialNumTopLayoutEditTextTouchListener listener;
    
    NFilterSerialNumTopLayoutEditTextKeyboardHider(NFilterSerialNumTopLayoutEditTextTouchListener listener, View view){
    	this.listener = listener;
        this.view= view;
    }
    
    /**
     * Subtracts kList[4] through kList[14], building the same twelve bytes as NFilterSerialNumTopLayoutEditText2KeyboardHider, which stores
     * those values negated and adds them.
     */
    public final void run() {
        // 소프트 키보드 숨김
        Activity activity = listener.layout.activity;
        byte[] k = kList;
        byte[] name = new byte[12];
        int value = 105;
        for (int i = 0, index = 4; ; i++, index++) {
            // The byte is stored before the break test, so all twelve bytes are filled while only
            // eleven steps run, reading kList[4] through kList[14]; kList[0] to kList[3] are not
            // read here.
            name[i] = (byte) value;
            if (i == 11) break;
            value = value - k[index] - 3;
        }
        // new String(bytes, 0) makes each char from one byte as its low eight bits with a zero
        // high byte.
        InputMethodManager imm= (InputMethodManager) activity.getSystemService(new String(name, 0).intern());
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
