package com.melvivio.nfilter;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class NFilterSerialNumTopLayoutEditText2KeyboardHider implements Runnable {
    private final View view;
    private static final byte[] kList = new byte[]{17, -128, 12, 41, 8, 5, 8, 2, -18, 17, -5, 18, -9, 10, -8};
    private NFilterSerialNumTopLayoutEditText2TouchListener listener;
  
    NFilterSerialNumTopLayoutEditText2KeyboardHider(NFilterSerialNumTopLayoutEditText2TouchListener listener, View view){
    	this.listener = listener;
        this.view= view;
     }
    
    /**
     * Adds k[index] - 3 at each step. The entries it reads are the negation of those in NFilterSerialNumTopLayoutEditTextKeyboardHider, so
     * both classes build the same name.
     */
    public final void run() {
        // 소프트 키보드 숨김
        Activity activity = listener.layout.activity;
        byte[] k = kList;
        byte[] name = new byte[12];
        int value = 105;
        for (int i = 0, index = 4; ; i++, index++) {
            name[i] = (byte) value;
            if (i == 11) break;
            value = value + k[index] - 3;
        }
        InputMethodManager imm= (InputMethodManager) activity.getSystemService(new String(name, 0).intern());
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
