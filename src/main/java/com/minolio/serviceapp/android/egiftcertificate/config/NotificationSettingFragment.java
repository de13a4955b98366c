/*
 * Lets the user switch app notifications on or off from a settings screen, but changes the switch
 * only after the server accepts the change. A tap on the row posts REQUEST_SET_APP_SETTING, which
 * onHandleMessage turns into an encrypted request in requestAppSetting. A result code of 0 then
 * posts REQUEST_NOTIFICATION_SET, and toggleNotification flips the switch, commits it to
 * preferences, and starts or cancels the notification. Other result codes and Volley errors are
 * forwarded through sendMessage, with their details in a Bundle. On API 33 and later the screen
 * first checks a runtime permission and offers to open the system notification settings, and
 * analytics events are logged on creation and on every resume.
 */
package com.minolio.serviceapp.android.egiftcertificate.config;

import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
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
import com.minolio.serviceapp.android.egiftcertificate.api.model.AppSettingVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.widget.CheckableRelativeLayout;

import java.lang.reflect.Field;

import app.integrity.CharCodec;
import integrity.CodePointReader;
import integrity.KeyTable;
import integrity.SeedGenerator;
import integrity.SeedPool;
import integrity.SeedProvider;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import integrity.SeedStore;
import integrity.SeedSupplier;

/**
 * Handles its own clicks and server results by posting integer message codes with sendMessage; any
 * code onHandleMessage does not match is passed to the superclass.
 */
public class NotificationSettingFragment extends SSGFragment implements View.OnClickListener, ResultCode {

	/**
	 * Message codes private to this fragment. They must differ from the server result codes also
	 * passed to sendMessage (0, 17, 24, 999, 2999, 10000, 999999999), or a server code would be
	 * handled as one of these.
	 */
	private static final int REQUEST_NOTIFICATION_SET = 50001;
	private static final int REQUEST_SET_APP_SETTING = 50002;

	/**
	 * Row holding the notification switch. toggleNotification writes its checked state to
	 * preferences, and onHandleMessage reads it to choose the value sent to the server.
	 */
	private CheckableRelativeLayout mNotiSet;
	/**
	 * Set in onActivityCreated and used by every request that requestAppSetting queues.
	 */
	private RequestQueue mRequestQueue;
	/**
	 * Created in onCreateView, which the fragment lifecycle runs before onActivityCreated and
	 * onResume; both of those log events through it.
	 */
	private FirebaseAnalytics mFirebaseAnalytics;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initialPreference();
		mRequestQueue = AppManager.getRequestQueue();

