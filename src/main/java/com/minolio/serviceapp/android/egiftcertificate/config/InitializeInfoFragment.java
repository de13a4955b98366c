/*
 * A screen where the user can reset (initialize) the app or go to a restart flow; it also logs
 * analytics events when it is created and each time it resumes. Tapping the reset text opens a
 * confirm dialog, and its positive button sends the REQUEST_MEMBER_RESET message. onHandleMessage
 * turns that message into requestMemberReset. That method encrypts the device id and two stored
 * preference values with the shared HandShakeManager and posts them through the Volley queue. The
 * response is then dispatched by result code into local clean-up and restart, or into messages
 * carrying bundles. Lifecycle order matters: onCreateView sets the analytics instance, and
 * onActivityCreated prepares the request queue and preferences before any request or event uses
 * them.
 */
package com.minolio.serviceapp.android.egiftcertificate.config;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.FragmentCallback;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.SignupVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGCheckRestart;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.widget.CustomTypefaceSpan;

import codec.AlphaSeed;
import codec.BetaSeed;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import codec.DeltaSeed;
import codec.EpsilonSeed;
import codec.EtaSeed;
import codec.GammaSeed;
import codec.KeyTable;
import codec.ThetaSeed;
import codec.ZetaSeed;

/**
 * Implements View.OnClickListener for its own three buttons, so a single onClick switch on view id
 * handles back, reset and end. It also implements ResultCode, which brings in that interface's
 * constants.
 */
public class InitializeInfoFragment extends SSGFragment implements View.OnClickListener, ResultCode {

	/**
	 * Local message id sent by the reset confirm dialog and caught in onHandleMessage. Its value
	 * sits well apart from the server result codes such as 17, 24, 999 and 10000 that this class
	 * also passes to sendMessage.
	 */
	private static final int REQUEST_MEMBER_RESET = 50001;

	FragmentCallback mCallback;

	/**
	 * Assigned in onCreateView. Both onActivityCreated and onResume log through it, and the
	 * fragment lifecycle runs onCreateView first, so it is set by then.
	 */
	private FirebaseAnalytics mFirebaseAnalytics;

