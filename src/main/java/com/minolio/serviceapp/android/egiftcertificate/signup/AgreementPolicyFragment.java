/*
 * Shows the signup screen where the user reviews policy clauses fetched from the server, accepts
 * them, and moves on to the next signup page. onActivityCreated queues a REQUEST_AGREEMENT
 * message, and onHandleMessage answers it by calling loadPolicies. The Volley response from
 * loadPolicies fills mItems, the list shared with PolicyListAdapter. The header controls and the
 * adapter callbacks change each item's checked flag. goNext then walks mItems, rejects any
 * unchecked required clause, sums the agree codes of accepted clauses and passes that sum to
 * addNextPage. The close button, the left title button and the disagree button all open one
 * confirm dialog, which restarts WalletActivity in a fresh task.
 */
package com.minolio.serviceapp.android.egiftcertificate.signup;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.ClauseModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.ClauseVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.WalletActivity;

import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import codec.KeyTable;
import codec.RandomSeed;
import codec.SeedHolder;
import app.integrity.SeedRegistry;
import codec.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

/**
 * Listens for clicks on its own buttons and for the check-state callbacks that PolicyListAdapter
 * sends through setListener in initViews.
 */
public class AgreementPolicyFragment extends SSGFragment implements View.OnClickListener, PolicyListAdapter.OnItemCheckListener, ResultCode{
	/**
	 * One code with three uses: it is the message that starts loadPolicies through sendMessage and
	 * onHandleMessage, the page id given to addNextPage, and the value put in the timeout bundle.
	 */
	private static final int REQUEST_AGREEMENT = 50001;

	private Button mButtonNext;
	private Button mButtonNotAgree;
	private CheckBox mCheckAll;
	private Button mButtonCheck;

	private PolicyListAdapter mAdapter;
	/**
	 * Created in initViews and handed to PolicyListAdapter, so the adapter shows this same list;
	 * loadPolicies appends to it without clearing, and onClick and goNext read and change its
	 * items.
	 */
	private ArrayList<PolicyItem> mItems;
	private ListView mListPolicy;

	private FirebaseAnalytics mFirebaseAnalytics;

	@Override
	protected void onClickRightButton() {
	}

	@Override
	protected void onClickLeftButton() {
		// The left title button asks before leaving, the same as the close and disagree buttons.
		showExitConfirm();
	}

