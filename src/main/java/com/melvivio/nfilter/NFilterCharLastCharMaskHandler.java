/*
 * Handler of the NFilterChar activity that, on message 100 (0x64), swaps the last character of the
 * input field for a bullet (U+2022) and puts the cursor at the end; the OK and cancel listeners
 * remove this message before finishing.
 */
package com.melvivio.nfilter;

import android.os.Handler;
import android.os.Message;

final class NFilterCharLastCharMaskHandler extends Handler {

	
	private NFilterChar outerActivity;
	NFilterCharLastCharMaskHandler(NFilterChar activity) {
		outerActivity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		// 마지막 글자를 마스킹 문자로 교체
		if (msg.what == 0x64) {
			try {
				// The empty check keeps substring from getting index -1.
				if (outerActivity.topLayout._editText.getText().length() != 0) {
					String values = outerActivity.topLayout._editText.getText().toString();
					values = values.substring(0, values.length() - 1);
					values += Character.toString((char) 0x2022);
					outerActivity.topLayout._editText.setText(values);
					outerActivity.topLayout._editText.setSelection(values.length());
				}
			} catch (NullPointerException ne) {
				ne.printStackTrace();
			}
		}
		super.handleMessage(msg);
	}
}
