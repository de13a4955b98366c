/*
 * Finishes itself as soon as it resumes, so it never stays visible.
 */
package com.minolio.serviceapp.android.egiftcertificate;

import android.app.Activity;

public class TransparencyActivity extends Activity {

	@Override
	protected void onResume() {
		super.onResume();
		finish();
	}
	
}