	/**
	 * 앱 초기화 confirm dialog
	 */
	private void showResetConfirmDialog() {
		// The message and button labels come from string resources. Only the positive button
		// starts network work; the negative one just writes a debug log.
		new SSGAlertDialog.Builder(getActivity()).setMessage(R.string.init_app_alert_00)
				.setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The reset request is not run inline. It goes through the fragment's
						// message mechanism and reaches requestMemberReset via onHandleMessage.
						sendMessage(REQUEST_MEMBER_RESET);
					}
				}).setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The short cast keeps only the low 16 bits of the seed value XOR the
						// constant, so the mask is a signed 16-bit number widened back to int in
						// the arithmetic below.
						short cancelLogMask = (short) (DeltaSeed.value() ^ 0xffffb864);
						int[] cancelLogCodes = new int["".length()];
						CharCursor cancelLogCursor = new CharCursor("");
						int cancelLogLength = 0;
						while (cancelLogCursor.hasNext()) {
							int c = cancelLogCursor.next();
							CharCodec codec = CharCodec.forChar(c);
							int code = codec.toCode(c);
							// Java's + binds tighter than ^, so this is KEYS[i] ^ (mask + mask +
							// i), and the character's own code is added afterwards. The key index
							// wraps by modulo: with an 8-entry table, index 9 uses KEYS[1].
							cancelLogCodes[cancelLogLength] = codec.fromCode((KeyTable.KEYS[cancelLogLength % KeyTable.KEYS.length] ^ cancelLogMask + cancelLogMask + cancelLogLength) + code);
							cancelLogLength++;
						}
						Logger.logDebug(new String(cancelLogCodes, 0, cancelLogLength));
					}
				}).create().show();		
	}

	/**
	 * 앱초기화 요청
	 */
	private void requestMemberReset() {
		// Builds the key id passed to every encrypt call in this method. Each character of the
		// source is mapped through its CharCodec and shifted down by (mask ^ index).
		short keyIdMask = (short) (ZetaSeed.value() ^ 0xffffbc04);
		int[] keyIdCodes = new int["".length()];
		CharCursor keyIdCursor = new CharCursor("");
		int keyIdLength = 0;
		while (keyIdCursor.hasNext()) {
			int c = keyIdCursor.next();
			CharCodec codec = CharCodec.forChar(c);
			// The parentheses force the XOR of mask and index to happen before the subtraction.
			// Without them, - would bind first and the result would differ.
			keyIdCodes[keyIdLength] = codec.fromCode(codec.toCode(c) - (keyIdMask ^ keyIdLength));
			keyIdLength++;
		}
		// Only the first keyIdLength entries of the code array are turned into the string, so the
		// count kept by the loop fixes its length.
		String keyId = new String(keyIdCodes, 0, keyIdLength);

		// The progress indicator is shown before anything can throw. Because of this, each exit
		// path below (success, error listener and both catch blocks) dismisses it.
		mProgress.show();
		// Final so that the anonymous response listener can use the same manager later to decrypt
		// the server's data.
		final HandShakeManager mng = AppManager.getHandShakeManager();
		try {
			// The device unique id string is turned into bytes with the platform default charset
			// and then encrypted under keyId.
			byte[] ranCode = mng.encrypt(keyId, AppManager.getDeviceUniqueId().getBytes());

			short userIdKeyMask = (short) (EtaSeed.value() ^ 0xe64);
			int[] userIdKeyCodes = new int["".length()];
			CharCursor userIdKeyCursor = new CharCursor("");
			int userIdKeyLength = 0;
			while (userIdKeyCursor.hasNext()) {
				int c = userIdKeyCursor.next();
				CharCodec codec = CharCodec.forChar(c);
				int code = codec.toCode(c);
				// Same pattern as the cancel-log string: each character gets (KEYS[i % length] ^
				// (mask + mask + i)) added to its code, with the key table cycled by index.
				userIdKeyCodes[userIdKeyLength] = codec.fromCode((KeyTable.KEYS[userIdKeyLength % KeyTable.KEYS.length] ^ userIdKeyMask + userIdKeyMask + userIdKeyLength) + code);
				userIdKeyLength++;
			}
			String userIdKey = new String(userIdKeyCodes, 0, userIdKeyLength);
			// Reads the stored user id under the built preference key. If nothing is stored,
			// getString returns the null default, getBytes throws NullPointerException, and the
			// generic catch at the end reports message 10000.
			byte[] userId = mng.encrypt(keyId, mPreferences.getString(userIdKey, null).getBytes());

			short sessionKeyKeyMask = (short) (ThetaSeed.value() ^ 0x38d);
			int[] sessionKeyKeyCodes = new int["".length()];
			CharCursor sessionKeyKeyCursor = new CharCursor("");
			int sessionKeyKeyLength = 0;
			while (sessionKeyKeyCursor.hasNext()) {
				int c = sessionKeyKeyCursor.next();
				CharCodec codec = CharCodec.forChar(c);
				// The subtracted offset is mask + mask + index, so it grows by one per character
				// on top of twice the mask.
				sessionKeyKeyCodes[sessionKeyKeyLength] = codec.fromCode(codec.toCode(c) - (sessionKeyKeyMask + sessionKeyKeyMask + sessionKeyKeyLength));
				sessionKeyKeyLength++;
			}
			String sessionKeyKey = new String(sessionKeyKeyCodes, 0, sessionKeyKeyLength);
			// The session key gets the same null handling as the user id: a missing preference
			// ends in the generic catch and message 10000.
			byte[] sessionKey = mng.encrypt(keyId, mPreferences.getString(sessionKeyKey, null).getBytes());

			String version = Utils.getVersionName(getActivity());
			// The request carries the app version name plus the three encrypted byte arrays. The
			// success and error callbacks are anonymous listeners that run later, after this
			// method has returned.
			mRequestQueue.add(HttpHelper.getMemberReset(version, ranCode, userId, sessionKey, new Response.Listener<BaseVO>() {

				@Override
				public void onResponse(BaseVO response) {
					short memberResetLabelMask = (short) (BetaSeed.value() ^ 0x968);
					short memberResetLabelStep = (short) (BetaSeed.value() ^ 0x2443);
					int[] memberResetLabelCodes = new int["".length()];
					CharCursor memberResetLabelCursor = new CharCursor("");
					int memberResetLabelLength = 0;
					while (memberResetLabelCursor.hasNext()) {
						int c = memberResetLabelCursor.next();
						CharCodec codec = CharCodec.forChar(c);
						// Here * binds before ^, so the offset is (index * step) ^ mask. For index
						// 0 it is simply the mask; for later indices it is step times the index,
						// then XORed with the mask.
						memberResetLabelCodes[memberResetLabelLength] = codec.fromCode((memberResetLabelLength * memberResetLabelStep ^ memberResetLabelMask) + codec.toCode(c));
						memberResetLabelLength++;
					}
					String memberResetLabel = new String(memberResetLabelCodes, 0, memberResetLabelLength);

					short signupDataLabelMask = (short) (AlphaSeed.value() ^ 0xffffab7d);
					int[] signupDataLabelCodes = new int["".length()];
					CharCursor signupDataLabelCursor = new CharCursor("");
					int signupDataLabelLength = 0;
					while (signupDataLabelCursor.hasNext()) {
						int c = signupDataLabelCursor.next();
						CharCodec codec = CharCodec.forChar(c);
						// The offset is three times the mask plus the index, added to each
						// character code.
						signupDataLabelCodes[signupDataLabelLength] = codec.fromCode(signupDataLabelMask + signupDataLabelMask + signupDataLabelMask + signupDataLabelLength + codec.toCode(c));
						signupDataLabelLength++;
					}
					String signupDataLabel = new String(signupDataLabelCodes, 0, signupDataLabelLength);

					short responseLabelMask = (short) (AlphaSeed.value() ^ 0xffff8497);
					short responseLabelStep = (short) (AlphaSeed.value() ^ 0xffffae50);
					int[] responseLabelCodes = new int["".length()];
					CharCursor responseLabelCursor = new CharCursor("");
					int responseLabelLength = 0;
					while (responseLabelCursor.hasNext()) {
						int c = responseLabelCursor.next();
						CharCodec codec = CharCodec.forChar(c);
						int code = codec.toCode(c);
						// The offset is KEYS[i % length] ^ (mask + mask + i * step). The
						// multiplication and additions are evaluated before the XOR.
						responseLabelCodes[responseLabelLength] = codec.fromCode((KeyTable.KEYS[responseLabelLength % KeyTable.KEYS.length] ^ responseLabelMask + responseLabelMask + responseLabelLength * responseLabelStep) + code);
						responseLabelLength++;
					}
					String responseLabel = new String(responseLabelCodes, 0, responseLabelLength);

					// The whole response object is logged before any branch runs, so every result
					// code leaves a debug trace.
					Logger.logDebug(responseLabel + response.toString());
					// Dismissed before the switch so that every branch, including ones that only
					// send a message, closes the progress indicator.
					mProgress.dismiss();
					// 0 means success with encrypted data, and 17 carries update information.
					// Every other code becomes a message whose bundle is keyed by one shared key.
					switch (response.getResultCode()) {
					case 0:
						try {
							short decryptKeyIdMask = (short) (EtaSeed.value() ^ 0x761);
							int[] decryptKeyIdCodes = new int["".length()];
							CharCursor decryptKeyIdCursor = new CharCursor("");
							int decryptKeyIdLength = 0;
							while (decryptKeyIdCursor.hasNext()) {
								int c = decryptKeyIdCursor.next();
								CharCodec codec = CharCodec.forChar(c);
								// This key id is built with its own mask for the decrypt call. It
								// is not reused from the keyId of the request.
								decryptKeyIdCodes[decryptKeyIdLength] = codec.fromCode(codec.toCode(c) - (decryptKeyIdMask ^ decryptKeyIdLength));
								decryptKeyIdLength++;
							}
							String decryptKeyId = new String(decryptKeyIdCodes, 0, decryptKeyIdLength);
							// The response data string is turned into bytes and decrypted through
							// the same HandShakeManager that encrypted the request. Any failure
							// here, or in the parsing below, falls into the catch, which only
							// logs.
							byte[] plainBytes = mng.decrypt(decryptKeyId, response.getData().getBytes());
							String resultStr = new String(plainBytes);

							Logger.logDebug(signupDataLabel.concat(resultStr));

							// Gson returns null for an empty JSON string. In that case the next
							// line throws NullPointerException, which the catch below logs, and no
							// reset happens.
							SignupVO signupVO = new Gson().fromJson(resultStr, SignupVO.class);
							Logger.logDebug(memberResetLabel + signupVO.getMemberReset());

							short resetFlagMask = (short) (EtaSeed.value() ^ 0x3793);
							int[] resetFlagCodes = new int["".length()];
							CharCursor resetFlagCursor = new CharCursor("");
							int resetFlagLength = 0;
							while (resetFlagCursor.hasNext()) {
								int c = resetFlagCursor.next();
								CharCodec codec = CharCodec.forChar(c);
								int code = codec.toCode(c);
								// Builds the expected reset flag with the cycled key table.
								// Calling equals on this built string, not on the server value,
								// means a null memberReset simply compares false.
								resetFlagCodes[resetFlagLength] = codec.fromCode((KeyTable.KEYS[resetFlagLength % KeyTable.KEYS.length] ^ resetFlagMask + resetFlagMask + resetFlagLength) + code);
								resetFlagLength++;
							}
							String resetFlag = new String(resetFlagCodes, 0, resetFlagLength);

							// 서버가 돌려준 memberReset 값이 리셋 플래그와 같을 때만 초기화
							if (resetFlag.equals(signupVO.getMemberReset())) {
								// Local app data is cleared first, and the notification preference
								// is read only afterwards. Its value therefore comes from the
								// preferences as they stand after appClear.
								AppManager.appClear();

								short notificationPrefKeyMask = (short) (GammaSeed.value() ^ 0xfffff4c4);
								int[] notificationPrefKeyCodes = new int["".length()];
								CharCursor notificationPrefKeyCursor = new CharCursor("");
								int notificationPrefKeyLength = 0;
								while (notificationPrefKeyCursor.hasNext()) {
									int c = notificationPrefKeyCursor.next();
									CharCodec codec = CharCodec.forChar(c);
									notificationPrefKeyCodes[notificationPrefKeyLength] = codec.fromCode(codec.toCode(c) - (notificationPrefKeyMask + notificationPrefKeyMask + notificationPrefKeyLength));
									notificationPrefKeyLength++;
								}
								String notificationPrefKey = new String(notificationPrefKeyCodes, 0, notificationPrefKeyLength);

								// Defaults to false when the key is absent, so the notification
								// service manager is only constructed when the stored flag is
								// true.
								boolean isPush = mPreferences.getBoolean(notificationPrefKey, false);
								if (isPush) {
									new NotificationServiceManager(getActivity(), 1);
								}
								// The restart comes last, after clearing and after the optional
								// notification setup. When the flag does not match, nothing
								// happens beyond the earlier progress dismissal.
								SSGCheckRestart.restartApp(getActivity());
							}
						} catch (Exception e) {
							// Decrypt, parse and reset failures are only logged. The user gets no
							// message for result code 0 when this path throws.
							Logger.logThrowable(e);
						}
						break;
					case 17:
						// Bundle for the update case. It carries three values that are always put
						// (each possibly null from the response) and a fourth that is put only
						// when it has text.
						Bundle bundle = new Bundle();

						short updateFlagKeyMask = (short) (ZetaSeed.value() ^ 0xffffa772);
						short updateFlagKeyStep = (short) (ZetaSeed.value() ^ 0xffffcede);
						int[] updateFlagKeyCodes = new int["".length()];
						CharCursor updateFlagKeyCursor = new CharCursor("");
						int updateFlagKeyLength = 0;
						while (updateFlagKeyCursor.hasNext()) {
							int c = updateFlagKeyCursor.next();
							CharCodec codec = CharCodec.forChar(c);
							// The offset subtracted is KEYS[i % length] ^ (i * step + mask):
							// multiplication first, then addition, then XOR.
							updateFlagKeyCodes[updateFlagKeyLength] = codec.fromCode(codec.toCode(c) - (KeyTable.KEYS[updateFlagKeyLength % KeyTable.KEYS.length] ^ updateFlagKeyLength * updateFlagKeyStep + updateFlagKeyMask));
							updateFlagKeyLength++;
						}
						bundle.putString(new String(updateFlagKeyCodes, 0, updateFlagKeyLength), response.getUpdateFlag());

						short marketUrlKeyMask = (short) (EtaSeed.value() ^ 0x6c5c);
						short marketUrlKeyStep = (short) (EtaSeed.value() ^ 0x1091);
						int[] marketUrlKeyCodes = new int["".length()];
						CharCursor marketUrlKeyCursor = new CharCursor("");
						int marketUrlKeyLength = 0;
						while (marketUrlKeyCursor.hasNext()) {
							int c = marketUrlKeyCursor.next();
							CharCodec codec = CharCodec.forChar(c);
							marketUrlKeyCodes[marketUrlKeyLength] = codec.fromCode(codec.toCode(c) - (marketUrlKeyLength * marketUrlKeyStep ^ marketUrlKeyMask));
							marketUrlKeyLength++;
						}
						bundle.putString(new String(marketUrlKeyCodes, 0, marketUrlKeyLength), response.getMarketurl());

						short appVersionKeyMask = (short) (EtaSeed.value() ^ 0x3e08);
						int[] appVersionKeyCodes = new int["".length()];
						CharCursor appVersionKeyCursor = new CharCursor("");
						int appVersionKeyLength = 0;
						while (appVersionKeyCursor.hasNext()) {
							int c = appVersionKeyCursor.next();
							CharCodec codec = CharCodec.forChar(c);
							appVersionKeyCodes[appVersionKeyLength] = codec.fromCode(appVersionKeyMask + appVersionKeyLength + codec.toCode(c));
							appVersionKeyLength++;
						}
						bundle.putString(new String(appVersionKeyCodes, 0, appVersionKeyLength), response.getAppver());

						// TextUtils.isEmpty is true for both null and an empty string, so in
						// either case the flag message key is left out of the bundle entirely.
						if (!TextUtils.isEmpty(response.getFlagMsg())) {
							short flagMessageKeyMask = (short) (EpsilonSeed.value() ^ 0xffffa1f0);
							short flagMessageKeyStep = (short) (EpsilonSeed.value() ^ 0xffffe8e6);
							int[] flagMessageKeyCodes = new int["".length()];
							CharCursor flagMessageKeyCursor = new CharCursor("");
							int flagMessageKeyLength = 0;
							while (flagMessageKeyCursor.hasNext()) {
								int c = flagMessageKeyCursor.next();
								CharCodec codec = CharCodec.forChar(c);
								flagMessageKeyCodes[flagMessageKeyLength] = codec.fromCode(flagMessageKeyMask + flagMessageKeyLength + codec.toCode(c) - flagMessageKeyStep);
								flagMessageKeyLength++;
							}
							bundle.putString(new String(flagMessageKeyCodes, 0, flagMessageKeyLength), response.getFlagMsg());
						}
						// Uses the literal 17, matching this case label, so the message id equals
						// the server result code.
						sendMessage(17, bundle);
						break;
					default:
						// This key is built once and shared by both branches below. The notice
						// message and the plain result message are stored under the same key.
						short messageKeyMask = (short) (BetaSeed.value() ^ 0x110e);
						int[] messageKeyCodes = new int["".length()];
						CharCursor messageKeyCursor = new CharCursor("");
						int messageKeyLength = 0;
						while (messageKeyCursor.hasNext()) {
							int c = messageKeyCursor.next();
							CharCodec codec = CharCodec.forChar(c);
							messageKeyCodes[messageKeyLength] = codec.fromCode(codec.toCode(c) - (KeyTable.KEYS[messageKeyLength % KeyTable.KEYS.length] ^ messageKeyMask + messageKeyLength));
							messageKeyLength++;
						}
						String key = new String(messageKeyCodes, 0, messageKeyLength);
						// 999 and 2999 carry a start date and time, an end date and time, and a
						// message text. All other codes carry only the result message.
						if (response.getResultCode() == 999 || response.getResultCode() == 2999) {
							Bundle noticiveBundle = new Bundle();

							short startDateKeyMask = (short) (AlphaSeed.value() ^ 0xffff8aa0);
							int[] startDateKeyCodes = new int["".length()];
							CharCursor startDateKeyCursor = new CharCursor("");
							int startDateKeyLength = 0;
							while (startDateKeyCursor.hasNext()) {
								int c = startDateKeyCursor.next();
								CharCodec codec = CharCodec.forChar(c);
								startDateKeyCodes[startDateKeyLength] = codec.fromCode((startDateKeyMask ^ startDateKeyLength) + codec.toCode(c));
								startDateKeyLength++;
							}
							noticiveBundle.putString(new String(startDateKeyCodes, 0, startDateKeyLength), response.getStartDate());

							short startTimeKeyMask = (short) (EtaSeed.value() ^ 0xa41);
							short startTimeKeyStep = (short) (EtaSeed.value() ^ 0x1ccd);
							int[] startTimeKeyCodes = new int["".length()];
							CharCursor startTimeKeyCursor = new CharCursor("");
							int startTimeKeyLength = 0;
							while (startTimeKeyCursor.hasNext()) {
								int c = startTimeKeyCursor.next();
								CharCodec codec = CharCodec.forChar(c);
								startTimeKeyCodes[startTimeKeyLength] = codec.fromCode(codec.toCode(c) - (startTimeKeyMask + startTimeKeyLength) - startTimeKeyStep);
								startTimeKeyLength++;
							}
							noticiveBundle.putString(new String(startTimeKeyCodes, 0, startTimeKeyLength), response.getStartTime());

							short endDateKeyMask = (short) (EtaSeed.value() ^ 0x76ff);
							int[] endDateKeyCodes = new int["".length()];
							CharCursor endDateKeyCursor = new CharCursor("");
							int endDateKeyLength = 0;
							while (endDateKeyCursor.hasNext()) {
								int c = endDateKeyCursor.next();
								CharCodec codec = CharCodec.forChar(c);
								endDateKeyCodes[endDateKeyLength] = codec.fromCode(codec.toCode(c) - (endDateKeyMask + endDateKeyLength));
								endDateKeyLength++;
							}
							noticiveBundle.putString(new String(endDateKeyCodes, 0, endDateKeyLength), response.getEndDate());

							short endTimeKeyMask = (short) (DeltaSeed.value() ^ 0xffff9881);
							short endTimeKeyStep = (short) (DeltaSeed.value() ^ 0xfffff002);
							int[] endTimeKeyCodes = new int["".length()];
							CharCursor endTimeKeyCursor = new CharCursor("");
							int endTimeKeyLength = 0;
							while (endTimeKeyCursor.hasNext()) {
								int c = endTimeKeyCursor.next();
								CharCodec codec = CharCodec.forChar(c);
								endTimeKeyCodes[endTimeKeyLength] = codec.fromCode(codec.toCode(c) - (endTimeKeyMask + endTimeKeyLength) + endTimeKeyStep);
								endTimeKeyLength++;
							}
							noticiveBundle.putString(new String(endTimeKeyCodes, 0, endTimeKeyLength), response.getEndTime());

							// For these two codes the text comes from getMsg, while the else
							// branch uses getResultMsg. The two response fields are different.
							noticiveBundle.putString(key, response.getMsg());
							// The server's own result code becomes the message id, so 999 and 2999
							// are posted under their own values.
							sendMessage(response.getResultCode(), noticiveBundle);
						} else {
							Bundle bundle0 = new Bundle();
							bundle0.putString(key, response.getResultMsg());
							sendMessage(response.getResultCode(), bundle0);
						}

						break;
					}
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					mProgress.dismiss();
					// Volley errors map to three local codes: timeouts to 999999999, server errors
					// to 999, and everything else to 10000.
					if (error instanceof TimeoutError) {
						Bundle bundle = new Bundle();
						// The timeout message is the only one sent with an explicit bundle, which
						// is empty.
						sendMessage(999999999, bundle);
					} else if (error instanceof ServerError) {
						// 999 is shared with the server result code that the default branch also
						// sends with a notice bundle. This path sends it with no bundle at all.
						sendMessage(999);
					} else {
						sendMessage(10000);
					}
				}
			}));
		} catch (INISAFENetException e) {
			// Failures raised by the encryption library are reported as 24. The catch below
			// handles all other exceptions, including a missing stored preference.
			mProgress.dismiss();
			sendMessage(24);

		} catch (Exception e) {
			// Catches everything else thrown before the request is queued, such as
			// NullPointerException from an absent preference value, and reports 10000.
			mProgress.dismiss();
			sendMessage(10000);
		}
	}

	/**
	 * Expects a view inflated from fragment_initialize. Each findViewById result is cast and used
	 * directly, so a missing id in that layout would throw.
	 */
	private void initViews(View v) {
		TextView title = (TextView) v.findViewById(R.id.tv_title);
		title.setText(R.string.input_init_app_info);

		TextView tvCenter = (TextView) v.findViewById(R.id.tv_center);

		// SpannableString을 이용하여 앞뒤 구간의 font를 다르게 세팅
		SpannableStringBuilder spannable = new SpannableStringBuilder(getString(R.string.input_password_forget_01));

		// Builds the name passed to AppManager.getTypeface for the leading span. The offset is
		// mask + index, added to each character code.
		short leadingFontNameMask = (short) (AlphaSeed.value() ^ 0xffffe568);
		int[] leadingFontNameCodes = new int["".length()];
		CharCursor leadingFontNameCursor = new CharCursor("");
		int leadingFontNameLength = 0;
		while (leadingFontNameCursor.hasNext()) {
			int c = leadingFontNameCursor.next();
			CharCodec codec = CharCodec.forChar(c);
			leadingFontNameCodes[leadingFontNameLength] = codec.fromCode(leadingFontNameMask + leadingFontNameLength + codec.toCode(c));
			leadingFontNameLength++;
		}
		String leadingFontName = new String(leadingFontNameCodes, 0, leadingFontNameLength);

		CustomTypefaceSpan span1 = new CustomTypefaceSpan("", AppManager.getTypeface(leadingFontName));
		// Characters 0 to 9 get the first typeface. SPAN_EXCLUSIVE_INCLUSIVE lets text inserted
		// right at the end of the span take on its style.
		spannable.setSpan(span1, 0, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		short trailingFontNameMask = (short) (AlphaSeed.value() ^ 0xffffc001);
		short trailingFontNameStep = (short) (AlphaSeed.value() ^ 0xfffffdc7);
		int[] trailingFontNameCodes = new int["".length()];
		CharCursor trailingFontNameCursor = new CharCursor("");
		int trailingFontNameLength = 0;
		while (trailingFontNameCursor.hasNext()) {
			int c = trailingFontNameCursor.next();
			CharCodec codec = CharCodec.forChar(c);
			trailingFontNameCodes[trailingFontNameLength] = codec.fromCode(trailingFontNameMask + trailingFontNameLength + codec.toCode(c) - trailingFontNameStep);
			trailingFontNameLength++;
		}
		String trailingFontName = new String(trailingFontNameCodes, 0, trailingFontNameLength);

		CustomTypefaceSpan span2 = new CustomTypefaceSpan("", AppManager.getTypeface(trailingFontName));
		// This span starts at 11, so character 10 keeps the default typeface. For example, a
		// 20-character string gets font one on 0–9, nothing on 10 and font two on 11–19. The
		// string must have at least 11 characters, or setSpan throws IndexOutOfBoundsException.
		spannable.setSpan(span2, 11, getString(R.string.input_password_forget_01).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		// The styled builder is set as the text, so both typeface spans are shown in tvCenter.
		tvCenter.setText(spannable);

		// All three views register this fragment as their listener, so taps are routed to onClick
		// by view id.
		ImageButton backBtn = (ImageButton) v.findViewById(R.id.btn_back);
		backBtn.setOnClickListener(this);

		TextView tvInitApp = (TextView) v.findViewById(R.id.tv_init_app);
		tvInitApp.setOnClickListener(this);

		Button endBtn = (Button) v.findViewById(R.id.btn_end);
		endBtn.setOnClickListener(this);
	}

	/**
	 * Positive starts a new activity and finishes the current one; negative only logs. Unlike the
	 * reset dialog, no network request is involved here.
	 */
	private void showRestartDialog() {
		new SSGAlertDialog.Builder(getActivity()).setMessage(R.string.init_app_alert_01)
				.setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						short startActionMask = (short) (ZetaSeed.value() ^ 0xffff9200);
						short startActionStep = (short) (ZetaSeed.value() ^ 0xffff8c80);
						int[] startActionCodes = new int["".length()];
						CharCursor startActionCursor = new CharCursor("");
						int startActionLength = 0;
						while (startActionCursor.hasNext()) {
							int c = startActionCursor.next();
							CharCodec codec = CharCodec.forChar(c);
							startActionCodes[startActionLength] = codec.fromCode(startActionMask + startActionLength + codec.toCode(c) + startActionStep);
							startActionLength++;
						}
						String startActivity = new String(startActionCodes, 0, startActionLength);
						// The intent is built from an action string made at runtime, not from an
						// explicit class.
						Intent intent = new Intent(startActivity);
						Bundle bundle = new Bundle();

						short requestCodeKeyMask = (short) (DeltaSeed.value() ^ 0xffff877f);
						int[] requestCodeKeyCodes = new int["".length()];
						CharCursor requestCodeKeyCursor = new CharCursor("");
						int requestCodeKeyLength = 0;
						while (requestCodeKeyCursor.hasNext()) {
							int c = requestCodeKeyCursor.next();
							CharCodec codec = CharCodec.forChar(c);
							requestCodeKeyCodes[requestCodeKeyLength] = codec.fromCode(codec.toCode(c) - (requestCodeKeyMask + requestCodeKeyMask + requestCodeKeyMask + requestCodeKeyLength));
							requestCodeKeyLength++;
						}
						// The fixed integer 273 is put under a built key, next to one string extra
						// whose key and value are both built below.
						bundle.putInt(new String(requestCodeKeyCodes, 0, requestCodeKeyLength), 273);

						short extraKeyMask = (short) (DeltaSeed.value() ^ 0xffff8f80);
						int[] extraKeyCodes = new int["".length()];
						CharCursor extraKeyCursor = new CharCursor("");
						int extraKeyLength = 0;
						while (extraKeyCursor.hasNext()) {
							int c = extraKeyCursor.next();
							CharCodec codec = CharCodec.forChar(c);
							extraKeyCodes[extraKeyLength] = codec.fromCode(extraKeyMask + extraKeyMask + extraKeyLength + codec.toCode(c));
							extraKeyLength++;
						}
						String extraKey = new String(extraKeyCodes, 0, extraKeyLength);

						short extraValueMask = (short) (ThetaSeed.value() ^ 0x101e);
						short extraValueStep = (short) (ThetaSeed.value() ^ 0x1dfa);
						int[] extraValueCodes = new int["".length()];
						CharCursor extraValueCursor = new CharCursor("");
						int extraValueLength = 0;
						while (extraValueCursor.hasNext()) {
							int c = extraValueCursor.next();
							CharCodec codec = CharCodec.forChar(c);
							extraValueCodes[extraValueLength] = codec.fromCode((extraValueLength * extraValueStep ^ extraValueMask) + codec.toCode(c));
							extraValueLength++;
						}
						bundle.putString(extraKey, new String(extraValueCodes, 0, extraValueLength));
						intent.putExtras(bundle);
						// Limiting the intent to this app's own package means only activities
						// inside this app can handle the action.
						intent.setPackage(getActivity().getPackageName());
						startActivity(intent);
						// The current activity is finished right after startActivity, so going
						// back does not return to this screen.
						getActivity().finish();
					}
				}).setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The negative button only writes a debug line built with a
						// GammaSeed-based mask. The dialog closes without further action.
						short cancelLogMask = (short) (GammaSeed.value() ^ 0xffffe4ae);
						int[] cancelLogCodes = new int["".length()];
						CharCursor cancelLogCursor = new CharCursor("");
						int cancelLogLength = 0;
						while (cancelLogCursor.hasNext()) {
							int c = cancelLogCursor.next();
							CharCodec codec = CharCodec.forChar(c);
							cancelLogCodes[cancelLogLength] = codec.fromCode(codec.toCode(c) - (cancelLogMask + cancelLogMask + cancelLogLength));
							cancelLogLength++;
						}
						Logger.logDebug(new String(cancelLogCodes, 0, cancelLogLength));
					}
				}).create().show();	
	}

	/**
	 * Stores the callback in mCallback; this class does not read that field anywhere.
	 */
	public void setCallback(FragmentCallback callback) {
		this.mCallback = callback;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The request queue and preferences are prepared here. requestMemberReset depends on both,
		// and it can only run later, after the user taps the reset text and confirms.
		initialRequestQueue();
		initialPreference();

		Bundle bundle = new Bundle();

		// Three separately built keys all receive the same analytics string resource. Each key
		// uses its own seed and formula.
		short firstParamKeyMask = (short) (ZetaSeed.value() ^ 0xffffa3a7);
		short firstParamKeyStep = (short) (ZetaSeed.value() ^ 0xffff8a76);
		int[] firstParamKeyCodes = new int["".length()];
		CharCursor firstParamKeyCursor = new CharCursor("");
		int firstParamKeyLength = 0;
		while (firstParamKeyCursor.hasNext()) {
			int c = firstParamKeyCursor.next();
			CharCodec codec = CharCodec.forChar(c);
			firstParamKeyCodes[firstParamKeyLength] = codec.fromCode(firstParamKeyMask + firstParamKeyLength + codec.toCode(c) + firstParamKeyStep);
			firstParamKeyLength++;
		}
		bundle.putString(new String(firstParamKeyCodes, 0, firstParamKeyLength),
				getResources().getString(R.string.google_analytics_input_init_app_info));

		short secondParamKeyMask = (short) (DeltaSeed.value() ^ 0xffffb009);
		int[] secondParamKeyCodes = new int["".length()];
		CharCursor secondParamKeyCursor = new CharCursor("");
		int secondParamKeyLength = 0;
		while (secondParamKeyCursor.hasNext()) {
			int c = secondParamKeyCursor.next();
			CharCodec codec = CharCodec.forChar(c);
			secondParamKeyCodes[secondParamKeyLength] = codec.fromCode(codec.toCode(c) - (secondParamKeyMask + secondParamKeyMask + secondParamKeyMask + secondParamKeyLength));
			secondParamKeyLength++;
		}
		bundle.putString(new String(secondParamKeyCodes, 0, secondParamKeyLength),
				getResources().getString(R.string.google_analytics_input_init_app_info));

		short thirdParamKeyMask = (short) (ThetaSeed.value() ^ 0x7d60);
		int[] thirdParamKeyCodes = new int["".length()];
		CharCursor thirdParamKeyCursor = new CharCursor("");
		int thirdParamKeyLength = 0;
		while (thirdParamKeyCursor.hasNext()) {
			int c = thirdParamKeyCursor.next();
			CharCodec codec = CharCodec.forChar(c);
			thirdParamKeyCodes[thirdParamKeyLength] = codec.fromCode(thirdParamKeyMask + thirdParamKeyMask + thirdParamKeyLength + codec.toCode(c));
			thirdParamKeyLength++;
		}
		bundle.putString(new String(thirdParamKeyCodes, 0, thirdParamKeyLength),
				getResources().getString(R.string.google_analytics_input_init_app_info));

		short eventNameMask = (short) (EtaSeed.value() ^ 0x4654);
		short eventNameStep = (short) (EtaSeed.value() ^ 0x1c9c);
		int[] eventNameCodes = new int["".length()];
		CharCursor eventNameCursor = new CharCursor("");
		int eventNameLength = 0;
		while (eventNameCursor.hasNext()) {
			int c = eventNameCursor.next();
			CharCodec codec = CharCodec.forChar(c);
			eventNameCodes[eventNameLength] = codec.fromCode((eventNameLength * eventNameStep ^ eventNameMask) + codec.toCode(c));
			eventNameLength++;
		}
		// Logged once for each onActivityCreated, while the event in onResume fires on every
		// resume.
		mFirebaseAnalytics.logEvent(new String(eventNameCodes, 0, eventNameLength), bundle);

	}

	@Override
	public void onClick(View v) {
		// Views without a matching case fall through to the empty default and are ignored.
		switch (v.getId()) {
		case R.id.btn_back:
			// Pops the activity's support back stack, which normally returns to the screen shown
			// before this fragment.
			getActivity().getSupportFragmentManager().popBackStack();
			break;
		case R.id.tv_init_app:
			showResetConfirmDialog();
			break;
		case R.id.btn_end:
			showRestartDialog();
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with attachToRoot false, so the fragment system attaches the returned view
		// itself.
		View v = inflater.inflate(R.layout.fragment_initialize, container, false);

		// Set before initViews and before onActivityCreated or onResume can log events.
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

		initViews(v);
		return v;
	}

	@Override
	protected void onHandleMessage(int msgId, Bundle bundle) {

		// Only REQUEST_MEMBER_RESET is handled here. Every other id, including the result codes
		// sent from the request callbacks, goes to the superclass handler.
		switch (msgId) {
		case REQUEST_MEMBER_RESET:
			requestMemberReset();
			break;
		default:
			super.onHandleMessage(msgId, bundle);
			break;
		}

	}

	@Override
	public void onResume() {
		super.onResume();

		Bundle bundle = new Bundle();

		// A single parameter key with the same analytics string resource. Its offset is three
		// times the mask plus the index.
		short screenParamKeyMask = (short) (BetaSeed.value() ^ 0x1b47);
		int[] screenParamKeyCodes = new int["".length()];
		CharCursor screenParamKeyCursor = new CharCursor("");
		int screenParamKeyLength = 0;
		while (screenParamKeyCursor.hasNext()) {
			int c = screenParamKeyCursor.next();
			CharCodec codec = CharCodec.forChar(c);
			screenParamKeyCodes[screenParamKeyLength] = codec.fromCode(screenParamKeyMask + screenParamKeyMask + screenParamKeyMask + screenParamKeyLength + codec.toCode(c));
			screenParamKeyLength++;
		}
		bundle.putString(new String(screenParamKeyCodes, 0, screenParamKeyLength),
				getResources().getString(R.string.google_analytics_input_init_app_info));

		short eventNameMask = (short) (AlphaSeed.value() ^ 0xffff933e);
		short eventNameStep = (short) (AlphaSeed.value() ^ 0xffff98f4);
		int[] eventNameCodes = new int["".length()];
		CharCursor eventNameCursor = new CharCursor("");
		int eventNameLength = 0;
		while (eventNameCursor.hasNext()) {
			int c = eventNameCursor.next();
			CharCodec codec = CharCodec.forChar(c);
			int code = codec.toCode(c);
			// The offset is KEYS[i % length] ^ (mask + mask + i * step). The key table is cycled
			// by index as in the other KEYS-based strings.
			eventNameCodes[eventNameLength] = codec.fromCode((KeyTable.KEYS[eventNameLength % KeyTable.KEYS.length] ^ eventNameMask + eventNameMask + eventNameLength * eventNameStep) + code);
			eventNameLength++;
		}

		// Runs on every resume, so coming back to this screen logs the event again each time.
		mFirebaseAnalytics.logEvent(new String(eventNameCodes, 0, eventNameLength), bundle);
	}
}
