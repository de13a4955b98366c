/*
 * Drives the security settings screen, which has a fingerprint-unlock switch, an app-lock switch
 * and a password-change row; the two switches are kept in local preferences and reported to the
 * server. onCreateView and initView wire the rows and read their stored states, onActivityCreated
 * and onResume log analytics events, and onResume re-checks fingerprint enrollment. Clicks on the
 * switches post message IDs through sendMessage, and onHandleMessage turns them into
 * saveAppSetting calls or into requestRegClause, which checks the server's agreement status before
 * the fingerprint switch changes. Both network calls encrypt the device ID and two stored strings
 * with the HandShakeManager, show mProgress until a reply arrives, and map result codes and Volley
 * errors back to sendMessage codes.
 */
package com.minolio.serviceapp.android.egiftcertificate.config;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.AppSettingVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.ClauseNewVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.widget.CheckableRelativeLayout;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.SeedBase;
import integrity.SeedOrigin;
import integrity.SeedProvider;
import integrity.SeedRoot;
import integrity.SeedSource;
import app.integrity.SeedState;
import integrity.SeedStore;
import integrity.SeedSupplier;

public class SettingPasswordMainFragment extends SSGFragment implements ResultCode, View.OnClickListener{

	/**
	 * Rows for the two switches. mFingerprint stays null when initView hides the fingerprint row,
	 * so onResume tests it before use. setFingerprintEnabled, the agreement reply in
	 * requestRegClause and handleActivityResult dereference it directly and therefore need the row
	 * to have been set up.
	 */
	private CheckableRelativeLayout mFingerprint, mAppLock;
	/**
	 * Set in initView and used to test for fingerprint hardware and for enrolled fingerprints. If
	 * the service lookup or the hardware test throws, the fingerprint row is hidden and no click
	 * listener is attached, so the click path that uses this field cannot be reached.
	 */
	private FingerprintManager fingerprintManager;

	/**
	 * Message ID handled by onHandleMessage, which re-runs requestRegClause. A timeout in
	 * requestRegClause also places this ID in the bundle of message 999999999.
	 */
	private static final int REQ_AGREEMENT = 50000;
	/**
	 * Message ID that makes onHandleMessage send the current fingerprint switch state to the
	 * server through saveAppSetting.
	 */
	private static final int REQUEST_SET_APP_SETTING = 50002;
	/**
	 * Message ID that makes onHandleMessage send the current app-lock switch state to the server
	 * through saveAppSetting.
	 */
	private static final int REQUEST_SET_APP_LOCK = 50003;
	private static final String FIDO_CLAUSE_BV = "";
	private FirebaseAnalytics mFirebaseAnalytics;
	/**
	 * Time of the last accepted click on the elapsedRealtime clock. onClick drops any tap that
	 * comes within 1000 ms of it.
	 */
	private long mLastClickTime = 0;

	/**
	 * Sets the fingerprint switch from outside the click flow. It logs the value, updates the row,
	 * stores the value under a run-time preference key with a synchronous commit, shows the
	 * matching toast, and asks onHandleMessage to send the new state to the server. Because it
	 * uses mFingerprint directly, it only fits when initView found fingerprint hardware.
	 */
	public void setFingerprintEnabled(boolean enabled) {
		// Each block of this shape builds a string at run time. The cursor yields the characters
		// of its text, and each character is turned into a code by the codec chosen for it,
		// shifted by an offset made from the seed and the index, and turned back. The short cast
		// keeps only the low 16 bits of the XOR, so every seed lies between -32768 and 32767.
		short logSeed = (short) (SeedOrigin.value() ^ 0xfffff054);
		// The array is sized from the text's length so the write index stays inside it, and the
		// String is built only from the filled part, 0 to logLength.
		int[] logCodes = new int["".length()];
		CharCursor logCursor = new CharCursor("");
		int logLength = 0;
		while (logCursor.hasNext()) {
			int ch = logCursor.next();
			CharCodec codec = CharCodec.of(ch);
			int code = codec.toCode(ch);
			// Java's + binds tighter than ^, so the table entry is XORed with the whole sum
			// seed+seed+index. The index modulo the table length picks the entry and wraps once
			// the index passes the table's end.
			logCodes[logLength] = codec.fromCode((KeyTable.KEYS[logLength % KeyTable.KEYS.length] ^ logSeed + logSeed + logLength) + code);
			logLength++;
		}
		String logPrefix = new String(logCodes, 0, logLength);
		Logger.logDebug(logPrefix + enabled);
		mFingerprint.setChecked(enabled);
		short keySeed = (short) (SeedState.value() ^ 0xffffcd05);
		int[] keyCodes = new int["".length()];
		CharCursor keyCursor = new CharCursor("");
		int keyLength = 0;
		while (keyCursor.hasNext()) {
			int ch = keyCursor.next();
			CharCodec codec = CharCodec.of(ch);
			// Here the offset seed+seed+index is subtracted. At index 2 it is twice the seed plus
			// 2.
			keyCodes[keyLength] = codec.fromCode(codec.toCode(ch) - (keySeed + keySeed + keyLength));
			keyLength++;
		}
		String fingerprintKey = new String(keyCodes, 0, keyLength);
		// commit writes synchronously and blocks until the value is stored, unlike apply, which
		// writes in the background.
		mPreferences.edit().putBoolean(fingerprintKey, enabled).commit();
		// The toast follows the row's state after setChecked, which is the enabled argument.
		if (mFingerprint.isChecked()) {
			SSGToast.showResourceToast(getActivity(), R.string.fingerprint_check_true, Toast.LENGTH_SHORT);
		} else {
			SSGToast.showResourceToast(getActivity(), R.string.fingerprint_check_false, Toast.LENGTH_SHORT);
		}
		// onHandleMessage maps the switch state to one of two setting values and calls
		// saveAppSetting.
		sendMessage(REQUEST_SET_APP_SETTING);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The Volley queue and preferences are set up first. Everything after this point, and the
		// network calls started later, rely on mRequestQueue and mPreferences.
		super.onActivityCreated(savedInstanceState);
		initialRequestQueue();
		initialPreference();
		// The event bundle gets the screen's analytics ID from resources under three run-time
		// keys. The same resource is read again before each put, so each key receives the same
		// text.
		Bundle params = new Bundle();
		String pid = getResources().getString(R.string.google_analytics_config_password_main);
		short paramSeed = (short) (SeedOrigin.value() ^ 0xffff82ba);
		short paramStep = (short) (SeedOrigin.value() ^ 0xffff9afb);
		int[] paramCodes = new int["".length()];
		CharCursor paramCursor = new CharCursor("");
		int paramLength = 0;
		while (paramCursor.hasNext()) {
			int ch = paramCursor.next();
			CharCodec codec = CharCodec.of(ch);
			// This offset is seed + index + step, added to each character code.
			paramCodes[paramLength] = codec.fromCode(paramSeed + paramLength + codec.toCode(ch) + paramStep);
			paramLength++;
		}
		params.putString(new String(paramCodes, 0, paramLength), pid);
		pid = getResources().getString(R.string.google_analytics_config_password_main);
		short secondParamSeed = (short) (SeedOrigin.value() ^ 0xffffb3a7);
		int[] secondParamCodes = new int["".length()];
		CharCursor secondParamCursor = new CharCursor("");
		int secondParamLength = 0;
		while (secondParamCursor.hasNext()) {
			int ch = secondParamCursor.next();
			CharCodec codec = CharCodec.of(ch);
			// Three times the seed plus the index is subtracted from each code. At index 1 that is
			// 3·seed+1.
			secondParamCodes[secondParamLength] = codec.fromCode(codec.toCode(ch) - (secondParamSeed + secondParamSeed + secondParamSeed + secondParamLength));
			secondParamLength++;
		}
		params.putString(new String(secondParamCodes, 0, secondParamLength), pid);
		pid = getResources().getString(R.string.google_analytics_config_password_main);
		short thirdParamSeed = (short) (SeedState.value() ^ 0xffff8d5a);
		int[] thirdParamCodes = new int["".length()];
		CharCursor thirdParamCursor = new CharCursor("");
		int thirdParamLength = 0;
		while (thirdParamCursor.hasNext()) {
			int ch = thirdParamCursor.next();
			CharCodec codec = CharCodec.of(ch);
			// Twice the seed plus the index is added to each code.
			thirdParamCodes[thirdParamLength] = codec.fromCode(thirdParamSeed + thirdParamSeed + thirdParamLength + codec.toCode(ch));
			thirdParamLength++;
		}
		params.putString(new String(thirdParamCodes, 0, thirdParamLength), pid);
		short eventSeed = (short) (SeedProvider.value() ^ 0xffffe2e4);
		short eventStep = (short) (SeedProvider.value() ^ 0xffffbec9);
		int[] eventCodes = new int["".length()];
		CharCursor eventCursor = new CharCursor("");
		int eventLength = 0;
		while (eventCursor.hasNext()) {
			int ch = eventCursor.next();
			CharCodec codec = CharCodec.of(ch);
			// The event name's offset is (index·step) XOR seed. Multiplication binds tighter than
			// ^, so at index 0 the offset is the seed itself.
			eventCodes[eventLength] = codec.fromCode((eventLength * eventStep ^ eventSeed) + codec.toCode(ch));
			eventLength++;
		}
		mFirebaseAnalytics.logEvent(new String(eventCodes, 0, eventLength), params);
	}

