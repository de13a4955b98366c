/*
 * Shows a screen with one toggle for an NFC setting and a store link, and keeps the toggle in step
 * with a value held on the server. On activity creation it queues a read request. A tap on the
 * toggle row queues a write whose value depends on the toggle's current state. Both requests go
 * through the shared Volley queue, with device fields encrypted by the handshake manager. A
 * successful reply is decrypted, parsed with Gson into an AppSettingVO and compared with a decoded
 * constant to set the toggle; on the write path, applyNfcSetting also stores the state in
 * preferences and shows toasts. Server result codes, network errors and encryption failures all
 * become sendMessage calls, and two helpers check a notification channel and open the system
 * notification settings.
 */
package com.minolio.serviceapp.android.egiftcertificate.config;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.app.NotificationManagerCompat;

import com.android.volley.RequestQueue;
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
import com.minolio.serviceapp.android.egiftcertificate.mobileweb.BreakdownDetail;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.widget.CheckableRelativeLayout;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.MaskSource;
import integrity.NonceSource;
import integrity.OffsetSource;
import integrity.PadSource;
import integrity.SaltSource;
import integrity.SeedSource;
import integrity.ShiftSource;
import integrity.TweakSource;

/**
 * Fragment whose view is built in onCreateView and whose network work starts in onActivityCreated;
 * it is the click listener for both bound views, which onClick tells apart by id.
 */
