/*
 * Runs a push-notification settings screen with six checkable category rows whose on/off state is
 * kept on a server. onActivityCreated posts REQUEST_CODE_ALIMI_BV, and onHandleMessage routes it
 * to requestAlimiBvInfo. When that succeeds it sets the rows and posts REQUEST_CODE_SELECT, whose
 * request reads the stored clauseAgreeYN value. A tap in onClick posts REQUEST_CODE_CHANGE with
 * the row's flag and a target value; requestPushOptionChange sends it and, only after the server
 * accepts, posts message 0 so toggleOption flips that row. Other server results, timeouts and
 * failures are re-posted as numeric message codes for the superclass, and bundle keys, intent
 * extras and several compared values are produced at runtime by short CharCodec loops.
 */
package com.minolio.serviceapp.android.egiftcertificate.config;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.AlimiBvVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DateVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.PushClauseVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.widget.CheckableRelativeLayout;

import java.lang.reflect.Field;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import codec.KeyTable;
import codec.MaskSource;
import codec.NonceSource;
import app.integrity.RandomSource;
import codec.SaltSource;
import app.integrity.SeedRegistry;
import codec.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

/**
 * Implements View.OnClickListener itself, so bindViews registers this one instance on all six rows
 * and onClick tells them apart by view id.
 */
public class NotificationFragment extends SSGFragment implements ResultCode, View.OnClickListener {

	/**
	 * The option flags are distinct single bits (1, 2, 4, 0x40 = 64, 0x80 = 128, 0x100 = 256).
	 * Each is used alone, both as a toggleOption case and as the option int that
	 * requestPushOptionChange sends as decimal text, so FLAG_REWARD goes to the server as "64".
	 */
	public static final int FLAG_GIFT = 0x00000001;

	public static final int FLAG_PAYMENT = 0x00000002;

	public static final int FLAG_EVENET = 0x00000004;

	public static final int FLAG_REWARD = 0x00000040;

	public static final int FLAG_REMITTANCE = 0x00000080;

	public static final int FLAG_CHANGE_POINT = 0x00000100;

	/**
	 * Message codes handled by onHandleMessage: CHANGE sends one option, SELECT reads the clause
	 * value and ALIMI_BV loads all row states. They lie far from the server result codes (0, 17,
	 * 999, 2999) and local codes (24, 10000, 999999999) that this class also posts, so the switch
	 * keeps them apart.
	 */
	private static final int REQUEST_CODE_CHANGE = 50001;

	private static final int REQUEST_CODE_SELECT = 50002;

	private static final int REQUEST_CODE_ALIMI_BV = 50003;

	/**
	 * Taken from AppManager in onCreateView. It must be set before any of the three request
	 * methods queues its request.
	 */
	RequestQueue mRequestQueue;

	/**
	 * Also set in onCreateView. bindViews reads the change-point preference from it and each
	 * request reads two stored values from it, so it has to be assigned before bindViews runs.
	 */
	SecurePreferences mPreferences;

	/**
	 * Row views bound in bindViews. Their checked state mirrors the server: requestAlimiBvInfo
	 * sets all of them at once, and toggleOption flips one at a time after a change is accepted.
	 */
	CheckableRelativeLayout mCheckGift;
	CheckableRelativeLayout mCheckPayment;
	CheckableRelativeLayout mCheckEvent;
	CheckableRelativeLayout mCheckReward;
	CheckableRelativeLayout mCheckRemittance;
	CheckableRelativeLayout mCheckChangePoint;
	/**
	 * Divider shown or hidden together with mCheckChangePoint in bindViews.
	 */
	View mCheckChangePointLine;

    /**
     * Set from the server in requestPushOptionSelect, or by the clause dialog's positive button.
     * onClick compares value2 with it to decide whether switching the event row needs the
     * agreement dialog; while it is still null, value2.equals returns false and the change is sent
     * directly.
     */
    private String clauseAgreeYN;