	@Override
	public void onClick(View view) {

		// Debounce. With the last accepted click at 5000 ms, a tap at 5600 ms is dropped and a tap
		// at 6100 ms is handled. elapsedRealtime is used because it does not jump when the user
		// changes the wall clock.
		if(SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
			return ;
		}

		mLastClickTime = SystemClock.elapsedRealtime();

		// initView registers this fragment as the listener for all three rows, but it wires the
		// fingerprint row only when hardware was detected.
		switch (view.getId()) {
		// Opens the password-change screen with an implicit intent whose action is a run-time
		// string. The intent carries the integer 273 and one string extra and is limited to this
		// app's package, so only this app's components can resolve it. The hosting activity is
		// then closed.
		case R.id.rl_password_change: {
			short actionSeed = (short) (SeedSupplier.value() ^ 0xffff85ed);
			int[] actionCodes = new int["".length()];
			CharCursor actionCursor = new CharCursor("");
			int actionLength = 0;
			while (actionCursor.hasNext()) {
				int ch = actionCursor.next();
				CharCodec codec = CharCodec.of(ch);
				actionCodes[actionLength] = codec.fromCode(actionSeed + actionSeed + actionSeed + actionLength + codec.toCode(ch));
				actionLength++;
			}
			String action = new String(actionCodes, 0, actionLength);
			Intent intent = new Intent(action);
			Bundle extras = new Bundle();
			short statusSeed = (short) (SeedProvider.value() ^ 0xffffabe0);
			short statusStep = (short) (SeedProvider.value() ^ 0xffffa9a9);
			int[] statusCodes = new int["".length()];
			CharCursor statusCursor = new CharCursor("");
			int statusLength = 0;
			while (statusCursor.hasNext()) {
				int ch = statusCursor.next();
				CharCodec codec = CharCodec.of(ch);
				int code = codec.toCode(ch);
				// The table entry is XORed with seed+seed+index·step, where multiplication and
				// addition come before the XOR. The result is added to each code.
				statusCodes[statusLength] = codec.fromCode((KeyTable.KEYS[statusLength % KeyTable.KEYS.length] ^ statusSeed + statusSeed + statusLength * statusStep) + code);
				statusLength++;
			}
			extras.putInt(new String(statusCodes, 0, statusLength), 273);
			short extraKeySeed = (short) (SeedOrigin.value() ^ 0xffff9a65);
			int[] extraKeyCodes = new int["".length()];
			CharCursor extraKeyCursor = new CharCursor("");
			int extraKeyLength = 0;
			while (extraKeyCursor.hasNext()) {
				int ch = extraKeyCursor.next();
				CharCodec codec = CharCodec.of(ch);
				// The subtracted offset is the table entry XORed with seed+index, so at index 0 it
				// is the first entry XORed with the seed.
				extraKeyCodes[extraKeyLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[extraKeyLength % KeyTable.KEYS.length] ^ extraKeySeed + extraKeyLength));
				extraKeyLength++;
			}
			String extraKey = new String(extraKeyCodes, 0, extraKeyLength);
			short extraValueSeed = (short) (SeedRoot.value() ^ 0x529e);
			int[] extraValueCodes = new int["".length()];
			CharCursor extraValueCursor = new CharCursor("");
			int extraValueLength = 0;
			while (extraValueCursor.hasNext()) {
				int ch = extraValueCursor.next();
				CharCodec codec = CharCodec.of(ch);
				// (seed XOR index) is added to each code. At index 0 that is the seed itself, and
				// at index 1 it is the seed with its lowest bit flipped.
				extraValueCodes[extraValueLength] = codec.fromCode((extraValueSeed ^ extraValueLength) + codec.toCode(ch));
				extraValueLength++;
			}
			extras.putString(extraKey, new String(extraValueCodes, 0, extraValueLength));
			intent.putExtras(extras);
			intent.setPackage(getActivity().getPackageName());
			startActivity(intent);
			// finish runs right after startActivity, so pressing back on the new screen does not
			// return to this one.
			getActivity().finish();
			break;
		}
		case R.id.rl_app_lock: {
			// The row flips first, and the preference then stores the opposite of the new checked
			// state. This matches initView, which shows the row as the negation of the stored
			// value. Example: a stored true, which is also the default when nothing is stored,
			// shows the row unchecked; a tap checks it and stores false.
			mAppLock.setChecked(!mAppLock.isChecked());
			short lockSeed = (short) (SeedRoot.value() ^ 0x5cdd);
			short lockStep = (short) (SeedRoot.value() ^ 0x203e);
			int[] lockCodes = new int["".length()];
			CharCursor lockCursor = new CharCursor("");
			int lockLength = 0;
			while (lockCursor.hasNext()) {
				int ch = lockCursor.next();
				CharCodec codec = CharCodec.of(ch);
				// The code is lowered by seed+index and then by step. At index 3 the total
				// subtracted is seed+3+step.
				lockCodes[lockLength] = codec.fromCode(codec.toCode(ch) - (lockSeed + lockLength) - lockStep);
				lockLength++;
			}
			mPreferences.edit().putBoolean(new String(lockCodes, 0, lockLength), !mAppLock.isChecked()).commit();
			// onHandleMessage then sends the app-lock value, chosen from the row's checked state,
			// to the server.
			sendMessage(REQUEST_SET_APP_LOCK);
			break;
		}
		case R.id.rl_fingerprint:
			// With at least one enrolled fingerprint, the server's agreement status is queried
			// before the switch can change. Otherwise a dialog is shown, and its positive button
			// dismisses it and leaves the row unchecked.
			if (fingerprintManager.hasEnrolledFingerprints()) {
				requestRegClause();
			} else {
				FragmentActivity activity = getActivity();
				new SSGAlertDialog.Builder(activity).setMessage(R.string.config_fingerprint_setting_popup_message).setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						mFingerprint.setChecked(false);
					}
				}).create().show();
			}
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Preferences are loaded before inflating because initView reads the stored switch states.
		// The analytics instance created below must exist before onActivityCreated and onResume
		// log their events, and both run after this method.
		initialPreference();

		View view = inflater.inflate(R.layout.fragment_config_setting_password, container, false);

		// Obtain the FirebaseAnalytics instance.
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

		setHeader(R.string.config_text_pwd_setting_title, view);
		initView(view);

		return view;
	}

	@Override
	protected void onHandleMessage(int which, Bundle data) {
		// Both candidate setting values are built on every call, even for message IDs that do not
		// use them. The fingerprint message sends defaultValue when its switch is on, and the
		// app-lock message sends alternateValue when its switch is on, so the two mappings mirror
		// each other.
		String appSettingKey, appSettingValue;

		short defaultSeed = (short) (SeedBase.value() ^ 0xffffb21b);
		int[] defaultCodes = new int["".length()];
		CharCursor defaultCursor = new CharCursor("");
		int defaultLength = 0;
		while (defaultCursor.hasNext()) {
			int ch = defaultCursor.next();
			CharCodec codec = CharCodec.of(ch);
			// seed+index is subtracted from each code to give the first candidate value.
			defaultCodes[defaultLength] = codec.fromCode(codec.toCode(ch) - (defaultSeed + defaultLength));
			defaultLength++;
		}
		String defaultValue = new String(defaultCodes, 0, defaultLength);
		short alternateSeed = (short) (SeedOrigin.value() ^ 0xffff8bb3);
		short alternateStep = (short) (SeedOrigin.value() ^ 0xffffca46);
		int[] alternateCodes = new int["".length()];
		CharCursor alternateCursor = new CharCursor("");
		int alternateLength = 0;
		while (alternateCursor.hasNext()) {
			int ch = alternateCursor.next();
			CharCodec codec = CharCodec.of(ch);
			// The code is lowered by seed+index and then raised by step to give the second
			// candidate value.
			alternateCodes[alternateLength] = codec.fromCode(codec.toCode(ch) - (alternateSeed + alternateLength) + alternateStep);
			alternateLength++;
		}
		String alternateValue = new String(alternateCodes, 0, alternateLength);

		switch (which) {
		case REQ_AGREEMENT:
			// Runs the agreement check again. This is the same path as tapping the fingerprint row
			// with enrolled fingerprints.
			requestRegClause();
			break;
		case REQUEST_SET_APP_SETTING: {
			// Fingerprint on maps to defaultValue, off to alternateValue.
			appSettingValue = mFingerprint.isChecked() ? defaultValue : alternateValue;
			short keySeed = (short) (SeedSupplier.value() ^ 0xffff9b85);
			short keyStep = (short) (SeedSupplier.value() ^ 0xffffa6b4);
			int[] keyCodes = new int["".length()];
			CharCursor keyCursor = new CharCursor("");
			int keyLength = 0;
			while (keyCursor.hasNext()) {
				int ch = keyCursor.next();
				CharCodec codec = CharCodec.of(ch);
				// The offset is (index·step) XOR seed, subtracted from each code, giving the
				// setting key sent to the server.
				keyCodes[keyLength] = codec.fromCode(codec.toCode(ch) - (keyLength * keyStep ^ keySeed));
				keyLength++;
			}
			appSettingKey = new String(keyCodes, 0, keyLength);
			// saveAppSetting passes the key and value to the request as they are given here.
			saveAppSetting(appSettingKey, appSettingValue);
			break;
		}
		case REQUEST_SET_APP_LOCK: {
			// App lock on maps to alternateValue, off to defaultValue, which is the reverse of the
			// fingerprint case above.
			appSettingValue = mAppLock.isChecked() ? alternateValue : defaultValue;
			short keySeed = (short) (SeedProvider.value() ^ 0xffffdc3e);
			short keyStep = (short) (SeedProvider.value() ^ 0xffffa9a6);
			int[] keyCodes = new int["".length()];
			CharCursor keyCursor = new CharCursor("");
			int keyLength = 0;
			while (keyCursor.hasNext()) {
				int ch = keyCursor.next();
				CharCodec codec = CharCodec.of(ch);
				keyCodes[keyLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[keyLength % KeyTable.KEYS.length] ^ keyLength * keyStep + keySeed));
				keyLength++;
			}
			appSettingKey = new String(keyCodes, 0, keyLength);
			saveAppSetting(appSettingKey, appSettingValue);
			break;
		}
		default:
			// Every other ID, such as the result and error codes posted by the network callbacks,
			// goes to the base class handler.
			super.onHandleMessage(which, data);
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// The fingerprint switch is on only if it was stored as on and fingerprints are still
		// enrolled, and that result is written back. Example: if the stored value is true but all
		// fingerprints were removed in system settings, the row unchecks and false is stored. No
		// server update is sent from here.
		if (mFingerprint != null) {
			short keySeed = (short) (SeedSource.value() ^ 0x5764);
			int[] keyCodes = new int["".length()];
			CharCursor keyCursor = new CharCursor("");
			int keyLength = 0;
			while (keyCursor.hasNext()) {
				int ch = keyCursor.next();
				CharCodec codec = CharCodec.of(ch);
				keyCodes[keyLength] = codec.fromCode(keySeed + keyLength + codec.toCode(ch));
				keyLength++;
			}
			String fingerprintKey = new String(keyCodes, 0, keyLength);
			boolean enable = mPreferences.getBoolean(fingerprintKey, false) && fingerprintManager.hasEnrolledFingerprints();
			mFingerprint.setChecked(enable);
			mPreferences.edit().putBoolean(fingerprintKey, enable).commit();
		}

		// The screen's analytics event is logged on every resume, with the same screen ID that
		// onActivityCreated logs, under one parameter key.
		Bundle params = new Bundle();
		String pid = getResources().getString(R.string.google_analytics_config_password_main);
		short paramSeed = (short) (SeedSupplier.value() ^ 0xffffd6b7);
		short paramStep = (short) (SeedSupplier.value() ^ 0xffffe927);
		int[] paramCodes = new int["".length()];
		CharCursor paramCursor = new CharCursor("");
		int paramLength = 0;
		while (paramCursor.hasNext()) {
			int ch = paramCursor.next();
			CharCodec codec = CharCodec.of(ch);
			paramCodes[paramLength] = codec.fromCode(paramSeed + paramLength + codec.toCode(ch) - paramStep);
			paramLength++;
		}
		params.putString(new String(paramCodes, 0, paramLength), pid);
		short eventSeed = (short) (SeedStore.value() ^ 0x6653);
		int[] eventCodes = new int["".length()];
		CharCursor eventCursor = new CharCursor("");
		int eventLength = 0;
		while (eventCursor.hasNext()) {
			int ch = eventCursor.next();
			CharCodec codec = CharCodec.of(ch);
			eventCodes[eventLength] = codec.fromCode(codec.toCode(ch) - (eventSeed ^ eventLength));
			eventLength++;
		}
		mFirebaseAnalytics.logEvent(new String(eventCodes, 0, eventLength), params);
	}

	private void initView(View view) {

		short serviceSeed = (short) (SeedState.value() ^ 0xffffa48f);
		short serviceStep = (short) (SeedState.value() ^ 0xffff9226);
		int[] serviceCodes = new int["".length()];
		CharCursor serviceCursor = new CharCursor("");
		int serviceLength = 0;
		while (serviceCursor.hasNext()) {
			int ch = serviceCursor.next();
			CharCodec codec = CharCodec.of(ch);
			// The code is lowered by seed+index and then by step, giving the name used both for
			// the service lookup and for the preference read below.
			serviceCodes[serviceLength] = codec.fromCode(codec.toCode(ch) - (serviceSeed + serviceLength) - serviceStep);
			serviceLength++;
		}
		// the same text names the system service and the stored preference
		String fingerprintName = new String(serviceCodes, 0, serviceLength);
		try {
			// getSystemService with a name returns an Object, hence the cast. A null result makes
			// the hardware test throw, and that exception is caught below.
			fingerprintManager = (FingerprintManager) getActivity().getSystemService(fingerprintName);
			if (fingerprintManager.isHardwareDetected()) {
				mFingerprint = (CheckableRelativeLayout) view.findViewById(R.id.rl_fingerprint);
				mFingerprint.setVisibility(View.VISIBLE);
				// The initial state comes straight from preferences without the enrollment check.
				// onResume applies that check right afterwards, since it runs after onCreateView.
				mFingerprint.setChecked(mPreferences.getBoolean(fingerprintName, false));
				view.findViewById(R.id.divider0).setVisibility(View.VISIBLE);
				mFingerprint.setOnClickListener(this);
			} else {
				view.findViewById(R.id.rl_fingerprint).setVisibility(View.GONE);
				view.findViewById(R.id.divider0).setVisibility(View.GONE);
			}
		} catch (Exception e) {
			// Any exception hides the fingerprint row and its divider. mFingerprint then stays
			// null and the row gets no listener.
			view.findViewById(R.id.rl_fingerprint).setVisibility(View.GONE);
			view.findViewById(R.id.divider0).setVisibility(View.GONE);
		}

		mAppLock = (CheckableRelativeLayout) view.findViewById(R.id.rl_app_lock);
		short lockSeed = (short) (SeedSupplier.value() ^ 0xffffb7f8);
		int[] lockCodes = new int["".length()];
		CharCursor lockCursor = new CharCursor("");
		int lockLength = 0;
		while (lockCursor.hasNext()) {
			int ch = lockCursor.next();
			CharCodec codec = CharCodec.of(ch);
			lockCodes[lockLength] = codec.fromCode(codec.toCode(ch) - (lockSeed + lockLength));
			lockLength++;
		}
		// A default of true makes the row start unchecked when nothing is stored. The click
		// handler keeps this same inversion when it writes.
		mAppLock.setChecked(!mPreferences.getBoolean(new String(lockCodes, 0, lockLength), true));
		mAppLock.setOnClickListener(this);
		// The password-change row has no stored state, only a click handler.
		view.findViewById(R.id.rl_password_change).setOnClickListener(this);
	}

	private void requestRegClause() {

		short bvSeed = (short) (SeedSource.value() ^ 0x5f7c);
		short bvStep = (short) (SeedSource.value() ^ 0x50);
		int[] bvCodes = new int["-.01".length()];
		CharCursor bvCursor = new CharCursor("-.01");
		int bvLength = 0;
		while (bvCursor.hasNext()) {
			int ch = bvCursor.next();
			CharCodec codec = CharCodec.of(ch);
			// Builds the name passed as the first argument of every encrypt call in this request.
			// Each character code is lowered by seed+index and raised by step.
			bvCodes[bvLength] = codec.fromCode(codec.toCode(ch) - (bvSeed + bvLength) + bvStep);
			bvLength++;
		}
		String agreementBV = new String(bvCodes, 0, bvLength);
		// Every path through the try below dismisses it. The response and error callbacks do so
		// first, and both catch blocks do so before sending their message.
		mProgress.show();

		HandShakeManager mgr = AppManager.getHandShakeManager();
		// All four encrypted values are prepared before the request is built, so if any encrypt
		// call throws, nothing is queued.
		byte[] encryptedDeviceUniqueId = null;
		byte[] encryptedPreference = null;
		byte[] encryptedSecondPreference = null;
		byte[] encryptedClauseValue = null;

		try {
			// getBytes uses the platform default charset, which is UTF-8 on Android.
			encryptedDeviceUniqueId = mgr.encrypt(agreementBV, AppManager.getDeviceUniqueId().getBytes());
			short prefSeed = (short) (SeedBase.value() ^ 0xfffffa50);
			short prefStep = (short) (SeedBase.value() ^ 0xffff994d);
			int[] prefCodes = new int["".length()];
			CharCursor prefCursor = new CharCursor("");
			int prefLength = 0;
			while (prefCursor.hasNext()) {
				int ch = prefCursor.next();
				CharCodec codec = CharCodec.of(ch);
				prefCodes[prefLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[prefLength % KeyTable.KEYS.length] ^ prefLength * prefStep + prefSeed));
				prefLength++;
			}
			String prefKey = new String(prefCodes, 0, prefLength);
			// getString with a null default returns null for a missing key. The getBytes call then
			// throws NullPointerException, and the generic catch turns that into message 10000.
			// The same holds for the second preference below.
			encryptedPreference = mgr.encrypt(agreementBV, mPreferences.getString(prefKey, null).getBytes());
			short secondPrefSeed = (short) (SeedSupplier.value() ^ 0xffffa5eb);
			short secondPrefStep = (short) (SeedSupplier.value() ^ 0xfffffd1c);
			int[] secondPrefCodes = new int["".length()];
			CharCursor secondPrefCursor = new CharCursor("");
			int secondPrefLength = 0;
			while (secondPrefCursor.hasNext()) {
				int ch = secondPrefCursor.next();
				CharCodec codec = CharCodec.of(ch);
				secondPrefCodes[secondPrefLength] = codec.fromCode(codec.toCode(ch) - (secondPrefLength * secondPrefStep ^ secondPrefSeed));
				secondPrefLength++;
			}
			String secondPrefKey = new String(secondPrefCodes, 0, secondPrefLength);
			encryptedSecondPreference = mgr.encrypt(agreementBV, mPreferences.getString(secondPrefKey, null).getBytes());
			short clauseSeed = (short) (SeedProvider.value() ^ 0xffff9dfa);
			int[] clauseCodes = new int["".length()];
			CharCursor clauseCursor = new CharCursor("");
			int clauseLength = 0;
			while (clauseCursor.hasNext()) {
				int ch = clauseCursor.next();
				CharCodec codec = CharCodec.of(ch);
				clauseCodes[clauseLength] = codec.fromCode(clauseSeed + clauseLength + codec.toCode(ch));
				clauseLength++;
			}
			String clauseValue = new String(clauseCodes, 0, clauseLength);
			// The fourth value is a run-time string encrypted under the same name as the other
			// three.
			encryptedClauseValue = mgr.encrypt(agreementBV, clauseValue.getBytes());

			// The request carries the app version name in the clear along with the four encrypted
			// byte arrays. Volley delivers both callbacks on the main thread, so they can touch
			// views and preferences directly.
			mRequestQueue.add(HttpHelper.getRegClause(Utils.getVersionName(getActivity()), encryptedDeviceUniqueId, encryptedPreference, encryptedSecondPreference, encryptedClauseValue, new Response.Listener<BaseVO>() {
				@Override
				public void onResponse(BaseVO vo) {
					short logSeed = (short) (SeedSource.value() ^ 0x46d2);
					int[] logCodes = new int["".length()];
					CharCursor logCursor = new CharCursor("");
					int logLength = 0;
					while (logCursor.hasNext()) {
						int ch = logCursor.next();
						CharCodec codec = CharCodec.of(ch);
						logCodes[logLength] = codec.fromCode(codec.toCode(ch) - (logSeed + logSeed + logLength));
						logLength++;
					}
					String logPrefix = new String(logCodes, 0, logLength);

					// Dismissed before the result code is examined, so every branch starts with
					// the progress indicator gone.
					mProgress.dismiss();

					// Code 0 is handled here. Codes 17, 999 and 2999 are repackaged with their
					// extra fields, and any other code forwards only its result message.
					switch (vo.getResultCode()) {
					case 0:

						try {
							short cipherSeed = (short) (SeedStore.value() ^ 0x5eea);
							int[] cipherCodes = new int["".length()];
							CharCursor cipherCursor = new CharCursor("");
							int cipherLength = 0;
							while (cipherCursor.hasNext()) {
								int ch = cipherCursor.next();
								CharCodec codec = CharCodec.of(ch);
								cipherCodes[cipherLength] = codec.fromCode(codec.toCode(ch) - (cipherSeed + cipherLength));
								cipherLength++;
							}
							String cipherKey = new String(cipherCodes, 0, cipherLength);

							// The data field is decrypted under a separate run-time name, turned
							// into a String with the default charset, and parsed into a
							// ClauseNewVO by Gson.
							byte[] decryptedBody = mgr.decrypt(cipherKey, vo.getData().getBytes());

							String json = new String(decryptedBody);
							ClauseNewVO clause = new Gson().fromJson(json, ClauseNewVO.class);

							Logger.logDebug(logPrefix + clause.getAgreeSignupYn());

							short agreedSeed = (short) (SeedStore.value() ^ 0x5df9);
							short agreedStep = (short) (SeedStore.value() ^ 0x5cdb);
							int[] agreedCodes = new int["".length()];
							CharCursor agreedCursor = new CharCursor("");
							int agreedLength = 0;
							while (agreedCursor.hasNext()) {
								int ch = agreedCursor.next();
								CharCodec codec = CharCodec.of(ch);
								agreedCodes[agreedLength] = codec.fromCode(codec.toCode(ch) - (agreedSeed + agreedLength) + agreedStep);
								agreedLength++;
							}
							String agreedValue = new String(agreedCodes, 0, agreedLength);

							// When the reply's agreement flag matches, the fingerprint change may
							// proceed. If the switch is on, it is turned off at once and the
							// server is told. If it is off, a screen is started for result 58, and
							// a successful result there becomes switching on in
							// handleActivityResult.
							if (agreedValue.equals(clause.getAgreeSignupYn())) {
								if (mFingerprint.isChecked()) {
									// The enclosing test just saw the row checked, so this turns
									// it off and the line below stores false.
									mFingerprint.setChecked(!mFingerprint.isChecked());
									short keySeed = (short) (SeedSource.value() ^ 0x3229);
									short keyStep = (short) (SeedSource.value() ^ 0x1198);
									int[] keyCodes = new int["".length()];
									CharCursor keyCursor = new CharCursor("");
									int keyLength = 0;
									while (keyCursor.hasNext()) {
										int ch = keyCursor.next();
										CharCodec codec = CharCodec.of(ch);
										keyCodes[keyLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[keyLength % KeyTable.KEYS.length] ^ keyLength * keyStep + keySeed));
										keyLength++;
									}
									String fingerprintKey = new String(keyCodes, 0, keyLength);
									mPreferences.edit().putBoolean(fingerprintKey, mFingerprint.isChecked()).commit();
									SSGToast.showResourceToast(getActivity(), R.string.fingerprint_check_false, Toast.LENGTH_SHORT);
									sendMessage(REQUEST_SET_APP_SETTING);
								} else {
									short actionSeed = (short) (SeedOrigin.value() ^ 0xffff8efe);
									short actionStep = (short) (SeedOrigin.value() ^ 0xffff90c9);
									int[] actionCodes = new int["".length()];
									CharCursor actionCursor = new CharCursor("");
									int actionLength = 0;
									while (actionCursor.hasNext()) {
										int ch = actionCursor.next();
										CharCodec codec = CharCodec.of(ch);
										actionCodes[actionLength] = codec.fromCode(codec.toCode(ch) - (actionLength * actionStep ^ actionSeed));
										actionLength++;
									}
									Intent intent = new Intent(new String(actionCodes, 0, actionLength));
									short flagSeed = (short) (SeedRoot.value() ^ 0x3ed8);
									int[] flagCodes = new int["".length()];
									CharCursor flagCursor = new CharCursor("");
									int flagLength = 0;
									while (flagCursor.hasNext()) {
										int ch = flagCursor.next();
										CharCodec codec = CharCodec.of(ch);
										flagCodes[flagLength] = codec.fromCode(flagSeed + flagLength + codec.toCode(ch));
										flagLength++;
									}
									// Two fixed integers, 2 and 5, go under run-time keys for the
									// started screen.
									intent.putExtra(new String(flagCodes, 0, flagLength), 2);
									short callerSeed = (short) (SeedBase.value() ^ 0xffffc6dd);
									short callerStep = (short) (SeedBase.value() ^ 0xfffff490);
									int[] callerCodes = new int["".length()];
									CharCursor callerCursor = new CharCursor("");
									int callerLength = 0;
									while (callerCursor.hasNext()) {
										int ch = callerCursor.next();
										CharCodec codec = CharCodec.of(ch);
										callerCodes[callerLength] = codec.fromCode(callerSeed + callerLength + codec.toCode(ch) - callerStep);
										callerLength++;
									}
									intent.putExtra(new String(callerCodes, 0, callerLength), 5);
									intent.setPackage(getActivity().getPackageName());
									// Started through the activity, so the result arrives in the
									// activity's onActivityResult, not in this fragment's. It
									// reaches handleActivityResult only if the activity forwards
									// it.
									getActivity().startActivityForResult(intent, 58);
								}

							} else {
								// When the agreement flag does not match, a clause screen is
								// started for result 59 with the integer 260 and three string
								// extras. handleActivityResult has no branch for 59, so its
								// outcome does not change the switch.
								short actionSeed = (short) (SeedRoot.value() ^ 0x2335);
								int[] actionCodes = new int["".length()];
								CharCursor actionCursor = new CharCursor("");
								int actionLength = 0;
								while (actionCursor.hasNext()) {
									int ch = actionCursor.next();
									CharCodec codec = CharCodec.of(ch);
									actionCodes[actionLength] = codec.fromCode(codec.toCode(ch) - (actionSeed ^ actionLength));
									actionLength++;
								}
								Intent intent = new Intent(new String(actionCodes, 0, actionLength));
								Bundle clauseBundle = new Bundle();
								short typeSeed = (short) (SeedProvider.value() ^ 0xffff957c);
								int[] typeCodes = new int["".length()];
								CharCursor typeCursor = new CharCursor("");
								int typeLength = 0;
								while (typeCursor.hasNext()) {
									int ch = typeCursor.next();
									CharCodec codec = CharCodec.of(ch);
									int code = codec.toCode(ch);
									typeCodes[typeLength] = codec.fromCode((KeyTable.KEYS[typeLength % KeyTable.KEYS.length] ^ typeSeed + typeSeed + typeLength) + code);
									typeLength++;
								}
								clauseBundle.putInt(new String(typeCodes, 0, typeLength), 260);
								short requestKeySeed = (short) (SeedSource.value() ^ 0x4e76);
								int[] requestKeyCodes = new int["".length()];
								CharCursor requestKeyCursor = new CharCursor("");
								int requestKeyLength = 0;
								while (requestKeyCursor.hasNext()) {
									int ch = requestKeyCursor.next();
									CharCodec codec = CharCodec.of(ch);
									requestKeyCodes[requestKeyLength] = codec.fromCode(codec.toCode(ch) - (requestKeySeed + requestKeySeed + requestKeyLength));
									requestKeyLength++;
								}
								String requestKey = new String(requestKeyCodes, 0, requestKeyLength);
								short requestValueSeed = (short) (SeedOrigin.value() ^ 0xffffc11c);
								short requestValueStep = (short) (SeedOrigin.value() ^ 0xffff9f0a);
								int[] requestValueCodes = new int["".length()];
								CharCursor requestValueCursor = new CharCursor("");
								int requestValueLength = 0;
								while (requestValueCursor.hasNext()) {
									int ch = requestValueCursor.next();
									CharCodec codec = CharCodec.of(ch);
									requestValueCodes[requestValueLength] = codec.fromCode(requestValueSeed + requestValueLength + codec.toCode(ch) + requestValueStep);
									requestValueLength++;
								}
								clauseBundle.putString(requestKey, new String(requestValueCodes, 0, requestValueLength));
								short fromKeySeed = (short) (SeedSource.value() ^ 0x14a1);
								int[] fromKeyCodes = new int["".length()];
								CharCursor fromKeyCursor = new CharCursor("");
								int fromKeyLength = 0;
								while (fromKeyCursor.hasNext()) {
									int ch = fromKeyCursor.next();
									CharCodec codec = CharCodec.of(ch);
									fromKeyCodes[fromKeyLength] = codec.fromCode(codec.toCode(ch) - (fromKeySeed + fromKeySeed + fromKeySeed + fromKeyLength));
									fromKeyLength++;
								}
								clauseBundle.putString(new String(fromKeyCodes, 0, fromKeyLength), "");
								short extraKeySeed = (short) (SeedSource.value() ^ 0x12c2);
								int[] extraKeyCodes = new int["".length()];
								CharCursor extraKeyCursor = new CharCursor("");
								int extraKeyLength = 0;
								while (extraKeyCursor.hasNext()) {
									int ch = extraKeyCursor.next();
									CharCodec codec = CharCodec.of(ch);
									extraKeyCodes[extraKeyLength] = codec.fromCode(extraKeySeed + extraKeySeed + extraKeyLength + codec.toCode(ch));
									extraKeyLength++;
								}
								clauseBundle.putString(new String(extraKeyCodes, 0, extraKeyLength), "");
								intent.putExtras(clauseBundle);
								intent.setPackage(getActivity().getPackageName());
								getActivity().startActivityForResult(intent, 59);
							}
						} catch (Exception e) {
							// failures while handling the clause response are ignored
						}

						break;
					// Code 17 forwards update information from the reply: the update flag, market
					// URL and app version. The flag message is added only when it is non-empty, so
					// the code 17 handler may receive a bundle without it.
					case 17: {
						Bundle b = new Bundle();
						short updateFlagSeed = (short) (SeedSource.value() ^ 0x6015);
						short updateFlagStep = (short) (SeedSource.value() ^ 0x2c62);
						int[] updateFlagCodes = new int["".length()];
						CharCursor updateFlagCursor = new CharCursor("");
						int updateFlagLength = 0;
						while (updateFlagCursor.hasNext()) {
							int ch = updateFlagCursor.next();
							CharCodec codec = CharCodec.of(ch);
							int code = codec.toCode(ch);
							updateFlagCodes[updateFlagLength] = codec.fromCode((KeyTable.KEYS[updateFlagLength % KeyTable.KEYS.length] ^ updateFlagSeed + updateFlagSeed + updateFlagLength * updateFlagStep) + code);
							updateFlagLength++;
						}
						String updateFlagKey = new String(updateFlagCodes, 0, updateFlagLength);
						b.putString(updateFlagKey, vo.getUpdateFlag());
						short marketUrlSeed = (short) (SeedSource.value() ^ 0x1b41);
						int[] marketUrlCodes = new int["".length()];
						CharCursor marketUrlCursor = new CharCursor("");
						int marketUrlLength = 0;
						while (marketUrlCursor.hasNext()) {
							int ch = marketUrlCursor.next();
							CharCodec codec = CharCodec.of(ch);
							marketUrlCodes[marketUrlLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[marketUrlLength % KeyTable.KEYS.length] ^ marketUrlSeed + marketUrlLength));
							marketUrlLength++;
						}
						String marketUrlKey = new String(marketUrlCodes, 0, marketUrlLength);
						b.putString(marketUrlKey, vo.getMarketurl());
						short appVersionSeed = (short) (SeedStore.value() ^ 0x193e);
						int[] appVersionCodes = new int["".length()];
						CharCursor appVersionCursor = new CharCursor("");
						int appVersionLength = 0;
						while (appVersionCursor.hasNext()) {
							int ch = appVersionCursor.next();
							CharCodec codec = CharCodec.of(ch);
							appVersionCodes[appVersionLength] = codec.fromCode((appVersionSeed ^ appVersionLength) + codec.toCode(ch));
							appVersionLength++;
						}
						String appVersionKey = new String(appVersionCodes, 0, appVersionLength);
						b.putString(appVersionKey, vo.getAppver());

						// TextUtils.isEmpty is true for both null and zero length, so either case
						// leaves the flag message out.
						if (!TextUtils.isEmpty(vo.getFlagMsg())) {
							short flagMsgSeed = (short) (SeedRoot.value() ^ 0x7bdb);
							short flagMsgStep = (short) (SeedRoot.value() ^ 0x35e7);
							int[] flagMsgCodes = new int["".length()];
							CharCursor flagMsgCursor = new CharCursor("");
							int flagMsgLength = 0;
							while (flagMsgCursor.hasNext()) {
								int ch = flagMsgCursor.next();
								CharCodec codec = CharCodec.of(ch);
								flagMsgCodes[flagMsgLength] = codec.fromCode(codec.toCode(ch) - (flagMsgSeed + flagMsgLength) - flagMsgStep);
								flagMsgLength++;
							}
							String flagKey = new String(flagMsgCodes, 0, flagMsgLength);
							b.putString(flagKey, vo.getFlagMsg());
						}
						sendMessage(17, b);
						break;
					}
					case 999:
					// Codes 999 and 2999 carry a start and end date and time plus the reply's msg
					// field. The reply's own result code is reused as the message ID.
					case 2999: {
						short resultMsgSeed = (short) (SeedSource.value() ^ 0x23b5);
						short resultMsgStep = (short) (SeedSource.value() ^ 0x6326);
						int[] resultMsgCodes = new int["".length()];
						CharCursor resultMsgCursor = new CharCursor("");
						int resultMsgLength = 0;
						while (resultMsgCursor.hasNext()) {
							int ch = resultMsgCursor.next();
							CharCodec codec = CharCodec.of(ch);
							resultMsgCodes[resultMsgLength] = codec.fromCode(resultMsgSeed + resultMsgLength + codec.toCode(ch) + resultMsgStep);
							resultMsgLength++;
						}
						String resultMsgKey = new String(resultMsgCodes, 0, resultMsgLength);
						Bundle bundle = new Bundle();
						short startDateSeed = (short) (SeedStore.value() ^ 0x5992);
						int[] startDateCodes = new int["".length()];
						CharCursor startDateCursor = new CharCursor("");
						int startDateLength = 0;
						while (startDateCursor.hasNext()) {
							int ch = startDateCursor.next();
							CharCodec codec = CharCodec.of(ch);
							startDateCodes[startDateLength] = codec.fromCode(codec.toCode(ch) - (startDateSeed + startDateSeed + startDateSeed + startDateLength));
							startDateLength++;
						}
						String startDateKey = new String(startDateCodes, 0, startDateLength);
						bundle.putString(startDateKey, vo.getStartDate());

						short startTimeSeed = (short) (SeedRoot.value() ^ 0x6b3b);
						int[] startTimeCodes = new int["".length()];
						CharCursor startTimeCursor = new CharCursor("");
						int startTimeLength = 0;
						while (startTimeCursor.hasNext()) {
							int ch = startTimeCursor.next();
							CharCodec codec = CharCodec.of(ch);
							startTimeCodes[startTimeLength] = codec.fromCode(startTimeSeed + startTimeSeed + startTimeLength + codec.toCode(ch));
							startTimeLength++;
						}
						String startTimeKey = new String(startTimeCodes, 0, startTimeLength);
						bundle.putString(startTimeKey, vo.getStartTime());
						short endDateSeed = (short) (SeedStore.value() ^ 0x6e29);
						short endDateStep = (short) (SeedStore.value() ^ 0x69c7);
						int[] endDateCodes = new int["".length()];
						CharCursor endDateCursor = new CharCursor("");
						int endDateLength = 0;
						while (endDateCursor.hasNext()) {
							int ch = endDateCursor.next();
							CharCodec codec = CharCodec.of(ch);
							endDateCodes[endDateLength] = codec.fromCode((endDateLength * endDateStep ^ endDateSeed) + codec.toCode(ch));
							endDateLength++;
						}
						String endDateKey = new String(endDateCodes, 0, endDateLength);
						bundle.putString(endDateKey, vo.getEndDate());
						short endTimeSeed = (short) (SeedSupplier.value() ^ 0xfffff650);
						int[] endTimeCodes = new int["".length()];
						CharCursor endTimeCursor = new CharCursor("");
						int endTimeLength = 0;
						while (endTimeCursor.hasNext()) {
							int ch = endTimeCursor.next();
							CharCodec codec = CharCodec.of(ch);
							endTimeCodes[endTimeLength] = codec.fromCode(endTimeSeed + endTimeSeed + endTimeSeed + endTimeLength + codec.toCode(ch));
							endTimeLength++;
						}
						String endTimeKey = new String(endTimeCodes, 0, endTimeLength);
						bundle.putString(endTimeKey, vo.getEndTime());
						// The message key is the one built at the top of this case. The default
						// case builds a key with the same seeds and formula but fills it from
						// getResultMsg instead of getMsg.
						bundle.putString(resultMsgKey, vo.getMsg());
						sendMessage(vo.getResultCode(), bundle);
						break;
					}
					default: {
						short resultMsgSeed = (short) (SeedSource.value() ^ 0x23b5);
						short resultMsgStep = (short) (SeedSource.value() ^ 0x6326);
						int[] resultMsgCodes = new int["".length()];
						CharCursor resultMsgCursor = new CharCursor("");
						int resultMsgLength = 0;
						while (resultMsgCursor.hasNext()) {
							int ch = resultMsgCursor.next();
							CharCodec codec = CharCodec.of(ch);
							resultMsgCodes[resultMsgLength] = codec.fromCode(resultMsgSeed + resultMsgLength + codec.toCode(ch) + resultMsgStep);
							resultMsgLength++;
						}
						String resultMsgKey = new String(resultMsgCodes, 0, resultMsgLength);
						Bundle bundle1 = new Bundle();
						bundle1.putString(resultMsgKey, vo.getResultMsg());
						sendMessage(vo.getResultCode(), bundle1);
						break;
					}
					}
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					mProgress.dismiss();

					// A timeout sends 999999999 with REQ_AGREEMENT placed under a run-time key in
					// its bundle. A server error maps to 999, and any other Volley failure maps to
					// 10000.
					if (error instanceof TimeoutError) {
						Bundle bundle = new Bundle();
						short reqFlagSeed = (short) (SeedState.value() ^ 0xffff8bc8);
						short reqFlagStep = (short) (SeedState.value() ^ 0xffffeec8);
						int[] reqFlagCodes = new int["".length()];
						CharCursor reqFlagCursor = new CharCursor("");
						int reqFlagLength = 0;
						while (reqFlagCursor.hasNext()) {
							int ch = reqFlagCursor.next();
							CharCodec codec = CharCodec.of(ch);
							reqFlagCodes[reqFlagLength] = codec.fromCode((reqFlagLength * reqFlagStep ^ reqFlagSeed) + codec.toCode(ch));
							reqFlagLength++;
						}
						String reqFlagKey = new String(reqFlagCodes, 0, reqFlagLength);
						bundle.putInt(reqFlagKey, REQ_AGREEMENT);
						sendMessage(999999999, bundle);
					} else if (error instanceof ServerError) {
						sendMessage(999);
					} else {
						sendMessage(10000);
					}
				}
			}));
		} catch (INISAFENetException e) {
			Logger.logThrowable(e);
			mProgress.dismiss();
			sendMessage(24);
			return ;
		} catch (Exception e) {
			Logger.logThrowable(e);
			mProgress.dismiss();
			sendMessage(10000);
			return ;
		}
	}

	/**
	 * Meant to receive the hosting activity's result. Only request 58 with RESULT_OK acts: the
	 * switch turns on, true is stored, a toast confirms it, and the new state goes to the server.
	 * Any other result, including a cancelled 58, leaves the switch and preference unchanged.
	 * mFingerprint must be set.
	 */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 58 && resultCode == Activity.RESULT_OK) {
			mFingerprint.setChecked(true);
			short keySeed = (short) (SeedStore.value() ^ 0x3760);
			int[] keyCodes = new int["".length()];
			CharCursor keyCursor = new CharCursor("");
			int keyLength = 0;
			while (keyCursor.hasNext()) {
				int ch = keyCursor.next();
				CharCodec codec = CharCodec.of(ch);
				keyCodes[keyLength] = codec.fromCode(codec.toCode(ch) - (keySeed + keySeed + keyLength));
				keyLength++;
			}
			mPreferences.edit().putBoolean(new String(keyCodes, 0, keyLength), mFingerprint.isChecked()).commit();
			SSGToast.showResourceToast(getActivity(), R.string.fingerprint_check_true, Toast.LENGTH_SHORT);
			sendMessage(REQUEST_SET_APP_SETTING);
		}
	}

	private void saveAppSetting(String key, String value) {
		// Builds the run-time name passed as the first argument of every encrypt call in this
		// request. The offset is seed+index-step.
		short cipherSeed = (short) (SeedProvider.value() ^ 0xfffff897);
		short cipherStep = (short) (SeedProvider.value() ^ 0xffffa7d8);
		int[] cipherCodes = new int["".length()];
		CharCursor cipherCursor = new CharCursor("");
		int cipherLength = 0;
		while (cipherCursor.hasNext()) {
			int ch = cipherCursor.next();
			CharCodec codec = CharCodec.of(ch);
			cipherCodes[cipherLength] = codec.fromCode(cipherSeed + cipherLength + codec.toCode(ch) - cipherStep);
			cipherLength++;
		}
		String cipher = new String(cipherCodes, 0, cipherLength);
		// As in requestRegClause, every path through the try dismisses this again.
		mProgress.show();

		byte[] encryptedDeviceUniqueId = null;
		byte[] encryptedPreference = null;
		byte[] encryptedSecondPreference = null;

		HandShakeManager mgr = AppManager.getHandShakeManager();

		try {
			encryptedDeviceUniqueId = mgr.encrypt(cipher, AppManager.getDeviceUniqueId().getBytes());
			short prefSeed = (short) (SeedRoot.value() ^ 0x16b0);
			int[] prefCodes = new int["".length()];
			CharCursor prefCursor = new CharCursor("");
			int prefLength = 0;
			while (prefCursor.hasNext()) {
				int ch = prefCursor.next();
				CharCodec codec = CharCodec.of(ch);
				prefCodes[prefLength] = codec.fromCode(codec.toCode(ch) - (prefSeed ^ prefLength));
				prefLength++;
			}
			String prefKey = new String(prefCodes, 0, prefLength);
			// A missing preference makes getString return null, and the NullPointerException from
			// getBytes ends in message 10000. The same applies to the second preference.
			encryptedPreference = mgr.encrypt(cipher, mPreferences.getString(prefKey, null).getBytes());
			short secondPrefSeed = (short) (SeedRoot.value() ^ 0x517f);
			int[] secondPrefCodes = new int["".length()];
			CharCursor secondPrefCursor = new CharCursor("");
			int secondPrefLength = 0;
			while (secondPrefCursor.hasNext()) {
				int ch = secondPrefCursor.next();
				CharCodec codec = CharCodec.of(ch);
				int code = codec.toCode(ch);
				secondPrefCodes[secondPrefLength] = codec.fromCode((KeyTable.KEYS[secondPrefLength % KeyTable.KEYS.length] ^ secondPrefSeed + secondPrefSeed + secondPrefLength) + code);
				secondPrefLength++;
			}
			String secondPrefKey = new String(secondPrefCodes, 0, secondPrefLength);
			encryptedSecondPreference = mgr.encrypt(cipher, mPreferences.getString(secondPrefKey, null).getBytes());

			// The key and value from onHandleMessage go to HttpHelper.setAppSetting as plain
			// strings, next to the encrypted identity fields.
			String appVersionName = Utils.getVersionName(getActivity());

			mRequestQueue.add(HttpHelper.setAppSetting(appVersionName, encryptedDeviceUniqueId, encryptedPreference, encryptedSecondPreference, key, value, new Response.Listener<BaseVO>() {
				@Override
				public void onResponse(BaseVO vo) {
					short logSeed = (short) (SeedState.value() ^ 0xffffba01);
					int[] logCodes = new int["".length()];
					CharCursor logCursor = new CharCursor("");
					int logLength = 0;
					while (logCursor.hasNext()) {
						int ch = logCursor.next();
						CharCodec codec = CharCodec.of(ch);
						logCodes[logLength] = codec.fromCode(logSeed + logSeed + logSeed + logLength + codec.toCode(ch));
						logLength++;
					}
					String logPrefix = new String(logCodes, 0, logLength);
					// The whole reply object is logged at debug level before its result code is
					// checked.
					Logger.logDebug(vo.toString());

					mProgress.dismiss();

					switch (vo.getResultCode()) {
					case 0:
						// On success the decrypted AppSettingVO is only logged. Decryption or
						// parse failures are logged and otherwise ignored, and the local switch
						// and preference stay as they were set before the request.
						try {
							short bodySeed = (short) (SeedRoot.value() ^ 0x4f5c);
							short bodyStep = (short) (SeedRoot.value() ^ 0x3e2);
							int[] bodyCodes = new int["".length()];
							CharCursor bodyCursor = new CharCursor("");
							int bodyLength = 0;
							while (bodyCursor.hasNext()) {
								int ch = bodyCursor.next();
								CharCodec codec = CharCodec.of(ch);
								bodyCodes[bodyLength] = codec.fromCode(bodySeed + bodyLength + codec.toCode(ch) - bodyStep);
								bodyLength++;
							}
							String cipherKey = new String(bodyCodes, 0, bodyLength);

							byte[] decryptedBody = mgr.decrypt(cipherKey, vo.getData().getBytes());
							String json = new String(decryptedBody);
							Gson gson = new Gson();
							AppSettingVO appsetting = gson.fromJson(json, AppSettingVO.class);

							Logger.logDebug(logPrefix + appsetting.getValue());

						} catch (Exception e) {
							Logger.logThrowable(e);
						}
						break;

					// Same field mapping as the code 17 branch in requestRegClause, including
					// leaving out an empty flag message.
					case 17: {
						Bundle b = new Bundle();
						short updateFlagSeed = (short) (SeedState.value() ^ 0xffffc0b9);
						short updateFlagStep = (short) (SeedState.value() ^ 0xffffe089);
						int[] updateFlagCodes = new int["".length()];
						CharCursor updateFlagCursor = new CharCursor("");
						int updateFlagLength = 0;
						while (updateFlagCursor.hasNext()) {
							int ch = updateFlagCursor.next();
							CharCodec codec = CharCodec.of(ch);
							updateFlagCodes[updateFlagLength] = codec.fromCode(codec.toCode(ch) - (updateFlagSeed + updateFlagLength) + updateFlagStep);
							updateFlagLength++;
						}
						String updateFlagKey = new String(updateFlagCodes, 0, updateFlagLength);
						b.putString(updateFlagKey, vo.getUpdateFlag());
						short marketUrlSeed = (short) (SeedSource.value() ^ 0x70ba);
						short marketUrlStep = (short) (SeedSource.value() ^ 0x679f);
						int[] marketUrlCodes = new int["".length()];
						CharCursor marketUrlCursor = new CharCursor("");
						int marketUrlLength = 0;
						while (marketUrlCursor.hasNext()) {
							int ch = marketUrlCursor.next();
							CharCodec codec = CharCodec.of(ch);
							marketUrlCodes[marketUrlLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[marketUrlLength % KeyTable.KEYS.length] ^ marketUrlLength * marketUrlStep + marketUrlSeed));
							marketUrlLength++;
						}
						String marketUrlKey = new String(marketUrlCodes, 0, marketUrlLength);
						b.putString(marketUrlKey, vo.getMarketurl());
						short appVersionSeed = (short) (SeedState.value() ^ 0xffffd3a4);
						short appVersionStep = (short) (SeedState.value() ^ 0xffffffc4);
						int[] appVersionCodes = new int["".length()];
						CharCursor appVersionCursor = new CharCursor("");
						int appVersionLength = 0;
						while (appVersionCursor.hasNext()) {
							int ch = appVersionCursor.next();
							CharCodec codec = CharCodec.of(ch);
							appVersionCodes[appVersionLength] = codec.fromCode(codec.toCode(ch) - (appVersionLength * appVersionStep ^ appVersionSeed));
							appVersionLength++;
						}
						String appVersionKey = new String(appVersionCodes, 0, appVersionLength);
						b.putString(appVersionKey, vo.getAppver());

						if (!TextUtils.isEmpty(vo.getFlagMsg())) {
							short flagMsgSeed = (short) (SeedSupplier.value() ^ 0xffffdf10);
							int[] flagMsgCodes = new int["".length()];
							CharCursor flagMsgCursor = new CharCursor("");
							int flagMsgLength = 0;
							while (flagMsgCursor.hasNext()) {
								int ch = flagMsgCursor.next();
								CharCodec codec = CharCodec.of(ch);
								flagMsgCodes[flagMsgLength] = codec.fromCode(flagMsgSeed + flagMsgLength + codec.toCode(ch));
								flagMsgLength++;
							}
							String flagKey = new String(flagMsgCodes, 0, flagMsgLength);
							b.putString(flagKey, vo.getFlagMsg());
						}
						sendMessage(17, b);
						break;
					}
					case 999:
					// Same mapping as in requestRegClause. The message key is built here and again
					// in the default case with identical seeds and formula.
					case 2999: {
						short resultMsgSeed = (short) (SeedStore.value() ^ 0xa1e);
						short resultMsgStep = (short) (SeedStore.value() ^ 0x120e);
						int[] resultMsgCodes = new int["".length()];
						CharCursor resultMsgCursor = new CharCursor("");
						int resultMsgLength = 0;
						while (resultMsgCursor.hasNext()) {
							int ch = resultMsgCursor.next();
							CharCodec codec = CharCodec.of(ch);
							int code = codec.toCode(ch);
							resultMsgCodes[resultMsgLength] = codec.fromCode((KeyTable.KEYS[resultMsgLength % KeyTable.KEYS.length] ^ resultMsgSeed + resultMsgSeed + resultMsgLength * resultMsgStep) + code);
							resultMsgLength++;
						}
						String resultMsgKey = new String(resultMsgCodes, 0, resultMsgLength);
						Bundle bundle = new Bundle();
						short startDateSeed = (short) (SeedStore.value() ^ 0x4621);
						int[] startDateCodes = new int["".length()];
						CharCursor startDateCursor = new CharCursor("");
						int startDateLength = 0;
						while (startDateCursor.hasNext()) {
							int ch = startDateCursor.next();
							CharCodec codec = CharCodec.of(ch);
							startDateCodes[startDateLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[startDateLength % KeyTable.KEYS.length] ^ startDateSeed + startDateLength));
							startDateLength++;
						}
						String startDateKey = new String(startDateCodes, 0, startDateLength);
						bundle.putString(startDateKey, vo.getStartDate());

						short startTimeSeed = (short) (SeedSupplier.value() ^ 0xffffc22e);
						int[] startTimeCodes = new int["".length()];
						CharCursor startTimeCursor = new CharCursor("");
						int startTimeLength = 0;
						while (startTimeCursor.hasNext()) {
							int ch = startTimeCursor.next();
							CharCodec codec = CharCodec.of(ch);
							startTimeCodes[startTimeLength] = codec.fromCode((startTimeSeed ^ startTimeLength) + codec.toCode(ch));
							startTimeLength++;
						}
						String startTimeKey = new String(startTimeCodes, 0, startTimeLength);
						bundle.putString(startTimeKey, vo.getStartTime());
						short endDateSeed = (short) (SeedRoot.value() ^ 0xd64);
						short endDateStep = (short) (SeedRoot.value() ^ 0x4881);
						int[] endDateCodes = new int["".length()];
						CharCursor endDateCursor = new CharCursor("");
						int endDateLength = 0;
						while (endDateCursor.hasNext()) {
							int ch = endDateCursor.next();
							CharCodec codec = CharCodec.of(ch);
							endDateCodes[endDateLength] = codec.fromCode(codec.toCode(ch) - (endDateSeed + endDateLength) - endDateStep);
							endDateLength++;
						}
						String endDateKey = new String(endDateCodes, 0, endDateLength);
						bundle.putString(endDateKey, vo.getEndDate());
						short endTimeSeed = (short) (SeedStore.value() ^ 0x6cba);
						int[] endTimeCodes = new int["".length()];
						CharCursor endTimeCursor = new CharCursor("");
						int endTimeLength = 0;
						while (endTimeCursor.hasNext()) {
							int ch = endTimeCursor.next();
							CharCodec codec = CharCodec.of(ch);
							endTimeCodes[endTimeLength] = codec.fromCode(codec.toCode(ch) - (endTimeSeed + endTimeLength));
							endTimeLength++;
						}
						String endTimeKey = new String(endTimeCodes, 0, endTimeLength);
						bundle.putString(endTimeKey, vo.getEndTime());
						bundle.putString(resultMsgKey, vo.getMsg());
						sendMessage(vo.getResultCode(), bundle);
						break;
					}
					default: {
						short resultMsgSeed = (short) (SeedStore.value() ^ 0xa1e);
						short resultMsgStep = (short) (SeedStore.value() ^ 0x120e);
						int[] resultMsgCodes = new int["".length()];
						CharCursor resultMsgCursor = new CharCursor("");
						int resultMsgLength = 0;
						while (resultMsgCursor.hasNext()) {
							int ch = resultMsgCursor.next();
							CharCodec codec = CharCodec.of(ch);
							int code = codec.toCode(ch);
							resultMsgCodes[resultMsgLength] = codec.fromCode((KeyTable.KEYS[resultMsgLength % KeyTable.KEYS.length] ^ resultMsgSeed + resultMsgSeed + resultMsgLength * resultMsgStep) + code);
							resultMsgLength++;
						}
						String resultMsgKey = new String(resultMsgCodes, 0, resultMsgLength);
						Bundle bundle1 = new Bundle();
						bundle1.putString(resultMsgKey, vo.getResultMsg());
						sendMessage(vo.getResultCode(), bundle1);
						break;
					}
					}
				}

			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					mProgress.dismiss();
					// Unlike requestRegClause, a timeout here sends 999999999 with an empty
					// bundle, so no request ID travels with it. A server error maps to 999 and
					// other Volley failures to 10000.
					if (error instanceof TimeoutError) {
						Bundle bundle = new Bundle();
						sendMessage(999999999, bundle);
					} else if (error instanceof ServerError) {
						sendMessage(999);
					} else {
						sendMessage(10000);
					}
				}
			}));
		} catch (INISAFENetException e) {
			// Result codes match requestRegClause, 24 for handshake library failures and 10000 for
			// the rest, but neither catch here logs the throwable.
			mProgress.dismiss();
			sendMessage(24);
			return ;
		} catch (Exception e) {
			mProgress.dismiss();
			sendMessage(10000);
			return ;
		}
	}

}
