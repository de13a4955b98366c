/*
 * Hosts BarcodeExpandFragment in the layout container. onCreate adds the fragment only when the
 * launch intent's action equals a string built with a seeded key. Back press dismisses the
 * fragment's overlay, then finishes with a custom transition.
 */
package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.minolio.serviceapp.android.egiftcertificate.FragmentCallback;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGActivity;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.SeededRandom;

public class BarcodeExpandActivity extends SSGActivity implements FragmentCallback {
	private Intent mIntent;
	private String mAction;

	/**
	 * Id passed to addFragment and resolved back to a fragment by getFragment.
	 */
	public static final int BARCODE_EXPEND_FRAGMENT = 50001;

	@Override
	protected SSGFragment getFragment(int value) {
		SSGFragment fragment = null;

		// Any other value returns null.
		switch (value) {
		case BARCODE_EXPEND_FRAGMENT:
			fragment = new BarcodeExpandFragment();
			// The activity itself receives the fragment's FragmentCallback events.
			fragment.setFragmentListener(this);
			break;

		}
		return fragment;
	}

	@Override
	public void onBackPressed() {
		int fragmentCount = getSupportFragmentManager().getBackStackEntryCount();
		Fragment fragment = null;
		
		// With an empty back stack the fragment stays null, so the overlay step is skipped.
		if (fragmentCount != 0) {
			int containerId = R.id.layout_container;
			fragment = getSupportFragmentManager().findFragmentById(containerId);
		}
		
		if(fragment instanceof BarcodeExpandFragment){
			((BarcodeExpandFragment)fragment).dismissOverlay();
		}
		
		// Finishes directly without super.onBackPressed, so back always closes the whole activity.
		finish();
		overridePendingTransition(R.anim.enter, R.anim.enter_x_100);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment);

		mIntent = getIntent();
		mAction = mIntent.getAction();

		// Decode the expected intent action
		short key = (short) (SeededRandom.getRandomInt() ^ 0xffffb789);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int ch = cursor.nextChar();
			CharCodec codec = CharCodec.forIndex(ch);
			// Each char's encoded value is offset by key ^ index before decoding.
			codes[length] = codec.decode((key ^ length) + codec.encode(ch));
			length++;
		}
		final String action = new String(codes, 0, length);
		
		// On a mismatch no fragment is added and the container stays empty.
		if (mAction.equals(action)) {
			// The intent's extras are passed through to addFragment for the fragment.
			addFragment(BARCODE_EXPEND_FRAGMENT, mIntent.getExtras());
		}

		overridePendingTransition(R.anim.enter, R.anim.exit);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
