/*
 * Handles the cancel button: it drops pending message 100 from the activity's handler, puts the
 * int 110 into the activity's intent under a key built from the byte table, returns that intent
 * with RESULT_CANCELED and finishes.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class NFilterCharCancelClickListener implements View.OnClickListener {

	private NFilterChar outerActivity;
	final private static byte[] encodedBytes = { 0x4b, 0x55, 0x69, 0x34, (byte)0xfd, 0x0c,
			(byte)0xf4, 0x01, 0x06, (byte)0xf8, (byte)0xfe };
	NFilterCharCancelClickListener(NFilterChar activity) {
		outerActivity = activity;
	}

	@Override
	public final void onClick(View view) {
		outerActivity.outerHandler.removeMessages(100);
		Intent returnIntent = outerActivity.getIntent();
		final byte[] BUNDLE_KEY_TAG;
		int i, ii;
		i = encodedBytes[7] - 1;
		ii = i + i;
		BUNDLE_KEY_TAG = new byte[8 - (i * 4)];
		int temp = 67 - (i * 4);

		int v = 3 - ii;

		// Each byte after the first is the previous one plus the next table entry plus one, with v
		// pre-incremented before every read.
		for(i = 0; i < BUNDLE_KEY_TAG.length; i++) {
			BUNDLE_KEY_TAG[i] = (byte) temp;
			if (i + 1 < BUNDLE_KEY_TAG.length) {
				temp = temp + encodedBytes[++v] + 1;
			}
		}
		returnIntent.putExtra(new String(BUNDLE_KEY_TAG, 0).intern(), 110);
		outerActivity.setResult(Activity.RESULT_CANCELED, returnIntent);
		outerActivity.finish();
	}

}