public class NFCFragment extends SSGFragment implements View.OnClickListener,
		ResultCode {

	/**
	 * Message code for loading the setting: onActivityCreated sends it and onHandleMessage maps it
	 * to requestAppSetting.
	 */
	private static final int REQUEST_GET_APP_SETTING = 50001;
	/**
	 * Message code for writing the setting: onClick sends it for the toggle row and
	 * onHandleMessage maps it to setAppSetting.
	 */
	private static final int REQUEST_SET_APP_SETTING = 50002;

	/**
	 * Both request methods add to this queue, so onActivityCreated takes it from AppManager before
	 * it sends the first request code.
	 */
	private RequestQueue mRequestQueue;
	/**
	 * Set in onCreateView; onActivityCreated and onResume log events through it, which relies on
	 * the view being created before either runs.
	 */
	private FirebaseAnalytics mFirebaseAnalytics;

	/**
	 * Toggle row whose check state is the fragment's view of the setting; onHandleMessage reads it
	 * to choose the value to write.
	 */
	private CheckableRelativeLayout mNfcSet;
	/**
	 * Icon that mirrors mNfcSet's check state, switched through getNfcImageResource.
	 */
	private ImageView mNfcSetImg;
	/**
	 * Button that opens BreakdownDetail from onClick.
	 */
	private Button mNfcStore;


	/**
	 * Fetches the named setting from the server and shows it on the toggle. It encrypts the device
	 * unique id and two stored preference values with the handshake manager, then queues
	 * HttpHelper.getAppSetting. The progress dialog shown here is dismissed on every listener path
	 * and in both catch blocks.
	 */
	private void requestAppSetting(String appSettingName) {
		// Decodes the key passed to the handshake cipher
		short seed1 = (short) (SeedSource.get() ^ 0xffffd3ab);
		// The short cast keeps only the low 16 bits of the XOR, so seed and step are signed values
		// in -32768..32767 that widen back to int in the arithmetic below.
		short step1 = (short) (SeedSource.get() ^ 0xffff885b);
		// The array is sized to the literal because each pass writes one code; n1 counts the
		// filled slots, and the String is built from those alone.
		int[] codes1 = new int["klno".length()];
		CharCursor cursor1 = new CharCursor("klno");
		int n1 = 0;
		while (cursor1.hasNext()) {
			int c = cursor1.next();
			CharCodec codec = CharCodec.of(c);
			// CharCodec.of picks a codec for each character, which turns it into a number and
			// back. The net shift is step1 - seed1 - n1: index 0 moves by step1 - seed1, index 1
			// by one less, and so on.
			codes1[n1] = codec.encode(codec.decode(c) - (seed1 + n1) + step1);
			n1++;
		}
		String encryptKey = new String(codes1, 0, n1);
		// Shown before any work, so that the catch blocks and both listeners can dismiss it.
		mProgress.show();
		// Final so that the anonymous response listener can use the same manager to decrypt the
		// reply.
		final HandShakeManager shakeManager = AppManager.getHandShakeManager();
		// These stay null unless their encrypt call succeeds; any failure jumps to a catch block
		// before anything is queued.
		byte[] deviceKey = null;
		byte[] deviceId = null;
		byte[] appName = null;

		short seed2 = (short) (MaskSource.get() ^ 0xffffb470);
		short step2 = (short) (MaskSource.get() ^ 0xfffff0d1);
		int[] codes2 = new int["".length()];
		CharCursor cursor2 = new CharCursor("");
		int n2 = 0;
		while (cursor2.hasNext()) {
			int c = cursor2.next();
			CharCodec codec = CharCodec.of(c);
			// Because ^ binds more loosely than + and *, the offset is keys[n2 % keys.length] ^
			// (n2 * step2 + seed2). The modulo cycles through KeyTable.keys: with four keys, index
			// 5 reuses keys[1].
			codes2[n2] = codec.encode(codec.decode(c) - (KeyTable.keys[n2 % KeyTable.keys.length] ^ n2 * step2 + seed2));
			n2++;
		}
		// Preference key whose stored value is encrypted as the device id field of the request.
		String deviceIdPrefKey = new String(codes2, 0, n2);

		short seed3 = (short) (SeedSource.get() ^ 0xffff9ee5);
		short step3 = (short) (SeedSource.get() ^ 0xffff898d);
		int[] codes3 = new int["".length()];
		CharCursor cursor3 = new CharCursor("");
		int n3 = 0;
		while (cursor3.hasNext()) {
			int c = cursor3.next();
			CharCodec codec = CharCodec.of(c);
			// The offset is (n3 * step3) ^ seed3, so at index 0 it is seed3 alone.
			codes3[n3] = codec.encode(codec.decode(c) - (n3 * step3 ^ seed3));
			n3++;
		}
		// Preference key whose stored value is encrypted as the app name field of the request.
		String appNamePrefKey = new String(codes3, 0, n3);

		try {
			// All three fields use encryptKey. An INISAFENetException from any of them sends code
			// 24, and no request is queued.
			deviceKey = shakeManager.encrypt(encryptKey, AppManager
					.getDeviceUniqueId().getBytes());

			// The stored string is turned into bytes with the platform default charset before
			// encryption.
			deviceId = shakeManager.encrypt(encryptKey, mPreferences
					.getString(deviceIdPrefKey, null)
					.getBytes());

			appName = shakeManager.encrypt(encryptKey, mPreferences
					.getString(appNamePrefKey, null)
					.getBytes());

			// The request carries the app version name from Utils, the three encrypted fields and
			// the setting name; the reply arrives as a BaseVO.
			mRequestQueue.add(HttpHelper.getAppSetting(Utils.getVersionName(getActivity()), deviceKey,
					deviceId, appName, appSettingName,
					new Response.Listener<BaseVO>() {
						@Override
						public void onResponse(BaseVO result) {
							// Builds the prefix for the debug line that later logs the decrypted
							// value.
							short seed4 = (short) (OffsetSource.get() ^ 0xffff84ee);
							short step4 = (short) (OffsetSource.get() ^ 0xffffa6ec);
							int[] codes4 = new int["".length()];
							CharCursor cursor4 = new CharCursor("");
							int n4 = 0;
							while (cursor4.hasNext()) {
								int c = cursor4.next();
								CharCodec codec = CharCodec.of(c);
								codes4[n4] = codec.encode(seed4 + n4 + codec.decode(c) + step4);
								n4++;
							}
							String valueLogPrefix = new String(codes4, 0, n4);
							short seed5 = (short) (SeedSource.get() ^ 0xfffffc30);
							int[] codes5 = new int["".length()];
							CharCursor cursor5 = new CharCursor("");
							int n5 = 0;
							while (cursor5.hasNext()) {
								int c = cursor5.next();
								CharCodec codec = CharCodec.of(c);
								codes5[n5] = codec.encode(codec.decode(c) - (seed5 + seed5 + seed5 + n5));
								n5++;
							}
							// Logs the whole result under a decoded prefix before the dialog is
							// dismissed and the code is branched on.
							Logger.logDebug(new String(codes5, 0, n5) + result.toString());
							mProgress.dismiss();
							// Code 0 updates the toggle and code 17 forwards the update fields;
							// every other code forwards a message bundle through sendMessage.
							switch (result.getResultCode()) {
								case 0:
									short seed6 = (short) (NonceSource.get() ^ 0xffff8fc6);
									short step6 = (short) (NonceSource.get() ^ 0xffffc137);
									int[] codes6 = new int["".length()];
									CharCursor cursor6 = new CharCursor("");
									int n6 = 0;
									while (cursor6.hasNext()) {
										int c = cursor6.next();
										CharCodec codec = CharCodec.of(c);
										codes6[n6] = codec.encode(codec.decode(c) - (KeyTable.keys[n6 % KeyTable.keys.length] ^ n6 * step6 + seed6));
										n6++;
									}
									// Key for decrypting the reply's data, decoded separately from
									// encryptKey.
									String decryptKey = new String(codes6, 0, n6);
									String nfcSetValue = null;
									try {
										// The data string is turned into bytes with the default
										// charset, decrypted, and the plaintext parsed as JSON
										// into AppSettingVO. Any failure in this block is only
										// logged, and both the toggle and the icon keep their
										// previous state.
										byte[] bytes = shakeManager.decrypt(decryptKey,
												result.getData().getBytes());
										String data = new String(bytes);
										Gson gson = new Gson();
										AppSettingVO setting = gson.fromJson(data,
												AppSettingVO.class);
										// The setting's value is the only field of the parsed
										// object that is used.
										nfcSetValue = setting.getValue();
										Logger.logDebug(valueLogPrefix + nfcSetValue);
										// An empty or null value means off; otherwise only an
										// exact, case-sensitive match with the decoded constant
										// means on, and any other value means off.
										if (TextUtils.isEmpty(nfcSetValue)) {
											mNfcSet.setChecked(false);
										} else {
											short seed7 = (short) (OffsetSource.get() ^ 0xffffc0d7);
											short step7 = (short) (OffsetSource.get() ^ 0xffff8aeb);
											int[] codes7 = new int["".length()];
											CharCursor cursor7 = new CharCursor("");
											int n7 = 0;
											while (cursor7.hasNext()) {
												int c = cursor7.next();
												CharCodec codec = CharCodec.of(c);
												codes7[n7] = codec.encode(codec.decode(c) - (n7 * step7 ^ seed7));
												n7++;
											}
											if (new String(codes7, 0, n7).equals(nfcSetValue)) {
												mNfcSet.setChecked(true);
											} else {
												mNfcSet.setChecked(false);
											}
										}

										// The icon is synced after either branch so it matches the
										// new check state. Unlike the write path, this path does
										// not store the state or show toasts.
										mNfcSetImg
												.setImageResource(getNfcImageResource(mNfcSet
														.isChecked()));

									} catch (Exception e) {
										// No message is sent here, so a bad payload produces only
										// a log entry.
										Logger.logThrowable(e);
									}
									break;

								case 17:
									// The bundle for code 17 carries the update flag, the market
									// url and the app version, each under its own decoded key.
									Bundle b = new Bundle();
									short seed8 = (short) (OffsetSource.get() ^ 0xfffff2e4);
									int[] codes8 = new int["".length()];
									CharCursor cursor8 = new CharCursor("");
									int n8 = 0;
									while (cursor8.hasNext()) {
										int c = cursor8.next();
										CharCodec codec = CharCodec.of(c);
										codes8[n8] = codec.encode((seed8 ^ n8) + codec.decode(c));
										n8++;
									}
									b.putString(new String(codes8, 0, n8),
											result.getUpdateFlag());
									short seed9 = (short) (OffsetSource.get() ^ 0xffffee97);
									short step9 = (short) (OffsetSource.get() ^ 0xffffe1f6);
									int[] codes9 = new int["".length()];
									CharCursor cursor9 = new CharCursor("");
									int n9 = 0;
									while (cursor9.hasNext()) {
										int c = cursor9.next();
										CharCodec codec = CharCodec.of(c);
										codes9[n9] = codec.encode(codec.decode(c) - (seed9 + n9) - step9);
										n9++;
									}
									b.putString(
											new String(codes9, 0, n9),
											result.getMarketurl());
									short seed10 = (short) (TweakSource.get() ^ 0x59d8);
									int[] codes10 = new int["".length()];
									CharCursor cursor10 = new CharCursor("");
									int n10 = 0;
									while (cursor10.hasNext()) {
										int c = cursor10.next();
										CharCodec codec = CharCodec.of(c);
										codes10[n10] = codec.encode(codec.decode(c) - (seed10 + n10));
										n10++;
									}
									b.putString(new String(codes10, 0, n10),
											result.getAppver());
									// The flag message is added only when it is non-empty, so
									// whatever receives the bundle must allow for its key being
									// absent.
									if(!TextUtils.isEmpty(result.getFlagMsg())){
										short seed11 = (short) (ShiftSource.get() ^ 0xfffff013);
										short step11 = (short) (ShiftSource.get() ^ 0xffff878f);
										int[] codes11 = new int["".length()];
										CharCursor cursor11 = new CharCursor("");
										int n11 = 0;
										while (cursor11.hasNext()) {
											int c = cursor11.next();
											CharCodec codec = CharCodec.of(c);
											codes11[n11] = codec.encode(codec.decode(c) - (seed11 + n11) + step11);
											n11++;
										}
										b.putString(new String(codes11, 0, n11), result.getFlagMsg());
									}
									// Forwards the server's own result code together with the
									// bundle.
									sendMessage(result.getResultCode(), b);
									break;
								default:
									short seed12 = (short) (SaltSource.get() ^ 0x3ae6);
									int[] codes12 = new int["".length()];
									CharCursor cursor12 = new CharCursor("");
									int n12 = 0;
									while (cursor12.hasNext()) {
										int c = cursor12.next();
										CharCodec codec = CharCodec.of(c);
										codes12[n12] = codec.encode(seed12 + seed12 + n12 + codec.decode(c));
										n12++;
									}
									// Both sub-branches below put their message under msgKey, so
									// the text sits under the same key whichever getter supplied
									// it.
									String msgKey = new String(codes12, 0, n12);
									// For 999 and 2999 the bundle also carries the start and end
									// date and time, and the message comes from getMsg instead of
									// getResultMsg.
									if (result.getResultCode() == 999 || result.getResultCode() == 2999) {
										Bundle bundle = new Bundle();
										short seed13 = (short) (PadSource.get() ^ 0x6c6b);
										short step13 = (short) (PadSource.get() ^ 0x6e76);
										int[] codes13 = new int["".length()];
										CharCursor cursor13 = new CharCursor("");
										int n13 = 0;
										while (cursor13.hasNext()) {
											int c = cursor13.next();
											CharCodec codec = CharCodec.of(c);
											codes13[n13] = codec.encode((n13 * step13 ^ seed13) + codec.decode(c));
											n13++;
										}
										bundle.putString(
												new String(codes13, 0, n13),
												result.getStartDate());
										short seed14 = (short) (NonceSource.get() ^ 0xffff84b0);
										int[] codes14 = new int["".length()];
										CharCursor cursor14 = new CharCursor("");
										int n14 = 0;
										while (cursor14.hasNext()) {
											int c = cursor14.next();
											CharCodec codec = CharCodec.of(c);
											codes14[n14] = codec.encode(seed14 + seed14 + seed14 + n14 + codec.decode(c));
											n14++;
										}
										bundle.putString(
												new String(codes14, 0, n14),
												result.getStartTime());
										short seed15 = (short) (TweakSource.get() ^ 0x42a5);
										short step15 = (short) (TweakSource.get() ^ 0x5faa);
										int[] codes15 = new int["".length()];
										CharCursor cursor15 = new CharCursor("");
										int n15 = 0;
										while (cursor15.hasNext()) {
											int c = cursor15.next();
											CharCodec codec = CharCodec.of(c);
											int decoded = codec.decode(c);
											// Here the offset keys[...] ^ (2 * seed15 + n15 *
											// step15) is added to the decoded value rather than
											// subtracted.
											codes15[n15] = codec.encode((KeyTable.keys[n15 % KeyTable.keys.length] ^ seed15 + seed15 + n15 * step15) + decoded);
											n15++;
										}
										bundle.putString(
												new String(codes15, 0, n15),
												result.getEndDate());
										short seed16 = (short) (NonceSource.get() ^ 0xffffc5d8);
										int[] codes16 = new int["".length()];
										CharCursor cursor16 = new CharCursor("");
										int n16 = 0;
										while (cursor16.hasNext()) {
											int c = cursor16.next();
											CharCodec codec = CharCodec.of(c);
											codes16[n16] = codec.encode(codec.decode(c) - (KeyTable.keys[n16 % KeyTable.keys.length] ^ seed16 + n16));
											n16++;
										}
										bundle.putString(new String(codes16, 0, n16),
												result.getEndTime());
										bundle.putString(
												msgKey,
												result.getMsg());
										sendMessage(result.getResultCode(), bundle);
									} else {
										// Any other code carries only the result message.
										Bundle b1 = new Bundle();
										b1.putString(
												msgKey,
												result.getResultMsg());
										sendMessage(result.getResultCode(), b1);
									}
									break;
							}
						}
					}, new Response.ErrorListener() {
				// Volley calls this listener instead of the response listener when the request
				// fails at the network or HTTP level.
				@Override
				public void onErrorResponse(VolleyError error) {
					// A timeout sends 999999999 with an empty bundle, a ServerError sends 999 with
					// no bundle, and anything else sends 10000.
					mProgress.dismiss();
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
			// An encryption failure ends the call with code 24; the return stops here before
			// anything else happens.
			mProgress.dismiss();
			sendMessage(24);
			return;
		} catch (Exception e) {
			// Any other exception, including one raised while reading preferences or building the
			// request, maps to 10000.
			mProgress.dismiss();
			sendMessage(10000);
			return;
		}
	}

	/**
	 * Writes the named setting with the given value, using the same encryption and error mapping
	 * as requestAppSetting but with keys decoded separately. On code 0 it decrypts the returned
	 * value and passes the outcome to applyNfcSetting, which also stores the state and shows
	 * toasts.
	 */
	private void setAppSetting(String appSettingName, String appSettingValue) {
		// Decodes the key passed to the handshake cipher
		short seed1 = (short) (MaskSource.get() ^ 0xffffae69);
		int[] codes1 = new int["".length()];
		CharCursor cursor1 = new CharCursor("");
		int n1 = 0;
		while (cursor1.hasNext()) {
			int c = cursor1.next();
			CharCodec codec = CharCodec.of(c);
			// The offset seed1 + n1 is added, so index 0 moves by seed1 and index 1 by seed1 + 1.
			codes1[n1] = codec.encode(seed1 + n1 + codec.decode(c));
			n1++;
		}
		String encryptKey = new String(codes1, 0, n1);
		mProgress.show();
		final HandShakeManager shakeManager = AppManager.getHandShakeManager();
		byte[] deviceKey = null;
		byte[] deviceId = null;
		byte[] appName = null;

		short seed2 = (short) (PadSource.get() ^ 0x7d8c);
		short step2 = (short) (PadSource.get() ^ 0x63a);
		int[] codes2 = new int["".length()];
		CharCursor cursor2 = new CharCursor("");
		int n2 = 0;
		while (cursor2.hasNext()) {
			int c = cursor2.next();
			CharCodec codec = CharCodec.of(c);
			// The net shift is seed2 - step2 + n2.
			codes2[n2] = codec.encode(seed2 + n2 + codec.decode(c) - step2);
			n2++;
		}
		String deviceIdPrefKey = new String(codes2, 0, n2);

		short seed3 = (short) (ShiftSource.get() ^ 0xffffd6ef);
		int[] codes3 = new int["".length()];
		CharCursor cursor3 = new CharCursor("");
		int n3 = 0;
		while (cursor3.hasNext()) {
			int c = cursor3.next();
			CharCodec codec = CharCodec.of(c);
			// The offset is seed3 ^ n3: index 1 flips bit 0 of seed3, and index 2 flips bit 1.
			codes3[n3] = codec.encode(codec.decode(c) - (seed3 ^ n3));
			n3++;
		}
		String appNamePrefKey = new String(codes3, 0, n3);

		try {
			deviceKey = shakeManager.encrypt(encryptKey, AppManager
					.getDeviceUniqueId().getBytes());

            deviceId = shakeManager.encrypt(encryptKey, mPreferences
					.getString(deviceIdPrefKey, null)
					.getBytes());

            appName = shakeManager.encrypt(encryptKey, mPreferences
					.getString(appNamePrefKey, null)
					.getBytes());

			// Same request shape as the read, plus appSettingValue after the name.
			mRequestQueue.add(HttpHelper.setAppSetting(Utils.getVersionName(getActivity()), deviceKey,
					deviceId, appName, appSettingName, appSettingValue,
					new Response.Listener<BaseVO>() {
						@Override
						public void onResponse(BaseVO result) {
							short seed4 = (short) (OffsetSource.get() ^ 0xffffdedb);
							int[] codes4 = new int["".length()];
							CharCursor cursor4 = new CharCursor("");
							int n4 = 0;
							while (cursor4.hasNext()) {
								int c = cursor4.next();
								CharCodec codec = CharCodec.of(c);
								codes4[n4] = codec.encode(seed4 + n4 + codec.decode(c));
								n4++;
							}
							String valueLogPrefix = new String(codes4, 0, n4);
							// Unlike the read path, the raw result is logged without a prefix;
							// valueLogPrefix is used only after decryption.
							Logger.logDebug(result.toString());
							mProgress.dismiss();
							// Same three-way dispatch as requestAppSetting; only the success
							// branch differs.
							switch (result.getResultCode()) {
								case 0:
									short seed5 = (short) (OffsetSource.get() ^ 0xffffde13);
									short step5 = (short) (OffsetSource.get() ^ 0xffff94a2);
									int[] codes5 = new int["".length()];
									CharCursor cursor5 = new CharCursor("");
									int n5 = 0;
									while (cursor5.hasNext()) {
										int c = cursor5.next();
										CharCodec codec = CharCodec.of(c);
										int decoded = codec.decode(c);
										// Both seed5 terms sit inside the XOR: keys[n5 %
										// keys.length] ^ (2 * seed5 + n5 * step5).
										codes5[n5] = codec.encode((KeyTable.keys[n5 % KeyTable.keys.length] ^ seed5 + seed5 + n5 * step5) + decoded);
										n5++;
									}
									String decryptKey = new String(codes5, 0, n5);
									String nfcSetValue = null;
									try {
										byte[] bytes = shakeManager.decrypt(decryptKey,
												result.getData().getBytes());
										String data = new String(bytes);
										Gson gson = new Gson();
										AppSettingVO setting = gson.fromJson(data,
												AppSettingVO.class);
										nfcSetValue = setting.getValue();
										Logger.logDebug(valueLogPrefix + nfcSetValue);
										// An empty value turns the setting off, an exact match
										// with the decoded constant turns it on, and anything else
										// turns it off. In each case applyNfcSetting updates the
										// toggle, the icon, the preference and the toasts.
										if (TextUtils.isEmpty(nfcSetValue)) {
											applyNfcSetting(false);
										} else {
											short seed6 = (short) (TweakSource.get() ^ 0x18b4);
											int[] codes6 = new int["".length()];
											CharCursor cursor6 = new CharCursor("");
											int n6 = 0;
											while (cursor6.hasNext()) {
												int c = cursor6.next();
												CharCodec codec = CharCodec.of(c);
												codes6[n6] = codec.encode(codec.decode(c) - (KeyTable.keys[n6 % KeyTable.keys.length] ^ seed6 + n6));
												n6++;
											}
											if (new String(codes6, 0, n6).equals(nfcSetValue)) {
												applyNfcSetting(true);
											} else {
												applyNfcSetting(false);
											}
										}

									} catch (Exception e) {
										// A decrypt or parse failure is only logged, so the toggle
										// stays as it was even though code 0 came back.
										Logger.logThrowable(e);
									}
									break;

								case 17:
									// The code 17 bundle has the same fields as in the read path,
									// with differently derived keys.
									Bundle b = new Bundle();
									short seed7 = (short) (SaltSource.get() ^ 0x478c);
									int[] codes7 = new int["".length()];
									CharCursor cursor7 = new CharCursor("");
									int n7 = 0;
									while (cursor7.hasNext()) {
										int c = cursor7.next();
										CharCodec codec = CharCodec.of(c);
										codes7[n7] = codec.encode(codec.decode(c) - (seed7 + seed7 + seed7 + n7));
										n7++;
									}
									b.putString(new String(codes7, 0, n7),
											result.getUpdateFlag());
									short seed8 = (short) (MaskSource.get() ^ 0xffffcac5);
									int[] codes8 = new int["".length()];
									CharCursor cursor8 = new CharCursor("");
									int n8 = 0;
									while (cursor8.hasNext()) {
										int c = cursor8.next();
										CharCodec codec = CharCodec.of(c);
										codes8[n8] = codec.encode(seed8 + seed8 + n8 + codec.decode(c));
										n8++;
									}
									b.putString(
											new String(codes8, 0, n8),
											result.getMarketurl());
									short seed9 = (short) (SaltSource.get() ^ 0x1d89);
									short step9 = (short) (SaltSource.get() ^ 0xa7f);
									int[] codes9 = new int["".length()];
									CharCursor cursor9 = new CharCursor("");
									int n9 = 0;
									while (cursor9.hasNext()) {
										int c = cursor9.next();
										CharCodec codec = CharCodec.of(c);
										codes9[n9] = codec.encode((n9 * step9 ^ seed9) + codec.decode(c));
										n9++;
									}
									b.putString(new String(codes9, 0, n9),
											result.getAppver());
									if(!TextUtils.isEmpty(result.getFlagMsg())){
										short seed10 = (short) (OffsetSource.get() ^ 0xfffff72f);
										int[] codes10 = new int["".length()];
										CharCursor cursor10 = new CharCursor("");
										int n10 = 0;
										while (cursor10.hasNext()) {
											int c = cursor10.next();
											CharCodec codec = CharCodec.of(c);
											codes10[n10] = codec.encode(seed10 + seed10 + seed10 + n10 + codec.decode(c));
											n10++;
										}
										b.putString(new String(codes10, 0, n10), result.getFlagMsg());
									}
									sendMessage(result.getResultCode(), b);
									break;
								default:
									short seed11 = (short) (SeedSource.get() ^ 0xffff91bf);
									short step11 = (short) (SeedSource.get() ^ 0xffffcfe6);
									int[] codes11 = new int["".length()];
									CharCursor cursor11 = new CharCursor("");
									int n11 = 0;
									while (cursor11.hasNext()) {
										int c = cursor11.next();
										CharCodec codec = CharCodec.of(c);
										codes11[n11] = codec.encode(seed11 + n11 + codec.decode(c) - step11);
										n11++;
									}
									String msgKey = new String(codes11, 0, n11);
									// Same split as in the read path: 999 and 2999 add the date
									// and time fields and use getMsg.
									if (result.getResultCode() == 999 || result.getResultCode() == 2999) {
										Bundle bundle = new Bundle();
										short seed12 = (short) (TweakSource.get() ^ 0x2fda);
										int[] codes12 = new int["".length()];
										CharCursor cursor12 = new CharCursor("");
										int n12 = 0;
										while (cursor12.hasNext()) {
											int c = cursor12.next();
											CharCodec codec = CharCodec.of(c);
											codes12[n12] = codec.encode(codec.decode(c) - (seed12 ^ n12));
											n12++;
										}
										bundle.putString(
												new String(codes12, 0, n12),
												result.getStartDate());
										short seed13 = (short) (SaltSource.get() ^ 0x5f63);
										int[] codes13 = new int["".length()];
										CharCursor cursor13 = new CharCursor("");
										int n13 = 0;
										while (cursor13.hasNext()) {
											int c = cursor13.next();
											CharCodec codec = CharCodec.of(c);
											int decoded = codec.decode(c);
											codes13[n13] = codec.encode((KeyTable.keys[n13 % KeyTable.keys.length] ^ seed13 + seed13 + n13) + decoded);
											n13++;
										}
										bundle.putString(
												new String(codes13, 0, n13),
												result.getStartTime());
										short seed14 = (short) (TweakSource.get() ^ 0x46b0);
										int[] codes14 = new int["".length()];
										CharCursor cursor14 = new CharCursor("");
										int n14 = 0;
										while (cursor14.hasNext()) {
											int c = cursor14.next();
											CharCodec codec = CharCodec.of(c);
											codes14[n14] = codec.encode(codec.decode(c) - (seed14 + seed14 + n14));
											n14++;
										}
										bundle.putString(
												new String(codes14, 0, n14),
												result.getEndDate());
										short seed15 = (short) (OffsetSource.get() ^ 0xffffdcb3);
										short step15 = (short) (OffsetSource.get() ^ 0xffffdc66);
										int[] codes15 = new int["".length()];
										CharCursor cursor15 = new CharCursor("");
										int n15 = 0;
										while (cursor15.hasNext()) {
											int c = cursor15.next();
											CharCodec codec = CharCodec.of(c);
											codes15[n15] = codec.encode(seed15 + n15 + codec.decode(c) + step15);
											n15++;
										}
										bundle.putString(new String(codes15, 0, n15),
												result.getEndTime());
										bundle.putString(
												msgKey,
												result.getMsg());
										sendMessage(result.getResultCode(), bundle);
									} else {
										Bundle b1 = new Bundle();
										b1.putString(
												msgKey,
												result.getResultMsg());
										sendMessage(result.getResultCode(), b1);
									}
									break;
							}
						}

					}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					// Same error mapping as in requestAppSetting.
					mProgress.dismiss();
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
			// Encryption failures map to 24 and the write is never queued.
			mProgress.dismiss();
			sendMessage(24);
			return;
		} catch (Exception e) {
			mProgress.dismiss();
			sendMessage(10000);
			return;
		}
	}

	/**
	 * Looks up the three views in the inflated layout and registers this fragment as click
	 * listener for the toggle row and the store button. The icon gets no listener.
	 */
	private void bindViews(View v) {
		mNfcSet = v.findViewById(R.id.rl_nfc_setting);
		mNfcSet.setOnClickListener(this);

		mNfcSetImg = v.findViewById(R.id.nfc_setting_img);

		mNfcStore = v.findViewById(R.id.nfc_store);
		mNfcStore.setOnClickListener(this);
	}


	/**
	 * Maps the check state to the on or off drawable; both paths that change the toggle use it.
	 */
	private int getNfcImageResource(boolean isChecked) {
		return isChecked ? R.drawable.img_nfc_on
				: R.drawable.img_nfc_off;
	}

	/**
	 * Applies a value returned by the write. It sets the toggle, logs the state and shows the
	 * matching icon, and stores the state as a boolean preference. It then chooses toasts from the
	 * device's NFC adapter state and from Utils.requestHceDefaultService.
	 */
	private void applyNfcSetting(boolean nfcSetting) {
		short seed1 = (short) (MaskSource.get() ^ 0xffffb492);
		int[] codes1 = new int["".length()];
		CharCursor cursor1 = new CharCursor("");
		int n1 = 0;
		while (cursor1.hasNext()) {
			int c = cursor1.next();
			CharCodec codec = CharCodec.of(c);
			codes1[n1] = codec.encode(codec.decode(c) - (KeyTable.keys[n1 % KeyTable.keys.length] ^ seed1 + n1));
			n1++;
		}
		// The system service is looked up by a decoded name and cast to NfcManager. The adapter is
		// fetched before the toggle changes and is used only when the setting is on.
		NfcManager manager = (NfcManager) getActivity()
				.getSystemService(new String(codes1, 0, n1));
		NfcAdapter adapter = manager.getDefaultAdapter();

		mNfcSet.setChecked(nfcSetting);
		short seed2 = (short) (TweakSource.get() ^ 0x39d6);
		int[] codes2 = new int["".length()];
		CharCursor cursor2 = new CharCursor("");
		int n2 = 0;
		while (cursor2.hasNext()) {
			int c = cursor2.next();
			CharCodec codec = CharCodec.of(c);
			codes2[n2] = codec.encode((seed2 ^ n2) + codec.decode(c));
			n2++;
		}
		Logger.logDebug(new String(codes2, 0, n2)
				+ mNfcSet.isChecked());
		mNfcSetImg.setImageResource(getNfcImageResource(mNfcSet.isChecked()));
		short seed3 = (short) (OffsetSource.get() ^ 0xffffac75);
		short step3 = (short) (OffsetSource.get() ^ 0xffffb081);
		int[] codes3 = new int["".length()];
		CharCursor cursor3 = new CharCursor("");
		int n3 = 0;
		while (cursor3.hasNext()) {
			int c = cursor3.next();
			CharCodec codec = CharCodec.of(c);
			codes3[n3] = codec.encode(codec.decode(c) - (seed3 + n3) - step3);
			n3++;
		}
		// commit writes synchronously, so the stored flag is saved before the toasts below are
		// shown.
		mPreferences
				.edit()
				.putBoolean(new String(codes3, 0, n3),
						mNfcSet.isChecked()).commit();

		if (mNfcSet.isChecked()) {
			short seed4 = (short) (OffsetSource.get() ^ 0xfffff01f);
			int[] codes4 = new int["".length()];
			CharCursor cursor4 = new CharCursor("");
			int n4 = 0;
			while (cursor4.hasNext()) {
				int c = cursor4.next();
				CharCodec codec = CharCodec.of(c);
				codes4[n4] = codec.encode(codec.decode(c) - (seed4 + n4));
				n4++;
			}
			Logger.logDebug(new String(codes4, 0, n4));
			// If NFC is off on the device, the user gets a hint toast, but the setting itself
			// stays on.
			if (!adapter.isEnabled()) {
				SSGToast.showResourceToast(
						getActivity(),
						R.string.wallet_nfc_badge_touch_message,
						1);
			}

			// The confirmation toast appears only when requestHceDefaultService returns true and
			// the adapter is enabled, so with NFC off only the hint above is shown.
			if (Utils.requestHceDefaultService(getActivity())) {
				if(adapter.isEnabled()){
					int resId = R.string.config_nfc_setting_able;
					String nfcSetting_able = getString(resId);
					// Fills the shared toast template with the enabled label.
					String msg = String.format(getResources().getString(R.string.config_nfc_setting_toast), nfcSetting_able);
					SSGToast.showToast(getActivity(), msg, 1);
				}
			}
		} else {
            // Turning the setting off shows the confirmation toast with the disabled label
            // whatever the adapter state.
            int resId = R.string.config_nfc_setting_disable;
			String wallet_nfc_setting_disable = getString(resId);
			String msg = String.format(getResources().getString(R.string.config_nfc_setting_toast), wallet_nfc_setting_disable);
			SSGToast.showToast(getActivity(), msg, 1);
		}
	}

	/**
	 * Reports whether notifications for a channel can appear. From API 26 it looks up the channel:
	 * a missing channel counts as enabled, IMPORTANCE_NONE counts as disabled, and an empty
	 * channelId returns false. Below API 26 it uses NotificationManagerCompat's app-wide flag. Any
	 * throwable is rethrown unchecked through sneakyThrow.
	 */
	public boolean isNotificationChannelEnabled(Context context, String channelId) {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				if (!TextUtils.isEmpty(channelId)) {
					short seed1 = (short) (ShiftSource.get() ^ 0xfffff1d6);
					int[] codes1 = new int["".length()];
					CharCursor cursor1 = new CharCursor("");
					int n1 = 0;
					while (cursor1.hasNext()) {
						int c = cursor1.next();
						CharCodec codec = CharCodec.of(c);
						codes1[n1] = codec.encode(seed1 + seed1 + seed1 + n1 + codec.decode(c));
						n1++;
					}
					String serviceName = new String(codes1, 0, n1);
					short seed2 = (short) (MaskSource.get() ^ 0xffff9749);
					short step2 = (short) (MaskSource.get() ^ 0xffffd88a);
					int[] codes2 = new int["".length()];
					CharCursor cursor2 = new CharCursor("");
					int n2 = 0;
					while (cursor2.hasNext()) {
						int c = cursor2.next();
						CharCodec codec = CharCodec.of(c);
						int decoded = codec.decode(c);
						codes2[n2] = codec.encode((KeyTable.keys[n2 % KeyTable.keys.length] ^ seed2 + seed2 + n2 * step2) + decoded);
						n2++;
					}
					// The target class and its single parameter type are both resolved by name at
					// run time.
					Class<?> cls = Class.forName(new String(codes2, 0, n2));
					Class<?>[] parameterTypes = new Class<?>[1];
					short seed3 = (short) (SaltSource.get() ^ 0xaba);
					int[] codes3 = new int["".length()];
					CharCursor cursor3 = new CharCursor("");
					int n3 = 0;
					while (cursor3.hasNext()) {
						int c = cursor3.next();
						CharCodec codec = CharCodec.of(c);
						codes3[n3] = codec.encode(codec.decode(c) - (KeyTable.keys[n3 % KeyTable.keys.length] ^ seed3 + n3));
						n3++;
					}
					parameterTypes[0] = Class.forName(new String(codes3, 0, n3));
					// The decoded service name is the only argument passed to the reflective call.
					Object[] args = {serviceName};
					short seed4 = (short) (ShiftSource.get() ^ 0xffffde35);
					int[] codes4 = new int["".length()];
					CharCursor cursor4 = new CharCursor("");
					int n4 = 0;
					while (cursor4.hasNext()) {
						int c = cursor4.next();
						CharCodec codec = CharCodec.of(c);
						codes4[n4] = codec.encode((seed4 ^ n4) + codec.decode(c));
						n4++;
					}
					// The NotificationManager is obtained through a reflective call on the context
					Method method = cls.getMethod(new String(codes4, 0, n4), parameterTypes);
					Object service;
					try {
						method.setAccessible(true);
						service = method.invoke(context, args);
					} catch (InvocationTargetException e) {
						// Unwraps the target's own exception so callers see the original throwable
						// instead of the reflection wrapper; the outer catch then rethrows it.
						throw e.getCause();
					}
					// If the call returns another type, this cast throws ClassCastException, which
					// the outer catch passes on.
					NotificationManager manager = (NotificationManager) service;
					NotificationChannel channel = manager.getNotificationChannel(channelId);
					// A missing channel counts as enabled: IMPORTANCE_LOW returns true,
					// IMPORTANCE_NONE returns false.
					return channel == null
							|| channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
				}
				// On API 26 and above, an empty or null channelId returns false without any
				// lookup.
				return false;
			}
			// Below API 26 there are no channels, so the app-level setting decides.
			return NotificationManagerCompat.from(context).areNotificationsEnabled();
		} catch (Throwable t) {
			// sneakyThrow never returns normally; the throw keyword only satisfies the compiler's
			// flow analysis.
			throw sneakyThrow(t);
		}
	}


	/**
	 * Starts a settings screen with an intent whose action is decoded once and shared by both
	 * branches. On API 26 and above it adds the package name under one decoded extra key. Below
	 * that it adds the package name under a second key, plus an int read reflectively from this
	 * app's ApplicationInfo under a third.
	 */
	public void openNotificationSettings() {
		Intent intent = new Intent();
		final int apiLevel = Build.VERSION.SDK_INT;
		short seed1 = (short) (OffsetSource.get() ^ 0xffff9fed);
		int[] codes1 = new int["".length()];
		CharCursor cursor1 = new CharCursor("");
		int n1 = 0;
		while (cursor1.hasNext()) {
			int c = cursor1.next();
			CharCodec codec = CharCodec.of(c);
			int decoded = codec.decode(c);
			codes1[n1] = codec.encode((KeyTable.keys[n1 % KeyTable.keys.length] ^ seed1 + seed1 + n1) + decoded);
			n1++;
		}
		// Decoded once before the version branch, since both branches set the same action.
		final String action = new String(codes1, 0, n1);

		if (apiLevel >= Build.VERSION_CODES.O) {
			intent.setAction(action);
			String packageName = getActivity().getPackageName();
			short seed2 = (short) (ShiftSource.get() ^ 0xffffb014);
			int[] codes2 = new int["".length()];
			CharCursor cursor2 = new CharCursor("");
			int n2 = 0;
			while (cursor2.hasNext()) {
				int c = cursor2.next();
				CharCodec codec = CharCodec.of(c);
				codes2[n2] = codec.encode(codec.decode(c) - (seed2 + seed2 + n2));
				n2++;
			}
			intent.putExtra(new String(codes2, 0, n2),
					packageName);
		} else {
			intent.setAction(action);
			String packageName = getActivity().getPackageName();
			short seed3 = (short) (SaltSource.get() ^ 0x1b67);
			short step3 = (short) (SaltSource.get() ^ 0x1265);
			int[] codes3 = new int["".length()];
			CharCursor cursor3 = new CharCursor("");
			int n3 = 0;
			while (cursor3.hasNext()) {
				int c = cursor3.next();
				CharCodec codec = CharCodec.of(c);
				codes3[n3] = codec.encode(seed3 + n3 + codec.decode(c) + step3);
				n3++;
			}
			intent.putExtra(new String(codes3, 0, n3),
					packageName);
			ApplicationInfo applicationInfo = getActivity().getApplicationInfo();
			short seed4 = (short) (SaltSource.get() ^ 0x2b58);
			int[] codes4 = new int["".length()];
			CharCursor cursor4 = new CharCursor("");
			int n4 = 0;
			while (cursor4.hasNext()) {
				int c = cursor4.next();
				CharCodec codec = CharCodec.of(c);
				codes4[n4] = codec.encode(codec.decode(c) - (seed4 + seed4 + seed4 + n4));
				n4++;
			}
			String className = new String(codes4, 0, n4);
			short seed5 = (short) (ShiftSource.get() ^ 0xffffd833);
			int[] codes5 = new int["".length()];
			CharCursor cursor5 = new CharCursor("");
			int n5 = 0;
			while (cursor5.hasNext()) {
				int c = cursor5.next();
				CharCodec codec = CharCodec.of(c);
				codes5[n5] = codec.encode(seed5 + seed5 + n5 + codec.decode(c));
				n5++;
			}
			String fieldName = new String(codes5, 0, n5);
			// The int extra is read reflectively from the application info
			Object fieldValue = null;
			try {
				// The class and the field are resolved by decoded names; getField finds public
				// fields, including inherited ones, and the value is read from this app's
				// ApplicationInfo.
				Class<?> cls = Class.forName(className);
				Field field;
				if (1 != 0) {
					field = cls.getField(fieldName);
				} else {
					field = cls.getDeclaredField(fieldName);
				}
				field.setAccessible(true);
				fieldValue = field.get(applicationInfo);
			} catch (Throwable e) {
				// a failed lookup leaves the value null
			}
			int intValue = (Integer) fieldValue;
			short seed6 = (short) (OffsetSource.get() ^ 0xffffd59e);
			short step6 = (short) (OffsetSource.get() ^ 0xffff843f);
			int[] codes6 = new int["".length()];
			CharCursor cursor6 = new CharCursor("");
			int n6 = 0;
			while (cursor6.hasNext()) {
				int c = cursor6.next();
				CharCodec codec = CharCodec.of(c);
				codes6[n6] = codec.encode((n6 * step6 ^ seed6) + codec.decode(c));
				n6++;
			}
			intent.putExtra(new String(codes6, 0, n6),
					intValue);
		}

		// Launched through the fragment, which must be attached because getActivity was used
		// above.
		startActivity(intent);
	}

	/**
	 * Calls initialPreference and fetches the request queue before sending
	 * REQUEST_GET_APP_SETTING, so the read started from onHandleMessage finds the queue in place.
	 * It then logs a Firebase event whose three parameters all carry the same analytics label.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initialPreference();
		mRequestQueue = AppManager.getRequestQueue();
		sendMessage(REQUEST_GET_APP_SETTING);
		Bundle params = new Bundle();
		short seed1 = (short) (PadSource.get() ^ 0x1861);
		short step1 = (short) (PadSource.get() ^ 0x33f2);
		int[] codes1 = new int["".length()];
		CharCursor cursor1 = new CharCursor("");
		int n1 = 0;
		while (cursor1.hasNext()) {
			int c = cursor1.next();
			CharCodec codec = CharCodec.of(c);
			codes1[n1] = codec.encode(codec.decode(c) - (seed1 + n1) - step1);
			n1++;
		}
		// Each of the three parameters uses the same resource label under a different decoded key.
		params.putString(new String(codes1, 0, n1), getResources().getString(R.string.google_analytics_config_nfc_setting));
		short seed2 = (short) (MaskSource.get() ^ 0xffff9bc9);
		int[] codes2 = new int["".length()];
		CharCursor cursor2 = new CharCursor("");
		int n2 = 0;
		while (cursor2.hasNext()) {
			int c = cursor2.next();
			CharCodec codec = CharCodec.of(c);
			codes2[n2] = codec.encode(codec.decode(c) - (seed2 + n2));
			n2++;
		}
		params.putString(new String(codes2, 0, n2), getResources().getString(R.string.google_analytics_config_nfc_setting));
		short seed3 = (short) (NonceSource.get() ^ 0xfffff3ef);
		short step3 = (short) (NonceSource.get() ^ 0xffffa6f7);
		int[] codes3 = new int["".length()];
		CharCursor cursor3 = new CharCursor("");
		int n3 = 0;
		while (cursor3.hasNext()) {
			int c = cursor3.next();
			CharCodec codec = CharCodec.of(c);
			codes3[n3] = codec.encode(codec.decode(c) - (seed3 + n3) + step3);
			n3++;
		}
		params.putString(new String(codes3, 0, n3), getResources().getString(R.string.google_analytics_config_nfc_setting));
		short seed4 = (short) (OffsetSource.get() ^ 0xffffa0d9);
		short step4 = (short) (OffsetSource.get() ^ 0xffffdfad);
		int[] codes4 = new int["".length()];
		CharCursor cursor4 = new CharCursor("");
		int n4 = 0;
		while (cursor4.hasNext()) {
			int c = cursor4.next();
			CharCodec codec = CharCodec.of(c);
			codes4[n4] = codec.encode(codec.decode(c) - (KeyTable.keys[n4 % KeyTable.keys.length] ^ n4 * step4 + seed4));
			n4++;
		}
		// The event name is decoded too; mFirebaseAnalytics must already have been set by
		// onCreateView.
		mFirebaseAnalytics.logEvent(new String(codes4, 0, n4), params);
	}

	/**
	 * Dispatches on view id. The store button opens BreakdownDetail with a decoded URL, a decoded
	 * extra and an empty title; the toggle row sends REQUEST_SET_APP_SETTING; other ids do
	 * nothing.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.nfc_store) {
			Intent intent = new Intent(getActivity(), BreakdownDetail.class);
			short seed1 = (short) (ShiftSource.get() ^ 0xffffaa4c);
			short step1 = (short) (ShiftSource.get() ^ 0xffff9eb1);
			int[] codes1 = new int["".length()];
			CharCursor cursor1 = new CharCursor("");
			int n1 = 0;
			while (cursor1.hasNext()) {
				int c = cursor1.next();
				CharCodec codec = CharCodec.of(c);
				codes1[n1] = codec.encode(codec.decode(c) - (n1 * step1 ^ seed1));
				n1++;
			}
			// The URL goes under BreakdownDetail's own URL extra key.
			intent.putExtra(BreakdownDetail.INTENT_PARAM_URL,
					new String(codes1, 0, n1));
			short seed2 = (short) (SeedSource.get() ^ 0xffffdb2f);
			int[] codes2 = new int["".length()];
			CharCursor cursor2 = new CharCursor("");
			int n2 = 0;
			while (cursor2.hasNext()) {
				int c = cursor2.next();
				CharCodec codec = CharCodec.of(c);
				codes2[n2] = codec.encode(seed2 + n2 + codec.decode(c));
				n2++;
			}
			String extraKey = new String(codes2, 0, n2);
			short seed3 = (short) (SeedSource.get() ^ 0xffff8aa7);
			short step3 = (short) (SeedSource.get() ^ 0xffff8154);
			int[] codes3 = new int["".length()];
			CharCursor cursor3 = new CharCursor("");
			int n3 = 0;
			while (cursor3.hasNext()) {
				int c = cursor3.next();
				CharCodec codec = CharCodec.of(c);
				codes3[n3] = codec.encode(seed3 + n3 + codec.decode(c) - step3);
				n3++;
			}
			intent.putExtra(extraKey,
					new String(codes3, 0, n3));
			intent.putExtra(BreakdownDetail.INTENT_PARAM_TITLE, "");
			startActivity(intent);
		} else if (id == R.id.rl_nfc_setting) {
			// The toggle is not flipped here. onHandleMessage chooses the value from the current
			// state, and the toggle changes only once the server's reply arrives.
			sendMessage(REQUEST_SET_APP_SETTING);
		}
	}

	/**
	 * Inflates the layout without attaching it to container, since the framework attaches the
	 * returned view. It then sets up analytics, sets the header title and binds the views.
	 * Analytics is set here because onActivityCreated and onResume depend on it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_config_nfc, container,
				false);
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
		setHeader(R.string.config_nfc_setting, v);
		bindViews(v);
		return v;
	}

	/**
	 * Handles the two request codes and passes every other code to the base class. The setting
	 * name is decoded on each call and used for both the read and the write.
	 */
	@Override
	protected void onHandleMessage(int what, Bundle msg) {
		short seed1 = (short) (MaskSource.get() ^ 0xfffff8ff);
		int[] codes1 = new int["".length()];
		CharCursor cursor1 = new CharCursor("");
		int n1 = 0;
		while (cursor1.hasNext()) {
			int c = cursor1.next();
			CharCodec codec = CharCodec.of(c);
			codes1[n1] = codec.encode(codec.decode(c) - (seed1 ^ n1));
			n1++;
		}
		String nfcSettingName = new String(codes1, 0, n1);
		String nfcSettingValue = null;
		switch (what) {
			case REQUEST_GET_APP_SETTING:
				requestAppSetting(nfcSettingName);
				break;
			case REQUEST_SET_APP_SETTING:
				// Chooses between two decoded values by the toggle's current state; the later
				// reply sets the toggle from whatever value the server returns.
				if (!mNfcSet.isChecked()) {
					short seed2 = (short) (SaltSource.get() ^ 0x6b00);
					int[] codes2 = new int["".length()];
					CharCursor cursor2 = new CharCursor("");
					int n2 = 0;
					while (cursor2.hasNext()) {
						int c = cursor2.next();
						CharCodec codec = CharCodec.of(c);
						int decoded = codec.decode(c);
						// The offset keys[n2 % keys.length] ^ (2 * seed2 + n2) is added to each
						// decoded character.
						codes2[n2] = codec.encode((KeyTable.keys[n2 % KeyTable.keys.length] ^ seed2 + seed2 + n2) + decoded);
						n2++;
					}
					nfcSettingValue = new String(codes2, 0, n2);
				} else {
					short seed3 = (short) (PadSource.get() ^ 0x7358);
					int[] codes3 = new int["".length()];
					CharCursor cursor3 = new CharCursor("");
					int n3 = 0;
					while (cursor3.hasNext()) {
						int c = cursor3.next();
						CharCodec codec = CharCodec.of(c);
						codes3[n3] = codec.encode(codec.decode(c) - (seed3 + seed3 + n3));
						n3++;
					}
					nfcSettingValue = new String(codes3, 0, n3);
				}
				setAppSetting(nfcSettingName, nfcSettingValue);
				break;
			default:
				// Codes sent from the listeners and catch blocks, such as 17, 24, 999, 10000 and
				// 999999999, go to the base handler.
				super.onHandleMessage(what, msg);
				break;
		}
	}

	/**
	 * Logs a Firebase event on every resume, with one parameter holding the analytics label; this
	 * relies on mFirebaseAnalytics from onCreateView.
	 */
	@Override
	public void onResume() {
		super.onResume();
		Bundle params = new Bundle();
		short seed1 = (short) (ShiftSource.get() ^ 0xffffa299);
		short step1 = (short) (ShiftSource.get() ^ 0xfffff091);
		int[] codes1 = new int["".length()];
		CharCursor cursor1 = new CharCursor("");
		int n1 = 0;
		while (cursor1.hasNext()) {
			int c = cursor1.next();
			CharCodec codec = CharCodec.of(c);
			// The net shift is seed1 + step1 + n1, so index 2 moves by seed1 + step1 + 2.
			codes1[n1] = codec.encode(seed1 + n1 + codec.decode(c) + step1);
			n1++;
		}
		params.putString(new String(codes1, 0, n1),getResources().getString(R.string.google_analytics_config_nfc_setting));
		short seed2 = (short) (PadSource.get() ^ 0x4a96);
		int[] codes2 = new int["".length()];
		CharCursor cursor2 = new CharCursor("");
		int n2 = 0;
		while (cursor2.hasNext()) {
			int c = cursor2.next();
			CharCodec codec = CharCodec.of(c);
			codes2[n2] = codec.encode(codec.decode(c) - (seed2 + seed2 + seed2 + n2));
			n2++;
		}
		mFirebaseAnalytics.logEvent(new String(codes2, 0, n2), params);
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Erasure turns the cast to T into a cast to Throwable, which succeeds, so the original
		// object is thrown unchanged. The RuntimeException return type only lets callers write
		// throw sneakyThrow(t).
		throw (T) thrown;
	}

}