		// Three computed keys all map to the same screen-name string resource. A Bundle holds one
		// value per key, so if two keys come out equal, the later put replaces the earlier one.
		Bundle bundle = new Bundle();
		String key;
		{
			// Each block like this rebuilds a string from its literal. It walks the literal code
			// point by code point, decodes each one through a CharCodec, shifts it by an amount
			// mixed from a seed, the index and sometimes KeyTable, then re-encodes it. The short
			// cast keeps only the low 16 bits of the XOR, e.g. 0x12345 becomes 0x2345.
			short seed = (short) (SeedRegistry.seed() ^ 0x2dc9);
			short shift = (short) (SeedRegistry.seed() ^ 0x1344);
			// The array is sized by char count, which is never smaller than the code-point count,
			// so the loop cannot overrun it. A surrogate pair fills one entry, and new String
			// copies only the first index entries.
			int[] codes = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int index = 0;
			while (reader.hasNext()) {
				int codePoint = reader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				// Java precedence makes this keys[i] ^ ((index * shift) + seed), because * and +
				// bind tighter than ^; e.g. index 2, shift 3, seed 5 gives keys[2] ^ 11. The
				// modulo wraps around KeyTable.keys, so longer literals reuse its entries.
				codes[index] = codec.encode(codec.decode(codePoint) - (KeyTable.keys[index % KeyTable.keys.length] ^ index * shift + seed));
				index++;
			}
			key = new String(codes, 0, index);
		}
		bundle.putString(key, getResources().getString(R.string.google_analytics_config_noti_setting));
		{
			short seed = (short) (SeedPool.seed() ^ 0x564e);
			short shift = (short) (SeedPool.seed() ^ 0xdef);
			int[] codes = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int index = 0;
			while (reader.hasNext()) {
				int codePoint = reader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				// Here the XOR comes last, as (index * shift) ^ seed; e.g. index 2, shift 3, seed
				// 5 gives 6 ^ 5 = 3.
				codes[index] = codec.encode(codec.decode(codePoint) - (index * shift ^ seed));
				index++;
			}
			key = new String(codes, 0, index);
		}
		bundle.putString(key, getResources().getString(R.string.google_analytics_config_noti_setting));
		{
			short seed = (short) (SeedRegistry.seed() ^ 0x1c11);
			int[] codes = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int index = 0;
			while (reader.hasNext()) {
				int codePoint = reader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				// The offset is seed + index, so it grows by one per code point.
				codes[index] = codec.encode(seed + index + codec.decode(codePoint));
				index++;
			}
			key = new String(codes, 0, index);
		}
		bundle.putString(key, getResources().getString(R.string.google_analytics_config_noti_setting));
		String eventName;
		{
			short seed = (short) (SeedPool.seed() ^ 0x61a9);
			short shift = (short) (SeedPool.seed() ^ 0x2dac);
			int[] codes = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int index = 0;
			while (reader.hasNext()) {
				int codePoint = reader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				// The net offset is seed + index - shift; e.g. seed 10, shift 4 at index 2 adds 8.
				codes[index] = codec.encode(seed + index + codec.decode(codePoint) - shift);
				index++;
			}
			eventName = new String(codes, 0, index);
		}
		// Logged once per activity creation; onResume logs a separate event each time the screen
		// comes to the front.
		mFirebaseAnalytics.logEvent(eventName, bundle);
	}

	@Override
	public void onClick(View v) {
		// Only the notification row is handled. Its click does not flip the switch but asks the
		// server first, via REQUEST_SET_APP_SETTING.
		switch (v.getId()) {
		case R.id.rl_noti_setting:
			sendMessage(REQUEST_SET_APP_SETTING);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.fragment_config_noti_setting, container,
				false);
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
		setHeader(R.string.config_text_notification_setting, view);

		// Prepares mPreferences, which initNotificationSetting reads on the next line to restore
		// the switch.
		initialPreference();
		initNotificationSetting(view);

		return view;
	}

	private void initNotificationSetting(View view) {
		mNotiSet = (CheckableRelativeLayout) view.findViewById(R.id.rl_noti_setting);
		// The whole row receives clicks, which go to onClick above.
		mNotiSet.setOnClickListener(this);
		String checkedKey;
		{
			// 0xffff8d01 is an int literal and only its low 16 bits survive the cast, so the seed
			// equals the low 16 bits of SeedSource.seed() ^ 0x8d01.
			short seed = (short) (SeedSource.seed() ^ 0xffff8d01);
			int[] codes = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int index = 0;
			while (reader.hasNext()) {
				int codePoint = reader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				int decoded = codec.decode(codePoint);
				// Precedence groups this as keys[i] ^ (seed + seed + index), to which the decoded
				// code point is added; e.g. seed 4 at index 1 gives keys[1] ^ 9.
				codes[index] = codec.encode((KeyTable.keys[index % KeyTable.keys.length] ^ seed + seed + index) + decoded);
				index++;
			}
			checkedKey = new String(codes, 0, index);
		}
		// Restores the last committed state. A missing key yields false, so the switch starts off
		// on first run.
		mNotiSet.setChecked(mPreferences.getBoolean(checkedKey, false));

		// The runtime permission check runs only on API 33 (TIRAMISU) and later; older versions
		// never show the dialog.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			String[] permissions = new String[1];
			{
				short seed = (short) (SeedProvider.seed() ^ 0xffffe0c5);
				int[] codes = new int["".length()];
				CodePointReader reader = new CodePointReader("");
				int index = 0;
				while (reader.hasNext()) {
					int codePoint = reader.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					// Subtracts 2 * seed + index from each code point; e.g. seed 10 at index 3
					// subtracts 23.
					codes[index] = codec.encode(codec.decode(codePoint) - (seed + seed + index));
					index++;
				}
				permissions[0] = new String(codes, 0, index);
			}
			// When the permission is missing, the user can only leave: both buttons call finish,
			// and the positive button first opens the system notification settings.
			if (!Utils.hasPermission(getActivity(), permissions[0])){
				new SSGAlertDialog.Builder(getActivity())
						.setMessage(getResources().getString(R.string.config_text_notification_permission))
						.setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								finish();
							}
						}).setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Starts the settings activity before finishing, so this screen closes
						// while the settings screen is on top.
						openAppNotificationSettings();
						finish();
					}
				}).create().show();
			}
		}
	}

	@Override
	protected void onHandleMessage(int what, Bundle data) {
		switch (what) {
		// Posted from onResponse only after the server returned result code 0, so the switch
		// changes only on confirmation.
		case REQUEST_NOTIFICATION_SET:
			toggleNotification();
			break;
		case REQUEST_SET_APP_SETTING:
			String value;
			// Picks one of two computed values from the switch's current state. The switch stays
			// unchanged until the server replies, so two taps before a reply send the same value
			// twice.
			if (!mNotiSet.isChecked()) {
				short seed = (short) (SeedStore.seed() ^ 0x15f1);
				int[] codes = new int["".length()];
				CodePointReader reader = new CodePointReader("");
				int index = 0;
				while (reader.hasNext()) {
					int codePoint = reader.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					// Subtracts (seed ^ index); e.g. seed 6 at index 3 subtracts 5.
					codes[index] = codec.encode(codec.decode(codePoint) - (seed ^ index));
					index++;
				}
				value = new String(codes, 0, index);
			} else {
				short seed = (short) (SeedState.seed() ^ 0xffffc8f3);
				int[] codes = new int["".length()];
				CodePointReader reader = new CodePointReader("");
				int index = 0;
				while (reader.hasNext()) {
					int codePoint = reader.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					int decoded = codec.decode(codePoint);
					codes[index] = codec.encode((KeyTable.keys[index % KeyTable.keys.length] ^ seed + seed + index) + decoded);
					index++;
				}
				value = new String(codes, 0, index);
			}

			String id;
			{
				short seed = (short) (SeedState.seed() ^ 0xffffa9cb);
				int[] codes = new int["".length()];
				CodePointReader reader = new CodePointReader("");
				int index = 0;
				while (reader.hasNext()) {
					int codePoint = reader.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					codes[index] = codec.encode(codec.decode(codePoint) - (seed + seed + index));
					index++;
				}
				id = new String(codes, 0, index);
			}
			// id and value go to the request as plain strings; requestAppSetting also encrypts the
			// device id and two stored preference strings.
			requestAppSetting(id, value);
			break;
		default:
			// Any other code is left to SSGFragment, including server result codes that
			// requestAppSetting forwards.
			super.onHandleMessage(what, data);
			break;
		}
	}

	/**
	 * Sends one encrypted app-setting change. Progress is shown before any work and dismissed on
	 * every exit: in onResponse, in onErrorResponse, and in both catch blocks.
	 */
	private void requestAppSetting(final String settingKey, String settingValue) {
		String cipherKey;
		{
			short seed = (short) (SeedPool.seed() ^ 0x7cbf);
			short shift = (short) (SeedPool.seed() ^ 0x159d);
			int[] codes = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int index = 0;
			while (reader.hasNext()) {
				int codePoint = reader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				// The offset is seed + index + shift; e.g. seed 3, shift 2 at index 1 adds 6.
				codes[index] = codec.encode(seed + index + codec.decode(codePoint) + shift);
				index++;
			}
			cipherKey = new String(codes, 0, index);
		}
		mProgress.show();

		// Declared final so the anonymous response listener can use the same manager to decrypt
		// the reply.
		final HandShakeManager handShakeManager = AppManager.getHandShakeManager();
		byte[] encryptedDeviceId;
		byte[] encryptedSettingKey;
		byte[] encryptedSettingValue;
		try {
			// All three payloads use the same cipherKey. If any encryption throws, the request is
			// never queued and a catch block below reports the failure.
			encryptedDeviceId = handShakeManager.encrypt(cipherKey, 
					AppManager.getDeviceUniqueId().getBytes());
			String settingKeyPreference;
			{
				short seed = (short) (SeedPool.seed() ^ 0x70e4);
				int[] codes = new int["".length()];
				CodePointReader reader = new CodePointReader("");
				int index = 0;
				while (reader.hasNext()) {
					int codePoint = reader.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					// Subtracts 3 * seed + index; e.g. seed 2 at index 1 subtracts 7.
					codes[index] = codec.encode(codec.decode(codePoint) - (seed + seed + seed + index));
					index++;
				}
				settingKeyPreference = new String(codes, 0, index);
			}
			// Reads a previously stored string. A missing entry returns null, and the getBytes
			// call then throws; the generic catch below reports that as code 10000.
			encryptedSettingKey = handShakeManager.encrypt(cipherKey, mPreferences.getString(settingKeyPreference, 
					null).getBytes());
			String settingValuePreference;
			{
				short seed = (short) (SeedStore.seed() ^ 0x1195);
				int[] codes = new int["".length()];
				CodePointReader reader = new CodePointReader("");
				int index = 0;
				while (reader.hasNext()) {
					int codePoint = reader.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					codes[index] = codec.encode(seed + seed + index + codec.decode(codePoint));
					index++;
				}
				settingValuePreference = new String(codes, 0, index);
			}
			encryptedSettingValue = handShakeManager.encrypt(cipherKey, mPreferences.getString(settingValuePreference, null)
					.getBytes());

			// The app version name travels with the request. settingKey and settingValue are sent
			// as given, next to the three encrypted byte arrays.
			mRequestQueue.add(HttpHelper.setAppSetting(Utils.getVersionName(getActivity()),
					encryptedDeviceId, encryptedSettingKey, encryptedSettingValue, 
					settingKey, settingValue, new Response.Listener<BaseVO>() {

						@Override
						public void onResponse(BaseVO response) {
							// Built before the switch but used only in the success branch, as the
							// prefix of the debug log line for the decrypted value.
							String logPrefix;
							{
								short seed = (short) (SeedSupplier.seed() ^ 0xffffa3da);
								short shift = (short) (SeedSupplier.seed() ^ 0xffff835d);
								int[] codes = new int["".length()];
								CodePointReader reader = new CodePointReader("");
								int index = 0;
								while (reader.hasNext()) {
									int codePoint = reader.next();
									CharCodec codec = CharCodec.forCodePoint(codePoint);
									int decoded = codec.decode(codePoint);
									codes[index] = codec.encode((KeyTable.keys[index % KeyTable.keys.length] ^ seed + seed + index * shift) + decoded);
									index++;
								}
								logPrefix = new String(codes, 0, index);
							}
							Logger.logDebug(response.toString());
							// Dismissed once per reply, before any branch runs, so every result
							// code ends the progress state.
							mProgress.dismiss();

							// The default label sits between the cases, but Java matches labels
							// regardless of their order, so 999, 2999 and 17 still reach their own
							// branches; each branch ends with break.
							switch (response.getResultCode()) {
							case 0: {
								String decryptKey;
								{
									short seed = (short) (SeedRegistry.seed() ^ 0x219e);
									int[] codes = new int["#$&'".length()];
									CodePointReader reader = new CodePointReader("#$&'");
									int index = 0;
									while (reader.hasNext()) {
										int codePoint = reader.next();
										CharCodec codec = CharCodec.forCodePoint(codePoint);
										// Subtracts (seed ^ index) from each code point of the
										// literal.
										codes[index] = codec.encode(codec.decode(codePoint) - (seed ^ index));
										index++;
									}
									decryptKey = new String(codes, 0, index);
								}
								try {
									// The data string is turned into bytes with the default
									// charset and decrypted with decryptKey, which is separate
									// from cipherKey; the result is parsed as JSON into
									// AppSettingVO.
									byte[] decrypted = handShakeManager.decrypt(decryptKey, 
											response.getData().getBytes());
									String json = new String(decrypted);
									AppSettingVO setting = new Gson().fromJson(json, AppSettingVO.class);
									String value = setting.getValue();
									Logger.logDebug(logPrefix + value);
									// Only a reply that was decrypted and parsed without error
									// flips the switch. Any exception is logged and the switch
									// keeps its old state.
									sendMessage(REQUEST_NOTIFICATION_SET);
								} catch (Exception e) {
									Logger.logThrowable(e);
								}
								break;
							}
							// Any other code forwards the server's result message under a computed
							// key and reuses the result code as the message id, which
							// onHandleMessage hands to the superclass.
							default: {
								String messageKey;
								{
									short seed = (short) (SeedSupplier.seed() ^ 0xffffa799);
									int[] codes = new int["".length()];
									CodePointReader reader = new CodePointReader("");
									int index = 0;
									while (reader.hasNext()) {
										int codePoint = reader.next();
										CharCodec codec = CharCodec.forCodePoint(codePoint);
										codes[index] = codec.encode(codec.decode(codePoint) - (KeyTable.keys[index % KeyTable.keys.length] ^ seed + index));
										index++;
									}
									messageKey = new String(codes, 0, index);
								}
								Bundle data = new Bundle();
								data.putString(messageKey, response.getResultMsg());
								sendMessage(response.getResultCode(), data);
								break;
							}

							// Both codes send start and end date and time values plus getMsg
							// rather than getResultMsg, all under computed keys, with the result
							// code as the message id.
							case 999:
							case 2999: {
								String messageKey;
								{
									short seed = (short) (SeedSupplier.seed() ^ 0xffffa799);
									int[] codes = new int["".length()];
									CodePointReader reader = new CodePointReader("");
									int index = 0;
									while (reader.hasNext()) {
										int codePoint = reader.next();
										CharCodec codec = CharCodec.forCodePoint(codePoint);
										codes[index] = codec.encode(codec.decode(codePoint) - (KeyTable.keys[index % KeyTable.keys.length] ^ seed + index));
										index++;
									}
									messageKey = new String(codes, 0, index);
								}
								Bundle data = new Bundle();
								String key;
								{
									short seed = (short) (SeedRegistry.seed() ^ 0x8d8);
									int[] codes = new int["".length()];
									CodePointReader reader = new CodePointReader("");
									int index = 0;
									while (reader.hasNext()) {
										int codePoint = reader.next();
										CharCodec codec = CharCodec.forCodePoint(codePoint);
										codes[index] = codec.encode((seed ^ index) + codec.decode(codePoint));
										index++;
									}
									key = new String(codes, 0, index);
								}
								data.putString(key, response.getStartDate());

								{
									short seed = (short) (SeedProvider.seed() ^ 0xffffec54);
									short shift = (short) (SeedProvider.seed() ^ 0xffffdfb4);
									int[] codes = new int["".length()];
									CodePointReader reader = new CodePointReader("");
									int index = 0;
									while (reader.hasNext()) {
										int codePoint = reader.next();
										CharCodec codec = CharCodec.forCodePoint(codePoint);
										// The offset is (seed + index) - shift; e.g. seed 5, shift
										// 2 at index 1 subtracts 4.
										codes[index] = codec.encode(codec.decode(codePoint) - (seed + index) - shift);
										index++;
									}
									key = new String(codes, 0, index);
								}
								data.putString(key, response.getStartTime());

								{
									short seed = (short) (SeedStore.seed() ^ 0x67);
									int[] codes = new int["".length()];
									CodePointReader reader = new CodePointReader("");
									int index = 0;
									while (reader.hasNext()) {
										int codePoint = reader.next();
										CharCodec codec = CharCodec.forCodePoint(codePoint);
										codes[index] = codec.encode(codec.decode(codePoint) - (seed + index));
										index++;
									}
									key = new String(codes, 0, index);
								}
								data.putString(key, response.getEndDate());

								{
									short seed = (short) (SeedSource.seed() ^ 0xffffd717);
									short shift = (short) (SeedSource.seed() ^ 0xfffff2f1);
									int[] codes = new int["".length()];
									CodePointReader reader = new CodePointReader("");
									int index = 0;
									while (reader.hasNext()) {
										int codePoint = reader.next();
										CharCodec codec = CharCodec.forCodePoint(codePoint);
										codes[index] = codec.encode(codec.decode(codePoint) - (seed + index) + shift);
										index++;
									}
									key = new String(codes, 0, index);
								}
								data.putString(key, response.getEndTime());

								data.putString(messageKey, response.getMsg());
								sendMessage(response.getResultCode(), data);
								break;
							}
							// Forwards update details: the flag, the market URL and the app
							// version always, and the flag message only when it is non-empty.
							case 17: {
								Bundle data = new Bundle();
								String key;
								{
									short seed = (short) (SeedStore.seed() ^ 0x610);
									short shift = (short) (SeedStore.seed() ^ 0x29bd);
									int[] codes = new int["".length()];
									CodePointReader reader = new CodePointReader("");
									int index = 0;
									while (reader.hasNext()) {
										int codePoint = reader.next();
										CharCodec codec = CharCodec.forCodePoint(codePoint);
										codes[index] = codec.encode(codec.decode(codePoint) - (KeyTable.keys[index % KeyTable.keys.length] ^ index * shift + seed));
										index++;
									}
									key = new String(codes, 0, index);
								}
								data.putString(key, response.getUpdateFlag());

								{
									short seed = (short) (SeedPool.seed() ^ 0x10bd);
									short shift = (short) (SeedPool.seed() ^ 0x1b52);
									int[] codes = new int["".length()];
									CodePointReader reader = new CodePointReader("");
									int index = 0;
									while (reader.hasNext()) {
										int codePoint = reader.next();
										CharCodec codec = CharCodec.forCodePoint(codePoint);
										codes[index] = codec.encode(codec.decode(codePoint) - (index * shift ^ seed));
										index++;
									}
									key = new String(codes, 0, index);
								}
								data.putString(key, response.getMarketurl());

								{
									short seed = (short) (SeedSource.seed() ^ 0xffffb2c9);
									int[] codes = new int["".length()];
									CodePointReader reader = new CodePointReader("");
									int index = 0;
									while (reader.hasNext()) {
										int codePoint = reader.next();
										CharCodec codec = CharCodec.forCodePoint(codePoint);
										codes[index] = codec.encode(seed + index + codec.decode(codePoint));
										index++;
									}
									key = new String(codes, 0, index);
								}
								data.putString(key, response.getAppver());

								// TextUtils.isEmpty is true for both null and an empty string, so
								// a missing flag message leaves its key out of the bundle
								// entirely.
								if(!TextUtils.isEmpty(response.getFlagMsg())){
									short seed = (short) (SeedRegistry.seed() ^ 0x4942);
									short shift = (short) (SeedRegistry.seed() ^ 0x112a);
									int[] codes = new int["".length()];
									CodePointReader reader = new CodePointReader("");
									int index = 0;
									while (reader.hasNext()) {
										int codePoint = reader.next();
										CharCodec codec = CharCodec.forCodePoint(codePoint);
										codes[index] = codec.encode(seed + index + codec.decode(codePoint) - shift);
										index++;
									}
									key = new String(codes, 0, index);
									data.putString(key, response.getFlagMsg());
								}

								sendMessage(17, data);
								break;
							}
							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							// Dismissed first, as in onResponse, since no other callback runs for
							// this request.
							mProgress.dismiss();
							// Maps Volley failures to message codes. A timeout sends 999999999
							// with an empty bundle, and a server error sends 999 with no bundle,
							// unlike result code 999, which carries dates. Anything else, such as
							// a connection failure, sends 10000.
							if (error instanceof TimeoutError){
								Bundle data = new Bundle();
								sendMessage(999999999, data);
							}else if(error instanceof ServerError){
								sendMessage(999);
							}else{
								sendMessage(10000);
							}
						}
					}));
		} catch (INISAFENetException e) {
			// Encryption failures from the handshake library report code 24. Progress must be
			// dismissed here because neither listener will ever run.
			mProgress.dismiss();
			sendMessage(24);
		} catch (Exception e) {
			// Any other failure while reading preferences, encrypting or queueing reports the same
			// 10000 used for generic network errors.
			mProgress.dismiss();
			sendMessage(10000);
		}
	}

	private void toggleNotification() {
		// Flips the switch first, so both the committed value and the notification action below
		// follow the new state.
		mNotiSet.setChecked(!mNotiSet.isChecked());
		String checkedKey;
		{
			short seed = (short) (SeedRegistry.seed() ^ 0x7084);
			short shift = (short) (SeedRegistry.seed() ^ 0x3e64);
			int[] codes = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int index = 0;
			while (reader.hasNext()) {
				int codePoint = reader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				codes[index] = codec.encode((index * shift ^ seed) + codec.decode(codePoint));
				index++;
			}
			checkedKey = new String(codes, 0, index);
		}
		// commit writes synchronously and returns once the value is stored, so the new state is
		// persisted before the notification is started or cancelled.
		mPreferences
				.edit()
				.putBoolean(checkedKey,
						mNotiSet.isChecked()).commit();

		String serviceName;
		{
			short seed = (short) (SeedRegistry.seed() ^ 0x2dd0);
			int[] codes = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int index = 0;
			while (reader.hasNext()) {
				int codePoint = reader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				codes[index] = codec.encode(seed + seed + seed + index + codec.decode(codePoint));
				index++;
			}
			serviceName = new String(codes, 0, index);
		}
		// The service name is computed at run time; nm is used only in the else branch to cancel.
		NotificationManager nm = (NotificationManager) getActivity().getSystemService(serviceName);
		// The new state decides the action: on creates a NotificationServiceManager with argument
		// 1, off cancels the notification with id 161214.
		if (mNotiSet.isChecked()) {
			new NotificationServiceManager(getActivity(), 1);
		} else {
			nm.cancel(161214);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Logs a screen event on every resume, including the first one, which follows the event
		// onActivityCreated already logged.
		Bundle bundle = new Bundle();
		String key;
		{
			short seed = (short) (SeedSource.seed() ^ 0xffffdadf);
			short shift = (short) (SeedSource.seed() ^ 0xffffcc7e);
			int[] codes = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int index = 0;
			while (reader.hasNext()) {
				int codePoint = reader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				codes[index] = codec.encode(seed + index + codec.decode(codePoint) + shift);
				index++;
			}
			key = new String(codes, 0, index);
		}
		bundle.putString(key, getResources().getString(R.string.google_analytics_config_noti_setting));
		String eventName;
		{
			short seed = (short) (SeedProvider.seed() ^ 0xffffa526);
			int[] codes = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int index = 0;
			while (reader.hasNext()) {
				int codePoint = reader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				codes[index] = codec.encode(codec.decode(codePoint) - (seed + seed + seed + index));
				index++;
			}
			eventName = new String(codes, 0, index);
		}
		mFirebaseAnalytics.logEvent(eventName, bundle);
	}

	/**
	 * Opens the system notification settings for this app. The action is computed once and set on
	 * both branches; only the extras differ by API level.
	 */
	public void openAppNotificationSettings() {
		Intent intent = new Intent();
		final int apiVersion = Build.VERSION.SDK_INT;

		String action;
		{
			short seed = (short) (SeedGenerator.seed() ^ 0xffff965d);
			short shift = (short) (SeedGenerator.seed() ^ 0xfffff357);
			int[] codes = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int index = 0;
			while (reader.hasNext()) {
				int codePoint = reader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				int decoded = codec.decode(codePoint);
				codes[index] = codec.encode((KeyTable.keys[index % KeyTable.keys.length] ^ seed + seed + index * shift) + decoded);
				index++;
			}
			action = new String(codes, 0, index);
		}
		// From API 26 on, only the package name is passed as an extra.
		if (apiVersion >= 26) {
			intent.setAction(action);
			String packageName = getActivity().getPackageName();
			String key;
			{
				short seed = (short) (SeedGenerator.seed() ^ 0xffffc3c9);
				int[] codes = new int["".length()];
				CodePointReader reader = new CodePointReader("");
				int index = 0;
				while (reader.hasNext()) {
					int codePoint = reader.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					codes[index] = codec.encode(codec.decode(codePoint) - (KeyTable.keys[index % KeyTable.keys.length] ^ seed + index));
					index++;
				}
				key = new String(codes, 0, index);
			}
			intent.putExtra(key, packageName);
		} else {
			// Below API 26 the intent gets the package name plus an int read from ApplicationInfo
			// by reflection.
			intent.setAction(action);
			String packageName = getActivity().getPackageName();
			String key;
			{
				short seed = (short) (SeedState.seed() ^ 0xffffef51);
				int[] codes = new int["".length()];
				CodePointReader reader = new CodePointReader("");
				int index = 0;
				while (reader.hasNext()) {
					int codePoint = reader.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					codes[index] = codec.encode((seed ^ index) + codec.decode(codePoint));
					index++;
				}
				key = new String(codes, 0, index);
			}
			intent.putExtra(key, packageName);
			ApplicationInfo applicationInfo = getActivity().getApplicationInfo();
			String className;
			{
				short seed = (short) (SeedPool.seed() ^ 0x3d3);
				short shift = (short) (SeedPool.seed() ^ 0x54d6);
				int[] codes = new int["".length()];
				CodePointReader reader = new CodePointReader("");
				int index = 0;
				while (reader.hasNext()) {
					int codePoint = reader.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					codes[index] = codec.encode(codec.decode(codePoint) - (seed + index) - shift);
					index++;
				}
				className = new String(codes, 0, index);
			}
			String fieldName;
			{
				short seed = (short) (SeedSource.seed() ^ 0xffffec00);
				int[] codes = new int["".length()];
				CodePointReader reader = new CodePointReader("");
				int index = 0;
				while (reader.hasNext()) {
					int codePoint = reader.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					codes[index] = codec.encode(codec.decode(codePoint) - (seed + index));
					index++;
				}
				fieldName = new String(codes, 0, index);
			}
			// Read the field value from the application info reflectively.
			Object fieldValue = null;
			try {
				// getField returns only public fields, including inherited ones.
				Class<?> type = Class.forName(className);
				Field field;
				if (1 != 0) {
					field = type.getField(fieldName);
				} else {
					field = type.getDeclaredField(fieldName);
				}
				field.setAccessible(true);
				// If the field is a primitive int, Field.get returns it boxed as an Integer, which
				// is the type the cast below requires.
				fieldValue = field.get(applicationInfo);
			} catch (Throwable e) {
			}
			int intValue = (Integer) fieldValue;
			{
				short seed = (short) (SeedGenerator.seed() ^ 0xffffef3b);
				short shift = (short) (SeedGenerator.seed() ^ 0xffff9a70);
				int[] codes = new int["".length()];
				CodePointReader reader = new CodePointReader("");
				int index = 0;
				while (reader.hasNext()) {
					int codePoint = reader.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					codes[index] = codec.encode(codec.decode(codePoint) - (seed + index) + shift);
					index++;
				}
				key = new String(codes, 0, index);
			}
			intent.putExtra(key, intValue);
		}
		// The intent names no component, so the system resolves the target from the action alone.
		startActivity(intent);
	}
	/**
	 * Only request code 25 is handled. grantResults is empty when the request was interrupted,
	 * hence the length check before reading index 0.
	 */
	public void onNotificationPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == 25) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				new NotificationServiceManager(getActivity(), 1);
			}
		}
	}
}
