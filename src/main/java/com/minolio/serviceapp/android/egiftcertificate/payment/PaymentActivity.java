/*
 * Runs the payment flow inside one fragment container: onCreate compares the launching intent's
 * action with a chain of built strings and adds one starting page through addFragment, and
 * getFragment turns each numeric code into a new fragment. On the extras path, onCreate copies
 * request extras into fields and into the fragment's argument Bundle, and hosted pages can read
 * them back through getAction, getReqId and the QR flags. onActivityResult and
 * onRequestPermissionsResult pass results to whichever fragment is on top of
 * R.id.layout_container. onBackPressed chooses among closing the amount editor, a cancel dialog,
 * popping the back stack, finishing, or restarting into WalletActivity. onResume and onBackPressed
 * call mAction.equals, so they rely on onCreate having assigned mAction.
 */
package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGActivity;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.WalletActivity;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import codec.KeyTable;
import app.integrity.RandomSource;
import codec.SeedCounter;
import codec.SeedPool;
import codec.SeedProvider;
import app.integrity.SeedRegistry;
import codec.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

public class PaymentActivity extends SSGActivity {

	/**
	 * Codes that addFragment hands to getFragment. onCreate passes the literal values 5001, 5002,
	 * 5003 and 5008 rather than these names, so renumbering a constant here also means changing
	 * those literal calls, or the switch in getFragment will no longer match them.
	 */
	static final int FRAGMENT_PAYMENT_CODE = 5001;
    public static final int FRAGMENT_PAYMENT_INFO = 5002;
    static final int FRAGMENT_PAYMENT_CODE_TV_SHOP = 5003;
	static final int FRAGMENT_PAYMENT_COMPLATE = 5005;
	static final int FRAGMENT_PAYMENT_TEST_CODE = 5006;
    public static final int FRAGMENT_PAYMENT_TEST_INFO = 5007;
    public static final int FRAGMENT_QR_SCANNER = 5008;

	/**
	 * Obtained in onCreate and used again in onResume, so it relies on onCreate running before the
	 * first resume, which the activity lifecycle provides.
	 */
	private FirebaseAnalytics mFirebaseAnalytics;

	/**
	 * Set in onCreate to the intent action, or to a built default when the intent has none. It may
	 * be replaced once more when a request id is present. onBackPressed and onResume select their
	 * branches by comparing it with built strings.
	 */
	private String mAction;
	/**
	 * Read from the extras only on the last onCreate branch, the one taken when no action string
	 * matched. On every other branch it stays null, and getReqId returns that null.
	 */
	private String mReqId;
	/**
	 * Read on the same extras branch as mReqId. If a request id is present, it is forwarded into
	 * the fragment args under the same key it was read with.
	 */
	private String mSendGubun;
	/**
	 * Read from the extras under inAppTitleKey and forwarded under that key, so the fragment can
	 * look it up with the name the caller used.
	 */
	private String mInAppTitle;
	private long mAppLeaveTime;

	/**
	 * Both QR flags default to false and are read from the extras only on the last onCreate
	 * branch. mSsgpayQrApp can also be changed later through setSsgpayQrApp.
	 */
	private boolean mOtherQrApp = false;
	private boolean mSsgpayQrApp = false;

	private boolean misInvokedActivity;

	public PaymentActivity() {
	}

