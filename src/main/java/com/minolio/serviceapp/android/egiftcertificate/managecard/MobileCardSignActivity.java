/*
 * Hosts the mobile card signing screen. onCreate stores the launching intent's action, which
 * getAction returns, and passes the intent extras to the MobileCardSignFragment that getFragment
 * builds and links back to this activity as its listener. showBackConfirmDialog asks the user
 * whether to leave. If they confirm, it starts WalletActivity as a fresh task with a boolean extra
 * whose key is rebuilt at run time, then finishes this activity.
 */
package com.minolio.serviceapp.android.egiftcertificate.managecard;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.minolio.serviceapp.android.egiftcertificate.FragmentCallback;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGActivity;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.wallet.WalletActivity;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.SeededRandom2;

public class MobileCardSignActivity extends SSGActivity implements FragmentCallback {

	/**
	 * Fragment id that onCreate passes to addFragment; getFragment returns null for any other id.
	 */
	final static int FRAGMENT_SIGN_MOBILECARD = 50001;
	private String mAction;

	public String getAction() {
		return this.mAction;
	}

	@Override
	protected SSGFragment getFragment(int fragmentId) {
		MobileCardSignFragment mFragment = null;

		switch (fragmentId) {
		case FRAGMENT_SIGN_MOBILECARD:
			mFragment = new MobileCardSignFragment();
			mFragment.setFragmentListener(this);
			break;
		default:

			break;
		}

		return mFragment;
	}

	/**
	 * 확인 시 현재 화면을 멈추고 [지갑] 화면으로 이동함.
	 */
	public void showBackConfirmDialog() {
		new SSGAlertDialog.Builder(this)
				.setTitle(R.string.input_mobile_card_list_back_title)
				.setMessage(R.string.input_mobile_card_list_back_content)
				// 폰트사이즈
				.setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}

				})
				.setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(MobileCardSignActivity.this,
								WalletActivity.class);

						// NEW_TASK together with CLEAR_TASK removes every activity in the current
						// task, so WalletActivity becomes the only one and back cannot return
						// here.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TASK);

						// 인코딩된 문자열 복원
						short s = (short) (SeededRandom2.getRandomSeed() ^ 0x5220);
						int[] cs = new int["".length()];
						CharCursor cursor = new CharCursor("");
						int i = 0;
						while (cursor.hasNext()) {
							int ch = cursor.next();
							CharCodec codec = CharCodec.of(ch);
							cs[i] = codec.toChar(s + i + codec.toValue(ch));
							i++;
						}
						// The rebuilt text becomes the extra's key, and the value stored under it
						// is always true.
						intent.putExtra(new String(cs, 0, i), true);
						// setPackage limits delivery of the intent to this app's own package.
						intent.setPackage(getPackageName());
						startActivity(intent);

						overridePendingTransition(
								R.anim.enter, R.anim.exit);
						// Finishing after the transition is set takes this screen off the stack
						// along with the cleared task.
						finish();
					}
				}).create().show();
	}

	@Override
	public void onBackPressed() {
		if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
			getSupportFragmentManager()
					.findFragmentById(R.id.layout_container);
		}
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

		setContentView(R.layout.activity_fragment);

		Intent intent = getIntent();
		// The action can be null when the launching intent has none, and getAction then returns
		// null too.
		mAction = intent.getAction();
		Bundle bundle = new Bundle();
		// The caller's extras are handed to the fragment unchanged.
		addFragment(FRAGMENT_SIGN_MOBILECARD, intent.getExtras());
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
