/*
 * Drives a three-step change of the six-digit unlock password on a secure keypad: confirm the
 * current password, enter a new one, then enter it again. A keypad key is fetched first
 * (REQ_CHANGE_KEY, then requestNFilterKey, then applyNFilterKey). After that, each keypad event
 * flows through onNFilterClick into updatePasswordInput. On the sixth digit, updatePasswordInput
 * posts a request message whose handler calls the server method chosen by stepIndex. stepIndex,
 * mInputTextEncrypted and mInputTextLength are shared by the keypad callback, the Volley listeners
 * and onHandleMessage, and most failure paths clear the entry with updatePasswordInput(null). The
 * two new entries must match byte for byte before requestChangePassword sends the new entry and
 * the previously verified one together.
 */
package com.minolio.serviceapp.android.egiftcertificate.config;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterUtils;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.NKeyVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.PasswordVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.SignupVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.Random2;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import app.integrity.SeededRandom2;

/**
 * 설정의 비밀번호 변경를 담당하는 클래스입니다.
 * 
 */
public class SettingPasswordFragment extends SSGFragment implements View.OnClickListener, NFilterOnClickListener,
		ResultCode
{
	private static final String DELAYED_CHANGE_AST = "";

	/**
	 * 비밀번호 자릿수
	 */
	private static final int MAX_LENGTH = 6;

	/**
	 * 보안 키패드 키 갱신을 요청합니다.
	 */
	private static final int REQ_CHANGE_KEY = 60001;

	/**
	 * 보안 키패드 키 갱신 성공을 알립니다.
	 */
	private static final int RES_CHANGE_KEY_SUCCEES = 60002;

	/**
	 * 현재 비밀번호 유효성 검사를 요청합니다.
	 */
	private static final int REQ_CHECK_PWD = 60003;

	/**
	 * 현재 비밀번호 유효성 검사 성공을 알립니다.
	 */
	private static final int RES_CHECK_PWD_SUCCESS = 60004;

	/**
	 * 신규 등록 비밀번호에 대한 검증을 요청합니다.
	 */
	private static final int REQ_VALIDATE_PWD = 60005;

	/**
	 * 신규 등록 비밀번호에 대한 검증 성공을 알립니다.
	 */
	private static final int RES_VALIDATE_PWD_SUCCESS = 60006;

	/**
	 * 신규 등록 비밀번호 검증 요청을 보냅니다.
	 */
	private static final int REQ_REGISTER_PWD = 60007;

	/**
	 * 신규 등록 비밀번호 등록을 알립니다.
	 */
	private static final int REQ_REGISTER_PWD_SUCCESS = 60008;
	/**
	 * Message type posted 500 ms after a digit is typed; its handler swaps that digit's visible
	 * image for the mask image through clearDigitImage.
	 */
	private static final int SHOW_AST_AT_LAST = 60011;

	TextView mInfo;
	/**
	 * Secure keypad built in initViews. Its receiver is registered there and unregistered in
	 * onDestroy, and it reports every key through onNFilterClick.
	 */
	NFilter mNFilter;
	/**
	 * Six digit slots, where slot i shows the (i+1)th digit as the blank background, a digit image
	 * from mImgNumber, or the mask image mImgNumber[10].
	 */
	ImageView[] mNumbers;
	private TextView mPasswordInfo;
	private RelativeLayout mLayoutPwd;
	private RelativeLayout mLayoutFingerprint;
	/**
	 * Shown in place of mPasswordInfo once at least one digit has been entered.
	 */
	private LinearLayout mLayoutInputs;

	/**
	 * Drawable ids read from R.array.keypadNumber2. updatePasswordInput indexes it by digit value
	 * 0 to 9 and uses index 10 as the mask image, so the array needs at least 11 entries.
	 */
	private int[] mImgNumber;
	/**
	 * Encrypted keypad output for the current entry. It is replaced on every key, set to null on
	 * reset, and sent unchanged as the password in every server request.
	 */
	private String mInputTextEncrypted;
	/**
	 * Digit count from the previous keypad update. Comparing it with the new count tells typing
	 * from deleting, and clearDigitImage uses it to ignore mask messages that no longer apply.
	 */
	private int mInputTextLength;
	/**
	 * Copy of mInputTextEncrypted taken when the current password is verified;
	 * requestChangePassword sends it next to the new password.
	 */
	private String mCurrentInputTextEncrypted;
	/**
	 * Elapsed-realtime time of the last accepted close tap; taps within 1000 ms of it are ignored.
	 */
	private long mLastClickTime = 0;

	TextView mTitle_01;
	TextView mTitle;
	private ImageButton mButtonClose;
	private RelativeLayout mLayoutBackColor;
	/**
	 * Keypad public key from requestNFilterKey or onChangeKeyComplate. While it is empty, the
	 * keypad is neither given a key nor reopened.
	 */
	private String mNKey;

	/**
	 * Created in onCreateView, so it exists before onActivityCreated and onResume log events.
	 */
	private FirebaseAnalytics mFirebaseAnalytics;

	/**
	 * 패스워드 최초 입력 값을 저장한다.
	 */
	private byte[] m1stInputPassword;

	/**
	 * 패스워드 재입력 값을 저장한다.
	 */
	private byte[] m2ndInputPassword;

	/**
	 * 패스워드 순번을 저장한다.<br>
	 * 0 : 기존 비밀번호 확인<br>
	 * 1 : 신규 비밀번호 등록<br>
	 * 2 : 신규 비밀번호 재등록
	 */
	int stepIndex = 0;

	/**
	 * Shows the given message under the info title; confirming the dialog clears the entry and
	 * reopens the keypad.
	 */
	private void showPasswordInfoDialog(int resId)
	{
		new SSGAlertDialog.Builder(getActivity())
				.setTitle(R.string.setting_password_info_3, getString(R.string.setting_password_info_3),
						getResources().getColor(R.color.darkGray))
				.setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						updatePasswordInput(null);
					}
				}).setMessage(resId).create().show();
	}

	/**
	 * Formats the fail count into input_password_alert_01; confirming clears the entry so the user
	 * can retry.
	 */
	private void showFailCountDialog(int count)
	{
		String msg = getString(R.string.input_password_alert_01, count);
		new SSGAlertDialog.Builder(getActivity()).setMessage(msg)
				.setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener()
				{

					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						updatePasswordInput(null);
					}
				}).create().show();
	}

	/**
	 * Drops both stored new-password byte arrays, then finishes. It also hides the darkened
	 * background and titles revealed by initViews.
	 */
	private void clearInputAndExit()
	{
		m1stInputPassword = null;
		m2ndInputPassword = null;
		finish();
		hideTitles();
	}

	/**
	 * Fetches a fresh keypad public key. A nonzero result is forwarded as a message carrying the
	 * server text, and a zero result stores the key and posts RES_CHANGE_KEY_SUCCEES. Volley
	 * errors map to fixed codes. No path in this method clears the entry.
	 */
	private void requestNFilterKey()
	{
		mProgress.show();
		RequestQueue queue = mRequestQueue;
		final String versionName = Utils.getVersionName(getActivity());

		Response.Listener<NKeyVO> listener = new Response.Listener<NKeyVO>()
		{
			@Override
			public void onResponse(NKeyVO response)
			{
				mProgress.dismiss();
				Logger.logDebug(response.toString());
				// The result code itself becomes the message type, so onHandleMessage hands it to
				// the superclass unless it equals one of the fragment's own cases.
				if (response.getResultCode() != 0)
				{
					Bundle data = new Bundle();
					// The Bundle key is built one character at a time: CharCodec maps each
					// character to a code, adds an offset from KeyTable.KEYS and the seed, and
					// maps the result back to a character.
					short seed = (short) (SeededRandom.seed() ^ 0x1a8c);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int index = 0;
					while (cursor.hasNext())
					{
						int ch = cursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						int code = codec.toCode(ch);
						// The modulo keeps the KeyTable.KEYS lookup in range when the string is
						// longer than the table.
						codes[index] = codec.fromCode((KeyTable.KEYS[index % KeyTable.KEYS.length] ^ seed + seed + index) + code);
						index++;
					}
					data.putString(new String(codes, 0, index), response.getResultMsg());
					sendMessage(response.getResultCode(), data);
				}
				else
				{
					mNKey = response.getNfilterPublicKey();
					sendMessage(RES_CHANGE_KEY_SUCCEES);
				}
			}
		};

		Response.ErrorListener errorListener = new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError error)
			{
				mProgress.dismiss();
				// Timeouts and server errors get their own codes and everything else is sent as
				// 10000. The progress dialog is dismissed first in every case.
				if (error instanceof TimeoutError)
				{
					sendMessage(999999999);
				}
				else if (error instanceof ServerError)
				{
					sendMessage(999);
				}
				else
				{
					sendMessage(10000);
				}
			}
		};

		// Builds the second argument of getKeyChangeNFilter the same per-character way, here
		// subtracting the seed plus the position.
		short seed = (short) (MersenneRandom.seed() ^ 0xffff8c09);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int index = 0;
		while (cursor.hasNext())
		{
			int ch = cursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			codes[index] = codec.fromCode(codec.toCode(ch) - (seed + index));
			index++;
		}
		queue.add(HttpHelper.getKeyChangeNFilter(versionName, new String(codes, 0, index), listener, errorListener));
	}

	/**
	 * 현재 비밀번호에 대한 유효성 검증을 요청합니다.
	 */
	private void verifyCurrentPassword()
	{
		// One cipher name is built here and reused as the first argument of all three encrypt
		// calls below.
		short seed = (short) (SeededRandom2.seed() ^ 0x3e7f);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int index = 0;
		while (cursor.hasNext())
		{
			int ch = cursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			codes[index] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[index % KeyTable.KEYS.length] ^ seed + index));
			index++;
		}
		String cipherName = new String(codes, 0, index);

		// Progress is shown before any step that can throw, and every exit path below dismisses
		// it.
		mProgress.show();

		final HandShakeManager handShakeManager = AppManager.getHandShakeManager();

		// ivKey and hashKey are preference keys; the values stored under them are read and
		// encrypted, not the keys themselves.
		short ivSeed = (short) (SeedRegistry.seed() ^ 0xfffff986);
		int[] ivCodes = new int["".length()];
		CharCursor ivCursor = new CharCursor("");
		int ivIndex = 0;
		while (ivCursor.hasNext())
		{
			int ch = ivCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			ivCodes[ivIndex] = codec.fromCode((ivSeed ^ ivIndex) + codec.toCode(ch));
			ivIndex++;
		}
		String ivKey = new String(ivCodes, 0, ivIndex);

		short hashSeed = (short) (SeedSource.seed() ^ 0xffffa2ab);
		short hashStep = (short) (SeedSource.seed() ^ 0xffff8853);
		int[] hashCodes = new int["".length()];
		CharCursor hashCursor = new CharCursor("");
		int hashIndex = 0;
		while (hashCursor.hasNext())
		{
			int ch = hashCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			hashCodes[hashIndex] = codec.fromCode(codec.toCode(ch) - (hashSeed + hashIndex) - hashStep);
			hashIndex++;
		}
		String hashKey = new String(hashCodes, 0, hashIndex);

		byte[] tokenEncrypted = null;
		byte[] iv_Encrypted = null;
		byte[] hash_Encrypted = null;

		try
		{
			// The device id and the two stored preference values are encrypted with the handshake
			// session, while mInputTextEncrypted goes out as the keypad produced it. If a
			// preference is missing, getString returns null and getBytes throws; the generic catch
			// below turns that into code 10000 and a reset.
			tokenEncrypted = handShakeManager.encrypt(cipherName, AppManager.getDeviceUniqueId().getBytes());
			iv_Encrypted = handShakeManager.encrypt(cipherName, mPreferences.getString(ivKey, null).getBytes());
			hash_Encrypted = handShakeManager.encrypt(cipherName, mPreferences.getString(hashKey, null).getBytes());

			mRequestQueue.add(HttpHelper.getCheckPassword(Utils.getVersionName(getActivity()), tokenEncrypted,
					iv_Encrypted, hash_Encrypted, mInputTextEncrypted, new Response.Listener<BaseVO>()
					{
						@Override
						public void onResponse(BaseVO response)
						{
							mProgress.dismiss();
							Logger.logDebug(response.toString());
							// A nonzero code forwards the server message and clears the entry at
							// once so the user can type again.
							if (response.getResultCode() != 0)
							{
								Bundle data = new Bundle();
								short seed = (short) (SeedState.seed() ^ 0xffffc1e9);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int index = 0;
								while (cursor.hasNext())
								{
									int ch = cursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									codes[index] = codec.fromCode((seed ^ index) + codec.toCode(ch));
									index++;
								}
								data.putString(new String(codes, 0, index), response.getResultMsg());
								sendMessage(response.getResultCode(), data);
								updatePasswordInput(null);
							}
							else
							{
								try
								{
									// The response payload is decrypted with a name built from a
									// separate literal, then parsed as PasswordVO JSON.
									short seed = (short) (Random2.seed() ^ 0x6c6b);
									short step = (short) (Random2.seed() ^ 0x3ec6);
									int[] codes = new int["JKMN".length()];
									CharCursor cursor = new CharCursor("JKMN");
									int index = 0;
									while (cursor.hasNext())
									{
										int ch = cursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										codes[index] = codec.fromCode(codec.toCode(ch) - (seed + index) - step);
										index++;
									}
									byte[] decryptData = handShakeManager.decrypt(new String(codes, 0, index),
											response.getData().getBytes());
									String data = new String(decryptData);
									Gson gson = new Gson();
									PasswordVO passwordVO = gson.fromJson(data, PasswordVO.class);
									String matchedPassword = passwordVO.getUnLockPwdCheck();

									short keySeed = (short) (SeededRandom2.seed() ^ 0x7867);
									int[] keyCodes = new int["".length()];
									CharCursor keyCursor = new CharCursor("");
									int keyIndex = 0;
									while (keyCursor.hasNext())
									{
										int ch = keyCursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										keyCodes[keyIndex] = codec.fromCode(codec.toCode(ch) - (keySeed + keyIndex));
										keyIndex++;
									}
									String key = new String(keyCodes, 0, keyIndex);

									// A match moves to step 1 and keeps the verified encrypted
									// input for the final change request. RES_CHECK_PWD_SUCCESS
									// then changes the titles and clears the slots.
									if (matchedPassword.equals(key))
									{
										stepIndex = 1;
										mCurrentInputTextEncrypted = mInputTextEncrypted;
										sendMessage(RES_CHECK_PWD_SUCCESS);
									}
									else
									{
										// On a mismatch the device vibrates and the server's fail
										// count picks the path. Below 1, an exception is thrown
										// into the catch below, which sends 10000 and resets.
										// Otherwise the count travels in message 0x3eb to
										// onHandleMessage.
										Utils.vibrateDevice(getActivity());
										int failCount = passwordVO.getLogfailCount();
										if (failCount < 1)
										{
											short msgSeed = (short) (SeedSource.seed() ^ 0xffffd6d5);
											short msgStep = (short) (SeedSource.seed() ^ 0xffffb7a3);
											int[] msgCodes = new int["".length()];
											CharCursor msgCursor = new CharCursor("");
											int msgIndex = 0;
											while (msgCursor.hasNext())
											{
												int ch = msgCursor.next();
												CharCodec codec = CharCodec.forChar(ch);
												msgCodes[msgIndex] = codec.fromCode(codec.toCode(ch)
														- (KeyTable.KEYS[msgIndex % KeyTable.KEYS.length] ^ msgIndex * msgStep + msgSeed));
												msgIndex++;
											}
											throw new Exception(new String(msgCodes, 0, msgIndex));
										}
										else
										{
											// This Message is posted straight to mHandler with
											// what set to 0x3eb, and the count rides in its Bundle
											// under a built key.
											Message message = new Message();
											Bundle data2 = new Bundle();
											short countSeed = (short) (SeedState.seed() ^ 0xffff9560);
											short countStep = (short) (SeedState.seed() ^ 0xffffe6c5);
											int[] countCodes = new int["".length()];
											CharCursor countCursor = new CharCursor("");
											int countIndex = 0;
											while (countCursor.hasNext())
											{
												int ch = countCursor.next();
												CharCodec codec = CharCodec.forChar(ch);
												countCodes[countIndex] = codec.fromCode(codec.toCode(ch) - (countSeed + countIndex) + countStep);
												countIndex++;
											}
											data2.putInt(new String(countCodes, 0, countIndex), failCount);
											message.what = 0x3eb;
											message.setData(data2);
											mHandler.sendMessage(message);
										}
									}
								}
								catch (Exception e)
								{
									sendMessage(10000);
									updatePasswordInput(null);
								}
							}
						}

					}, new Response.ErrorListener()
					{

						@Override
						public void onErrorResponse(VolleyError error)
						{
							mProgress.dismiss();
							// Timeout and server errors leave the typed digits on screen; only
							// other errors clear the entry.
							if (error instanceof TimeoutError)
							{
								sendMessage(999999999);
							}
							else if (error instanceof ServerError)
							{
								sendMessage(999);
							}
							else
							{
								sendMessage(10000);
								updatePasswordInput(null);
							}

						}
					}));
		}
		catch (INISAFENetException e)
		{
			mProgress.dismiss();
			sendMessage(24);
		}
		catch (Exception e)
		{
			mProgress.dismiss();
			sendMessage(10000);
			updatePasswordInput(null);
		}
	}

	/**
	 * 받아온 키를 보안 키패드에 적용합니다.
	 */
	private void applyNFilterKey()
	{
		try
		{
			// Nothing happens until mNKey is non-empty. A NullPointerException from the keypad
			// calls is logged and not propagated.
			if (!TextUtils.isEmpty(mNKey))
			{
				mNFilter.setPublicKey(mNKey);
				mNFilter.onViewNFilter(-2515736638855147762L);
				// Resetting here clears the slots and, since mNKey is now set, shows the keypad
				// again.
				updatePasswordInput(null);
			}
		}
		catch (NullPointerException e)
		{
			Logger.logThrowable(e);
		}
	}

	/**
	 * 신규 비밀번호에 대한 검증을 요청합니다.
	 */
	private void validateNewPassword()
	{
		// Same layout as verifyCurrentPassword: one cipher name is reused for the device id and
		// both stored preference values, and each value is looked up by a built key.
		short seed = (short) (Random2.seed() ^ 0x6d4c);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int index = 0;
		while (cursor.hasNext())
		{
			int ch = cursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			codes[index] = codec.fromCode(seed + index + codec.toCode(ch));
			index++;
		}
		String cipherName = new String(codes, 0, index);

		mProgress.show();

		final HandShakeManager handShakeManager = AppManager.getHandShakeManager();

		short ivSeed = (short) (RandomSource.seed() ^ 0xffff96c1);
		short ivStep = (short) (RandomSource.seed() ^ 0xffffc814);
		int[] ivCodes = new int["".length()];
		CharCursor ivCursor = new CharCursor("");
		int ivIndex = 0;
		while (ivCursor.hasNext())
		{
			int ch = ivCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			ivCodes[ivIndex] = codec.fromCode(ivSeed + ivIndex + codec.toCode(ch) - ivStep);
			ivIndex++;
		}
		String ivKey = new String(ivCodes, 0, ivIndex);

		short hashSeed = (short) (SeededRandom2.seed() ^ 0x7038);
		int[] hashCodes = new int["".length()];
		CharCursor hashCursor = new CharCursor("");
		int hashIndex = 0;
		while (hashCursor.hasNext())
		{
			int ch = hashCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			hashCodes[hashIndex] = codec.fromCode(codec.toCode(ch) - (hashSeed ^ hashIndex));
			hashIndex++;
		}
		String hashKey = new String(hashCodes, 0, hashIndex);

		byte[] tokenEncrypted = null;
		byte[] iv_Encrypted = null;
		byte[] hash_Encrypted = null;

		try
		{
			tokenEncrypted = handShakeManager.encrypt(cipherName, AppManager.getDeviceUniqueId().getBytes());
			iv_Encrypted = handShakeManager.encrypt(cipherName, mPreferences.getString(ivKey, null).getBytes());
			hash_Encrypted = handShakeManager.encrypt(cipherName, mPreferences.getString(hashKey, null).getBytes());

			mRequestQueue.add(HttpHelper.getValidatePassword(Utils.getVersionName(getActivity()), tokenEncrypted,
					iv_Encrypted, hash_Encrypted, mInputTextEncrypted, new Response.Listener<BaseVO>()
					{
						@Override
						public void onResponse(BaseVO response)
						{
							mProgress.dismiss();

							int code = response.getResultCode();

							// Code 0 still needs the decrypted payload to confirm acceptance.
							// Codes 100 to 105 each show a rule toast and reset, and any other
							// code is forwarded with the server text.
							switch (code)
							{
							case 0:
								try
								{
									short seed = (short) (SeededRandom.seed() ^ 0x6104);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int index = 0;
									while (cursor.hasNext())
									{
										int ch = cursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										codes[index] = codec.fromCode(seed + index + codec.toCode(ch));
										index++;
									}
									byte[] decryptData = handShakeManager.decrypt(new String(codes, 0, index),
											response.getData().getBytes());
									String data = new String(decryptData);
									Gson gson = new Gson();
									SignupVO signupVO = gson.fromJson(data, SignupVO.class);
									// The SignupVO field must equal the built string for the new
									// password to be accepted. Acceptance advances stepIndex to 2,
									// so the next six-digit entry is treated as the confirmation.
									String matchedPassword = signupVO.getPwdValidation();

									short keySeed = (short) (MersenneRandom.seed() ^ 0xffff9491);
									short keyStep = (short) (MersenneRandom.seed() ^ 0xfffffd07);
									int[] keyCodes = new int["".length()];
									CharCursor keyCursor = new CharCursor("");
									int keyIndex = 0;
									while (keyCursor.hasNext())
									{
										int ch = keyCursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										keyCodes[keyIndex] = codec.fromCode(keySeed + keyIndex + codec.toCode(ch) - keyStep);
										keyIndex++;
									}

									if (matchedPassword.equals(new String(keyCodes, 0, keyIndex)))
									{
										stepIndex = 2;
										sendMessage(RES_VALIDATE_PWD_SUCCESS);
									}
									else
									{
										short msgSeed = (short) (SeedRegistry.seed() ^ 0xffff8cdb);
										int[] msgCodes = new int["".length()];
										CharCursor msgCursor = new CharCursor("");
										int msgIndex = 0;
										while (msgCursor.hasNext())
										{
											int ch = msgCursor.next();
											CharCodec codec = CharCodec.forChar(ch);
											msgCodes[msgIndex] = codec.fromCode(codec.toCode(ch) - (msgSeed ^ msgIndex));
											msgIndex++;
										}
										// A mismatch throws into the catch below, which sends
										// 10000 without clearing the entry.
										throw new Exception(new String(msgCodes, 0, msgIndex));
									}
								}
								catch (Exception e)
								{
									mProgress.dismiss();
									sendMessage(10000);
								}
								break;

							case 100:
								SSGToast.showResourceToast(getActivity(),
										R.string.error_message_not_use_birth_day, Toast.LENGTH_SHORT);
								updatePasswordInput(null);
								break;
							case 101:
								SSGToast.showResourceToast(getActivity(), R.string.setting_password_info_7,
										Toast.LENGTH_SHORT);
								updatePasswordInput(null);
								break;
							case 102:
								SSGToast.showResourceToast(getActivity(),
										R.string.error_message_not_use_number, Toast.LENGTH_SHORT);
								updatePasswordInput(null);
								break;
							case 103:
								SSGToast.showResourceToast(getActivity(),
										R.string.error_message_not_use_same_number_02, Toast.LENGTH_SHORT);
								updatePasswordInput(null);
								break;
							case 104:
								SSGToast.showResourceToast(getActivity(),
										R.string.error_message_not_use_same_number_01, Toast.LENGTH_SHORT);
								updatePasswordInput(null);
								break;

							case 105:
								SSGToast.showResourceToast(getActivity(), R.string.error_message_not_use_same_pw,
										Toast.LENGTH_SHORT);
								updatePasswordInput(null);
								break;

							// Codes not listed above become the message type, carrying the server
							// text under a built key, and the entry is cleared.
							default:
								Bundle data = new Bundle();
								short errorSeed = (short) (SeedRegistry.seed() ^ 0xffffc31b);
								short errorStep = (short) (SeedRegistry.seed() ^ 0xffff948c);
								int[] errorCodes = new int["".length()];
								CharCursor errorCursor = new CharCursor("");
								int errorIndex = 0;
								while (errorCursor.hasNext())
								{
									int ch = errorCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									errorCodes[errorIndex] = codec.fromCode(codec.toCode(ch) - (errorIndex * errorStep ^ errorSeed));
									errorIndex++;
								}
								data.putString(new String(errorCodes, 0, errorIndex), response.getResultMsg());
								sendMessage(response.getResultCode(), data);
								updatePasswordInput(null);
								break;
							}
						}
					}, new Response.ErrorListener()
					{

						@Override
						public void onErrorResponse(VolleyError error)
						{
							mProgress.dismiss();

							if (error instanceof TimeoutError)
							{
								sendMessage(999999999);
							}
							else if (error instanceof ServerError)
							{
								sendMessage(999);
							}
							else
							{
								sendMessage(10000);
								updatePasswordInput(null);
							}

						}
					}));
		}
		catch (Exception e)
		{
			mProgress.dismiss();
			sendMessage(10000);
			updatePasswordInput(null);
		}
	}

	/**
	 * 보안 키패드 입력을 비밀번호 입력란에 반영합니다.
	 * 
	 * @param filter 보안 키패드 입력 정보, null이면 입력을 초기화합니다.
	 */
	private void updatePasswordInput(NFilterTO filter)
	{
		// Reset path: every slot gets the blank background and the count and encrypted data are
		// cleared. The keypad is reopened only when a key has been applied.
		if (null == filter)
		{
			for (ImageView number : mNumbers)
			{
				number.setImageResource(R.drawable.secret_input_bg2);
			}
			mInputTextLength = 0;
			mInputTextEncrypted = null;
			if (!TextUtils.isEmpty(mNKey))
			{
				mNFilter.onViewNFilter(-2515736638855147762L);
				mNFilter.nFilterVisibility(View.VISIBLE);
			}
			return;
		}

		// getEncData is kept for the server request. The decrypted plain bytes are used only to
		// pick digit images and fill the new-password copies, and they are zeroed at the end.
		mInputTextEncrypted = filter.getEncData();

		final int textlength = filter.getPlainLength();
		final byte[] passwordInput = NFilterUtils.getInstance().decrypt(filter.getPlainData());

		// With no digits the hint text replaces the slot row.
		if (0 == textlength)
		{
			mPasswordInfo.setVisibility(View.VISIBLE);
			mLayoutInputs.setVisibility(View.GONE);
		}
		else
		{
			mPasswordInfo.setVisibility(View.GONE);
			mLayoutInputs.setVisibility(View.VISIBLE);
		}

		// A positive difference means a digit was added, and zero or negative means a deletion;
		// for example, going from 2 to 3 digits gives 1.
		int integer = textlength - mInputTextLength;
		if (0 != textlength)
		{
			// At six digits, stepIndex picks the request: 0 checks the current password, 1 keeps a
			// copy of the first new entry and validates it, and 2 keeps a copy of the repeat so
			// the two can be compared.
			if (MAX_LENGTH == textlength)
			{

				if (0 == stepIndex)
				{
					sendMessage(REQ_CHECK_PWD);

				}
				else if (1 == stepIndex)
				{
					// A clone is stored because passwordInput is zeroed before this method
					// returns.
					m1stInputPassword = passwordInput.clone();
					sendMessage(REQ_VALIDATE_PWD);

				}
				else
				{
					m2ndInputPassword = passwordInput.clone();
					sendMessage(REQ_REGISTER_PWD);
				}

			}
			if (integer > 0)
			{
				// Digits arrive as ASCII bytes, so subtracting 48 maps '0' to '9' onto images 0 to
				// 9. For a third digit '7', slot 2 shows mImgNumber[7] and slot 1 switches to the
				// mask mImgNumber[10].
				mNumbers[textlength - 1].setImageResource(mImgNumber[(passwordInput[textlength - 1] - 48)]);
				if (textlength > 1)
				{
					mNumbers[textlength - 2].setImageResource(mImgNumber[10]);
				}

				// The new count goes into a Bundle under a built key, and SHOW_AST_AT_LAST fires
				// 500 ms later to mask this digit unless the count has changed by then.
				Bundle data = new Bundle();
				short seed = (short) (SeededRandom2.seed() ^ 0x1596);
				short step = (short) (SeededRandom2.seed() ^ 0x74e3);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int index = 0;
				while (cursor.hasNext())
				{
					int ch = cursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					int code = codec.toCode(ch);
					codes[index] = codec.fromCode((KeyTable.KEYS[index % KeyTable.KEYS.length] ^ seed + seed + index * step) + code);
					index++;
				}
				data.putInt(new String(codes, 0, index), textlength);
				sendMessageDelayed(SHOW_AST_AT_LAST, data, 500);

			}
			else if (MAX_LENGTH > textlength)
			{
				// On deletion, the slot just past the remaining digits goes back to blank;
				// dropping from 3 to 2 digits clears slot 2. The bound check skips this when no
				// slot lies past the entry.
				mNumbers[textlength].setImageResource(R.drawable.secret_input_bg2);
			}
		}
		else
		{
			for (ImageView number : mNumbers)
			{
				number.setImageResource(R.drawable.secret_input_bg2);
			}
		}

		// The decrypted plain bytes are wiped in place before the new count is stored.
		if (null != passwordInput)
		{
			Arrays.fill(passwordInput, (byte) 0);
		}
		mInputTextLength = textlength;
	}

	/**
	 * 마지막으로 입력된 숫자를 가림 이미지로 바꿉니다.
	 * 
	 * @param position 입력된 비밀번호 자리수
	 */
	private void clearDigitImage(int position)
	{
		// Masks only when the current count still equals the posted one, so a later key or a reset
		// makes the message do nothing. For position 3 it masks slot 2.
		if (null != mNumbers && mInputTextLength == position)
		{
			mNumbers[position - 1].setImageResource(mImgNumber[10]);
		}

	}

	/**
	 * 비밀번호 변경을 요청합니다.
	 */
	private void requestChangePassword()
	{
		// Builds the cipher name for the three encrypt calls, as in the other requests. The
		// request carries the new entry in mInputTextEncrypted and the verified current entry in
		// mCurrentInputTextEncrypted.
		short seed = (short) (MersenneRandom.seed() ^ 0xffffa5e3);
		short step = (short) (MersenneRandom.seed() ^ 0xffff9d65);
		int[] codes = new int["efhi".length()];
		CharCursor cursor = new CharCursor("efhi");
		int index = 0;
		while (cursor.hasNext())
		{
			int ch = cursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			codes[index] = codec.fromCode(codec.toCode(ch) - (seed + index) + step);
			index++;
		}
		String cipherName = new String(codes, 0, index);

		mProgress.show();

		final HandShakeManager handShakeManager = AppManager.getHandShakeManager();

		short ivSeed = (short) (SeedState.seed() ^ 0xffffe295);
		short ivStep = (short) (SeedState.seed() ^ 0xffff98dc);
		int[] ivCodes = new int["".length()];
		CharCursor ivCursor = new CharCursor("");
		int ivIndex = 0;
		while (ivCursor.hasNext())
		{
			int ch = ivCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			ivCodes[ivIndex] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[ivIndex % KeyTable.KEYS.length] ^ ivIndex * ivStep + ivSeed));
			ivIndex++;
		}
		String ivKey = new String(ivCodes, 0, ivIndex);

		short hashSeed = (short) (SeededRandom2.seed() ^ 0x7d91);
		short hashStep = (short) (SeededRandom2.seed() ^ 0xf6c);
		int[] hashCodes = new int["".length()];
		CharCursor hashCursor = new CharCursor("");
		int hashIndex = 0;
		while (hashCursor.hasNext())
		{
			int ch = hashCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			hashCodes[hashIndex] = codec.fromCode(codec.toCode(ch) - (hashIndex * hashStep ^ hashSeed));
			hashIndex++;
		}
		String hashKey = new String(hashCodes, 0, hashIndex);

		byte[] tokenEncrypted = null;
		byte[] iv_Encrypted = null;
		byte[] hash_Encrypted = null;

		try
		{
			tokenEncrypted = handShakeManager.encrypt(cipherName, AppManager.getDeviceUniqueId().getBytes());
			iv_Encrypted = handShakeManager.encrypt(cipherName, mPreferences.getString(ivKey, null).getBytes());
			hash_Encrypted = handShakeManager.encrypt(cipherName, mPreferences.getString(hashKey, null).getBytes());

			mRequestQueue.add(HttpHelper.getChangePassword(Utils.getVersionName(getActivity()), tokenEncrypted,
					iv_Encrypted, hash_Encrypted, mInputTextEncrypted, mCurrentInputTextEncrypted, new Response.Listener<BaseVO>()
					{

						@Override
						public void onResponse(BaseVO response)
						{
							mProgress.dismiss();
							Logger.logDebug(response.toString());
							int code = response.getResultCode();

							switch (code)
							{
							case 0:
								// Success posts REQ_REGISTER_PWD_SUCCESS, whose handler shows a
								// toast and closes the screen.
								sendMessage(REQ_REGISTER_PWD_SUCCESS);
								break;

							// Code 17 forwards the update flag, market URL and app version from
							// the response under built Bundle keys. The flag message is added only
							// when it is non-empty, and the entry is not reset.
							case 17:

								Bundle data = new Bundle();
								short flagSeed = (short) (SeedSource.seed() ^ 0xfffff152);
								short flagStep = (short) (SeedSource.seed() ^ 0xfffff74d);
								int[] flagCodes = new int["".length()];
								CharCursor flagCursor = new CharCursor("");
								int flagIndex = 0;
								while (flagCursor.hasNext())
								{
									int ch = flagCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									flagCodes[flagIndex] = codec.fromCode((flagIndex * flagStep ^ flagSeed) + codec.toCode(ch));
									flagIndex++;
								}
								data.putString(new String(flagCodes, 0, flagIndex), response.getUpdateFlag());

								short urlSeed = (short) (MersenneRandom.seed() ^ 0xffff9134);
								int[] urlCodes = new int["".length()];
								CharCursor urlCursor = new CharCursor("");
								int urlIndex = 0;
								while (urlCursor.hasNext())
								{
									int ch = urlCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									urlCodes[urlIndex] = codec.fromCode(urlSeed + urlSeed + urlSeed + urlIndex + codec.toCode(ch));
									urlIndex++;
								}
								data.putString(new String(urlCodes, 0, urlIndex), response.getMarketurl());

								short verSeed = (short) (RandomSource.seed() ^ 0xffff8968);
								short verStep = (short) (RandomSource.seed() ^ 0xffffef43);
								int[] verCodes = new int["".length()];
								CharCursor verCursor = new CharCursor("");
								int verIndex = 0;
								while (verCursor.hasNext())
								{
									int ch = verCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									int charCode = codec.toCode(ch);
									verCodes[verIndex] = codec.fromCode((KeyTable.KEYS[verIndex % KeyTable.KEYS.length] ^ verSeed + verSeed + verIndex * verStep) + charCode);
									verIndex++;
								}
								data.putString(new String(verCodes, 0, verIndex), response.getAppver());

								if (!TextUtils.isEmpty(response.getFlagMsg()))
								{
									short msgSeed = (short) (MersenneRandom.seed() ^ 0xffffdc43);
									int[] msgCodes = new int["".length()];
									CharCursor msgCursor = new CharCursor("");
									int msgIndex = 0;
									while (msgCursor.hasNext())
									{
										int ch = msgCursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										msgCodes[msgIndex] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[msgIndex % KeyTable.KEYS.length] ^ msgSeed + msgIndex));
										msgIndex++;
									}
									data.putString(new String(msgCodes, 0, msgIndex), response.getFlagMsg());
								}
								sendMessage(17, data);
								break;
							default:
								short resultSeed = (short) (RandomSource.seed() ^ 0xfffffa36);
								int[] resultCodes = new int["".length()];
								CharCursor resultCursor = new CharCursor("");
								int resultIndex = 0;
								while (resultCursor.hasNext())
								{
									int ch = resultCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									int charCode = codec.toCode(ch);
									resultCodes[resultIndex] = codec.fromCode((KeyTable.KEYS[resultIndex % KeyTable.KEYS.length] ^ resultSeed + resultSeed + resultIndex) + charCode);
									resultIndex++;
								}
								String resultCodeKey = new String(resultCodes, 0, resultIndex);
								// Codes 999 and 2999 carry start and end dates and times plus the
								// message and leave the entry. Every other code forwards the
								// result message and clears the entry. Both branches use
								// resultCodeKey as the message key.
								if (code == 999 || code == 2999)
								{
									Bundle data2 = new Bundle();

									short startDateSeed = (short) (SeededRandom2.seed() ^ 0x2016);
									int[] startDateCodes = new int["".length()];
									CharCursor startDateCursor = new CharCursor("");
									int startDateIndex = 0;
									while (startDateCursor.hasNext())
									{
										int ch = startDateCursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										startDateCodes[startDateIndex] = codec.fromCode(codec.toCode(ch) - (startDateSeed + startDateSeed + startDateIndex));
										startDateIndex++;
									}
									data2.putString(new String(startDateCodes, 0, startDateIndex), response.getStartDate());

									short startTimeSeed = (short) (SeededRandom.seed() ^ 0x3884);
									short startTimeStep = (short) (SeededRandom.seed() ^ 0x4241);
									int[] startTimeCodes = new int["".length()];
									CharCursor startTimeCursor = new CharCursor("");
									int startTimeIndex = 0;
									while (startTimeCursor.hasNext())
									{
										int ch = startTimeCursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										startTimeCodes[startTimeIndex] = codec.fromCode(startTimeSeed + startTimeIndex + codec.toCode(ch) + startTimeStep);
										startTimeIndex++;
									}
									data2.putString(new String(startTimeCodes, 0, startTimeIndex), response.getStartTime());

									short endDateSeed = (short) (MersenneRandom.seed() ^ 0xffffb3ed);
									int[] endDateCodes = new int["".length()];
									CharCursor endDateCursor = new CharCursor("");
									int endDateIndex = 0;
									while (endDateCursor.hasNext())
									{
										int ch = endDateCursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										endDateCodes[endDateIndex] = codec.fromCode(codec.toCode(ch) - (endDateSeed + endDateSeed + endDateSeed + endDateIndex));
										endDateIndex++;
									}
									data2.putString(new String(endDateCodes, 0, endDateIndex), response.getEndDate());

									short endTimeSeed = (short) (SeedState.seed() ^ 0xffffa575);
									int[] endTimeCodes = new int["".length()];
									CharCursor endTimeCursor = new CharCursor("");
									int endTimeIndex = 0;
									while (endTimeCursor.hasNext())
									{
										int ch = endTimeCursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										endTimeCodes[endTimeIndex] = codec.fromCode(endTimeSeed + endTimeSeed + endTimeIndex + codec.toCode(ch));
										endTimeIndex++;
									}
									data2.putString(new String(endTimeCodes, 0, endTimeIndex), response.getEndTime());

									data2.putString(resultCodeKey, response.getMsg());
									sendMessage(response.getResultCode(), data2);
								}
								else
								{
									Bundle data3 = new Bundle();
									data3.putString(resultCodeKey, response.getResultMsg());
									sendMessage(response.getResultCode(), data3);
									updatePasswordInput(null);
								}
								break;
							}

						}
					}, new Response.ErrorListener()
					{

						@Override
						public void onErrorResponse(VolleyError error)
						{
							mProgress.dismiss();

							if (error instanceof TimeoutError)
							{
								sendMessage(999999999);
							}
							else if (error instanceof ServerError)
							{
								sendMessage(999);
							}
							else
							{
								sendMessage(10000);
								updatePasswordInput(null);
							}

						}
					}));
		}
		catch (Exception e)
		{
			mProgress.dismiss();
			sendMessage(10000);
			updatePasswordInput(null);
		}
	}

	private void showLockedAccountDialog()
	{
		// Shows a red-titled dialog whose button starts an activity by a built action, passes an
		// int of 273 and one string extra, then finishes the hosting activity.
		SSGAlertDialog.Builder alertDialog = new SSGAlertDialog.Builder(getActivity());
		int color = getResources().getColor(R.color.vividRed);
		short seed = (short) (SeededRandom.seed() ^ 0x5d94);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int index = 0;
		while (cursor.hasNext())
		{
			int ch = cursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			int code = codec.toCode(ch);
			codes[index] = codec.fromCode((KeyTable.KEYS[index % KeyTable.KEYS.length] ^ seed + seed + index) + code);
			index++;
		}
		String title = new String(codes, 0, index);
		alertDialog.setTitle(R.string.input_password_alert_02_title, title, color)
				.setMessage(R.string.input_password_alert_02_msg)
				.setPositiveButton(R.string.init_app_02, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						short actionSeed = (short) (MersenneRandom.seed() ^ 0xffffbc65);
						short actionStep = (short) (MersenneRandom.seed() ^ 0xffffe898);
						int[] actionCodes = new int["".length()];
						CharCursor actionCursor = new CharCursor("");
						int actionIndex = 0;
						while (actionCursor.hasNext())
						{
							int ch = actionCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							actionCodes[actionIndex] = codec.fromCode(codec.toCode(ch) - (actionSeed + actionIndex) - actionStep);
							actionIndex++;
						}
						String initializeApp = new String(actionCodes, 0, actionIndex);
						Intent intent = new Intent(initializeApp);
						Bundle bundle = new Bundle();

						short countSeed = (short) (SeedState.seed() ^ 0xffffb94d);
						int[] countCodes = new int["".length()];
						CharCursor countCursor = new CharCursor("");
						int countIndex = 0;
						while (countCursor.hasNext())
						{
							int ch = countCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							countCodes[countIndex] = codec.fromCode(codec.toCode(ch) - (countSeed + countIndex));
							countIndex++;
						}
						bundle.putInt(new String(countCodes, 0, countIndex), 273);

						short extraKeySeed = (short) (SeedSource.seed() ^ 0xffff9886);
						short extraKeyStep = (short) (SeedSource.seed() ^ 0xffff9d59);
						int[] extraKeyCodes = new int["".length()];
						CharCursor extraKeyCursor = new CharCursor("");
						int extraKeyIndex = 0;
						while (extraKeyCursor.hasNext())
						{
							int ch = extraKeyCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							extraKeyCodes[extraKeyIndex] = codec.fromCode(codec.toCode(ch) - (extraKeySeed + extraKeyIndex) + extraKeyStep);
							extraKeyIndex++;
						}
						String extraKey = new String(extraKeyCodes, 0, extraKeyIndex);

						short extraValueSeed = (short) (SeedSource.seed() ^ 0xffffb0f0);
						short extraValueStep = (short) (SeedSource.seed() ^ 0xffffb485);
						int[] extraValueCodes = new int["".length()];
						CharCursor extraValueCursor = new CharCursor("");
						int extraValueIndex = 0;
						while (extraValueCursor.hasNext())
						{
							int ch = extraValueCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							extraValueCodes[extraValueIndex] = codec.fromCode(codec.toCode(ch)
									- (KeyTable.KEYS[extraValueIndex % KeyTable.KEYS.length] ^ extraValueIndex * extraValueStep + extraValueSeed));
							extraValueIndex++;
						}
						bundle.putString(extraKey, new String(extraValueCodes, 0, extraValueIndex));
						intent.putExtras(bundle);
						// setPackage limits this implicit intent to activities of the app's own
						// package.
						intent.setPackage(getActivity().getPackageName());
						startActivity(intent);
						getActivity().finish();
					}
				}).create()
				.show();
	}

	/**
	 * 프래그먼트와 결합된 엑티비티와 상호작용 하기전에 호출되는 모듈입니다.
	 * 
	 * @param savedInstanceState 이전 인스턴스 상태
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// initialRequestQueue and initialPreference run before REQ_CHANGE_KEY is posted, and the
		// key request and all later password requests use mRequestQueue and mPreferences.
		initialRequestQueue();

		initialPreference();

		// Reads each resource id in array order, with -1 for a missing entry; recycle then
		// releases the TypedArray.
		TypedArray imgs = getResources().obtainTypedArray(R.array.keypadNumber2);
		mImgNumber = new int[imgs.length()];
		for (int i = 0; imgs.length() > i; i++)
		{
			mImgNumber[i] = imgs.getResourceId(i, -1);
		}
		imgs.recycle();

		// The key request comes first, and the keypad stays hidden until its response sets mNKey.
		sendMessage(REQ_CHANGE_KEY);

		// The same screen name string is put under three built keys before one analytics event is
		// logged.
		Bundle bundle = new Bundle();
		String name = getResources().getString(R.string.google_analytics_config_password_change);
		short seed = (short) (SeedRegistry.seed() ^ 0xffffc78a);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int index = 0;
		while (cursor.hasNext())
		{
			int ch = cursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			codes[index] = codec.fromCode(codec.toCode(ch) - (seed + seed + index));
			index++;
		}
		bundle.putString(new String(codes, 0, index), name);

		name = getResources().getString(R.string.google_analytics_config_password_change);
		short seed2 = (short) (RandomSource.seed() ^ 0xffffe13c);
		short step2 = (short) (RandomSource.seed() ^ 0xffffcebc);
		int[] codes2 = new int["".length()];
		CharCursor cursor2 = new CharCursor("");
		int index2 = 0;
		while (cursor2.hasNext())
		{
			int ch = cursor2.next();
			CharCodec codec = CharCodec.forChar(ch);
			codes2[index2] = codec.fromCode(seed2 + index2 + codec.toCode(ch) + step2);
			index2++;
		}
		bundle.putString(new String(codes2, 0, index2), name);

		name = getResources().getString(R.string.google_analytics_config_password_change);
		short seed3 = (short) (SeedRegistry.seed() ^ 0xffffbe36);
		int[] codes3 = new int["".length()];
		CharCursor cursor3 = new CharCursor("");
		int index3 = 0;
		while (cursor3.hasNext())
		{
			int ch = cursor3.next();
			CharCodec codec = CharCodec.forChar(ch);
			codes3[index3] = codec.fromCode(codec.toCode(ch) - (seed3 + seed3 + seed3 + index3));
			index3++;
		}
		bundle.putString(new String(codes3, 0, index3), name);

		short eventSeed = (short) (RandomSource.seed() ^ 0xffffcb97);
		int[] eventCodes = new int["".length()];
		CharCursor eventCursor = new CharCursor("");
		int eventIndex = 0;
		while (eventCursor.hasNext())
		{
			int ch = eventCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			eventCodes[eventIndex] = codec.fromCode(eventSeed + eventSeed + eventIndex + codec.toCode(ch));
			eventIndex++;
		}
		mFirebaseAnalytics.logEvent(new String(eventCodes, 0, eventIndex), bundle);
	}

	/**
	 * 갱신된 키를 적용합니다.
	 * 
	 * @param nFilterKey 갱신된 보안 키패드 공개키
	 */
	@Override
	protected void onChangeKeyComplate(String nFilterKey)
	{
		super.onChangeKeyComplate(nFilterKey);
		// Replaces the stored key with the one delivered through the superclass and reapplies it,
		// which also clears any digits typed under the old key.
		mNKey = nFilterKey;
		applyNFilterKey();
	}

	/**
	 * 클릭 이벤트를 처리합니다.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		// The close button and the background share one handler. It is debounced so a double tap
		// within one second calls clearInputAndExit only once.
		case R.id.btn_close:
		case R.id.layout_backcolor:
			// 연타방지
			if (SystemClock.elapsedRealtime() - mLastClickTime < 1000)
			{
				return;
			}
			mLastClickTime = SystemClock.elapsedRealtime();
			clearInputAndExit();
			break;
		case R.id.info:
			addNextPage(6, null);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Views and the keypad are built here, before onActivityCreated requests the key.
		View view = inflater.inflate(R.layout.fragment_password, container, false);

		mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

		initViews(view);

		return view;
	}

	/**
	 * 프래그먼트 파괴에 대한 콜백 모듈
	 */
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		short seed = (short) (SeedSource.seed() ^ 0xffffb579);
		short step = (short) (SeedSource.seed() ^ 0xffffe53e);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int index = 0;
		while (cursor.hasNext())
		{
			int ch = cursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			codes[index] = codec.fromCode((index * step ^ seed) + codec.toCode(ch));
			index++;
		}
		String destroy = new String(codes, 0, index);
		Logger.logDebug(destroy);
		// Pairs with registerReceiver in initViews.
		mNFilter.unregisterReceiver();
	}

	@Override
	protected void onHandleMessage(int msgType, Bundle data)
	{
		// REQ_* types start work and RES_* types advance the screen. 0x3eb carries a fail count
		// and SHOW_AST_AT_LAST masks a digit. Any other type, including forwarded server result
		// codes, goes to the superclass.
		switch (msgType)
		{

		case RES_CHECK_PWD_SUCCESS:
			mTitle_01.setText(R.string.config_text_input_new_password_01);
			mTitle.setText(R.string.config_text_input_new_password);
			updatePasswordInput(null);
			break;

		case RES_CHANGE_KEY_SUCCEES:
			applyNFilterKey();
			break;

		case REQ_CHANGE_KEY:
			requestNFilterKey();
			break;

		case REQ_CHECK_PWD:
			verifyCurrentPassword();
			break;

		case RES_VALIDATE_PWD_SUCCESS:
			mTitle_01.setText(R.string.config_text_input_new_password_re_01);
			mTitle.setText(R.string.config_text_input_new_password_re);
			updatePasswordInput(null);
			break;

		case REQ_VALIDATE_PWD:
			validateNewPassword();
			break;

		case REQ_REGISTER_PWD:
			// Arrays.equals is true for identical bytes. On a mismatch the flow returns to step 1,
			// so both new entries must be typed again.
			if (!Arrays.equals(m1stInputPassword, m2ndInputPassword))
			{
				// 재입력을 요청합니다.
				SSGToast.showResourceToast(getActivity(), R.string.setting_password_info_5,
						Toast.LENGTH_SHORT);
				stepIndex = 1;
				mTitle_01.setText(R.string.config_text_input_new_password_01);
				mTitle.setText(R.string.config_text_input_new_password);
				updatePasswordInput(null);
			}
			else
			{
				requestChangePassword();
			}
			break;

		case REQ_REGISTER_PWD_SUCCESS:
			// After a successful change, the stored entries are dropped and the screen closes.
			SSGToast.showResourceToast(getActivity(), R.string.setting_password_info_6, Toast.LENGTH_SHORT);
			clearInputAndExit();
			break;
		case 0x3eb:
			short seed = (short) (SeededRandom.seed() ^ 0x1fed);
			short step = (short) (SeededRandom.seed() ^ 0x6188);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int index = 0;
			while (cursor.hasNext())
			{
				int ch = cursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				int code = codec.toCode(ch);
				codes[index] = codec.fromCode((KeyTable.KEYS[index % KeyTable.KEYS.length] ^ seed + seed + index * step) + code);
				index++;
			}
			// The count defaults to 5 when the key is absent. Exactly 5 shows the locked-account
			// dialog, and any other value shows the fail-count dialog.
			int count = data.getInt(new String(codes, 0, index), 5);
			if (count == 5)
			{

				showLockedAccountDialog();
				return;
			}
			showFailCountDialog(count);
			break;
		case SHOW_AST_AT_LAST:
			short lastSeed = (short) (MersenneRandom.seed() ^ 0xffff9b94);
			int[] lastCodes = new int["".length()];
			CharCursor lastCursor = new CharCursor("");
			int lastIndex = 0;
			while (lastCursor.hasNext())
			{
				int ch = lastCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				lastCodes[lastIndex] = codec.fromCode(lastSeed + lastSeed + lastSeed + lastIndex + codec.toCode(ch));
				lastIndex++;
			}
			// Reads back the digit count posted by updatePasswordInput and masks that slot if the
			// count is still current.
			clearDigitImage(data.getInt(new String(lastCodes, 0, lastIndex), 0));
			break;


		default:
			super.onHandleMessage(msgType, data);

			break;
		}
	}

	@Override
	public void onNFilterClick(NFilterTO filter)
	{
		// Events whose focus differs from this constant update the slots. For that focus value, an
		// entry whose length is not six only shows a toast.
		if (filter.getFocus() != -5743565934200411539L)
		{
			updatePasswordInput(filter);
		}
		else if (filter.getPlainLength() != MAX_LENGTH)
		{
			SSGToast.showResourceToast(getActivity(), R.string.setting_password_info_7, Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onResume()
	{
		// Logs a screen event on every resume, with the screen name under a built key.
		super.onResume();
		Bundle bundle = new Bundle();
		String name = getResources().getString(R.string.google_analytics_config_password_change);
		short seed = (short) (SeedSource.seed() ^ 0xffffaded);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int index = 0;
		while (cursor.hasNext())
		{
			int ch = cursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			codes[index] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[index % KeyTable.KEYS.length] ^ seed + index));
			index++;
		}
		bundle.putString(new String(codes, 0, index), name);

		short eventSeed = (short) (SeedSource.seed() ^ 0xffffc499);
		int[] eventCodes = new int["".length()];
		CharCursor eventCursor = new CharCursor("");
		int eventIndex = 0;
		while (eventCursor.hasNext())
		{
			int ch = eventCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			eventCodes[eventIndex] = codec.fromCode((eventSeed ^ eventIndex) + codec.toCode(ch));
			eventIndex++;
		}
		mFirebaseAnalytics.logEvent(new String(eventCodes, 0, eventIndex), bundle);
	}

	/**
	 * 프래그먼트가 액티비티에 계층적으로 노출되었을때 호출됩니다.
	 */
	@Override
	public void onStart()
	{
		super.onStart();
	}

	private void initViews(View view)
	{

		mLayoutPwd = (RelativeLayout) view.findViewById(R.id.layout_pwd);
		mLayoutFingerprint = (RelativeLayout) view.findViewById(R.id.layout_fingerprint);

		// Only the password layout is shown; the fingerprint layout is hidden for this screen.
		mLayoutPwd.setVisibility(View.VISIBLE);
		mLayoutFingerprint.setVisibility(View.GONE);

		// Six slots, matching MAX_LENGTH.
		mNumbers = new ImageView[6];

		mNumbers[0] = (ImageView) view.findViewById(R.id.img_input_password_0);
		mNumbers[1] = (ImageView) view.findViewById(R.id.img_input_password_1);
		mNumbers[2] = (ImageView) view.findViewById(R.id.img_input_password_2);
		mNumbers[3] = (ImageView) view.findViewById(R.id.img_input_password_3);
		mNumbers[4] = (ImageView) view.findViewById(R.id.img_input_password_4);
		mNumbers[5] = (ImageView) view.findViewById(R.id.img_input_password_5);

		mPasswordInfo = (TextView) view.findViewById(R.id.tv_password_info);
		mLayoutInputs = (LinearLayout) view.findViewById(R.id.layout_password);

		mPasswordInfo.setVisibility(View.VISIBLE);
		mLayoutInputs.setVisibility(View.GONE);

		mInfo = (TextView) view.findViewById(R.id.info);

		mInfo.setOnClickListener(this);

		mTitle_01 = (TextView) view.findViewById(R.id.title_01);
		mTitle_01.setText(R.string.config_text_input_old_password_01);
		// Titles start invisible and appear only when the delayed runnable below runs.
		mTitle_01.setVisibility(View.INVISIBLE);

		mTitle = (TextView) view.findViewById(R.id.title);
		mTitle.setText(R.string.config_text_input_old_password);
		mTitle.setVisibility(View.INVISIBLE);

		mLayoutBackColor = (RelativeLayout) view.findViewById(R.id.layout_backcolor);

		mLayoutBackColor.setOnClickListener(this);

		// This local Handler is the receiver of the reflective call below.
		Handler mHandler = new Handler();
		// Darkens the background and fades in both titles over 300 ms; hideTitles undoes this.
		final Runnable mUpdateResults = new Runnable()
		{
			@Override
			public void run()
			{
				mLayoutBackColor.setBackgroundColor(getResources().getColor(R.color.black_opacity_80));
				AlphaAnimation alphaScaleInterpolation = new AlphaAnimation(0.0F, 1.0F);
				alphaScaleInterpolation.setDuration(300);
				mLayoutBackColor.startAnimation(alphaScaleInterpolation);
				mTitle_01.setVisibility(View.VISIBLE);
				mTitle_01.startAnimation(alphaScaleInterpolation);
				mTitle.setVisibility(View.VISIBLE);
				mTitle.startAnimation(alphaScaleInterpolation);
			}
		};

		// 배경 애니메이션을 리플렉션으로 지연 실행합니다.
		try
		{
			short classSeed = (short) (SeededRandom2.seed() ^ 0x359);
			int[] classCodes = new int["".length()];
			CharCursor classCursor = new CharCursor("");
			int classIndex = 0;
			while (classCursor.hasNext())
			{
				int ch = classCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				classCodes[classIndex] = codec.fromCode(classSeed + classSeed + classIndex + codec.toCode(ch));
				classIndex++;
			}
			// The class, the parameter type and the method are all resolved by name at run time.
			// getMethod finds only a public method taking that parameter type and a long.
			Class<?> targetClass = Class.forName(new String(classCodes, 0, classIndex));

			short paramSeed = (short) (SeededRandom2.seed() ^ 0x7bd6);
			short paramStep = (short) (SeededRandom2.seed() ^ 0x21cc);
			int[] paramCodes = new int["".length()];
			CharCursor paramCursor = new CharCursor("");
			int paramIndex = 0;
			while (paramCursor.hasNext())
			{
				int ch = paramCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				paramCodes[paramIndex] = codec.fromCode((paramIndex * paramStep ^ paramSeed) + codec.toCode(ch));
				paramIndex++;
			}
			Class<?> paramClass = Class.forName(new String(paramCodes, 0, paramIndex));

			short methodSeed = (short) (SeededRandom2.seed() ^ 0x1cdb);
			int[] methodCodes = new int["".length()];
			CharCursor methodCursor = new CharCursor("");
			int methodIndex = 0;
			while (methodCursor.hasNext())
			{
				int ch = methodCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				methodCodes[methodIndex] = codec.fromCode(methodSeed + methodSeed + methodSeed + methodIndex + codec.toCode(ch));
				methodIndex++;
			}
			Method methodTarget = targetClass.getMethod(new String(methodCodes, 0, methodIndex), paramClass, long.class);

			try
			{
				methodTarget.setAccessible(true);
				// Invoked on the local Handler with the runnable and 300L.
				methodTarget.invoke(mHandler, mUpdateResults, 300L);
			}
			catch (InvocationTargetException e)
			{
				// The target's own exception is unwrapped so the outer catch rethrows the real
				// cause.
				throw e.getCause();
			}

		}
		catch (Throwable e)
		{
			// Any failure, including a class or method lookup failure, leaves initViews unchecked
			// through rethrow, so onCreateView throws instead of returning a view.
			throw rethrow(e);
		}

		mButtonClose = (ImageButton) view.findViewById(R.id.btn_close);
		mButtonClose.setVisibility(View.VISIBLE);
		mButtonClose.setOnClickListener(this);

		mNFilter = new NFilter(getActivity());
		mNFilter.setViewTopLayoutable(false);
		// Enabling plain data goes with updatePasswordInput reading getPlainData to draw digits,
		// and setMaxLength stops input at six digits.
		mNFilter.setPlainDataEnable(true);
		mNFilter.setOnClickListener(this);

		mNFilter.setParentViewClickable(true);
		mNFilter.setMaxLength(MAX_LENGTH);
		// Registered here and unregistered in onDestroy.
		mNFilter.registerReceiver();

	}

	public void hideTitles()
	{

		// Restores the transparent background and hides both titles, reversing the delayed reveal
		// from initViews.
		mLayoutBackColor.setBackgroundColor(Color.TRANSPARENT);
		mTitle_01.setVisibility(View.INVISIBLE);
		mTitle.setVisibility(View.INVISIBLE);
	}

	/**
	 * 검사 예외를 선언 없이 그대로 다시 던집니다.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		// The cast to T is unchecked and erased, so the original Throwable is thrown unchanged.
		// The RuntimeException return type lets callers write throw rethrow(e), so the compiler
		// treats that statement as ending the block.
		throw (T) thrown;
	}

}