	/**
	 * Confirms that the user wants to stop the payment. The positive button either lets
	 * OrderInfoFragment step back itself or leaves the whole flow for WalletActivity.
	 * onBackPressed calls this only when OrderInfoFragment is on its first page.
	 */
	public void showCancelDialog() {

		SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(PaymentActivity.this);
		builder.setMessage(R.string.payment_dlg_cancel_msg)
		.setPositiveButton(R.string.payment_stop, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				// The tag is assembled one code point at a time. For index i, the stored value is
				// encode(tagSeed + i + decode(c)). For example, a seed of 3 and a decoded value of
				// 10 at i = 2 store encode(15). The seed is truncated to a short, so it can be
				// negative.
				short tagSeed = (short) (SeedRegistry.seed() ^ 0xfffffcba);
				// Each pass of the loop writes one slot and advances tagLength. The String
				// constructor takes only the filled prefix of the array.
				int[] tagChars = new int["".length()];
				CharCursor tagCursor = new CharCursor("");
				int tagLength = 0;
				while (tagCursor.hasNext()) {
					int c = tagCursor.next();
					CharCodec codec = CharCodec.forChar(c);
					tagChars[tagLength] = codec.encode(tagSeed + tagLength + codec.decode(c));
					tagLength++;
				}
				// The result is cast without a type check and used right away. The positive button
				// therefore expects an OrderInfoFragment to be registered under this tag while the
				// dialog is showing.
				OrderInfoFragment orderInfoFragment = (OrderInfoFragment) fragmentManager
						.findFragmentByTag(new String(tagChars, 0, tagLength));
                // For these seven web types, the fragment handles the back step and the activity
                // stays open. For any other value, the flow is abandoned and the user is sent to
                // WalletActivity.
                if (orderInfoFragment.mWebType == 3
						|| orderInfoFragment.mWebType == 131
						|| orderInfoFragment.mWebType == 136
						|| orderInfoFragment.mWebType == 256
						|| orderInfoFragment.mWebType == 258
						|| orderInfoFragment.mWebType == 259
						|| orderInfoFragment.mWebType == 260
						) {
					orderInfoFragment.handleBack();
				} else {
					Intent intent = new Intent(PaymentActivity.this, WalletActivity.class);
					// Two SeedState-derived shorts mix into each value as encode(extraSeed + i +
					// decode(c) - extraShift). The boolean true is then stored under the resulting
					// key.
					short extraSeed = (short) (SeedState.seed() ^ 0xffff8bb3);
					short extraShift = (short) (SeedState.seed() ^ 0xffffe3c9);
					int[] extraChars = new int["".length()];
					CharCursor extraCursor = new CharCursor("");
					int extraLength = 0;
					while (extraCursor.hasNext()) {
						int c = extraCursor.next();
						CharCodec codec = CharCodec.forChar(c);
						extraChars[extraLength] = codec.encode(extraSeed + extraLength + codec.decode(c) - extraShift);
						extraLength++;
					}
					intent.putExtra(new String(extraChars, 0, extraLength), true);
					// NEW_TASK combined with CLEAR_TASK clears the task before WalletActivity
					// starts, so it becomes the task's root. setPackage keeps the intent inside
					// this app. finish() comes after overridePendingTransition so that the custom
					// enter and exit animations apply to this switch.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TASK);
					intent.setPackage(getPackageName());
					startActivity(intent);
					overridePendingTransition(R.anim.enter, R.anim.exit);
					finish();
				}
			}
		})
		.setNegativeButton(R.string.payment_continue, new DialogInterface.OnClickListener() {

			// An empty handler: the dialog only closes and the current page stays as it was.
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		})
		.create()
		.show();
	}

	/**
	 * Returns the flag read from the extras in onCreate, or the value given to setSsgpayQrApp,
	 * whichever was set last.
	 */
	public boolean isSsgpayQrApp() {
		return mSsgpayQrApp;
	}
	/**
	 * Set only in onCreate from the extras and false otherwise. No setter exists for it.
	 */
	public boolean isOtherQrApp() {
		return mOtherQrApp;
	}
	public void setSsgpayQrApp(boolean b) {
		this.mSsgpayQrApp = b;
	}

	/**
	 * Creates a new fragment for each call and registers this activity as its listener. Each test
	 * code shares a class with its non-test counterpart: 5006 and 5001 both give
	 * InputCodeFragment, and 5007 and 5002 both give OrderInfoFragment. Any unlisted code, such as
	 * 5004, returns null.
	 */
	@Override
	protected SSGFragment getFragment(int fragmentCode_) {
		SSGFragment fragment = null;
		switch (fragmentCode_) {
        case FRAGMENT_PAYMENT_TEST_CODE:
        case FRAGMENT_PAYMENT_CODE:
			fragment = new InputCodeFragment();
			fragment.setFragmentListener(this);
			break;
        case FRAGMENT_PAYMENT_TEST_INFO:
        case FRAGMENT_PAYMENT_INFO:
			fragment = new OrderInfoFragment();
			fragment.setFragmentListener(this);
			break;
		case FRAGMENT_PAYMENT_CODE_TV_SHOP:
			fragment = new TvShopInputCodeFragment();
			fragment.setFragmentListener(this);
			break;
		case FRAGMENT_PAYMENT_COMPLATE:
			fragment = new ComplateFragment();
			fragment.setFragmentListener(this);
			break;
        case FRAGMENT_QR_SCANNER:
            fragment = new QRScannerFragment();
            fragment.setFragmentListener(this);
            break;
		}
		return fragment;
	}

	/**
	 * Returns mAction as it stands after onCreate, including the replacement made when a request
	 * id arrives with the default action.
	 */
	public String getAction() {
		return mAction;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The prefix for the result-code log line uses encode(decode(c) - (3 * resultSeed + i)).
		// The request-code prefix below uses encode(2 * requestSeed + i + decode(c)).
		short resultSeed = (short) (RandomSource.seed() ^ 0x5827);
		int[] resultChars = new int["".length()];
		CharCursor resultCursor = new CharCursor("");
		int resultLength = 0;
		while (resultCursor.hasNext()) {
			int c = resultCursor.next();
			CharCodec codec = CharCodec.forChar(c);
			resultChars[resultLength] = codec.encode(codec.decode(c) - (resultSeed + resultSeed + resultSeed + resultLength));
			resultLength++;
		}
		String resultCodePrefix = new String(resultChars, 0, resultLength);
    	Logger.logDebug(resultCodePrefix + resultCode);

		short requestSeed = (short) (RandomSource.seed() ^ 0x5968);
		int[] requestChars = new int["".length()];
		CharCursor requestCursor = new CharCursor("");
		int requestLength = 0;
		while (requestCursor.hasNext()) {
			int c = requestCursor.next();
			CharCodec codec = CharCodec.forChar(c);
			requestChars[requestLength] = codec.encode(requestSeed + requestSeed + requestLength + codec.decode(c));
			requestLength++;
		}
		String requestCodePrefix = new String(requestChars, 0, requestLength);
    	Logger.logDebug(requestCodePrefix + requestCode);

        // The top page is looked up by container id, so the result goes to whatever page is on top
        // now, which may differ from the page that started the request.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.layout_container);

    	// Only three result codes are acted on. Every other result code is logged above and then
    	// ignored.
    	switch (resultCode) {

        case Activity.RESULT_OK:
        	// Only request codes 22 and 52 are forwarded, and only while OrderInfoFragment is on
        	// top. An OK result for any other request, or with another page showing, is dropped.
        	if((requestCode == 22 || requestCode == 52) && (currentFragment instanceof OrderInfoFragment))
        	((OrderInfoFragment)currentFragment).onActivityResult2(requestCode, resultCode, data);
            break;

        // The order is inquired again, with the fragment's PayMethod translated to a number.
        // SSG_MONEY gives 1, CARD 2, BOTH 3, DEBIT 4 and DEBIT_BOTH 5. The comparisons use ==, so
        // null or any other value falls through to 0.
        case 50102:
        	if(currentFragment instanceof OrderInfoFragment) {
        		OrderInfoFragment infoFragment = (OrderInfoFragment)currentFragment;
        		PayMethod payMethod = infoFragment.getPayMethod();

        		int paymentMethod = 0;

        		if(payMethod == PayMethod.SSG_MONEY) {
        			paymentMethod = 1;
        		} else if(payMethod == PayMethod.CARD ) {
        			paymentMethod = 2;
        		} else if(payMethod == PayMethod.BOTH ) {
        			paymentMethod = 3;
        		} else if(payMethod == PayMethod.DEBIT) {
					paymentMethod = 4;
				} else if(payMethod == PayMethod.DEBIT_BOTH ) {
					paymentMethod = 5;
        		}

        		infoFragment.requestInquireOrder(paymentMethod);
        	}
        	break;

        // Hands result code 50209 back to this activity's caller and closes the activity, but only
        // when OrderInfoFragment is on top. Otherwise the code is ignored.
        case 50209:
        	if(currentFragment instanceof OrderInfoFragment) {
        		setResult(50209);
        		finish();
        	}
        	break;
        default:
        	break;
    	}
    }

	/**
	 * Logs mAction, then builds the OrderInfoFragment tag, the first action string and the
	 * ComplateFragment tag before branching. If mAction matches neither the first nor the second
	 * string, a third comparison chooses between a WalletActivity exit path and a depth-based
	 * path. A match on the first or second string falls through to the general block at the end.
	 * super.onBackPressed is never called, so each outcome is one of the explicit calls below.
	 */
	@Override
	public void onBackPressed() {

		short logSeed = (short) (SeedRegistry.seed() ^ 0xffffc98f);
		short logShift = (short) (SeedRegistry.seed() ^ 0xffffebc9);
		int[] logChars = new int["".length()];
		CharCursor logCursor = new CharCursor("");
		int logLength = 0;
		while (logCursor.hasNext()) {
			int c = logCursor.next();
			CharCodec codec = CharCodec.forChar(c);
			// Java binds * tighter than ^, so the offset is (logLength * logShift) ^ logSeed. For
			// example, a shift of 2 and a seed of 5 at index 3 give 6 ^ 5 = 3, which is added to
			// the decoded value.
			logChars[logLength] = codec.encode((logLength * logShift ^ logSeed) + codec.decode(c));
			logLength++;
		}
		String actionLogPrefix = new String(logChars, 0, logLength);
		Logger.logDebug(actionLogPrefix + mAction);

		Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.layout_container);
		FragmentManager fragmentManager = getSupportFragmentManager();
		short tagSeed = (short) (SeededRandom.seed() ^ 0x7330);
		int[] tagChars = new int["".length()];
		CharCursor tagCursor = new CharCursor("");
		int tagLength = 0;
		while (tagCursor.hasNext()) {
			int c = tagCursor.next();
			CharCodec codec = CharCodec.forChar(c);
			// Same shape as the cancel-dialog tag, but the offset is 3 * tagSeed + i and the seed
			// comes from SeededRandom.
			tagChars[tagLength] = codec.encode(tagSeed + tagSeed + tagSeed + tagLength + codec.decode(c));
			tagLength++;
		}
		OrderInfoFragment orderInfoFragment = (OrderInfoFragment) fragmentManager
				.findFragmentByTag(new String(tagChars, 0, tagLength));

		short firstSeed = (short) (SeedProvider.seed() ^ 0xffff82b0);
		short firstShift = (short) (SeedProvider.seed() ^ 0xffffc678);
		int[] firstChars = new int["".length()];
		CharCursor firstCursor = new CharCursor("");
		int firstLength = 0;
		while (firstCursor.hasNext()) {
			int c = firstCursor.next();
			CharCodec codec = CharCodec.forChar(c);
			int offset = codec.decode(c);
			// + binds tighter than ^, so each value is KEYS[i % length] ^ (2 * firstSeed + i *
			// firstShift), plus the decoded offset. The index wraps through KeyTable.KEYS: with
			// four entries, index 5 uses entry 1.
			firstChars[firstLength] = codec.encode((KeyTable.KEYS[firstLength % KeyTable.KEYS.length] ^ firstSeed + firstSeed + firstLength * firstShift) + offset);
			firstLength++;
		}
		boolean isFirstAction = mAction.equals(new String(firstChars, 0, firstLength));

		short complateSeed = (short) (SeedPool.seed() ^ 0x6f1b);
		int[] complateChars = new int["".length()];
		CharCursor complateCursor = new CharCursor("");
		int complateLength = 0;
		while (complateCursor.hasNext()) {
			int c = complateCursor.next();
			CharCodec codec = CharCodec.forChar(c);
			// Built before the branches because three of the paths below look up ComplateFragment
			// with the same tag.
			complateChars[complateLength] = codec.encode(codec.decode(c) - (KeyTable.KEYS[complateLength % KeyTable.KEYS.length] ^ complateSeed + complateLength));
			complateLength++;
		}
		String complateTag = new String(complateChars, 0, complateLength);

		// A match on the first string skips straight to the general block at the end.
		if (!isFirstAction) {

			short secondSeed = (short) (RandomSource.seed() ^ 0x1764);
			int[] secondChars = new int["".length()];
			CharCursor secondCursor = new CharCursor("");
			int secondLength = 0;
			while (secondCursor.hasNext()) {
				int c = secondCursor.next();
				CharCodec codec = CharCodec.forChar(c);
				secondChars[secondLength] = codec.encode((secondSeed ^ secondLength) + codec.decode(c));
				secondLength++;
			}

			// A match on the second string also reaches the general block at the end. Only the
			// remaining actions go through the nested paths here.
			if (!mAction.equals(new String(secondChars, 0, secondLength))) {

				short thirdSeed = (short) (RandomSource.seed() ^ 0x3cca);
				short thirdShift = (short) (RandomSource.seed() ^ 0x2e18);
				int[] thirdChars = new int["".length()];
				CharCursor thirdCursor = new CharCursor("");
				int thirdLength = 0;
				while (thirdCursor.hasNext()) {
					int c = thirdCursor.next();
					CharCodec codec = CharCodec.forChar(c);
					thirdChars[thirdLength] = codec.encode(codec.decode(c) - (thirdSeed + thirdLength) - thirdShift);
					thirdLength++;
				}

				// On this path, leaving goes to WalletActivity unless a page can step back first,
				// or a finished ComplateFragment can be popped.
				if (mAction.equals(new String(thirdChars, 0, thirdLength))) {

					// With exactly one back-stack entry and OrderInfoFragment on top, back first
					// hides an open amount editor and clears its input. On the first page it asks
					// for confirmation instead, and otherwise it steps back inside the fragment.
					// With any other page on top it returns and does nothing.
					if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
						if (currentFragment instanceof OrderInfoFragment) {
							if (orderInfoFragment.getEditAmountView().isShown()) {
								orderInfoFragment.getEditAmountView().clearInput();
								orderInfoFragment.getEditAmountView().hideAnimated();
								return;
							}

							if (orderInfoFragment.isFirstPage()) {
								showCancelDialog();
								return;
							}
							orderInfoFragment.handleBack();
						}
						return;
					}

					ComplateFragment complateFragment = (ComplateFragment) getSupportFragmentManager().findFragmentByTag(complateTag);
					// && short-circuits, so complateFragment is only dereferenced after the top
					// page has been confirmed to be a ComplateFragment. A non-zero result code
					// pops that page rather than leaving the activity.
					if (currentFragment instanceof ComplateFragment && complateFragment.getResultCode() != 0) {
						getSupportFragmentManager().popBackStack();
						return;
					}

					Intent intent;
					intent = new Intent(this, WalletActivity.class);
					short extraSeed = (short) (SeedProvider.seed() ^ 0xffffac17);
					int[] extraChars = new int["".length()];
					CharCursor extraCursor = new CharCursor("");
					int extraLength = 0;
					while (extraCursor.hasNext()) {
						int c = extraCursor.next();
						CharCodec codec = CharCodec.forChar(c);
						// The key is encode(decode(c) - (extraSeed + i)), and true is stored under
						// it, as in the cancel dialog's WalletActivity intent.
						extraChars[extraLength] = codec.encode(codec.decode(c) - (extraSeed + extraLength));
						extraLength++;
					}
					intent.putExtra(new String(extraChars, 0, extraLength), true);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					intent.setPackage(getPackageName());
					startActivity(intent);
					overridePendingTransition(R.anim.enter, R.anim.exit);
					finish();
					return;
				}

				// For an action matching none of the three strings, a single-entry stack behaves
				// as in the branch above. The difference is that a non-OrderInfoFragment page
				// finishes the activity with the pop animation instead of staying.
				if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
					if (currentFragment instanceof OrderInfoFragment) {
						if (orderInfoFragment.getEditAmountView().isShown()) {
							orderInfoFragment.getEditAmountView().clearInput();
							orderInfoFragment.getEditAmountView().hideAnimated();
							return;
						}

						if (orderInfoFragment.isFirstPage()) {
							showCancelDialog();
							return;
						}
						orderInfoFragment.handleBack();
						return;
					}
					finish();
					overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
					return;
				}

				// At depth two, a ComplateFragment with a non-zero result code is popped.
				// Otherwise, and at every other depth including zero,
				// Utils.restartTransparencyActivity is called.
				if (getSupportFragmentManager().getBackStackEntryCount() == 2) {
					ComplateFragment complateFragment = (ComplateFragment) getSupportFragmentManager().findFragmentByTag(complateTag);
					if (currentFragment instanceof ComplateFragment && complateFragment.getResultCode() != 0) {
						getSupportFragmentManager().popBackStack();
						return;
					}
					Utils.restartTransparencyActivity(this);
					return;
				}

				Utils.restartTransparencyActivity(this);
				return;
			}
		}

		// Reached when mAction matched the first or second string. At a depth of two or more,
		// OrderInfoFragment gets the same editor, dialog or step-back sequence, and a
		// ComplateFragment with a non-zero result code is popped. Both code-entry pages and any
		// other page finish the activity with the pop animation.
		if (getSupportFragmentManager().getBackStackEntryCount() >= 2) {
			ComplateFragment complateFragment = (ComplateFragment) getSupportFragmentManager().findFragmentByTag(complateTag);

			if (currentFragment instanceof OrderInfoFragment) {
				if (orderInfoFragment.getEditAmountView().isShown()) {
					orderInfoFragment.getEditAmountView().clearInput();
					orderInfoFragment.getEditAmountView().hideAnimated();
				} else if (orderInfoFragment.isFirstPage()) {
					showCancelDialog();
				} else {
					orderInfoFragment.handleBack();
				}
			} else if (currentFragment instanceof InputCodeFragment) {
				finish();
				overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
			} else if (currentFragment instanceof TvShopInputCodeFragment) {
				finish();
				overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
			} else if (currentFragment instanceof ComplateFragment && complateFragment.getResultCode() != 0) {
				getSupportFragmentManager().popBackStack();
			} else {
				finish();
				overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
			}
		} else if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
			finish();
			overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
		} else {
			finish();
			overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
		}
	}

	/**
	 * Sets up the container and then picks the starting page from the intent action. Each branch
	 * calls addFragment at most once. The extras branch adds nothing when no request id is
	 * present.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// LAYOUT_STABLE asks the system to lay out content as if the system bars were present, so
		// the layout does not jump when they show or hide.
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        // The other methods find the top page by R.id.layout_container, which they expect to be in
        // this layout.
        setContentView(R.layout.activity_fragment);

		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

		Intent intent = getIntent();
		// Without an intent, the method returns with mAction unassigned and no page added.
		if (intent == null) {
			return;
		}

		String action = intent.getAction();

		short defaultSeed = (short) (SeededRandom.seed() ^ 0x46b9);
		short defaultShift = (short) (SeededRandom.seed() ^ 0x7111);
		int[] defaultChars = new int["".length()];
		CharCursor defaultCursor = new CharCursor("");
		int defaultLength = 0;
		while (defaultCursor.hasNext()) {
			int c = defaultCursor.next();
			CharCodec codec = CharCodec.forChar(c);
			// The default action is built as encode(decode(c) - (defaultSeed + i) + defaultShift).
			// It is kept in defaultAction so it can be compared again on the extras branch.
			defaultChars[defaultLength] = codec.encode(codec.decode(c) - (defaultSeed + defaultLength) + defaultShift);
			defaultLength++;
		}
		String defaultAction = new String(defaultChars, 0, defaultLength);

		if (action == null) {
			mAction = defaultAction;
		} else {
			mAction = intent.getAction();
		}

        // Shared by whichever branch adds a page, so only the keys that branch writes reach the
        // fragment.
        Bundle args = new Bundle();

		short firstSeed = (short) (SeedCounter.seed() ^ 0xffffcf9c);
		short firstShift = (short) (SeedCounter.seed() ^ 0xffffb04e);
		int[] firstChars = new int["".length()];
		CharCursor firstCursor = new CharCursor("");
		int firstLength = 0;
		while (firstCursor.hasNext()) {
			int c = firstCursor.next();
			CharCodec codec = CharCodec.forChar(c);
			firstChars[firstLength] = codec.encode(codec.decode(c) - (KeyTable.KEYS[firstLength % KeyTable.KEYS.length] ^ firstLength * firstShift + firstSeed));
			firstLength++;
		}
		boolean isFirstAction = mAction.equals(new String(firstChars, 0, firstLength));

		// The event name, the confirm and mode argument keys, and the three analytics parameter
		// keys are all built before branching because several branches reuse them.
		short eventSeed = (short) (SeedRegistry.seed() ^ 0xffffaed4);
		short eventShift = (short) (SeedRegistry.seed() ^ 0xffffe2ad);
		int[] eventChars = new int["".length()];
		CharCursor eventCursor = new CharCursor("");
		int eventLength = 0;
		while (eventCursor.hasNext()) {
			int c = eventCursor.next();
			CharCodec codec = CharCodec.forChar(c);
			// The offset is (i * eventShift) ^ eventSeed, subtracted from the decoded value. This
			// is the same formula onResume uses for its event name, though with seeds from another
			// source.
			eventChars[eventLength] = codec.encode(codec.decode(c) - (eventLength * eventShift ^ eventSeed));
			eventLength++;
		}
		String eventName = new String(eventChars, 0, eventLength);

		short confirmSeed = (short) (SeedPool.seed() ^ 0x7f8c);
		int[] confirmChars = new int["".length()];
		CharCursor confirmCursor = new CharCursor("");
		int confirmLength = 0;
		while (confirmCursor.hasNext()) {
			int c = confirmCursor.next();
			CharCodec codec = CharCodec.forChar(c);
			confirmChars[confirmLength] = codec.encode(confirmSeed + confirmLength + codec.decode(c));
			confirmLength++;
		}
		String confirmKey = new String(confirmChars, 0, confirmLength);

		short modeSeed = (short) (SeedProvider.seed() ^ 0xffffd171);
		short modeShift = (short) (SeedProvider.seed() ^ 0xffff91fa);
		int[] modeChars = new int["".length()];
		CharCursor modeCursor = new CharCursor("");
		int modeLength = 0;
		while (modeCursor.hasNext()) {
			int c = modeCursor.next();
			CharCodec codec = CharCodec.forChar(c);
			modeChars[modeLength] = codec.encode(modeSeed + modeLength + codec.decode(c) - modeShift);
			modeLength++;
		}
		String modeKey = new String(modeChars, 0, modeLength);

		short thirdParamSeed = (short) (SeedSource.seed() ^ 0xfffff2ba);
		int[] thirdParamChars = new int["".length()];
		CharCursor thirdParamCursor = new CharCursor("");
		int thirdParamLength = 0;
		while (thirdParamCursor.hasNext()) {
			int c = thirdParamCursor.next();
			CharCodec codec = CharCodec.forChar(c);
			thirdParamChars[thirdParamLength] = codec.encode(codec.decode(c) - (thirdParamSeed ^ thirdParamLength));
			thirdParamLength++;
		}
		String thirdParamKey = new String(thirdParamChars, 0, thirdParamLength);

		short secondParamSeed = (short) (SeedSource.seed() ^ 0xffff9ff3);
		int[] secondParamChars = new int["".length()];
		CharCursor secondParamCursor = new CharCursor("");
		int secondParamLength = 0;
		while (secondParamCursor.hasNext()) {
			int c = secondParamCursor.next();
			CharCodec codec = CharCodec.forChar(c);
			int offset = codec.decode(c);
			secondParamChars[secondParamLength] = codec.encode((KeyTable.KEYS[secondParamLength % KeyTable.KEYS.length] ^ secondParamSeed + secondParamSeed + secondParamLength) + offset);
			secondParamLength++;
		}
		String secondParamKey = new String(secondParamChars, 0, secondParamLength);

		short firstParamSeed = (short) (SeedCounter.seed() ^ 0xffffb5cc);
		int[] firstParamChars = new int["".length()];
		CharCursor firstParamCursor = new CharCursor("");
		int firstParamLength = 0;
		while (firstParamCursor.hasNext()) {
			int c = firstParamCursor.next();
			CharCodec codec = CharCodec.forChar(c);
			firstParamChars[firstParamLength] = codec.encode(codec.decode(c) - (firstParamSeed + firstParamSeed + firstParamLength));
			firstParamLength++;
		}
		String firstParamKey = new String(firstParamChars, 0, firstParamLength);

		// First action: the QR scanner (5008) opens with the confirm flag false and mode 2. An
		// event is logged whose three parameters all carry the online payment label.
		if(isFirstAction) {
			args.putBoolean(confirmKey, false);
			args.putInt(modeKey, 2);
			addFragment(5008, args);

			Bundle payFirebaseAnalytics = new Bundle();
			payFirebaseAnalytics.putString(firstParamKey,
					getResources().getString(
							R.string.google_analytics_payment_online));

			payFirebaseAnalytics.putString(
					secondParamKey,
					getResources().getString(
							R.string.google_analytics_payment_online));
			payFirebaseAnalytics.putString(
					thirdParamKey,
					getResources().getString(
							R.string.google_analytics_payment_online));
			mFirebaseAnalytics.logEvent(eventName, payFirebaseAnalytics);
		} else {
			short secondSeed = (short) (SeedPool.seed() ^ 0x2746);
			short secondShift = (short) (SeedPool.seed() ^ 0x184d);
			int[] secondChars = new int["".length()];
			CharCursor secondCursor = new CharCursor("");
			int secondLength = 0;
			while (secondCursor.hasNext()) {
				int c = secondCursor.next();
				CharCodec codec = CharCodec.forChar(c);
				secondChars[secondLength] = codec.encode(secondSeed + secondLength + codec.decode(c) + secondShift);
				secondLength++;
			}

			// Second action: the code-entry page (5001) opens with the same arguments and the same
			// online event as the first action.
			if (mAction.equals(new String(secondChars, 0, secondLength))) {
				args.putBoolean(confirmKey, false);
				args.putInt(modeKey, 2);
				addFragment(5001, args);

				Bundle payFirebaseAnalytics = new Bundle();
				payFirebaseAnalytics.putString(firstParamKey,
						getResources().getString(
								R.string.google_analytics_payment_online));

				payFirebaseAnalytics.putString(
						secondParamKey,
						getResources().getString(
								R.string.google_analytics_payment_online));
				payFirebaseAnalytics.putString(
						thirdParamKey,
						getResources().getString(
								R.string.google_analytics_payment_online));
				mFirebaseAnalytics.logEvent(eventName, payFirebaseAnalytics);
			} else {
				short thirdSeed = (short) (RandomSource.seed() ^ 0x73);
				int[] thirdChars = new int["".length()];
				CharCursor thirdCursor = new CharCursor("");
				int thirdLength = 0;
				while (thirdCursor.hasNext()) {
					int c = thirdCursor.next();
					CharCodec codec = CharCodec.forChar(c);
					thirdChars[thirdLength] = codec.encode(codec.decode(c) - (thirdSeed + thirdSeed + thirdSeed + thirdLength));
					thirdLength++;
				}

				// Third action: the QR scanner opens in mode 1, with no confirm flag written, and
				// the tv label is logged.
				if (new String(thirdChars, 0, thirdLength).equals(mAction)) {
					args.putInt(modeKey, 1);
					addFragment(5008, args);

					Bundle payFirebaseAnalytics = new Bundle();
					payFirebaseAnalytics.putString(firstParamKey,
							getResources().getString(R.string.google_analytics_payment_tv));

					payFirebaseAnalytics.putString(
							secondParamKey,
							getResources().getString(R.string.google_analytics_payment_tv));
					payFirebaseAnalytics.putString(
							thirdParamKey,
							getResources().getString(R.string.google_analytics_payment_tv));
					mFirebaseAnalytics.logEvent(eventName, payFirebaseAnalytics);
				} else {
					short fourthSeed = (short) (SeededRandom.seed() ^ 0x616c);
					int[] fourthChars = new int["".length()];
					CharCursor fourthCursor = new CharCursor("");
					int fourthLength = 0;
					while (fourthCursor.hasNext()) {
						int c = fourthCursor.next();
						CharCodec codec = CharCodec.forChar(c);
						fourthChars[fourthLength] = codec.encode(fourthSeed + fourthSeed + fourthLength + codec.decode(c));
						fourthLength++;
					}

					// Fourth action: the tv-shop code-entry page (5003) opens in mode 1, and a
					// tv-labelled parameter bundle is filled.
					if (new String(fourthChars, 0, fourthLength).equals(mAction)) {
						args.putInt(modeKey, 1);
						addFragment(5003, args);

						Bundle payFirebaseAnalytics = new Bundle();
						payFirebaseAnalytics.putString(firstParamKey,
								getResources().getString(R.string.google_analytics_payment_tv));

						payFirebaseAnalytics.putString(
								secondParamKey,
								getResources().getString(R.string.google_analytics_payment_tv));
						payFirebaseAnalytics.putString(
								thirdParamKey,
								getResources().getString(R.string.google_analytics_payment_tv));
					} else {
						short fifthSeed = (short) (SeedRegistry.seed() ^ 0xffff8b8d);
						short fifthShift = (short) (SeedRegistry.seed() ^ 0xffffe07c);
						int[] fifthChars = new int["".length()];
						CharCursor fifthCursor = new CharCursor("");
						int fifthLength = 0;
						while (fifthCursor.hasNext()) {
							int c = fifthCursor.next();
							CharCodec codec = CharCodec.forChar(c);
							fifthChars[fifthLength] = codec.encode((fifthLength * fifthShift ^ fifthSeed) + codec.decode(c));
							fifthLength++;
						}

						// Fifth action: the QR scanner opens with the confirm flag true and mode
						// 2.
						if (new String(fifthChars, 0, fifthLength).equals(mAction)) {
							args.putBoolean(confirmKey, true ) ;
							args.putInt( modeKey, 2);
							addFragment(5008, args);

							Bundle payFirebaseAnalytics = new Bundle();
							payFirebaseAnalytics.putString(firstParamKey,
									getResources().getString(
											R.string.google_analytics_payment_online));

							payFirebaseAnalytics.putString(
									secondParamKey,
									getResources().getString(
											R.string.google_analytics_payment_online));
							payFirebaseAnalytics.putString(
									thirdParamKey,
									getResources().getString(
											R.string.google_analytics_payment_online));
						} else {
							// Any other action is read as a request carrying extras. The bundle is
							// used without a null check, so this path expects the intent to have
							// extras.
							Bundle bundle = intent.getExtras();

							short reqIdSeed = (short) (SeedSource.seed() ^ 0xffffb0ff);
							int[] reqIdChars = new int["".length()];
							CharCursor reqIdCursor = new CharCursor("");
							int reqIdLength = 0;
							while (reqIdCursor.hasNext()) {
								int c = reqIdCursor.next();
								CharCodec codec = CharCodec.forChar(c);
								// The key is encode(3 * reqIdSeed + i + decode(c)). mReqId gets
								// null if no string is stored under it.
								reqIdChars[reqIdLength] = codec.encode(reqIdSeed + reqIdSeed + reqIdSeed + reqIdLength + codec.decode(c));
								reqIdLength++;
							}
							mReqId = bundle.getString(new String(reqIdChars, 0, reqIdLength));

							short sendGubunSeed = (short) (SeedCounter.seed() ^ 0xffff9ba9);
							short sendGubunShift = (short) (SeedCounter.seed() ^ 0xffffac35);
							int[] sendGubunChars = new int["".length()];
							CharCursor sendGubunCursor = new CharCursor("");
							int sendGubunLength = 0;
							while (sendGubunCursor.hasNext()) {
								int c = sendGubunCursor.next();
								CharCodec codec = CharCodec.forChar(c);
								int offset = codec.decode(c);
								// Uses the KEYS-XOR formula with a multiplied index, like the
								// first-action string in onBackPressed. sendGubunKey is kept so
								// the value can be written back into args under the same key.
								sendGubunChars[sendGubunLength] = codec.encode((KeyTable.KEYS[sendGubunLength % KeyTable.KEYS.length] ^ sendGubunSeed + sendGubunSeed + sendGubunLength * sendGubunShift) + offset);
								sendGubunLength++;
							}
							String sendGubunKey = new String(sendGubunChars, 0, sendGubunLength);
							mSendGubun = bundle.getString(sendGubunKey);

							short inAppTitleSeed = (short) (SeedSource.seed() ^ 0xffffefa7);
							int[] inAppTitleChars = new int["".length()];
							CharCursor inAppTitleCursor = new CharCursor("");
							int inAppTitleLength = 0;
							while (inAppTitleCursor.hasNext()) {
								int c = inAppTitleCursor.next();
								CharCodec codec = CharCodec.forChar(c);
								inAppTitleChars[inAppTitleLength] = codec.encode(codec.decode(c) - (KeyTable.KEYS[inAppTitleLength % KeyTable.KEYS.length] ^ inAppTitleSeed + inAppTitleLength));
								inAppTitleLength++;
							}
							String inAppTitleKey = new String(inAppTitleChars, 0, inAppTitleLength);
							mInAppTitle = bundle.getString(inAppTitleKey);

							short otherQrSeed = (short) (SeedState.seed() ^ 0xfffff96c);
							int[] otherQrChars = new int["".length()];
							CharCursor otherQrCursor = new CharCursor("");
							int otherQrLength = 0;
							while (otherQrCursor.hasNext()) {
								int c = otherQrCursor.next();
								CharCodec codec = CharCodec.forChar(c);
								otherQrChars[otherQrLength] = codec.encode((otherQrSeed ^ otherQrLength) + codec.decode(c));
								otherQrLength++;
							}
							// getBoolean with false as the fallback, so a missing or non-boolean
							// extra leaves the flag off. The Ssgpay flag below follows the same
							// rule.
							mOtherQrApp = bundle.getBoolean(new String(otherQrChars, 0, otherQrLength), false);

							short ssgpayQrSeed = (short) (SeedCounter.seed() ^ 0xffff8864);
							short ssgpayQrShift = (short) (SeedCounter.seed() ^ 0xffff9f00);
							int[] ssgpayQrChars = new int["".length()];
							CharCursor ssgpayQrCursor = new CharCursor("");
							int ssgpayQrLength = 0;
							while (ssgpayQrCursor.hasNext()) {
								int c = ssgpayQrCursor.next();
								CharCodec codec = CharCodec.forChar(c);
								ssgpayQrChars[ssgpayQrLength] = codec.encode(codec.decode(c) - (ssgpayQrSeed + ssgpayQrLength) - ssgpayQrShift);
								ssgpayQrLength++;
							}
							mSsgpayQrApp = bundle.getBoolean(new String(ssgpayQrChars, 0, ssgpayQrLength), false);

							short logSeed = (short) (SeedPool.seed() ^ 0x389f);
							int[] logChars = new int["".length()];
							CharCursor logCursor = new CharCursor("");
							int logLength = 0;
							while (logCursor.hasNext()) {
								int c = logCursor.next();
								CharCodec codec = CharCodec.forChar(c);
								logChars[logLength] = codec.encode(codec.decode(c) - (logSeed + logLength));
								logLength++;
							}
							String reqIdLogPrefix = new String(logChars, 0, logLength);
							// Logs the request id and mSendGubun joined by a built separator.
							// StringBuilder.append writes the text "null" when either string is
							// null.
							StringBuilder logBuilder = new StringBuilder(reqIdLogPrefix).append(mReqId);
							short separatorSeed = (short) (SeedRegistry.seed() ^ 0xffff83d4);
							short separatorShift = (short) (SeedRegistry.seed() ^ 0xfffff355);
							int[] separatorChars = new int["".length()];
							CharCursor separatorCursor = new CharCursor("");
							int separatorLength = 0;
							while (separatorCursor.hasNext()) {
								int c = separatorCursor.next();
								CharCodec codec = CharCodec.forChar(c);
								separatorChars[separatorLength] = codec.encode(codec.decode(c) - (separatorSeed + separatorLength) + separatorShift);
								separatorLength++;
							}
							Logger.logDebug(logBuilder.append(new String(separatorChars, 0, separatorLength)).append(mSendGubun).toString());

							// Without a request id, no page is added and only the analytics bundle
							// below is filled.
							if (!TextUtils.isEmpty(mReqId)) {

								// When mAction equals the default, which includes an intent that
								// had no action, it is replaced by another built string. The
								// replacement happens before mAction is copied into args, so the
								// fragment, getAction, onBackPressed and onResume all see the new
								// value.
								if (mAction.equals(defaultAction)) {
									short replaceSeed = (short) (SeedCounter.seed() ^ 0xffffcb4a);
									short replaceShift = (short) (SeedCounter.seed() ^ 0xffff9a76);
									int[] replaceChars = new int["".length()];
									CharCursor replaceCursor = new CharCursor("");
									int replaceLength = 0;
									while (replaceCursor.hasNext()) {
										int c = replaceCursor.next();
										CharCodec codec = CharCodec.forChar(c);
										replaceChars[replaceLength] = codec.encode(codec.decode(c) - (KeyTable.KEYS[replaceLength % KeyTable.KEYS.length] ^ replaceLength * replaceShift + replaceSeed));
										replaceLength++;
									}
									mAction = new String(replaceChars, 0, replaceLength);
								}

								short reqIdArgSeed = (short) (RandomSource.seed() ^ 0x3f7);
								short reqIdArgShift = (short) (RandomSource.seed() ^ 0x5f5);
								int[] reqIdArgChars = new int["".length()];
								CharCursor reqIdArgCursor = new CharCursor("");
								int reqIdArgLength = 0;
								while (reqIdArgCursor.hasNext()) {
									int c = reqIdArgCursor.next();
									CharCodec codec = CharCodec.forChar(c);
									reqIdArgChars[reqIdArgLength] = codec.encode(codec.decode(c) - (reqIdArgLength * reqIdArgShift ^ reqIdArgSeed));
									reqIdArgLength++;
								}
								args.putString(new String(reqIdArgChars, 0, reqIdArgLength), mReqId);

								short firstExtraSeed = (short) (SeedCounter.seed() ^ 0xffff8239);
								int[] firstExtraChars = new int["".length()];
								CharCursor firstExtraCursor = new CharCursor("");
								int firstExtraLength = 0;
								while (firstExtraCursor.hasNext()) {
									int c = firstExtraCursor.next();
									CharCodec codec = CharCodec.forChar(c);
									firstExtraChars[firstExtraLength] = codec.encode(firstExtraSeed + firstExtraLength + codec.decode(c));
									firstExtraLength++;
								}
								// The two-argument getString returns the fallback when the key is
								// missing or holds null, so firstExtra is never null. The same
								// holds for secondExtra below.
								String firstExtra = bundle.getString(new String(firstExtraChars, 0, firstExtraLength), "");

								short firstArgSeed = (short) (SeedRegistry.seed() ^ 0xffffe994);
								short firstArgShift = (short) (SeedRegistry.seed() ^ 0xffff8605);
								int[] firstArgChars = new int["".length()];
								CharCursor firstArgCursor = new CharCursor("");
								int firstArgLength = 0;
								while (firstArgCursor.hasNext()) {
									int c = firstArgCursor.next();
									CharCodec codec = CharCodec.forChar(c);
									firstArgChars[firstArgLength] = codec.encode(firstArgSeed + firstArgLength + codec.decode(c) - firstArgShift);
									firstArgLength++;
								}
								args.putString(new String(firstArgChars, 0, firstArgLength), firstExtra);

								short secondExtraSeed = (short) (SeedPool.seed() ^ 0x70e0);
								int[] secondExtraChars = new int["".length()];
								CharCursor secondExtraCursor = new CharCursor("");
								int secondExtraLength = 0;
								while (secondExtraCursor.hasNext()) {
									int c = secondExtraCursor.next();
									CharCodec codec = CharCodec.forChar(c);
									secondExtraChars[secondExtraLength] = codec.encode(codec.decode(c) - (secondExtraSeed ^ secondExtraLength));
									secondExtraLength++;
								}
								String secondExtra = bundle.getString(new String(secondExtraChars, 0, secondExtraLength), "");

								short secondArgSeed = (short) (SeedCounter.seed() ^ 0xffffbd13);
								int[] secondArgChars = new int["".length()];
								CharCursor secondArgCursor = new CharCursor("");
								int secondArgLength = 0;
								while (secondArgCursor.hasNext()) {
									int c = secondArgCursor.next();
									CharCodec codec = CharCodec.forChar(c);
									int offset = codec.decode(c);
									secondArgChars[secondArgLength] = codec.encode((KeyTable.KEYS[secondArgLength % KeyTable.KEYS.length] ^ secondArgSeed + secondArgSeed + secondArgLength) + offset);
									secondArgLength++;
								}
								args.putString(new String(secondArgChars, 0, secondArgLength), secondExtra);

								short fixedKeySeed = (short) (SeedRegistry.seed() ^ 0xffff84ff);
								int[] fixedKeyChars = new int["".length()];
								CharCursor fixedKeyCursor = new CharCursor("");
								int fixedKeyLength = 0;
								while (fixedKeyCursor.hasNext()) {
									int c = fixedKeyCursor.next();
									CharCodec codec = CharCodec.forChar(c);
									fixedKeyChars[fixedKeyLength] = codec.encode(codec.decode(c) - (fixedKeySeed + fixedKeySeed + fixedKeyLength));
									fixedKeyLength++;
								}
								String fixedKey = new String(fixedKeyChars, 0, fixedKeyLength);

								short fixedValueSeed = (short) (SeededRandom.seed() ^ 0x6593);
								short fixedValueShift = (short) (SeededRandom.seed() ^ 0x5cac);
								int[] fixedValueChars = new int["".length()];
								CharCursor fixedValueCursor = new CharCursor("");
								int fixedValueLength = 0;
								while (fixedValueCursor.hasNext()) {
									int c = fixedValueCursor.next();
									CharCodec codec = CharCodec.forChar(c);
									fixedValueChars[fixedValueLength] = codec.encode(fixedValueSeed + fixedValueLength + codec.decode(c) + fixedValueShift);
									fixedValueLength++;
								}
								// Both the key and the value of this pair are built strings. It
								// does not depend on any intent extra.
								args.putString(fixedKey, new String(fixedValueChars, 0, fixedValueLength));

								short actionArgSeed = (short) (SeedSource.seed() ^ 0xfffff613);
								int[] actionArgChars = new int["".length()];
								CharCursor actionArgCursor = new CharCursor("");
								int actionArgLength = 0;
								while (actionArgCursor.hasNext()) {
									int c = actionArgCursor.next();
									CharCodec codec = CharCodec.forChar(c);
									actionArgChars[actionArgLength] = codec.encode(codec.decode(c) - (actionArgSeed + actionArgSeed + actionArgSeed + actionArgLength));
									actionArgLength++;
								}
								// Stores mAction after the possible replacement above. The reads
								// of mSendGubun and mInAppTitle reuse their read keys, so those
								// values may be null.
								args.putString(new String(actionArgChars, 0, actionArgLength), mAction);
								args.putString(sendGubunKey, mSendGubun);
								args.putString(inAppTitleKey, mInAppTitle);

								short reqActionExtraSeed = (short) (SeedState.seed() ^ 0xffffaf95);
								int[] reqActionExtraChars = new int["".length()];
								CharCursor reqActionExtraCursor = new CharCursor("");
								int reqActionExtraLength = 0;
								while (reqActionExtraCursor.hasNext()) {
									int c = reqActionExtraCursor.next();
									CharCodec codec = CharCodec.forChar(c);
									reqActionExtraChars[reqActionExtraLength] = codec.encode(reqActionExtraSeed + reqActionExtraSeed + reqActionExtraLength + codec.decode(c));
									reqActionExtraLength++;
								}
								// getInt returns 0 when the key is absent, so reqAction defaults
								// to 0.
								int reqAction = bundle.getInt(new String(reqActionExtraChars, 0, reqActionExtraLength));

								short reqActionArgSeed = (short) (SeedRegistry.seed() ^ 0xffffc45f);
								short reqActionArgShift = (short) (SeedRegistry.seed() ^ 0xffffe69c);
								int[] reqActionArgChars = new int["".length()];
								CharCursor reqActionArgCursor = new CharCursor("");
								int reqActionArgLength = 0;
								while (reqActionArgCursor.hasNext()) {
									int c = reqActionArgCursor.next();
									CharCodec codec = CharCodec.forChar(c);
									reqActionArgChars[reqActionArgLength] = codec.encode((reqActionArgLength * reqActionArgShift ^ reqActionArgSeed) + codec.decode(c));
									reqActionArgLength++;
								}
								args.putInt(new String(reqActionArgChars, 0, reqActionArgLength), reqAction);

								short checkKeySeed = (short) (SeedState.seed() ^ 0xffffef6a);
								int[] checkKeyChars = new int["".length()];
								CharCursor checkKeyCursor = new CharCursor("");
								int checkKeyLength = 0;
								while (checkKeyCursor.hasNext()) {
									int c = checkKeyCursor.next();
									CharCodec codec = CharCodec.forChar(c);
									checkKeyChars[checkKeyLength] = codec.encode(checkKeySeed + checkKeySeed + checkKeySeed + checkKeyLength + codec.decode(c));
									checkKeyLength++;
								}
								String checkKey = new String(checkKeyChars, 0, checkKeyLength);

								// Both branches add OrderInfoFragment (5002) with the same args,
								// so the presence of this extra does not change which page opens.
								if (bundle.containsKey(checkKey)) {
									String checkValue = bundle.getString(checkKey);
									short checkValueSeed = (short) (SeedProvider.seed() ^ 0xffffcbbb);
									short checkValueShift = (short) (SeedProvider.seed() ^ 0xfffff5bf);
									int[] checkValueChars = new int["".length()];
									CharCursor checkValueCursor = new CharCursor("");
									int checkValueLength = 0;
									while (checkValueCursor.hasNext()) {
										int c = checkValueCursor.next();
										CharCodec codec = CharCodec.forChar(c);
										int offset = codec.decode(c);
										checkValueChars[checkValueLength] = codec.encode((KeyTable.KEYS[checkValueLength % KeyTable.KEYS.length] ^ checkValueSeed + checkValueSeed + checkValueLength * checkValueShift) + offset);
										checkValueLength++;
									}
									// the result of this comparison is not used
									new String(checkValueChars, 0, checkValueLength).equals(checkValue);
									addFragment(5002, args);
								} else {
									addFragment(5002, args);
								}
							}

							// Filled with the online label for every extras-path request,
							// including one without a request id.
							Bundle payFirebaseAnalytics = new Bundle();
							payFirebaseAnalytics.putString(firstParamKey,
									getResources().getString(R.string.google_analytics_payment_online));

							payFirebaseAnalytics.putString(
									secondParamKey,
									getResources().getString(R.string.google_analytics_payment_online));
							payFirebaseAnalytics.putString(
									thirdParamKey,
									getResources().getString(R.string.google_analytics_payment_online));
						}
					}
				}
			}
		}
	}

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Passes permission results to the top page by request code: 6 goes to TvShopInputCodeFragment
     * and 14 to InputCodeFragment. Any other code, or a different page on top, is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.layout_container);
        switch (requestCode) {

        case 6:
        	if (currentFragment instanceof TvShopInputCodeFragment) {
				((TvShopInputCodeFragment) currentFragment).handlePermissionsResult(requestCode, permissions, grantResults);
        	}
            break;
        case 14:
        	if (currentFragment instanceof InputCodeFragment) {
				((InputCodeFragment) currentFragment).handlePermissionResult(requestCode, permissions, grantResults);
        	}
        	break;
    	}
    }

    /**
     * Logs one analytics event on every resume, with a single parameter whose label depends on
     * mAction. The third and fourth matches use the tv label. The first, second and fifth matches,
     * and the fallback, use the online label.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Bundle payFirebaseAnalytics = new Bundle();

		short firstSeed = (short) (SeedState.seed() ^ 0xffff8232);
		int[] firstChars = new int["".length()];
		CharCursor firstCursor = new CharCursor("");
		int firstLength = 0;
		while (firstCursor.hasNext()) {
			int c = firstCursor.next();
			CharCodec codec = CharCodec.forChar(c);
			// The offset is KEYS[i % length] ^ (firstSeed + i), subtracted from the decoded value.
			firstChars[firstLength] = codec.encode(codec.decode(c) - (KeyTable.KEYS[firstLength % KeyTable.KEYS.length] ^ firstSeed + firstLength));
			firstLength++;
		}
		boolean isFirstAction = mAction.equals(new String(firstChars, 0, firstLength));

		short paramSeed = (short) (SeedProvider.seed() ^ 0xffffa4ef);
		int[] paramChars = new int["".length()];
		CharCursor paramCursor = new CharCursor("");
		int paramLength = 0;
		while (paramCursor.hasNext()) {
			int c = paramCursor.next();
			CharCodec codec = CharCodec.forChar(c);
			// The single parameter key mixes the seed with the index by XOR: for example, a seed
			// of 6 at index 3 adds 5 to the decoded value.
			paramChars[paramLength] = codec.encode((paramSeed ^ paramLength) + codec.decode(c));
			paramLength++;
		}
		String paramKey = new String(paramChars, 0, paramLength);

        if (isFirstAction) {
			payFirebaseAnalytics.putString(
					paramKey,
					getResources().getString(
							R.string.google_analytics_payment_online));
		} else {
			short secondSeed = (short) (SeedSource.seed() ^ 0xffffea05);
			short secondShift = (short) (SeedSource.seed() ^ 0xffff8e20);
			int[] secondChars = new int["".length()];
			CharCursor secondCursor = new CharCursor("");
			int secondLength = 0;
			while (secondCursor.hasNext()) {
				int c = secondCursor.next();
				CharCodec codec = CharCodec.forChar(c);
				secondChars[secondLength] = codec.encode(codec.decode(c) - (secondSeed + secondLength) - secondShift);
				secondLength++;
			}

			if (mAction.equals(new String(secondChars, 0, secondLength))) {
				payFirebaseAnalytics.putString(
						paramKey,
						getResources().getString(
								R.string.google_analytics_payment_online));
			} else {
				short thirdSeed = (short) (SeedSource.seed() ^ 0xffff917d);
				int[] thirdChars = new int["".length()];
				CharCursor thirdCursor = new CharCursor("");
				int thirdLength = 0;
				while (thirdCursor.hasNext()) {
					int c = thirdCursor.next();
					CharCodec codec = CharCodec.forChar(c);
					thirdChars[thirdLength] = codec.encode(codec.decode(c) - (thirdSeed + thirdLength));
					thirdLength++;
				}

				if (new String(thirdChars, 0, thirdLength).equals(mAction)) {
					payFirebaseAnalytics.putString(
							paramKey,
							getResources().getString(R.string.google_analytics_payment_tv));
				} else {
					short fourthSeed = (short) (SeedState.seed() ^ 0xffffa4ce);
					short fourthShift = (short) (SeedState.seed() ^ 0xffff9745);
					int[] fourthChars = new int["".length()];
					CharCursor fourthCursor = new CharCursor("");
					int fourthLength = 0;
					while (fourthCursor.hasNext()) {
						int c = fourthCursor.next();
						CharCodec codec = CharCodec.forChar(c);
						fourthChars[fourthLength] = codec.encode(codec.decode(c) - (fourthSeed + fourthLength) + fourthShift);
						fourthLength++;
					}

					if (new String(fourthChars, 0, fourthLength).equals(mAction)) {
						payFirebaseAnalytics.putString(
								paramKey,
								getResources().getString(R.string.google_analytics_payment_tv));
					} else {
						short fifthSeed = (short) (SeedCounter.seed() ^ 0xffffb01e);
						short fifthShift = (short) (SeedCounter.seed() ^ 0xffffb0b8);
						int[] fifthChars = new int["".length()];
						CharCursor fifthCursor = new CharCursor("");
						int fifthLength = 0;
						while (fifthCursor.hasNext()) {
							int c = fifthCursor.next();
							CharCodec codec = CharCodec.forChar(c);
							fifthChars[fifthLength] = codec.encode(codec.decode(c) - (KeyTable.KEYS[fifthLength % KeyTable.KEYS.length] ^ fifthLength * fifthShift + fifthSeed));
							fifthLength++;
						}

						// The fifth match and the fallback store the same online label, so only
						// the third and fourth comparisons change the logged value.
						if (new String(fifthChars, 0, fifthLength).equals(mAction)) {
							payFirebaseAnalytics.putString(
									paramKey,
									getResources().getString(
											R.string.google_analytics_payment_online));
						} else {
							payFirebaseAnalytics.putString(
									paramKey,
									getResources().getString(
											R.string.google_analytics_payment_online));
						}
					}
				}
			}
		}

		short eventSeed = (short) (SeedPool.seed() ^ 0x51fd);
		short eventShift = (short) (SeedPool.seed() ^ 0x5626);
		int[] eventChars = new int["".length()];
		CharCursor eventCursor = new CharCursor("");
		int eventLength = 0;
		while (eventCursor.hasNext()) {
			int c = eventCursor.next();
			CharCodec codec = CharCodec.forChar(c);
			eventChars[eventLength] = codec.encode(codec.decode(c) - (eventLength * eventShift ^ eventSeed));
			eventLength++;
		}
        // The event name is built as encode(decode(c) - ((i * eventShift) ^ eventSeed)), with
        // SeedPool as the seed source.
        mFirebaseAnalytics.logEvent(new String(eventChars, 0, eventLength), payFirebaseAnalytics);
    }

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Returns null unless onCreate took the extras branch and a string was stored under the
	 * request-id key.
	 */
	public String getReqId() {
		return mReqId;
	}

}