    /**
     * Created in onCreateView and used by onActivityCreated and onResume, which both run after it.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with attachToRoot false, because the container attaches the returned view
		// itself.
		View view = inflater.inflate(R.layout.fragment_config_noti, container, false);
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
		mPreferences = AppManager.getPreferece();
		mRequestQueue = AppManager.getRequestQueue();
		setHeader(R.string.config_text_push_title, view);

		// Must come after the AppManager lookups above, since bindViews reads mPreferences to
		// decide the change-point row's visibility.
		bindViews(view);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Posts the initial server load before building the analytics event below; the rows stay
		// as inflated until the response arrives.
		sendMessage(REQUEST_CODE_ALIMI_BV);

		// All three parameters carry the same screen-name resource string and differ only in their
		// runtime-built keys.
		Bundle bundle = new Bundle();
		String firstParam = getResources().getString(R.string.google_analytics_config_push);
		// The key loops share one pattern. A 16-bit seed is a source value XOR a constant; the
		// short cast keeps only the low 16 bits, so a leading ffff in a constant does not change
		// the seed. Each character of the literal is mapped by CharCodec to a code, shifted and
		// mapped back. Here the shift is KEYS[i mod length] ^ (seed + i), because + binds tighter
		// than ^: 3 ^ (5 + 2) = 4, while (3 ^ 5) + 2 = 8.
		short firstParamSeed = (short) (NonceSource.value() ^ 0x5037);
		int[] firstParamCodes = new int["".length()];
		CharCursor firstParamCursor = new CharCursor("");
		int firstParamLen = 0;
		while (firstParamCursor.hasNext()) {
			int ch = firstParamCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			firstParamCodes[firstParamLen] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[firstParamLen % KeyTable.KEYS.length] ^ firstParamSeed + firstParamLen));
			firstParamLen++;
		}
		// new String(int[], offset, count) builds the text from code points, using only the first
		// firstParamLen entries that the loop filled.
		bundle.putString(new String(firstParamCodes, 0, firstParamLen), firstParam);

		String secondParam = getResources().getString(R.string.google_analytics_config_push);
		// In this variant the shift is added rather than subtracted: (seed ^ i) + code.
		short secondParamSeed = (short) (MaskSource.value() ^ 0x4190);
		int[] secondParamCodes = new int["".length()];
		CharCursor secondParamCursor = new CharCursor("");
		int secondParamLen = 0;
		while (secondParamCursor.hasNext()) {
			int ch = secondParamCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			secondParamCodes[secondParamLen] = codec.fromCode((secondParamSeed ^ secondParamLen) + codec.toCode(ch));
			secondParamLen++;
		}
		bundle.putString(new String(secondParamCodes, 0, secondParamLen), secondParam);

		String thirdParam = getResources().getString(R.string.google_analytics_config_push);
		// Two SeededRandom values are used: the seed term grows by one per position, and the step
		// is a fixed amount also subtracted from every code.
		short thirdParamSeed = (short) (SeededRandom.value() ^ 0xffff820a);
		short thirdParamStep = (short) (SeededRandom.value() ^ 0xffff8bb9);
		int[] thirdParamCodes = new int["".length()];
		CharCursor thirdParamCursor = new CharCursor("");
		int thirdParamLen = 0;
		while (thirdParamCursor.hasNext()) {
			int ch = thirdParamCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			thirdParamCodes[thirdParamLen] = codec.fromCode(codec.toCode(ch) - (thirdParamSeed + thirdParamLen) - thirdParamStep);
			thirdParamLen++;
		}
		bundle.putString(new String(thirdParamCodes, 0, thirdParamLen), thirdParam);

		// The event name comes from the same kind of loop and is passed to logEvent together with
		// the three-parameter bundle.
		short eventSeed = (short) (NonceSource.value() ^ 0x6981);
		int[] eventCodes = new int["".length()];
		CharCursor eventCursor = new CharCursor("");
		int eventLen = 0;
		while (eventCursor.hasNext()) {
			int ch = eventCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			eventCodes[eventLen] = codec.fromCode(codec.toCode(ch) - (eventSeed + eventLen));
			eventLen++;
		}
		mFirebaseAnalytics.logEvent(new String(eventCodes, 0, eventLen), bundle);
	}

	/**
	 * Binds the six rows and makes this fragment their click listener. It then shows or hides the
	 * change-point row from a stored preference and, on API 33 and up, checks a permission before
	 * the user can rely on the screen.
	 */
	private void bindViews(View view) {
		mCheckGift = (CheckableRelativeLayout) view.findViewById(R.id.rl_noti_gift);
		mCheckPayment = (CheckableRelativeLayout) view.findViewById(R.id.rl_noti_payment);
		mCheckEvent = (CheckableRelativeLayout) view.findViewById(R.id.rl_noti_event);
		mCheckReward = (CheckableRelativeLayout) view.findViewById(R.id.rl_noti_reward);
		mCheckRemittance = (CheckableRelativeLayout) view.findViewById(R.id.rl_noti_remittance);

		mCheckChangePoint = (CheckableRelativeLayout) view.findViewById(R.id.rl_noti_change_point);
		mCheckChangePointLine = view.findViewById(R.id.view_noti_change_point_line);

		mCheckGift.setOnClickListener(this);
		mCheckPayment.setOnClickListener(this);
		mCheckEvent.setOnClickListener(this);
		mCheckReward.setOnClickListener(this);
		mCheckRemittance.setOnClickListener(this);
		mCheckChangePoint.setOnClickListener(this);

		// keys and values below are decoded from obfuscated strings at runtime
		short prefKeySeed = (short) (MaskSource.value() ^ 0x6284);
		int[] prefKeyCodes = new int["".length()];
		CharCursor prefKeyCursor = new CharCursor("");
		int prefKeyLen = 0;
		while (prefKeyCursor.hasNext()) {
			int ch = prefKeyCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			// Shift here is seed + seed + i, added to each code. The seed appears twice, so the
			// offset is 2*seed + i.
			prefKeyCodes[prefKeyLen] = codec.fromCode(prefKeySeed + prefKeySeed + prefKeyLen + codec.toCode(ch));
			prefKeyLen++;
		}
		String prefKey = new String(prefKeyCodes, 0, prefKeyLen);

		short defaultSeed = (short) (SeedState.value() ^ 0x75ef);
		short defaultStep = (short) (SeedState.value() ^ 0x72fa);
		int[] defaultCodes = new int["".length()];
		CharCursor defaultCursor = new CharCursor("");
		int defaultLen = 0;
		while (defaultCursor.hasNext()) {
			int ch = defaultCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			// Multiplication binds before ^, so the shift is (i * step) ^ seed. For example, at
			// position 2 with step 3 the term is 6 ^ seed.
			defaultCodes[defaultLen] = codec.fromCode((defaultLen * defaultStep ^ defaultSeed) + codec.toCode(ch));
			defaultLen++;
		}
        // Reads the stored preference with a runtime-built default, so a device that never stored
        // the key gets that default instead of null.
        String keyChangePoint = mPreferences.getString(prefKey, new String(defaultCodes, 0, defaultLen));

		short visibleSeed = (short) (SaltSource.value() ^ 0xffff9527);
		int[] visibleCodes = new int["".length()];
		CharCursor visibleCursor = new CharCursor("");
		int visibleLen = 0;
		while (visibleCursor.hasNext()) {
			int ch = visibleCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			// Offset is 3*seed + i, added to each code.
			visibleCodes[visibleLen] = codec.fromCode(visibleSeed + visibleSeed + visibleSeed + visibleLen + codec.toCode(ch));
			visibleLen++;
		}
        // Only an exact, case-sensitive match makes the change-point row and its divider visible.
        // Any other stored value hides both with GONE, so they take no layout space.
        if (new String(visibleCodes, 0, visibleLen).equals(keyChangePoint)) {
			mCheckChangePoint.setVisibility(View.VISIBLE);
			mCheckChangePointLine.setVisibility(View.VISIBLE);
		} else {
			mCheckChangePoint.setVisibility(View.GONE);
			mCheckChangePointLine.setVisibility(View.GONE);
		}

		// API 33 is Android 13. The permission name is built and checked only on those versions;
		// older versions skip the dialog entirely.
		if (Build.VERSION.SDK_INT >= 33) {
			short permissionSeed = (short) (MaskSource.value() ^ 0x6621);
			short permissionStep = (short) (MaskSource.value() ^ 0x450f);
			int[] permissionCodes = new int["".length()];
			CharCursor permissionCursor = new CharCursor("");
			int permissionLen = 0;
			while (permissionCursor.hasNext()) {
				int ch = permissionCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				int code = codec.toCode(ch);
				// Offset is KEYS[i mod length] ^ (2*seed + i*step). The sum is computed first,
				// then XORed with the table entry, then added to the code.
				permissionCodes[permissionLen] = codec.fromCode((KeyTable.KEYS[permissionLen % KeyTable.KEYS.length] ^ permissionSeed + permissionSeed + permissionLen * permissionStep) + code);
				permissionLen++;
			}
			String permission = new String(permissionCodes, 0, permissionLen);

			// When the permission is missing, a dialog offers the settings screen. Both buttons
			// end with finish(); the positive one starts openNotificationSettings first, so the
			// intent is sent before finishing.
			if (!Utils.hasPermission(getActivity(), permission)) {
				String msg = getResources().getString(R.string.config_text_notification_permission);

				new SSGAlertDialog.Builder(getActivity())
						.setMessage(msg)
						.setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								finish();
							}
						})
						.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								openNotificationSettings();
								finish();
							}
						})
						.create()
						.show();

			}
		}
	}

	/**
	 * Routes posted messages. The three request codes and 0 are handled here; server result codes
	 * and local error codes go to the superclass. The int key built at the top is shared by the
	 * CHANGE and 0 cases, and it has to equal the key the sender used, since Bundle.getInt returns
	 * 0 for a missing key and 0 matches no flag.
	 */
	@Override
	protected void onHandleMessage(int what, Bundle args) {
		short keySeed = (short) (RandomSource.value() ^ 0xffffa934);
		short keyStep = (short) (RandomSource.value() ^ 0xffff9752);
		int[] keyCodes = new int["".length()];
		CharCursor keyCursor = new CharCursor("");
		int keyLen = 0;
		while (keyCursor.hasNext()) {
			int ch = keyCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			// Shift is seed + i - step added to each code; the step is a constant offset for every
			// position.
			keyCodes[keyLen] = codec.fromCode(keySeed + keyLen + codec.toCode(ch) - keyStep);
			keyLen++;
		}
        String key = new String(keyCodes, 0, keyLen);

		switch (what) {
		case REQUEST_CODE_ALIMI_BV: {
			requestAlimiBvInfo();
			break;
		}
		case REQUEST_CODE_CHANGE: {
			if (args != null) {
				// The flag sent by onClick, the clause dialog or a timeout bundle. If the key is
				// absent, code is 0.
				int code = args.getInt(key);
				short key1Seed = (short) (SeedSource.value() ^ 0xffffc474);
				int[] key1Codes = new int["".length()];
				CharCursor key1Cursor = new CharCursor("");
				int key1Len = 0;
				while (key1Cursor.hasNext()) {
					int ch = key1Cursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					// Shift is seed ^ i, subtracted from each code.
					key1Codes[key1Len] = codec.fromCode(codec.toCode(ch) - (key1Seed ^ key1Len));
					key1Len++;
				}
				String key1 = new String(key1Codes, 0, key1Len);
				// The target value read under the string key. getString returns null when the key
				// is absent; requestPushOptionChange then throws at event.getBytes(), and its
				// generic catch posts 10000.
				String value = args.getString(key1);
				requestPushOptionChange(code, value);
			}
			break;
		}
		case REQUEST_CODE_SELECT: {
			requestPushOptionSelect();
			break;
		}
		// Posted by requestPushOptionChange only after the server returns result 0, so a row
		// changes state only once the server has taken the change.
		case 0: {
			if (args != null) {
				int code = args.getInt(key);
				toggleOption(code);
			}
			break;
		}
		default: {
			// Every other code, such as 17, 999, 2999, 24, 10000 and 999999999, is passed to
			// SSGFragment.onHandleMessage together with its bundle.
			super.onHandleMessage(what, args);
		}
		}
	}

	/**
	 * Flips exactly the row whose flag equals code; a code that matches no flag flips nothing.
	 * AppManager's initializePreference runs afterwards in every case, including the no-match
	 * case.
	 */
	private void toggleOption(int code) {
		switch (code) {
		case FLAG_GIFT:
			mCheckGift.setChecked(!mCheckGift.isChecked());
			break;
		case FLAG_PAYMENT:
			mCheckPayment.setChecked(!mCheckPayment.isChecked());
			break;
		case FLAG_EVENET:
			// The event branch also writes a debug log line, built at runtime, before flipping its
			// row.
			short logSeed = (short) (SeedRegistry.value() ^ 0xffffba6c);
			int[] logCodes = new int["".length()];
			CharCursor logCursor = new CharCursor("");
			int logLen = 0;
			while (logCursor.hasNext()) {
				int ch = logCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				// Shift subtracted here is 2*seed + i.
				logCodes[logLen] = codec.fromCode(codec.toCode(ch) - (logSeed + logSeed + logLen));
				logLen++;
			}
            Logger.logDebug(new String(logCodes, 0, logLen));
			mCheckEvent.setChecked(!mCheckEvent.isChecked());
			break;
		case FLAG_REWARD:
			mCheckReward.setChecked(!mCheckReward.isChecked());
			break;
		case FLAG_REMITTANCE:
			mCheckRemittance.setChecked(!mCheckRemittance.isChecked());
			break;
		case FLAG_CHANGE_POINT:
			mCheckChangePoint.setChecked(!mCheckChangePoint.isChecked());
			break;
		}

        AppManager.getInstance().initializePreference();
	}

	/**
	 * Builds four strings on each click: value and value2 are the two possible target values,
	 * value1 is the string key and option is the int key of the change bundle. A row sends value2
	 * when it is checked and value when it is not. The row itself is not flipped here;
	 * toggleOption does that once the server agrees.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		short valueSeed = (short) (RandomSource.value() ^ 0xffffc384);
		short valueStep = (short) (RandomSource.value() ^ 0xffffa6f2);
		int[] valueCodes = new int["".length()];
		CharCursor valueCursor = new CharCursor("");
		int valueLen = 0;
		while (valueCursor.hasNext()) {
			int ch = valueCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			valueCodes[valueLen] = codec.fromCode(codec.toCode(ch) - (valueSeed + valueLen) + valueStep);
			valueLen++;
		}
        String value = new String(valueCodes, 0, valueLen);

		short value1Seed = (short) (SeedState.value() ^ 0x47de);
		short value1Step = (short) (SeedState.value() ^ 0x18b);
		int[] value1Codes = new int["".length()];
		CharCursor value1Cursor = new CharCursor("");
		int value1Len = 0;
		while (value1Cursor.hasNext()) {
			int ch = value1Cursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			// Shift is KEYS[i mod length] ^ (i*step + seed): the product and the sum are formed
			// before the XOR.
			value1Codes[value1Len] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[value1Len % KeyTable.KEYS.length] ^ value1Len * value1Step + value1Seed));
			value1Len++;
		}
        String value1 = new String(value1Codes, 0, value1Len);

		short optionSeed = (short) (NonceSource.value() ^ 0x206f);
		short optionStep = (short) (NonceSource.value() ^ 0x6d79);
		int[] optionCodes = new int["".length()];
		CharCursor optionCursor = new CharCursor("");
		int optionLen = 0;
		while (optionCursor.hasNext()) {
			int ch = optionCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			// Shift is (i * step) ^ seed, subtracted from each code.
			optionCodes[optionLen] = codec.fromCode(codec.toCode(ch) - (optionLen * optionStep ^ optionSeed));
			optionLen++;
		}
        String option = new String(optionCodes, 0, optionLen);

		short value2Seed = (short) (MaskSource.value() ^ 0x20b5);
		int[] value2Codes = new int["".length()];
		CharCursor value2Cursor = new CharCursor("");
		int value2Len = 0;
		while (value2Cursor.hasNext()) {
			int ch = value2Cursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			// Shift is seed + i, added to each code.
			value2Codes[value2Len] = codec.fromCode(value2Seed + value2Len + codec.toCode(ch));
			value2Len++;
		}
        String value2 = new String(value2Codes, 0, value2Len);

		// Stays null, and nothing is posted, when the view id matches none of the six rows.
		Bundle bundle = null;
		switch (id) {
		case R.id.rl_noti_gift: {
			bundle = new Bundle();
			bundle.putInt(option, FLAG_GIFT);
			bundle.putString(value1, mCheckGift.isChecked() ? value2 : value);
			sendMessage(REQUEST_CODE_CHANGE, bundle);
			break;
		}
		case R.id.rl_noti_payment: {
			bundle = new Bundle();
			bundle.putInt(option, FLAG_PAYMENT);
			bundle.putString(value1, mCheckPayment.isChecked() ? value2 : value);
			sendMessage(REQUEST_CODE_CHANGE, bundle);
			break;
		}
		// The event row has three paths. If it is checked, the change is sent at once. If it is
		// unchecked and clauseAgreeYN equals value2, the agreement dialog is shown and nothing is
		// sent here. If it is unchecked otherwise, the change is sent with value.
		case R.id.rl_noti_event: {
		    if (mCheckEvent.isChecked()) {
				bundle = new Bundle();
				bundle.putInt(option, FLAG_EVENET);
				// Inside this branch the row is checked, so the ternary always yields value2.
				bundle.putString(value1, mCheckEvent.isChecked() ? value2 : value);
				sendMessage(REQUEST_CODE_CHANGE, bundle);
			} else {
				// value2 is called on, so a null clauseAgreeYN simply compares unequal and the
				// request goes straight out.
				if (value2.equals(clauseAgreeYN)) {
					String msg = getString(R.string.config_text_push_event_alert_on);
					showClauseAgreeDialog(msg);
				} else {
					bundle = new Bundle();
					bundle.putInt(option, FLAG_EVENET);
					// Here the row is unchecked, so the ternary yields value.
					bundle.putString(value1, mCheckEvent.isChecked() ? value2 : value);
					sendMessage(REQUEST_CODE_CHANGE, bundle);
				}
			}
			break;
		}
		case R.id.rl_noti_reward: {
			bundle = new Bundle();
			bundle.putInt(option, FLAG_REWARD);
			bundle.putString(value1, mCheckReward.isChecked() ? value2 : value);
			sendMessage(REQUEST_CODE_CHANGE, bundle);
			break;
		}
		case R.id.rl_noti_remittance: {
			bundle = new Bundle();
			bundle.putInt(option, FLAG_REMITTANCE);
			bundle.putString(value1, mCheckRemittance.isChecked() ? value2 : value);
			sendMessage(REQUEST_CODE_CHANGE, bundle);
			break;
		}
		case R.id.rl_noti_change_point: {
			bundle = new Bundle();
			bundle.putInt(option, FLAG_CHANGE_POINT);
			bundle.putString(value1, mCheckChangePoint.isChecked() ? value2 : value);
			sendMessage(REQUEST_CODE_CHANGE, bundle);
			break;
		}
		}
	}

	/**
	 * Asks for agreement before the event row changes. The negative listener does nothing, so no
	 * request is sent and clauseAgreeYN keeps its current value.
	 */
	private void showClauseAgreeDialog(String msg) {
		new SSGAlertDialog.Builder(getActivity())
				.setMessage(msg)
				.setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						short agreeSeed = (short) (SaltSource.value() ^ 0xfffff28a);
						// The content string comes from a one-character literal and is stored in
						// clauseAgreeYN before the change request is posted. The field therefore
						// holds the new value even if the request later fails.
						int[] agreeCodes = new int["\n".length()];
						CharCursor agreeCursor = new CharCursor("\n");
						int agreeLen = 0;
						while (agreeCursor.hasNext()) {
							int ch = agreeCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							agreeCodes[agreeLen] = codec.fromCode(agreeSeed + agreeSeed + agreeSeed + agreeLen + codec.toCode(ch));
							agreeLen++;
						}
						String content = new String(agreeCodes, 0, agreeLen);
                        clauseAgreeYN = content;
						Bundle bundle = new Bundle();

						short valueSeed = (short) (SeedRegistry.value() ^ 0xffffd684);
						short valueStep = (short) (SeedRegistry.value() ^ 0xffffbe48);
						int[] valueCodes = new int["".length()];
						CharCursor valueCursor = new CharCursor("");
						int valueLen = 0;
						while (valueCursor.hasNext()) {
							int ch = valueCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							int code = codec.toCode(ch);
							// Offset is KEYS[i mod length] ^ (2*seed + i*step), added to each
							// code.
							valueCodes[valueLen] = codec.fromCode((KeyTable.KEYS[valueLen % KeyTable.KEYS.length] ^ valueSeed + valueSeed + valueLen * valueStep) + code);
							valueLen++;
						}
                        String value = new String(valueCodes, 0, valueLen);
						// The flag goes under a runtime-built int key; onHandleMessage reads it
						// back with the key it builds itself.
						bundle.putInt(value, FLAG_EVENET);

						// When the event row is already checked, the value sent is replaced by
						// another runtime-built string. When it is unchecked, the stored content
						// is sent.
						if (mCheckEvent.isChecked()) {
							short checkedSeed = (short) (SeedState.value() ^ 0x18ac);
							int[] checkedCodes = new int["".length()];
							CharCursor checkedCursor = new CharCursor("");
							int checkedLen = 0;
							while (checkedCursor.hasNext()) {
								int ch = checkedCursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								checkedCodes[checkedLen] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[checkedLen % KeyTable.KEYS.length] ^ checkedSeed + checkedLen));
								checkedLen++;
							}
							content = new String(checkedCodes, 0, checkedLen);
						}

						short value1Seed = (short) (SaltSource.value() ^ 0xffffcd33);
						int[] value1Codes = new int["".length()];
						CharCursor value1Cursor = new CharCursor("");
						int value1Len = 0;
						while (value1Cursor.hasNext()) {
							int ch = value1Cursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							value1Codes[value1Len] = codec.fromCode((value1Seed ^ value1Len) + codec.toCode(ch));
							value1Len++;
						}
                        String value1 = new String(value1Codes, 0, value1Len);
						// Posted as REQUEST_CODE_CHANGE, so it follows the same path as a direct
						// tap: requestPushOptionChange, then message 0 and toggleOption on
						// success.
						bundle.putString(value1, content);
						sendMessage(REQUEST_CODE_CHANGE, bundle);
					}
				})
				.create()
				.show();
	}

	/**
	 * Close does nothing. Retry re-posts reqCode without a bundle, which suits codes that need no
	 * arguments; a REQUEST_CODE_CHANGE retry would reach its args null check and do nothing.
	 * REQUEST_CODE_ALIMI_BV is the code passed in this class.
	 */
	private void showRetryDialog(String msg, final int reqCode) {
		new SSGAlertDialog.Builder(getActivity())
				.setMessage(msg)
                .setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				})
				.setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						sendMessage(reqCode);
					}
				})
				.create()
				.show();
	}

	/**
	 * One-button alert whose listener does nothing.
	 */
	private void showAlertDialog(String msg) {
		new SSGAlertDialog.Builder(getActivity())
                .setMessage(msg)
                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				})
				.create()
				.show();
	}

	/**
	 * Logs a screen event on every resume, whereas the onActivityCreated event is logged once per
	 * activity creation.
	 */
	@Override
	public void onResume() {
		super.onResume();
		
		Bundle bundle = new Bundle();
		String screenName = getResources().getString(R.string.google_analytics_config_push);
		short paramSeed = (short) (SeedState.value() ^ 0x539d);
		int[] paramCodes = new int["".length()];
		CharCursor paramCursor = new CharCursor("");
		int paramLen = 0;
		while (paramCursor.hasNext()) {
			int ch = paramCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			int code = codec.toCode(ch);
			// Offset is KEYS[i mod length] ^ (2*seed + i), added to each code.
			paramCodes[paramLen] = codec.fromCode((KeyTable.KEYS[paramLen % KeyTable.KEYS.length] ^ paramSeed + paramSeed + paramLen) + code);
			paramLen++;
		}
        bundle.putString(new String(paramCodes, 0, paramLen), screenName);

		short valueSeed = (short) (SeedState.value() ^ 0x182f);
		int[] valueCodes = new int["".length()];
		CharCursor valueCursor = new CharCursor("");
		int valueLen = 0;
		while (valueCursor.hasNext()) {
			int ch = valueCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			// Shift subtracted is 2*seed + i.
			valueCodes[valueLen] = codec.fromCode(codec.toCode(ch) - (valueSeed + valueSeed + valueLen));
			valueLen++;
		}
        String value = new String(valueCodes, 0, valueLen);
        mFirebaseAnalytics.logEvent(value, bundle);
	}

	/**
	 * Reads the clause agreement value from the server. It never calls mProgress.show() itself,
	 * yet it dismisses the progress on every outcome. It is normally reached right after
	 * requestAlimiBvInfo succeeds, and that path leaves its progress showing.
	 */
	private void requestPushOptionSelect() {
		short sourceSeed = (short) (SeedState.value() ^ 0x2534);
		short sourceStep = (short) (SeedState.value() ^ 0x2ca);
		int[] sourceCodes = new int["".length()];
		CharCursor sourceCursor = new CharCursor("");
		int sourceLen = 0;
		while (sourceCursor.hasNext()) {
			int ch = sourceCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			sourceCodes[sourceLen] = codec.fromCode(sourceSeed + sourceLen + codec.toCode(ch) - sourceStep);
			sourceLen++;
		}
        // Used as the first argument of each encrypt call in this method. The other two requests
        // encrypt the same device id and two stored preferences, each with its own runtime-built
        // first argument.
        String sourceData = new String(sourceCodes, 0, sourceLen);

		HandShakeManager shakeManager = AppManager.getHandShakeManager();

		byte[] deviceUniqueId, byteFirstPref, byteSecondPref;

		try {
			// encrypt values
			deviceUniqueId = shakeManager.encrypt(sourceData, AppManager.getDeviceUniqueId().getBytes());

			short firstPrefSeed = (short) (SaltSource.value() ^ 0xffff9307);
			int[] firstPrefCodes = new int["".length()];
			CharCursor firstPrefCursor = new CharCursor("");
			int firstPrefLen = 0;
			while (firstPrefCursor.hasNext()) {
				int ch = firstPrefCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				firstPrefCodes[firstPrefLen] = codec.fromCode(codec.toCode(ch) - (firstPrefSeed ^ firstPrefLen));
				firstPrefLen++;
			}
			String firstPrefKey = new String(firstPrefCodes, 0, firstPrefLen);
			// getString with a null default is followed by getBytes. A missing preference
			// therefore throws inside the try, and the generic catch below posts 10000.
			byteFirstPref = shakeManager.encrypt(sourceData, mPreferences.getString(firstPrefKey, null).getBytes());

			short secondPrefSeed = (short) (NonceSource.value() ^ 0x5232);
			int[] secondPrefCodes = new int["".length()];
			CharCursor secondPrefCursor = new CharCursor("");
			int secondPrefLen = 0;
			while (secondPrefCursor.hasNext()) {
				int ch = secondPrefCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				int code = codec.toCode(ch);
				secondPrefCodes[secondPrefLen] = codec.fromCode((KeyTable.KEYS[secondPrefLen % KeyTable.KEYS.length] ^ secondPrefSeed + secondPrefSeed + secondPrefLen) + code);
				secondPrefLen++;
			}
			String secondPrefKey = new String(secondPrefCodes, 0, secondPrefLen);
			byteSecondPref = shakeManager.encrypt(sourceData, mPreferences.getString(secondPrefKey, null).getBytes());

			String appVer = Utils.getVersionName(getActivity());
			// This only queues the request. The listeners below run later, once Volley delivers a
			// response or an error.
			mRequestQueue.add(
				HttpHelper.getPushOptionSelect(appVer,
						deviceUniqueId,
						byteFirstPref,
						byteSecondPref,
						new Response.Listener<BaseVO>() {
							@Override
							public void onResponse(BaseVO response) {
								// Log prefix placed in front of clauseAgreeYN in the success
								// branch.
								short tagSeed = (short) (SeedSource.value() ^ 0xfffffa13);
								int[] tagCodes = new int["".length()];
								CharCursor tagCursor = new CharCursor("");
								int tagLen = 0;
								while (tagCursor.hasNext()) {
									int ch = tagCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									tagCodes[tagLen] = codec.fromCode((tagSeed ^ tagLen) + codec.toCode(ch));
									tagLen++;
								}
                                String tag = new String(tagCodes, 0, tagLen);
								Logger.logDebug(response.toString());
								mProgress.dismiss();
								switch (response.getResultCode()) {
								// Result 0: the data is decrypted with a key built from a
								// four-letter literal, parsed as PushClauseVO and its
								// clauseAgreeYN stored. A decrypt or parse failure is only logged;
								// clauseAgreeYN keeps its previous value and nothing is posted.
								case 0: {
									short dataKeySeed = (short) (SeedRegistry.value() ^ 0xffffcf0b);
									int[] dataKeyCodes = new int["NOQR".length()];
									CharCursor dataKeyCursor = new CharCursor("NOQR");
									int dataKeyLen = 0;
									while (dataKeyCursor.hasNext()) {
										int ch = dataKeyCursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										dataKeyCodes[dataKeyLen] = codec.fromCode(codec.toCode(ch) - (dataKeySeed + dataKeySeed + dataKeyLen));
										dataKeyLen++;
									}
                                    String iniSafenetKey = new String(dataKeyCodes, 0, dataKeyLen);
									try {
										byte[] decrypt = shakeManager.decrypt(iniSafenetKey, response.getData().getBytes());
										String json = new String(decrypt);
										PushClauseVO data = new Gson().fromJson(json, PushClauseVO.class);

										clauseAgreeYN = data.getClauseAgreeYN();
										Logger.logDebug(tag + clauseAgreeYN);
									} catch (Exception e) {
										Logger.logThrowable(e);
									}

									break;
								}
								// Result 17 forwards the update flag, market URL and app version,
								// plus the flag message when present, each under a runtime-built
								// key, as message 17.
								case 17: {
									Bundle bundle = new Bundle();
									short flagSeed = (short) (RandomSource.value() ^ 0xffffc44e);
									int[] flagCodes = new int["".length()];
									CharCursor flagCursor = new CharCursor("");
									int flagLen = 0;
									while (flagCursor.hasNext()) {
										int ch = flagCursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										flagCodes[flagLen] = codec.fromCode(flagSeed + flagLen + codec.toCode(ch));
										flagLen++;
									}
									bundle.putString(new String(flagCodes, 0, flagLen), response.getUpdateFlag());

									short marketSeed = (short) (SaltSource.value() ^ 0xffffc5ad);
									short marketStep = (short) (SaltSource.value() ^ 0xffffd4cd);
									int[] marketCodes = new int["".length()];
									CharCursor marketCursor = new CharCursor("");
									int marketLen = 0;
									while (marketCursor.hasNext()) {
										int ch = marketCursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										marketCodes[marketLen] = codec.fromCode(marketSeed + marketLen + codec.toCode(ch) - marketStep);
										marketLen++;
									}
									bundle.putString(new String(marketCodes, 0, marketLen), response.getMarketurl());

									short appVerSeed = (short) (NonceSource.value() ^ 0x44ca);
									int[] appVerCodes = new int["".length()];
									CharCursor appVerCursor = new CharCursor("");
									int appVerLen = 0;
									while (appVerCursor.hasNext()) {
										int ch = appVerCursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										appVerCodes[appVerLen] = codec.fromCode(codec.toCode(ch) - (appVerSeed ^ appVerLen));
										appVerLen++;
									}
									bundle.putString(new String(appVerCodes, 0, appVerLen), response.getAppver());

									// TextUtils.isEmpty is true for null and for "", so in both
									// cases the message entry is left out of the bundle.
									if (!TextUtils.isEmpty(response.getFlagMsg())) {
										short keySeed = (short) (SaltSource.value() ^ 0xffffef36);
										int[] keyCodes = new int["".length()];
										CharCursor keyCursor = new CharCursor("");
										int keyLen = 0;
										while (keyCursor.hasNext()) {
											int ch = keyCursor.next();
											CharCodec codec = CharCodec.forChar(ch);
											int code = codec.toCode(ch);
											keyCodes[keyLen] = codec.fromCode((KeyTable.KEYS[keyLen % KeyTable.KEYS.length] ^ keySeed + keySeed + keyLen) + code);
											keyLen++;
										}
										String key = new String(keyCodes, 0, keyLen);
										bundle.putString(key, response.getFlagMsg());
									}
									sendMessage(17, bundle);
									break;
								}
								// 999 and 2999 share one branch. It forwards the start and end
								// date and time and the message, and posts them under the server's
								// own result code.
								case 999:
                                case 2999: {
									// Taken from decodeSelectMessageKey, so this branch and the
									// default branch store the message under the same key.
									String msgKey = decodeSelectMessageKey();
									Bundle bundle = new Bundle();

									short startDateSeed = (short) (NonceSource.value() ^ 0x6301);
									int[] startDateCodes = new int["".length()];
									CharCursor startDateCursor = new CharCursor("");
									int startDateLen = 0;
									while (startDateCursor.hasNext()) {
										int ch = startDateCursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										startDateCodes[startDateLen] = codec.fromCode(codec.toCode(ch) - (startDateSeed + startDateLen));
										startDateLen++;
									}
									bundle.putString(new String(startDateCodes, 0, startDateLen), response.getStartDate());

									short startTimeSeed = (short) (NonceSource.value() ^ 0x3cd7);
									short startTimeStep = (short) (NonceSource.value() ^ 0x47bd);
									int[] startTimeCodes = new int["".length()];
									CharCursor startTimeCursor = new CharCursor("");
									int startTimeLen = 0;
									while (startTimeCursor.hasNext()) {
										int ch = startTimeCursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										startTimeCodes[startTimeLen] = codec.fromCode(codec.toCode(ch) - (startTimeSeed + startTimeLen) + startTimeStep);
										startTimeLen++;
									}
									bundle.putString(new String(startTimeCodes, 0, startTimeLen), response.getStartTime());

									short endDateSeed = (short) (RandomSource.value() ^ 0xffffa86f);
									short endDateStep = (short) (RandomSource.value() ^ 0xffff9d26);
									int[] endDateCodes = new int["".length()];
									CharCursor endDateCursor = new CharCursor("");
									int endDateLen = 0;
									while (endDateCursor.hasNext()) {
										int ch = endDateCursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										endDateCodes[endDateLen] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[endDateLen % KeyTable.KEYS.length] ^ endDateLen * endDateStep + endDateSeed));
										endDateLen++;
									}
									bundle.putString(new String(endDateCodes, 0, endDateLen), response.getEndDate());

									short endTimeSeed = (short) (SeedRegistry.value() ^ 0xffffaef3);
									short endTimeStep = (short) (SeedRegistry.value() ^ 0xfffff6d8);
									int[] endTimeCodes = new int["".length()];
									CharCursor endTimeCursor = new CharCursor("");
									int endTimeLen = 0;
									while (endTimeCursor.hasNext()) {
										int ch = endTimeCursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										endTimeCodes[endTimeLen] = codec.fromCode(codec.toCode(ch) - (endTimeLen * endTimeStep ^ endTimeSeed));
										endTimeLen++;
									}
									bundle.putString(new String(endTimeCodes, 0, endTimeLen), response.getEndTime());
									bundle.putString(msgKey, response.getMsg());
									sendMessage(response.getResultCode(), bundle);
									break;
								}
								// Any other result forwards only the result message, posted under
								// the server's result code.
								default: {
									String key = decodeSelectMessageKey();
									String value = response.getResultMsg();
									Bundle bundle = new Bundle();
									bundle.putString(key, value);
									sendMessage(response.getResultCode(), bundle);
									break;
								}
								}
							}

							// Builds the message key for the 999/2999 and default branches of this
							// listener, with the shift seed + i + step subtracted from each code.
							private String decodeSelectMessageKey() {
								short msgSeed = (short) (SeedState.value() ^ 0x389c);
								short msgStep = (short) (SeedState.value() ^ 0x1df9);
								int[] msgCodes = new int["".length()];
								CharCursor msgCursor = new CharCursor("");
								int msgLen = 0;
								while (msgCursor.hasNext()) {
									int ch = msgCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									msgCodes[msgLen] = codec.fromCode(codec.toCode(ch) - (msgSeed + msgLen) - msgStep);
									msgLen++;
								}
								return new String(msgCodes, 0, msgLen);
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								mProgress.dismiss();
								// A timeout posts 999999999 with REQUEST_CODE_SELECT stored under
								// a runtime-built key as the request that timed out. A ServerError
								// posts 999 without the date bundle, and any other error posts
								// 10000.
								if (error instanceof TimeoutError) {
									Bundle bundle = new Bundle();
									short keySeed = (short) (NonceSource.value() ^ 0x736e);
									short keyStep = (short) (NonceSource.value() ^ 0x7337);
									int[] keyCodes = new int["".length()];
									CharCursor keyCursor = new CharCursor("");
									int keyLen = 0;
									while (keyCursor.hasNext()) {
										int ch = keyCursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										// Shift is seed + i + step, all added to the code.
										keyCodes[keyLen] = codec.fromCode(keySeed + keyLen + codec.toCode(ch) + keyStep);
										keyLen++;
									}
                                    String key = new String(keyCodes, 0, keyLen);
									bundle.putInt(key, REQUEST_CODE_SELECT);
									sendMessage(999999999, bundle);
								} else if (error instanceof ServerError) {
									sendMessage(999);
								} else {
									sendMessage(10000);
								}
							}
						}));
		} catch (INISAFENetException e) {
			mProgress.dismiss();
            sendMessage(24);
		} catch (Exception e){
			mProgress.dismiss();
            sendMessage(10000);
		}
	}
	
	/**
	 * Loads all six row states. It shows the progress itself. On result 0 it leaves the progress
	 * showing and posts REQUEST_CODE_SELECT; every other outcome, including a parse failure in the
	 * success branch, dismisses it.
	 */
	private void requestAlimiBvInfo() {
		short sourceSeed = (short) (SeedRegistry.value() ^ 0xffff9f47);
		short sourceStep = (short) (SeedRegistry.value() ^ 0xffffaf5a);
		int[] sourceCodes = new int["".length()];
		CharCursor sourceCursor = new CharCursor("");
		int sourceLen = 0;
		while (sourceCursor.hasNext()) {
			int ch = sourceCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			// Shift is KEYS[i mod length] ^ (i*step + seed), subtracted from each code.
			sourceCodes[sourceLen] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[sourceLen % KeyTable.KEYS.length] ^ sourceLen * sourceStep + sourceSeed));
			sourceLen++;
		}
        String sourceData = new String(sourceCodes, 0, sourceLen);
		
		// show waiting
		mProgress.show();
		
		HandShakeManager shakeManager = AppManager.getHandShakeManager();
		
		byte[] deviceUniqueId, byteFirstPref, byteSecondPref;
		
		try {
			// encrypt values
			deviceUniqueId = shakeManager.encrypt(sourceData, AppManager.getDeviceUniqueId().getBytes());

			short firstPrefSeed = (short) (SeededRandom.value() ^ 0xffff9690);
			short firstPrefStep = (short) (SeededRandom.value() ^ 0xffffe116);
			int[] firstPrefCodes = new int["".length()];
			CharCursor firstPrefCursor = new CharCursor("");
			int firstPrefLen = 0;
			while (firstPrefCursor.hasNext()) {
				int ch = firstPrefCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				// Shift is (i * step) ^ seed, subtracted.
				firstPrefCodes[firstPrefLen] = codec.fromCode(codec.toCode(ch) - (firstPrefLen * firstPrefStep ^ firstPrefSeed));
				firstPrefLen++;
			}
			String firstPrefKey = new String(firstPrefCodes, 0, firstPrefLen);
			byteFirstPref = shakeManager.encrypt(sourceData, mPreferences.getString(firstPrefKey, null).getBytes());

			short secondPrefSeed = (short) (SeedSource.value() ^ 0xffffdb4e);
			int[] secondPrefCodes = new int["".length()];
			CharCursor secondPrefCursor = new CharCursor("");
			int secondPrefLen = 0;
			while (secondPrefCursor.hasNext()) {
				int ch = secondPrefCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				secondPrefCodes[secondPrefLen] = codec.fromCode(secondPrefSeed + secondPrefLen + codec.toCode(ch));
				secondPrefLen++;
			}
			String secondPrefKey = new String(secondPrefCodes, 0, secondPrefLen);
			byteSecondPref = shakeManager.encrypt(sourceData, mPreferences.getString(secondPrefKey, null).getBytes());

			String appVer = Utils.getVersionName(getActivity());
			mRequestQueue.add(HttpHelper.getAlimiBvInfo(appVer,
						deviceUniqueId,
						byteFirstPref,
						byteSecondPref,
						new Response.Listener<BaseVO>() {
							@Override
							public void onResponse(BaseVO response) {
								// res is the value that an upper-cased BIT field must equal for
								// its row to be checked. dataTag and jsonTag below are log
								// prefixes.
								short resSeed = (short) (RandomSource.value() ^ 0xffff81f1);
								int[] resCodes = new int["".length()];
								CharCursor resCursor = new CharCursor("");
								int resLen = 0;
								while (resCursor.hasNext()) {
									int ch = resCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									int code = codec.toCode(ch);
									resCodes[resLen] = codec.fromCode((KeyTable.KEYS[resLen % KeyTable.KEYS.length] ^ resSeed + resSeed + resLen) + code);
									resLen++;
								}
                                String res = new String(resCodes, 0, resLen);

								short dataTagSeed = (short) (SeedRegistry.value() ^ 0xffffb507);
								int[] dataTagCodes = new int["".length()];
								CharCursor dataTagCursor = new CharCursor("");
								int dataTagLen = 0;
								while (dataTagCursor.hasNext()) {
									int ch = dataTagCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									dataTagCodes[dataTagLen] = codec.fromCode(codec.toCode(ch) - (dataTagSeed + dataTagSeed + dataTagLen));
									dataTagLen++;
								}
                                String dataTag = new String(dataTagCodes, 0, dataTagLen);

								short jsonTagSeed = (short) (RandomSource.value() ^ 0xffffdf94);
								short jsonTagStep = (short) (RandomSource.value() ^ 0xffffa660);
								int[] jsonTagCodes = new int["".length()];
								CharCursor jsonTagCursor = new CharCursor("");
								int jsonTagLen = 0;
								while (jsonTagCursor.hasNext()) {
									int ch = jsonTagCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									jsonTagCodes[jsonTagLen] = codec.fromCode(jsonTagSeed + jsonTagLen + codec.toCode(ch) + jsonTagStep);
									jsonTagLen++;
								}
                                String jsonTag = new String(jsonTagCodes, 0, jsonTagLen);
								Logger.logDebug(response.toString());
								
								switch(response.getResultCode()) {
								// Decrypts the data with a key from the same four-letter literal
								// but a different shift formula, then parses it as AlimiBvVO.
								case 0: {
									short dataKeySeed = (short) (SeedState.value() ^ 0x6f10);
									short dataKeyStep = (short) (SeedState.value() ^ 0x3c9e);
									int[] dataKeyCodes = new int["NOQR".length()];
									CharCursor dataKeyCursor = new CharCursor("NOQR");
									int dataKeyLen = 0;
									while (dataKeyCursor.hasNext()) {
										int ch = dataKeyCursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										dataKeyCodes[dataKeyLen] = codec.fromCode(codec.toCode(ch) - (dataKeySeed + dataKeyLen) + dataKeyStep);
										dataKeyLen++;
									}
                                    String iniSafenetKey = new String(dataKeyCodes, 0, dataKeyLen);
									try {
										byte[] decrypt = shakeManager.decrypt(iniSafenetKey, response.getData().getBytes());
										String json = new String(decrypt);
										Gson gson = new Gson();
										Logger.logDebug(jsonTag.concat(json));
										AlimiBvVO data = gson.fromJson(json, AlimiBvVO.class);
										Logger.logDebug(dataTag + data);
										
										// BIT1 to BIT6 map in order to gift, payment, event,
										// reward, remittance and change point. Each server value
										// is upper-cased first, so lower-case text compares like
										// upper-case. A null BIT field throws; the catch posts
										// 10000 without REQUEST_CODE_SELECT, and rows set before
										// the failing field keep their new state.
										if(data.getBIT1().toUpperCase().equals(res)) {
											mCheckGift.setChecked(true);
										} else {
											mCheckGift.setChecked(false);
										}
										
										if(data.getBIT2().toUpperCase().equals(res)) {
											mCheckPayment.setChecked(true);
										} else {
											mCheckPayment.setChecked(false);
										}
										
										if(data.getBIT3().toUpperCase().equals(res)) {
											mCheckEvent.setChecked(true);
										} else {
											mCheckEvent.setChecked(false);
										}
										
										if(res.equals(data.getBIT4().toUpperCase())) {
											mCheckReward.setChecked(true);
										} else {
											mCheckReward.setChecked(false);
										}
										
										if(res.equals(data.getBIT5().toUpperCase())) {
											mCheckRemittance.setChecked(true);
										} else {
											mCheckRemittance.setChecked(false);
										}

										if(res.equals(data.getBIT6().toUpperCase())) {
											mCheckChangePoint.setChecked(true);
										} else {
											mCheckChangePoint.setChecked(false);
										}
										
										// The clause read is chained only after all six rows are
										// set. The progress is still showing at this point, and
										// requestPushOptionSelect dismisses it.
										sendMessage(REQUEST_CODE_SELECT);
									} catch (Exception e) {
										Logger.logThrowable(e);
										mProgress.dismiss();
										sendMessage(10000);
									}
									
									break;
								}
								// Result 17 carries the same fields as in requestPushOptionSelect,
								// but dismisses the progress first and builds its keys with
								// different shift formulas.
								case 17: {
									mProgress.dismiss();
									
									Bundle bundle = new Bundle();
									short flagSeed = (short) (SaltSource.value() ^ 0xffffc19d);
									int[] flagCodes = new int["".length()];
									CharCursor flagCursor = new CharCursor("");
									int flagLen = 0;
									while (flagCursor.hasNext()) {
										int ch = flagCursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										flagCodes[flagLen] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[flagLen % KeyTable.KEYS.length] ^ flagSeed + flagLen));
										flagLen++;
									}
									bundle.putString(new String(flagCodes, 0, flagLen), response.getUpdateFlag());

									short marketSeed = (short) (SeededRandom.value() ^ 0xffffc6e4);
									int[] marketCodes = new int["".length()];
									CharCursor marketCursor = new CharCursor("");
									int marketLen = 0;
									while (marketCursor.hasNext()) {
										int ch = marketCursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										marketCodes[marketLen] = codec.fromCode((marketSeed ^ marketLen) + codec.toCode(ch));
										marketLen++;
									}
									bundle.putString(new String(marketCodes, 0, marketLen), response.getMarketurl());

									short appVerSeed = (short) (NonceSource.value() ^ 0x3cb4);
									short appVerStep = (short) (NonceSource.value() ^ 0x733e);
									int[] appVerCodes = new int["".length()];
									CharCursor appVerCursor = new CharCursor("");
									int appVerLen = 0;
									while (appVerCursor.hasNext()) {
										int ch = appVerCursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										appVerCodes[appVerLen] = codec.fromCode(codec.toCode(ch) - (appVerSeed + appVerLen) - appVerStep);
										appVerLen++;
									}
									bundle.putString(new String(appVerCodes, 0, appVerLen), response.getAppver());
									
									if (!TextUtils.isEmpty(response.getFlagMsg())) {
										short keySeed = (short) (MaskSource.value() ^ 0x10a4);
										int[] keyCodes = new int["".length()];
										CharCursor keyCursor = new CharCursor("");
										int keyLen = 0;
										while (keyCursor.hasNext()) {
											int ch = keyCursor.next();
											CharCodec codec = CharCodec.forChar(ch);
											keyCodes[keyLen] = codec.fromCode(codec.toCode(ch) - (keySeed + keyLen));
											keyLen++;
										}
										bundle.putString(new String(keyCodes, 0, keyLen), response.getFlagMsg());
									}
									
									sendMessage(17, bundle);
									break;
								}
								// 999/2999 forwards the same date, time and message fields, posted
								// under the result code after dismissing the progress.
								case 999:
                                case 2999: {
									mProgress.dismiss();

									Bundle bundle = new Bundle();
									short startDateSeed = (short) (SeedSource.value() ^ 0xfffffe4e);
									int[] startDateCodes = new int["".length()];
									CharCursor startDateCursor = new CharCursor("");
									int startDateLen = 0;
									while (startDateCursor.hasNext()) {
										int ch = startDateCursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										startDateCodes[startDateLen] = codec.fromCode(codec.toCode(ch) - (startDateSeed + startDateSeed + startDateSeed + startDateLen));
										startDateLen++;
									}
									bundle.putString(new String(startDateCodes, 0, startDateLen), response.getStartDate());

									short startTimeSeed = (short) (SeedState.value() ^ 0x33a8);
									int[] startTimeCodes = new int["".length()];
									CharCursor startTimeCursor = new CharCursor("");
									int startTimeLen = 0;
									while (startTimeCursor.hasNext()) {
										int ch = startTimeCursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										startTimeCodes[startTimeLen] = codec.fromCode(startTimeSeed + startTimeSeed + startTimeLen + codec.toCode(ch));
										startTimeLen++;
									}
									bundle.putString(new String(startTimeCodes, 0, startTimeLen), response.getStartTime());

									short endDateSeed = (short) (SeedRegistry.value() ^ 0xffffda4a);
									short endDateStep = (short) (SeedRegistry.value() ^ 0xffffe0b5);
									int[] endDateCodes = new int["".length()];
									CharCursor endDateCursor = new CharCursor("");
									int endDateLen = 0;
									while (endDateCursor.hasNext()) {
										int ch = endDateCursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										endDateCodes[endDateLen] = codec.fromCode((endDateLen * endDateStep ^ endDateSeed) + codec.toCode(ch));
										endDateLen++;
									}
									bundle.putString(new String(endDateCodes, 0, endDateLen), response.getEndDate());

									short endTimeSeed = (short) (SeedSource.value() ^ 0xffffb364);
									int[] endTimeCodes = new int["".length()];
									CharCursor endTimeCursor = new CharCursor("");
									int endTimeLen = 0;
									while (endTimeCursor.hasNext()) {
										int ch = endTimeCursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										endTimeCodes[endTimeLen] = codec.fromCode(endTimeSeed + endTimeSeed + endTimeSeed + endTimeLen + codec.toCode(ch));
										endTimeLen++;
									}
									bundle.putString(new String(endTimeCodes, 0, endTimeLen), response.getEndTime());

									short msgSeed = (short) (SeedRegistry.value() ^ 0xffffafe9);
									short msgStep = (short) (SeedRegistry.value() ^ 0xffff8cac);
									int[] msgCodes = new int["".length()];
									CharCursor msgCursor = new CharCursor("");
									int msgLen = 0;
									while (msgCursor.hasNext()) {
										int ch = msgCursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										int code = codec.toCode(ch);
										// Offset is KEYS[i mod length] ^ (2*seed + i*step), added
										// to each code.
										msgCodes[msgLen] = codec.fromCode((KeyTable.KEYS[msgLen % KeyTable.KEYS.length] ^ msgSeed + msgSeed + msgLen * msgStep) + code);
										msgLen++;
									}
									bundle.putString(new String(msgCodes, 0, msgLen), response.getMsg());
									sendMessage(response.getResultCode(), bundle);
									break;
								}
								// Other results show a retry dialog with the server's message, or
								// with the network error text when that message is null; an empty
								// message is shown as it is. Retry re-posts REQUEST_CODE_ALIMI_BV,
								// so the whole load starts over.
								default: {
									mProgress.dismiss();

									String resultMsg;
									if (response.getResultMsg() != null) {
										resultMsg = response.getResultMsg();
									} else {
										resultMsg = getResources().getString(R.string.error_msg_network);
									}
									showRetryDialog(resultMsg, REQUEST_CODE_ALIMI_BV);
									break;
								}
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								mProgress.dismiss();
								// A timeout stores REQUEST_CODE_ALIMI_BV in the bundle under a
								// runtime-built key and posts 999999999. A ServerError posts 999,
								// and anything else posts 10000.
								if (error instanceof TimeoutError) {
									Bundle bundle = new Bundle();
									short codeSeed = (short) (RandomSource.value() ^ 0xffffb999);
									short codeStep = (short) (RandomSource.value() ^ 0xffff90ca);
									int[] codeCodes = new int["".length()];
									CharCursor codeCursor = new CharCursor("");
									int codeLen = 0;
									while (codeCursor.hasNext()) {
										int ch = codeCursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										codeCodes[codeLen] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[codeLen % KeyTable.KEYS.length] ^ codeLen * codeStep + codeSeed));
										codeLen++;
									}
                                    String code = new String(codeCodes, 0, codeLen);
									bundle.putInt(code, REQUEST_CODE_ALIMI_BV);
									sendMessage(999999999, bundle);
								} else if (error instanceof ServerError) {
									sendMessage(999);
								} else {
									sendMessage(10000);
								}
							}
						}));
		} catch (INISAFENetException e) {
			mProgress.dismiss();
            sendMessage(24);
		} catch (Exception e) {
			mProgress.dismiss();
            sendMessage(10000);
		}
	}

	/**
	 * Sends one change. option is a single flag sent as its decimal text, so FLAG_CHANGE_POINT =
	 * 0x100 goes as "256", and event is the target value chosen by onClick or the clause dialog.
	 * On result 0 both are posted back as message 0, so toggleOption flips that row.
	 */
	private void requestPushOptionChange(final int option, final String event) {
		short keySeed = (short) (RandomSource.value() ^ 0xffffc64e);
		int[] keyCodes = new int["".length()];
		CharCursor keyCursor = new CharCursor("");
		int keyLen = 0;
		while (keyCursor.hasNext()) {
			int ch = keyCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			keyCodes[keyLen] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[keyLen % KeyTable.KEYS.length] ^ keySeed + keyLen));
			keyLen++;
		}
        String key = new String(keyCodes, 0, keyLen);

		// eventTag and optionTag are debug log prefixes for the two values sent.
		short eventTagSeed = (short) (SeedState.value() ^ 0x2cda);
		int[] eventTagCodes = new int["".length()];
		CharCursor eventTagCursor = new CharCursor("");
		int eventTagLen = 0;
		while (eventTagCursor.hasNext()) {
			int ch = eventTagCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			eventTagCodes[eventTagLen] = codec.fromCode((eventTagSeed ^ eventTagLen) + codec.toCode(ch));
			eventTagLen++;
		}
        String eventTag = new String(eventTagCodes, 0, eventTagLen);

		short optionTagSeed = (short) (SeedSource.value() ^ 0xffff9323);
		short optionTagStep = (short) (SeedSource.value() ^ 0xfffffbeb);
		int[] optionTagCodes = new int["".length()];
		CharCursor optionTagCursor = new CharCursor("");
		int optionTagLen = 0;
		while (optionTagCursor.hasNext()) {
			int ch = optionTagCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			optionTagCodes[optionTagLen] = codec.fromCode(codec.toCode(ch) - (optionTagSeed + optionTagLen) - optionTagStep);
			optionTagLen++;
		}
        String optionTag = new String(optionTagCodes, 0, optionTagLen);

		// show waiting
		mProgress.show();

		HandShakeManager shakeManager = AppManager.getHandShakeManager();

		byte[] deviceUniqueId, byteFirstPref, byteSecondPref, byteOption, byteEvent;
		
		try {
			// encrypt values
			deviceUniqueId = shakeManager.encrypt(key, AppManager.getDeviceUniqueId().getBytes());

			short firstPrefSeed = (short) (SeedState.value() ^ 0x7d9b);
			int[] firstPrefCodes = new int["".length()];
			CharCursor firstPrefCursor = new CharCursor("");
			int firstPrefLen = 0;
			while (firstPrefCursor.hasNext()) {
				int ch = firstPrefCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				firstPrefCodes[firstPrefLen] = codec.fromCode(codec.toCode(ch) - (firstPrefSeed + firstPrefLen));
				firstPrefLen++;
			}
			String firstPrefKey = new String(firstPrefCodes, 0, firstPrefLen);
			byteFirstPref = shakeManager.encrypt(key, mPreferences.getString(firstPrefKey, null).getBytes());

			short secondPrefSeed = (short) (RandomSource.value() ^ 0xffffccfb);
			short secondPrefStep = (short) (RandomSource.value() ^ 0xffff94db);
			int[] secondPrefCodes = new int["".length()];
			CharCursor secondPrefCursor = new CharCursor("");
			int secondPrefLen = 0;
			while (secondPrefCursor.hasNext()) {
				int ch = secondPrefCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				secondPrefCodes[secondPrefLen] = codec.fromCode(codec.toCode(ch) - (secondPrefSeed + secondPrefLen) + secondPrefStep);
				secondPrefLen++;
			}
			String secondPrefKey = new String(secondPrefCodes, 0, secondPrefLen);
			byteSecondPref = shakeManager.encrypt(key, mPreferences.getString(secondPrefKey, null).getBytes());

			Logger.logDebug(optionTag + String.valueOf(option));
			// option is encrypted as the bytes of its decimal string in the platform default
			// charset. A null event throws at getBytes and ends in the generic catch.
			byteOption = shakeManager.encrypt(key, String.valueOf(option).getBytes());
			Logger.logDebug(eventTag + event);
			byteEvent = shakeManager.encrypt(key, event.getBytes());
			
			// call option change api
			String appVer = Utils.getVersionName(getActivity());
			mRequestQueue.add(HttpHelper.getPushOptionChange(appVer, deviceUniqueId, byteFirstPref, byteSecondPref, byteOption, byteEvent,
					new Response.Listener<BaseVO>() {
						@Override
						public void onResponse(BaseVO response) {
							Logger.logDebug(response.toString());
							mProgress.dismiss();
							switch(response.getResultCode()) {
							// On success the bundle holds option under codeKey and event under
							// valueKey. onHandleMessage case 0 reads the int back with its own key
							// and passes it to toggleOption.
							case 0: {
								Bundle bundle = new Bundle();
								short codeSeed = (short) (NonceSource.value() ^ 0x1761);
								short codeStep = (short) (NonceSource.value() ^ 0x6bcd);
								int[] codeCodes = new int["".length()];
								CharCursor codeCursor = new CharCursor("");
								int codeLen = 0;
								while (codeCursor.hasNext()) {
									int ch = codeCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									codeCodes[codeLen] = codec.fromCode(codec.toCode(ch) - (codeSeed + codeLen) + codeStep);
									codeLen++;
								}
                                String codeKey = new String(codeCodes, 0, codeLen);
								bundle.putInt(codeKey, option);

								short valueSeed = (short) (SeededRandom.value() ^ 0xffffc1b9);
								short valueStep = (short) (SeededRandom.value() ^ 0xffffc331);
								int[] valueCodes = new int["".length()];
								CharCursor valueCursor = new CharCursor("");
								int valueLen = 0;
								while (valueCursor.hasNext()) {
									int ch = valueCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									valueCodes[valueLen] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[valueLen % KeyTable.KEYS.length] ^ valueLen * valueStep + valueSeed));
									valueLen++;
								}
                                String valueKey = new String(valueCodes, 0, valueLen);
								bundle.putString(valueKey, event);

								// For the event option the response data is also decrypted and
								// parsed as DateVO. A failure here is only logged, so message 0 is
								// posted either way.
								if (option == FLAG_EVENET) {
									short dataKeySeed = (short) (SeededRandom.value() ^ 0xffffe225);
									short dataKeyStep = (short) (SeededRandom.value() ^ 0xffffae40);
									int[] dataKeyCodes = new int["".length()];
									CharCursor dataKeyCursor = new CharCursor("");
									int dataKeyLen = 0;
									while (dataKeyCursor.hasNext()) {
										int ch = dataKeyCursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										dataKeyCodes[dataKeyLen] = codec.fromCode(codec.toCode(ch) - (dataKeyLen * dataKeyStep ^ dataKeySeed));
										dataKeyLen++;
									}
                                    String dataKey = new String(dataKeyCodes, 0, dataKeyLen);
									try {
										byte[] decrypt = shakeManager.decrypt(dataKey, response.getData().getBytes());
										String json = new String(decrypt);
										DateVO dateVO = new Gson().fromJson(json, DateVO.class);

									} catch (Exception e) {
										Logger.logThrowable(e);
									}
								}

								sendMessage(0, bundle);
								break;
							}
							// Result 17 carries the update flag, market URL, app version and an
							// optional flag message, as in the other two requests.
							case 17: {
								Bundle bundle = new Bundle();
								short flagSeed = (short) (SeededRandom.value() ^ 0xffffac67);
								int[] flagCodes = new int["".length()];
								CharCursor flagCursor = new CharCursor("");
								int flagLen = 0;
								while (flagCursor.hasNext()) {
									int ch = flagCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									flagCodes[flagLen] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[flagLen % KeyTable.KEYS.length] ^ flagSeed + flagLen));
									flagLen++;
								}
								bundle.putString(new String(flagCodes, 0, flagLen), response.getUpdateFlag());

								short marketSeed = (short) (SaltSource.value() ^ 0xffffec5a);
								int[] marketCodes = new int["".length()];
								CharCursor marketCursor = new CharCursor("");
								int marketLen = 0;
								while (marketCursor.hasNext()) {
									int ch = marketCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									marketCodes[marketLen] = codec.fromCode((marketSeed ^ marketLen) + codec.toCode(ch));
									marketLen++;
								}
								bundle.putString(new String(marketCodes, 0, marketLen), response.getMarketurl());

								short appVerSeed = (short) (SaltSource.value() ^ 0xffffcdf8);
								short appVerStep = (short) (SaltSource.value() ^ 0xffff954e);
								int[] appVerCodes = new int["".length()];
								CharCursor appVerCursor = new CharCursor("");
								int appVerLen = 0;
								while (appVerCursor.hasNext()) {
									int ch = appVerCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									appVerCodes[appVerLen] = codec.fromCode(codec.toCode(ch) - (appVerSeed + appVerLen) - appVerStep);
									appVerLen++;
								}
								bundle.putString(new String(appVerCodes, 0, appVerLen), response.getAppver());

								if (!TextUtils.isEmpty(response.getFlagMsg())) {
									short msgSeed = (short) (SeedState.value() ^ 0x3e38);
									int[] msgCodes = new int["".length()];
									CharCursor msgCursor = new CharCursor("");
									int msgLen = 0;
									while (msgCursor.hasNext()) {
										int ch = msgCursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										msgCodes[msgLen] = codec.fromCode(codec.toCode(ch) - (msgSeed + msgLen));
										msgLen++;
									}
                                    String resultCode = new String(msgCodes, 0, msgLen);
                                    bundle.putString(resultCode, response.getFlagMsg());
								}

								sendMessage(17, bundle);
								break;
							}
							case 999:
							case 2999: {
                                // errMsg is the bundle key from decodeChangeMessageKey, shared
                                // with the default branch so both store the message the same way.
                                String errMsg = decodeChangeMessageKey();
								Bundle bundle = new Bundle();

								short startDateSeed = (short) (SaltSource.value() ^ 0xffffbcfb);
								int[] startDateCodes = new int["".length()];
								CharCursor startDateCursor = new CharCursor("");
								int startDateLen = 0;
								while (startDateCursor.hasNext()) {
									int ch = startDateCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									startDateCodes[startDateLen] = codec.fromCode(startDateSeed + startDateSeed + startDateLen + codec.toCode(ch));
									startDateLen++;
								}
								bundle.putString(new String(startDateCodes, 0, startDateLen), response.getStartDate());

								short startTimeSeed = (short) (SeedState.value() ^ 0x6f93);
								short startTimeStep = (short) (SeedState.value() ^ 0x7770);
								int[] startTimeCodes = new int["".length()];
								CharCursor startTimeCursor = new CharCursor("");
								int startTimeLen = 0;
								while (startTimeCursor.hasNext()) {
									int ch = startTimeCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									startTimeCodes[startTimeLen] = codec.fromCode((startTimeLen * startTimeStep ^ startTimeSeed) + codec.toCode(ch));
									startTimeLen++;
								}
								bundle.putString(new String(startTimeCodes, 0, startTimeLen), response.getStartTime());

								short endDateSeed = (short) (SeededRandom.value() ^ 0xffffdaaf);
								int[] endDateCodes = new int["".length()];
								CharCursor endDateCursor = new CharCursor("");
								int endDateLen = 0;
								while (endDateCursor.hasNext()) {
									int ch = endDateCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									endDateCodes[endDateLen] = codec.fromCode(endDateSeed + endDateSeed + endDateSeed + endDateLen + codec.toCode(ch));
									endDateLen++;
								}
								bundle.putString(new String(endDateCodes, 0, endDateLen), response.getEndDate());

								short endTimeSeed = (short) (SeedRegistry.value() ^ 0xffff9b93);
								short endTimeStep = (short) (SeedRegistry.value() ^ 0xffffdaba);
								int[] endTimeCodes = new int["".length()];
								CharCursor endTimeCursor = new CharCursor("");
								int endTimeLen = 0;
								while (endTimeCursor.hasNext()) {
									int ch = endTimeCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									int code = codec.toCode(ch);
									endTimeCodes[endTimeLen] = codec.fromCode((KeyTable.KEYS[endTimeLen % KeyTable.KEYS.length] ^ endTimeSeed + endTimeSeed + endTimeLen * endTimeStep) + code);
									endTimeLen++;
								}
								bundle.putString(new String(endTimeCodes, 0, endTimeLen), response.getEndTime());
								bundle.putString(errMsg, response.getMsg());
								sendMessage(response.getResultCode(), bundle);
								break;
							}
							default: {
                                String errMsg = decodeChangeMessageKey();
								Bundle bundle = new Bundle();
								String value = response.getResultMsg();
								bundle.putString(errMsg, value);
								sendMessage(response.getResultCode(), bundle);
								break;
							}
							}
						}

						// Builds the message key for this listener's 999/2999 and default
						// branches, with the shift 3*seed + i subtracted from each code.
						private String decodeChangeMessageKey() {
							short msgSeed = (short) (SeedState.value() ^ 0x33ee);
							int[] msgCodes = new int["".length()];
							CharCursor msgCursor = new CharCursor("");
							int msgLen = 0;
							while (msgCursor.hasNext()) {
								int ch = msgCursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								msgCodes[msgLen] = codec.fromCode(codec.toCode(ch) - (msgSeed + msgSeed + msgSeed + msgLen));
								msgLen++;
							}
							return new String(msgCodes, 0, msgLen);
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							mProgress.dismiss();
							// A timeout bundle carries option, event and REQUEST_CODE_CHANGE,
							// which is enough to rebuild this change request. A ServerError posts
							// 999 and other errors post 10000.
							if (error instanceof TimeoutError) {
								Bundle bundle = new Bundle();
								short valueSeed = (short) (RandomSource.value() ^ 0xffffdc5e);
								int[] valueCodes = new int["".length()];
								CharCursor valueCursor = new CharCursor("");
								int valueLen = 0;
								while (valueCursor.hasNext()) {
									int ch = valueCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									valueCodes[valueLen] = codec.fromCode(valueSeed + valueLen + codec.toCode(ch));
									valueLen++;
								}
								String value = new String(valueCodes, 0, valueLen);
								bundle.putInt(value, option);

								short eventSeed = (short) (RandomSource.value() ^ 0xffffdb4e);
								short eventStep = (short) (RandomSource.value() ^ 0xffffb35b);
								int[] eventCodes = new int["".length()];
								CharCursor eventCursor = new CharCursor("");
								int eventLen = 0;
								while (eventCursor.hasNext()) {
									int ch = eventCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									eventCodes[eventLen] = codec.fromCode(eventSeed + eventLen + codec.toCode(ch) - eventStep);
									eventLen++;
								}
								String eventValue = new String(eventCodes, 0, eventLen);
								bundle.putString(eventValue, event);

								short requestSeed = (short) (SeededRandom.value() ^ 0xffffe7a2);
								int[] requestCodes = new int["".length()];
								CharCursor requestCursor = new CharCursor("");
								int requestLen = 0;
								while (requestCursor.hasNext()) {
									int ch = requestCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									requestCodes[requestLen] = codec.fromCode(codec.toCode(ch) - (requestSeed ^ requestLen));
									requestLen++;
								}
								String requestKey = new String(requestCodes, 0, requestLen);
								bundle.putInt(requestKey, REQUEST_CODE_CHANGE);
								sendMessage(999999999, bundle);
							} else if (error instanceof ServerError) {
								sendMessage(999);
							} else {
								sendMessage(10000);
							}
						}
					}));
		} catch (INISAFENetException e) {
			mProgress.dismiss();
            sendMessage(24);
		} catch (Exception e){
			mProgress.dismiss();
            sendMessage(10000);
		}
	}

    /**
     * Starts an intent whose action string is built at runtime. From API 26 up it adds the package
     * name under one extra. Below API 26 it adds the package name under another extra, plus an int
     * read reflectively from this app's ApplicationInfo under a third extra.
     */
    public void openNotificationSettings() {
        Intent intent = new Intent();
		String APP_PKG_NAME;
		int apiVersion = Build.VERSION.SDK_INT;

		short actionSeed = (short) (RandomSource.value() ^ 0xffffa5bc);
		short actionStep = (short) (RandomSource.value() ^ 0xffff8706);
		int[] actionCodes = new int["".length()];
		CharCursor actionCursor = new CharCursor("");
		int actionLen = 0;
		while (actionCursor.hasNext()) {
			int ch = actionCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			actionCodes[actionLen] = codec.fromCode(actionSeed + actionLen + codec.toCode(ch) + actionStep);
			actionLen++;
		}
        String action = new String(actionCodes, 0, actionLen);
		
		if (apiVersion >= Build.VERSION_CODES.O) { //Android 8.0
			// Both branches set the same action string; only the extras differ.
			intent.setAction(action);
			APP_PKG_NAME = getActivity().getPackageName();
			short extraSeed = (short) (SeedSource.value() ^ 0xfffffecf);
			int[] extraCodes = new int["".length()];
			CharCursor extraCursor = new CharCursor("");
			int extraLen = 0;
			while (extraCursor.hasNext()) {
				int ch = extraCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				extraCodes[extraLen] = codec.fromCode(codec.toCode(ch) - (extraSeed + extraSeed + extraSeed + extraLen));
				extraLen++;
			}
			intent.putExtra(new String(extraCodes, 0, extraLen), APP_PKG_NAME);
		} else { 
			intent.setAction(action);
			APP_PKG_NAME = getActivity().getPackageName();
			short extraSeed = (short) (SaltSource.value() ^ 0xffffdf5d);
			int[] extraCodes = new int["".length()];
			CharCursor extraCursor = new CharCursor("");
			int extraLen = 0;
			while (extraCursor.hasNext()) {
				int ch = extraCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				extraCodes[extraLen] = codec.fromCode(extraSeed + extraSeed + extraLen + codec.toCode(ch));
				extraLen++;
			}
			intent.putExtra(new String(extraCodes, 0, extraLen), APP_PKG_NAME);
			// The object whose field is read reflectively below.
			ApplicationInfo appInfo = getActivity().getApplicationInfo();

			short classSeed = (short) (SeedSource.value() ^ 0xfffffa27);
			short classStep = (short) (SeedSource.value() ^ 0xffffc0ca);
			int[] classCodes = new int["".length()];
			CharCursor classCursor = new CharCursor("");
			int classLen = 0;
			while (classCursor.hasNext()) {
				int ch = classCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				classCodes[classLen] = codec.fromCode((classLen * classStep ^ classSeed) + codec.toCode(ch));
				classLen++;
			}
            String className = new String(classCodes, 0, classLen);

			short fieldSeed = (short) (SeedRegistry.value() ^ 0xffff8530);
			int[] fieldCodes = new int["".length()];
			CharCursor fieldCursor = new CharCursor("");
			int fieldLen = 0;
			while (fieldCursor.hasNext()) {
				int ch = fieldCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				fieldCodes[fieldLen] = codec.fromCode(fieldSeed + fieldSeed + fieldSeed + fieldLen + codec.toCode(ch));
				fieldLen++;
			}
            String fieldName = new String(fieldCodes, 0, fieldLen);

			// read the field reflectively; a failure leaves the value null
			Object fieldValue = null; 
			try { 
				// Class and field names are built at runtime above. getField finds only public
				// fields, including inherited ones, and throws when the name is absent.
				Class<?> appInfoClz = Class.forName(className);
				Field appInfoField;
				if (1 != 0) {
					appInfoField = appInfoClz.getField(fieldName);
				} else {
					appInfoField = appInfoClz.getDeclaredField(fieldName);
				}
				// setAccessible(true) lets get succeed even if language access checks would
				// otherwise refuse it.
				appInfoField.setAccessible(true); 
				// Field.get returns the value boxed; the cast below unboxes it as an Integer.
				fieldValue = appInfoField.get(appInfo); 
			} catch (Throwable e) {
			}
			int value = (Integer) fieldValue; 

			short keySeed = (short) (SaltSource.value() ^ 0xffff9e44);
			short keyStep = (short) (SaltSource.value() ^ 0xffffdfa0);
			int[] keyCodes = new int["".length()];
			CharCursor keyCursor = new CharCursor("");
			int keyLen = 0;
			while (keyCursor.hasNext()) {
				int ch = keyCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				int code = codec.toCode(ch);
				keyCodes[keyLen] = codec.fromCode((KeyTable.KEYS[keyLen % KeyTable.KEYS.length] ^ keySeed + keySeed + keyLen * keyStep) + code);
				keyLen++;
			}
			String key = new String(keyCodes, 0, keyLen);
			// The int goes under a runtime-built extra key, next to the package-name extra.
			intent.putExtra(key, value);
		}
        // Started through the fragment, which must be attached to its activity at this point for
        // startActivity to work.
        startActivity(intent);
    }
}