	/**
	 * The negative button has an empty handler, so it only closes the dialog; the positive button
	 * restarts WalletActivity and finishes the host activity.
	 */
	private void showExitConfirm() {
		new SSGAlertDialog.Builder(getActivity())
				.setMessage(R.string.input_info_close_msg)
				.setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				})
				.setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(getActivity(), WalletActivity.class);
						// CLEAR_TASK together with NEW_TASK removes every activity already in the
						// task, so Back cannot return into the signup flow.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						// The extra's key is built from the literal: each character code is
						// shifted down by the seed plus its position, then by the second seed; the
						// extra's value is true.
						short seed = (short) (SeedState.seed() ^ 0xffffc20b);
						short seed1 = (short) (SeedState.seed() ^ 0xffffe9f6);
						int[] codes = new int["".length()];
						CharCursor cursor = new CharCursor("");
						int length = 0;
						while (cursor.hasNext()) {
							int c = cursor.next();
							CharCodec codec = CharCodec.of(c);
							codes[length] = codec.fromCode(codec.toCode(c) - (seed + length) - seed1);
							length++;
						}
						intent.putExtra(new String(codes, 0, length), true);
						// Setting the package limits delivery of the intent to this app's own
						// components.
						intent.setPackage(getActivity().getPackageName());
						startActivity(intent);
						// The custom transition is applied right after startActivity and before
						// finish, so it covers this switch.
						getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
						getActivity().finish();
					}
				})
				.create().show();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflate call passes false because the fragment manager attaches the returned view
		// itself.
		View view = inflater.inflate(R.layout.fragment_agreement_policy, container, false);
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
		// initViews creates mItems and mAdapter here, and loadPolicies depends on both once its
		// response arrives.
		initViews(view, inflater);
		return view;
	}

	/**
	 * Logs an analytics event on every resume, so returning to this screen counts again; the
	 * bundle carries the screen name under a key built below.
	 */
	@Override
	public void onResume() {
		super.onResume();

		Bundle bundle = new Bundle();
		String screenName = getResources().getString(R.string.google_analytics_agreement_policy);
		// Each character code of the key literal is raised by the seed plus its position in the
		// string.
		short keySeed = (short) (RandomSeed.seed() ^ 0xffffb362);
		int[] keyCodes = new int["".length()];
		CharCursor keyCursor = new CharCursor("");
		int keyLength = 0;
		while (keyCursor.hasNext()) {
			int c = keyCursor.next();
			CharCodec codec = CharCodec.of(c);
			keyCodes[keyLength] = codec.fromCode(keySeed + keyLength + codec.toCode(c));
			keyLength++;
		}
		bundle.putString(new String(keyCodes, 0, keyLength), screenName);
		short eventSeed = (short) (SeedRegistry.seed() ^ 0x5b39);
		short eventSeed1 = (short) (SeedRegistry.seed() ^ 0x2089);
		int[] eventCodes = new int["".length()];
		CharCursor eventCursor = new CharCursor("");
		int eventLength = 0;
		while (eventCursor.hasNext()) {
			int c = eventCursor.next();
			CharCodec codec = CharCodec.of(c);
			eventCodes[eventLength] = codec.fromCode(eventSeed + eventLength + codec.toCode(c) - eventSeed1);
			eventLength++;
		}
		mFirebaseAnalytics.logEvent(new String(eventCodes, 0, eventLength), bundle);
	}

	/**
	 * Shows the progress dialog, then queues a policy request with the app's version name and a
	 * type string; each response path dismisses the progress dialog first.
	 */
	private void loadPolicies() {
		mProgress.show();
		// The type argument comes from the one-character literal, whose code is raised by the seed
		// XORed with its position.
		short typeSeed = (short) (SeedSource.seed() ^ 0xffff820e);
		int[] typeCodes = new int["\n".length()];
		CharCursor typeCursor = new CharCursor("\n");
		int typeLength = 0;
		while (typeCursor.hasNext()) {
			int c = typeCursor.next();
			CharCodec codec = CharCodec.of(c);
			typeCodes[typeLength] = codec.fromCode((typeSeed ^ typeLength) + codec.toCode(c));
			typeLength++;
		}
		mRequestQueue.add(HttpHelper.getPolicyRequest(
				Utils.getVersionName(getActivity()),
				new String(typeCodes, 0, typeLength),
				new Response.Listener<ClauseVO>() {
					@Override
					public void onResponse(ClauseVO response) {
						mProgress.dismiss();
						Logger.logDebug(response.toString());
						// Only result code 0 adds items; any other code leaves the list as it was
						// and shows no message.
						if (response.getResultCode() == 0) {
							try {
								ArrayList<ClauseModel> clauses = response.getClauseList();

								// The loop has no condition of its own and stops once i reaches
								// clauses.size(); if the list is null, the size call throws and
								// the catch below handles it.
								for (int i = 0; ;  i++) {
									if (clauses.size() <= i) {
										break;
									}

									PolicyItem item = new PolicyItem();

									// The three debug lines log each clause's title, agree code
									// and option flag, each after a label built from a literal.
									short titleSeed = (short) (SeededRandom.seed() ^ 0x5c23);
									int[] titleCodes = new int["".length()];
									CharCursor titleCursor = new CharCursor("");
									int titleLength = 0;
									while (titleCursor.hasNext()) {
										int c = titleCursor.next();
										CharCodec codec = CharCodec.of(c);
										titleCodes[titleLength] = codec.fromCode((titleSeed ^ titleLength) + codec.toCode(c));
										titleLength++;
									}
									Logger.logDebug(new String(titleCodes, 0, titleLength) + clauses.get(i).getTitle());

									short codeSeed = (short) (SeededRandom.seed() ^ 0x26f8);
									short codeSeed1 = (short) (SeededRandom.seed() ^ 0x1172);
									int[] codeCodes = new int["".length()];
									CharCursor codeCursor = new CharCursor("");
									int codeLength = 0;
									while (codeCursor.hasNext()) {
										int c = codeCursor.next();
										CharCodec codec = CharCodec.of(c);
										codeCodes[codeLength] = codec.fromCode(codec.toCode(c) - (codeSeed + codeLength) - codeSeed1);
										codeLength++;
									}
									Logger.logDebug(new String(codeCodes, 0, codeLength) + clauses.get(i).getAgreeCode());

									short optionSeed = (short) (SeedRegistry.seed() ^ 0x13b9);
									int[] optionCodes = new int["".length()];
									CharCursor optionCursor = new CharCursor("");
									int optionLength = 0;
									while (optionCursor.hasNext()) {
										int c = optionCursor.next();
										CharCodec codec = CharCodec.of(c);
										optionCodes[optionLength] = codec.fromCode(codec.toCode(c) - (optionSeed + optionLength));
										optionLength++;
									}
									Logger.logDebug(new String(optionCodes, 0, optionLength) + clauses.get(i).getOptionFlag());

									// The agree code goes into amount; goNext adds these values
									// together and treats 128 as a special case.
									item.amount = clauses.get(i).getAgreeCode();
									item.content = clauses.get(i).getContent();
									item.title = clauses.get(i).getTitle();
									item.thumbnail = clauses.get(i).getThumbnail();
									item.date = clauses.get(i).getDate();

									// A clause is required only when its option flag equals the
									// string built below; a null flag throws, which ends the loop
									// early.
									String flag = clauses.get(i).getOptionFlag();
									short flagSeed = (short) (SeededRandom.seed() ^ 0x13b);
									short flagSeed1 = (short) (SeededRandom.seed() ^ 0x1fa1);
									int[] flagCodes = new int["".length()];
									CharCursor flagCursor = new CharCursor("");
									int flagLength = 0;
									while (flagCursor.hasNext()) {
										int c = flagCursor.next();
										CharCodec codec = CharCodec.of(c);
										flagCodes[flagLength] = codec.fromCode(codec.toCode(c) - (flagSeed + flagLength) + flagSeed1);
										flagLength++;
									}
									item.isRequired = flag.equals(new String(flagCodes, 0, flagLength));

									mItems.add(item);
								}

								// The adapter is notified once, after every clause has been added.
								mAdapter.notifyDataSetChanged();

							} catch (Exception e) {
								Logger.logThrowable(e);
							}
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				mProgress.dismiss();
				// A server error opens the urgent notice dialog, a timeout passes
				// REQUEST_AGREEMENT to onSocketTimeout in a bundle, and any other error shows the
				// network alert.
				if (error instanceof ServerError) {
					Utils.showUrgentNoticeDialog(getActivity(), null, null, null, null);
				} else if (error instanceof TimeoutError) {
					Bundle bundle = new Bundle();
					short seed = (short) (RandomSeed.seed() ^ 0xffffee0a);
					short seed1 = (short) (RandomSeed.seed() ^ 0xffffcbdd);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int length = 0;
					while (cursor.hasNext()) {
						int c = cursor.next();
						CharCodec codec = CharCodec.of(c);
						// The bundle key mixes in a KeyTable entry picked by position modulo the
						// table length, XORed with a product of the seeds and the position.
						codes[length] = codec.fromCode(codec.toCode(c) - (KeyTable.KEYS[length % KeyTable.KEYS.length] ^ length * seed1 + seed));
						length++;
					}
					bundle.putInt(new String(codes, 0, length), REQUEST_AGREEMENT);
					onSocketTimeout(bundle);
				} else {
					showAlert(R.string.error_msg_network);
				}
			}
		}));
	}

	/**
	 * Only REQUEST_AGREEMENT is handled, and it reloads the policy list; both onActivityCreated
	 * and goNext use this path to start a fetch.
	 */
	@Override
	protected void onHandleMessage(int what, Bundle data) {
		if (what == REQUEST_AGREEMENT) {
			loadPolicies();
		}
	}

	/**
	 * The single button sits in the negative slot but uses the positive label, and tapping it only
	 * closes the dialog.
	 */
	private void showAlert(int resId) {
		new SSGAlertDialog.Builder(getActivity())
				.setMessage(resId)
				.setNegativeButton(R.string.positive_text, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				})
				.create().show();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The request queue must exist before the message below leads to loadPolicies adding a
		// request to mRequestQueue.
		initialRequestQueue();
		sendMessage(REQUEST_AGREEMENT);

		// The first-view event sends the same screen name under three keys, each built from a
		// literal with a different seed formula.
		Bundle bundle = new Bundle();
		String screenName = getResources().getString(R.string.google_analytics_agreement_policy);
		short firstSeed = (short) (SeedState.seed() ^ 0xffffa72d);
		int[] firstCodes = new int["".length()];
		CharCursor firstCursor = new CharCursor("");
		int firstLength = 0;
		while (firstCursor.hasNext()) {
			int c = firstCursor.next();
			CharCodec codec = CharCodec.of(c);
			firstCodes[firstLength] = codec.fromCode(codec.toCode(c) - (firstSeed + firstLength));
			firstLength++;
		}
		bundle.putString(new String(firstCodes, 0, firstLength), screenName);

		String screenName1 = getResources().getString(R.string.google_analytics_agreement_policy);
		short secondSeed = (short) (SeedSource.seed() ^ 0xffff981b);
		short secondSeed1 = (short) (SeedSource.seed() ^ 0xffffd572);
		int[] secondCodes = new int["".length()];
		CharCursor secondCursor = new CharCursor("");
		int secondLength = 0;
		while (secondCursor.hasNext()) {
			int c = secondCursor.next();
			CharCodec codec = CharCodec.of(c);
			secondCodes[secondLength] = codec.fromCode(codec.toCode(c) - (secondSeed + secondLength) + secondSeed1);
			secondLength++;
		}
		bundle.putString(new String(secondCodes, 0, secondLength), screenName1);

		String screenName2 = getResources().getString(R.string.google_analytics_agreement_policy);
		short thirdSeed = (short) (SeedState.seed() ^ 0xffff9d5d);
		short thirdSeed1 = (short) (SeedState.seed() ^ 0xffff9f18);
		int[] thirdCodes = new int["".length()];
		CharCursor thirdCursor = new CharCursor("");
		int thirdLength = 0;
		while (thirdCursor.hasNext()) {
			int c = thirdCursor.next();
			CharCodec codec = CharCodec.of(c);
			thirdCodes[thirdLength] = codec.fromCode(codec.toCode(c) - (KeyTable.KEYS[thirdLength % KeyTable.KEYS.length] ^ thirdLength * thirdSeed1 + thirdSeed));
			thirdLength++;
		}
		bundle.putString(new String(thirdCodes, 0, thirdLength), screenName2);

		short eventSeed = (short) (SeedRegistry.seed() ^ 0x51a8);
		short eventSeed1 = (short) (SeedRegistry.seed() ^ 0x266);
		int[] eventCodes = new int["".length()];
		CharCursor eventCursor = new CharCursor("");
		int eventLength = 0;
		while (eventCursor.hasNext()) {
			int c = eventCursor.next();
			CharCodec codec = CharCodec.of(c);
			eventCodes[eventLength] = codec.fromCode(codec.toCode(c) - (eventLength * eventSeed1 ^ eventSeed));
			eventLength++;
		}
		mFirebaseAnalytics.logEvent(new String(eventCodes, 0, eventLength), bundle);
	}

	/**
	 * Declining uses the same exit confirmation as the close button.
	 */
	private void onDisagree() {
		showExitConfirm();
	}

	private void initViews(View view, LayoutInflater inflater) {
		mButtonNext = (Button) view.findViewById(R.id.btn_next);
		mButtonNext.setOnClickListener(this);

		mButtonNotAgree = (Button) view.findViewById(R.id.btn_not_agree);
		mButtonNotAgree.setOnClickListener(this);

		mListPolicy = (ListView) view.findViewById(R.id.listview_policy);
		// The header and footer are inflated with no parent, so the ListView gives them its own
		// layout parameters.
		RelativeLayout mLayoutHeaderContainer = (RelativeLayout) inflater.inflate(R.layout.layout_agreement_header, null, false);
		View mLayoutFooterContainer = inflater.inflate(R.layout.layout_agreement_footer, null, false);
		ImageView imageViewClose = (ImageView) mLayoutHeaderContainer.findViewById(R.id.btn_close);
		imageViewClose.setOnClickListener(this);

		mCheckAll = (CheckBox) mLayoutHeaderContainer.findViewById(R.id.check_all);
		mCheckAll.setOnClickListener(this);

		mButtonCheck = (Button) mLayoutHeaderContainer.findViewById(R.id.btn_check);
		mButtonCheck.setOnClickListener(this);

		// Header and footer are added before setAdapter, an order older ListView versions require.
		mListPolicy.addHeaderView(mLayoutHeaderContainer);
		mListPolicy.addFooterView(mLayoutFooterContainer);

		mItems = new ArrayList<PolicyItem>();
		mAdapter = new PolicyListAdapter(getActivity(), mItems, mListPolicy);
		mAdapter.setListener(this);
		mListPolicy.setAdapter(mAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_next:
				goNext();
				break;

			case R.id.btn_close:
				showExitConfirm();
				break;

			// A click has already toggled the checkbox, so its new state is copied to every item.
			case R.id.check_all:
				CheckBox check = (CheckBox) v;
				boolean checked = check.isChecked();

				for (PolicyItem it : mItems) {
					it.checked = checked;
				}

				mAdapter.notifyDataSetChanged();
				break;

			case R.id.btn_not_agree:
				onDisagree();
				break;

			// This button toggles the checkbox by code and then copies the result to every item,
			// so it acts the same as tapping the checkbox.
			case R.id.btn_check:
				if (mCheckAll.isChecked()) {
					mCheckAll.setChecked(false);
				} else {
					mCheckAll.setChecked(true);
				}

				for (PolicyItem it : mItems) {
					it.checked = mCheckAll.isChecked();
				}

				mAdapter.notifyDataSetChanged();
				break;
		}
	}

	/**
	 * Sums the agree codes before moving on. Example: required A (amount 1, checked), optional B
	 * (128, checked), optional C (4, unchecked). Then requiredValue is 1+128=129, optionalAllValue
	 * is 128+4=132, optionalValue is 128, B's preference is stored as true, and the next page gets
	 * "129".
	 */
	private void goNext() {
		int requiredValue = 0;
		int optionalAllValue = 0;
		int optionalValue = 0;
		int requiredPosition = -1;

		// An empty list means no clauses have loaded yet, so it clears the check-all box and asks
		// for a reload instead of moving on.
		if (mItems.size() == 0) {
			mCheckAll.setChecked(false);
			sendMessage(REQUEST_AGREEMENT);

		} else {
			for (int i = 0; mItems.size() > i; i++) {
				PolicyItem item = mItems.get(i);
				String title = item.title;

				if (item.isRequired) {
					// The first unchecked required item stops the walk and shows an alert with its
					// title; preference writes for optional items earlier in the list have already
					// been committed.
					if (!item.checked) {
						showRequiredAlert(title);
						return;
					}
					requiredValue += item.amount;

				} else {
					optionalAllValue += item.amount;
					// This builds the preference key from the literal by adding, to each character
					// code, the position times the second seed XORed with the first seed.
					short keySeed = (short) (RandomSeed.seed() ^ 0xfffff009);
					short keySeed1 = (short) (RandomSeed.seed() ^ 0xfffff3c8);
					int[] keyCodes = new int["".length()];
					CharCursor keyCursor = new CharCursor("");
					int keyLength = 0;
					while (keyCursor.hasNext()) {
						int c = keyCursor.next();
						CharCodec codec = CharCodec.of(c);
						keyCodes[keyLength] = codec.fromCode((keyLength * keySeed1 ^ keySeed) + codec.toCode(c));
						keyLength++;
					}
					String key = new String(keyCodes, 0, keyLength);
					if (item.checked) {
						optionalValue += item.amount;
						requiredValue += item.amount;

						// Only an optional item whose amount is exactly 128 saves its checked
						// state, and commit writes it at once.
						if (item.amount == 128) {
							AppManager.getPreferece().edit().putBoolean(key, true).commit();
						}

					} else {
						if (item.amount == 128) {
							AppManager.getPreferece().edit().putBoolean(key, false).commit();
						}
						if (requiredPosition == -1) {
							requiredPosition = i;
						}
					}
				}
			}

			// The two debug lines log the checked-optional sum and the sum of all optional items,
			// each after a built label.
			short optionalSeed = (short) (SeedHolder.seed() ^ 0xffffd68f);
			int[] optionalCodes = new int["".length()];
			CharCursor optionalCursor = new CharCursor("");
			int optionalLength = 0;
			while (optionalCursor.hasNext()) {
				int c = optionalCursor.next();
				CharCodec codec = CharCodec.of(c);
				optionalCodes[optionalLength] = codec.fromCode(optionalSeed + optionalSeed + optionalSeed + optionalLength + codec.toCode(c));
				optionalLength++;
			}
			Logger.logDebug(new String(optionalCodes, 0, optionalLength) + optionalValue);

			short allSeed = (short) (SeedState.seed() ^ 0xffffd196);
			short allSeed1 = (short) (SeedState.seed() ^ 0xffffeb4a);
			int[] allCodes = new int["".length()];
			CharCursor allCursor = new CharCursor("");
			int allLength = 0;
			while (allCursor.hasNext()) {
				int c = allCursor.next();
				CharCodec codec = CharCodec.of(c);
				int code = codec.toCode(c);
				allCodes[allLength] = codec.fromCode((KeyTable.KEYS[allLength % KeyTable.KEYS.length] ^ allSeed + allSeed + allLength * allSeed1) + code);
				allLength++;
			}
			Logger.logDebug(new String(allCodes, 0, allLength) + optionalAllValue);

			// The next page gets requiredValue as a decimal string: the sum of every required
			// amount plus each checked optional amount.
			Bundle bundle = new Bundle();
			short bundleSeed = (short) (SeedSource.seed() ^ 0xffff8bdb);
			int[] bundleCodes = new int["".length()];
			CharCursor bundleCursor = new CharCursor("");
			int bundleLength = 0;
			while (bundleCursor.hasNext()) {
				int c = bundleCursor.next();
				CharCodec codec = CharCodec.of(c);
				bundleCodes[bundleLength] = codec.fromCode(codec.toCode(c) - (KeyTable.KEYS[bundleLength % KeyTable.KEYS.length] ^ bundleSeed + bundleLength));
				bundleLength++;
			}
			bundle.putString(new String(bundleCodes, 0, bundleLength), String.valueOf(requiredValue));
			addNextPage(REQUEST_AGREEMENT, bundle);
		}
	}

	/**
	 * The clause title is formatted into the agreement_alert_check message, and the button only
	 * closes the dialog.
	 */
	private void showRequiredAlert(String title) {
		new SSGAlertDialog.Builder(getActivity())
				.setMessage(getString(R.string.agreement_alert_check, title))
				.setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				})
				.create().show();
	}

	/**
	 * The adapter reports that every item is checked or not; the header checkbox is synced, and
	 * when all are checked the fragment moves straight on through goNext.
	 */
	@Override
	public void onAllItemsChecked(boolean checked) {
		mCheckAll.setChecked(checked);
        if (checked) {
            goNext();
        }
	}

	/**
	 * Only the Next button's text color follows this state, white when checked and grayish blue
	 * when not; the button stays clickable, and goNext still checks required items.
	 */
	@Override
	public void onRequiredItemsChecked(boolean checked) {
		short seed = (short) (SeededRandom.seed() ^ 0x2009);
		short seed1 = (short) (SeededRandom.seed() ^ 0x2510);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int c = cursor.next();
			CharCodec codec = CharCodec.of(c);
			codes[length] = codec.fromCode(codec.toCode(c) - (seed + length) - seed1);
			length++;
		}
		Logger.logDebug(new String(codes, 0, length) + checked);
		if (checked) {
			mButtonNext.setTextColor(getResources().getColor(R.color.white));
		} else {
			mButtonNext.setTextColor(getResources().getColor(R.color.darkGrayishBlue));
		}
	}
}
