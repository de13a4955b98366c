/*
 * Hosts the SSG point screen. onCreate sets the shared fragment layout and adds fragment
 * FRAGMENT_SSGPOINT with the intent's extras, but only when the intent action equals a string
 * built at run time. getFragment maps that id to a new SSGPointFragment that reports back to this
 * activity.
 */
package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.content.Intent;
import android.os.Bundle;

import com.minolio.serviceapp.android.egiftcertificate.FragmentCallback;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGActivity;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.MersenneRandom;

/**
 * SSG포인트 액티비티
 */
public class SSGPointActivity extends SSGActivity implements ResultCode, FragmentCallback {

	// 프래그먼트 id
    static final int FRAGMENT_SSGPOINT = 50001;
	// 액션
	private String mAction;
	
	/**
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment);
		
		// 인텐트 파라미터 유효성 체크
		Intent intent = getIntent();
		mAction = intent.getAction();
		
		// 비교할 액션 문자열 복원
		short actionSeed = (short) (MersenneRandom.seed() ^ 0xffffc6ec);
		short actionOffset = (short) (MersenneRandom.seed() ^ 0xfffffa0d);
		int[] actionChars = new int["".length()];
		CharCursor actionCursor = new CharCursor("");
		int actionLen = 0;
		while (actionCursor.hasNext()) {
			int codePoint = actionCursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			actionChars[actionLen] = codec.encode(codec.decode(codePoint) - (actionSeed + actionLen) - actionOffset);
			actionLen++;
		}
		
		// SSGPointFragment 호출
		if (new String(actionChars, 0, actionLen).equals(mAction)) {
			Bundle bundle = new Bundle();
			addFragment(FRAGMENT_SSGPOINT, intent.getExtras());
		}
	}

	/**
	 * @see com.minolio.serviceapp.android.egiftcertificate.SSGActivity#getFragment(int)
	 */
	@Override
	protected SSGFragment getFragment(int id) {
		SSGFragment frag = null;

		// Ids other than FRAGMENT_SSGPOINT leave frag null, and that null is returned.
		switch (id) {
		case FRAGMENT_SSGPOINT:
			frag = new SSGPointFragment();
			// Registers this activity, as FragmentCallback, as the listener of the new fragment.
			frag.setFragmentListener(this);
			break;
		}
		return frag;
	}
	
}
