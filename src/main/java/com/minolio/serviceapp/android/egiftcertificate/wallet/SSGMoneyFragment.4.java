package com.minolio.serviceapp.android.egiftcertificate.wallet;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.SSGRequest;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeySeed;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.RandomSource;
import integrity.SaltSource;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

public class SSGMoneyFragment extends SSGFragment
		implements View.OnClickListener, AdapterView.OnItemClickListener, ResultCode {

	private LinearLayout llNetworkError;

	private ScrollView mSvSsgmoney;

	private boolean mNetworkFlag = false;

	private void requestSsgMoneyMain() {
		// Preference keys, cipher names, bundle keys and log texts are decoded at run time.
		short cookieDKeySeed = (short) (MersenneRandom.seed() ^ 0xfffff35e);
		int[] cookieDKeyChars = new int["".length()];
		CharCursor cookieDKeyCursor = new CharCursor("");
		int cookieDKeyLength = 0;
		while (cookieDKeyCursor.hasNext()) {
			int ch = cookieDKeyCursor.next();
			CharCodec codec = CharCodec.of(ch);
			cookieDKeyChars[cookieDKeyLength] = codec.encode(codec.decode(ch) - (cookieDKeySeed + cookieDKeySeed + cookieDKeySeed + cookieDKeyLength));
			cookieDKeyLength++;
		}
		String cookieDKey = new String(cookieDKeyChars, 0, cookieDKeyLength);

		short cookieKeySeed = (short) (RandomSource.seed() ^ 0x79c3);
		int[] cookieKeyChars = new int["".length()];
		CharCursor cookieKeyCursor = new CharCursor("");
		int cookieKeyLength = 0;
		while (cookieKeyCursor.hasNext()) {
			int ch = cookieKeyCursor.next();
			CharCodec codec = CharCodec.of(ch);
			cookieKeyChars[cookieKeyLength] = codec.encode(cookieKeySeed + cookieKeySeed + cookieKeyLength + codec.decode(ch));
			cookieKeyLength++;
		}
		String cookieKey = new String(cookieKeyChars, 0, cookieKeyLength);

		short cipherSeed = (short) (SeedRegistry.seed() ^ 0x3050);
		short cipherStep = (short) (SeedRegistry.seed() ^ 0x523a);
		int[] cipherChars = new int["".length()];
		CharCursor cipherCursor = new CharCursor("");
		int cipherLength = 0;
		while (cipherCursor.hasNext()) {
			int ch = cipherCursor.next();
			CharCodec codec = CharCodec.of(ch);
			cipherChars[cipherLength] = codec.encode((cipherLength * cipherStep ^ cipherSeed) + codec.decode(ch));
			cipherLength++;
		}
		String cipherName = new String(cipherChars, 0, cipherLength);

		short startLogSeed = (short) (SeedRegistry.seed() ^ 0x7475);
		int[] startLogChars = new int["".length()];
		CharCursor startLogCursor = new CharCursor("");
		int startLogLength = 0;
		while (startLogCursor.hasNext()) {
			int ch = startLogCursor.next();
			CharCodec codec = CharCodec.of(ch);
			startLogChars[startLogLength] = codec.encode(startLogSeed + startLogSeed + startLogSeed + startLogLength + codec.decode(ch));
			startLogLength++;
		}
		Logger.logDebug(new String(startLogChars, 0, startLogLength));

		mNetworkFlag = true;

		final HandShakeManager handShakeManager = AppManager.getHandShakeManager();

		try {
			byte[] deviceId = handShakeManager.encrypt(cipherName, AppManager.getDeviceUniqueId().getBytes());

			byte[] cookie = null;

			if (!mPreferences.getString(cookieKey, "").equals("")) {
				cookie = handShakeManager.encrypt(cipherName, mPreferences
						.getString(cookieKey, "").getBytes());
			}

			byte[] cookieD = null;

			if (!mPreferences.getString(cookieDKey, "").equals("")) {
				cookieD = handShakeManager.encrypt(cipherName, mPreferences
						.getString(cookieDKey, "").getBytes());
			}

			SSGRequest<BaseVO> request = HttpHelper.getSsgMoneyMain(Utils.getVersionName(getActivity()), deviceId, cookie, cookieD,
					new Response.Listener<BaseVO>() {
						@Override
						public void onResponse(BaseVO response) {
							short decryptedLogSeed = (short) (SeedState.seed() ^ 0xffffbffd);
							int[] decryptedLogChars = new int["".length()];
							CharCursor decryptedLogCursor = new CharCursor("");
							int decryptedLogLength = 0;
							while (decryptedLogCursor.hasNext()) {
								int ch = decryptedLogCursor.next();
								CharCodec codec = CharCodec.of(ch);
								decryptedLogChars[decryptedLogLength] = codec.encode(decryptedLogSeed + decryptedLogSeed + decryptedLogLength + codec.decode(ch));
								decryptedLogLength++;
							}
							String decryptedLogPrefix = new String(decryptedLogChars, 0, decryptedLogLength);

							short responseLogSeed = (short) (SeedSource.seed() ^ 0xffffcb7a);
							short responseLogStep = (short) (SeedSource.seed() ^ 0xffffc587);
							int[] responseLogChars = new int["".length()];
							CharCursor responseLogCursor = new CharCursor("");
							int responseLogLength = 0;
							while (responseLogCursor.hasNext()) {
								int ch = responseLogCursor.next();
								CharCodec codec = CharCodec.of(ch);
								responseLogChars[responseLogLength] = codec.encode((responseLogLength * responseLogStep ^ responseLogSeed) + codec.decode(ch));
								responseLogLength++;
							}
							String responseLogPrefix = new String(responseLogChars, 0, responseLogLength);

							Logger.logDebug(responseLogPrefix + response.toString());
							mSvSsgmoney.setVisibility(View.VISIBLE);
							llNetworkError.setVisibility(View.GONE);
							mProgress.dismiss();
							mNetworkFlag = false;

							int resultCode = response.getResultCode();
							if (resultCode != 0) {
								if (resultCode != 17) {
									short messageKeySeed = (short) (SeededRandom.seed() ^ 0xffffadbd);
									int[] messageKeyChars = new int["".length()];
									CharCursor messageKeyCursor = new CharCursor("");
									int messageKeyLength = 0;
									while (messageKeyCursor.hasNext()) {
										int ch = messageKeyCursor.next();
										CharCodec codec = CharCodec.of(ch);
										messageKeyChars[messageKeyLength] = codec.encode(messageKeySeed + messageKeySeed + messageKeySeed + messageKeyLength + codec.decode(ch));
										messageKeyLength++;
									}
									String messageKey = new String(messageKeyChars, 0, messageKeyLength);

									if (resultCode != 999 && resultCode != 2999) {
										Bundle errorMessage = new Bundle();
										errorMessage.putString(messageKey, response.getResultMsg());
										sendMessage(response.getResultCode(), errorMessage);
									} else {
										Bundle update = new Bundle();

										short startDateSeed = (short) (SeededRandom.seed() ^ 0xffffe2fb);
										short startDateStep = (short) (SeededRandom.seed() ^ 0xffff9075);
										int[] startDateChars = new int["".length()];
										CharCursor startDateCursor = new CharCursor("");
										int startDateLength = 0;
										while (startDateCursor.hasNext()) {
											int ch = startDateCursor.next();
											CharCodec codec = CharCodec.of(ch);
											int decoded = codec.decode(ch);
											startDateChars[startDateLength] = codec.encode((KeyTable.keys[startDateLength % KeyTable.keys.length] ^ startDateSeed + startDateSeed + startDateLength * startDateStep) + decoded);
											startDateLength++;
										}
										update.putString(new String(startDateChars, 0, startDateLength), response.getStartDate());

										short startTimeSeed = (short) (SeedSource.seed() ^ 0xfffff4d8);
										int[] startTimeChars = new int["".length()];
										CharCursor startTimeCursor = new CharCursor("");
										int startTimeLength = 0;
										while (startTimeCursor.hasNext()) {
											int ch = startTimeCursor.next();
											CharCodec codec = CharCodec.of(ch);
											startTimeChars[startTimeLength] = codec.encode(codec.decode(ch) - (KeyTable.keys[startTimeLength % KeyTable.keys.length] ^ startTimeSeed + startTimeLength));
											startTimeLength++;
										}
										update.putString(new String(startTimeChars, 0, startTimeLength), response.getStartTime());

										short endDateSeed = (short) (RandomSource.seed() ^ 0x5c82);
										int[] endDateChars = new int["".length()];
										CharCursor endDateCursor = new CharCursor("");
										int endDateLength = 0;
										while (endDateCursor.hasNext()) {
											int ch = endDateCursor.next();
											CharCodec codec = CharCodec.of(ch);
											endDateChars[endDateLength] = codec.encode((endDateSeed ^ endDateLength) + codec.decode(ch));
											endDateLength++;
										}
										update.putString(new String(endDateChars, 0, endDateLength), response.getEndDate());

										short endTimeSeed = (short) (SeededRandom.seed() ^ 0xffff8ade);
										short endTimeOffset = (short) (SeededRandom.seed() ^ 0xfffff1b9);
										int[] endTimeChars = new int["".length()];
										CharCursor endTimeCursor = new CharCursor("");
										int endTimeLength = 0;
										while (endTimeCursor.hasNext()) {
											int ch = endTimeCursor.next();
											CharCodec codec = CharCodec.of(ch);
											endTimeChars[endTimeLength] = codec.encode(codec.decode(ch) - (endTimeSeed + endTimeLength) - endTimeOffset);
											endTimeLength++;
										}
										update.putString(new String(endTimeChars, 0, endTimeLength), response.getEndTime());

										update.putString(messageKey, response.getMsg());

										sendMessage(response.getResultCode(), update);
									}
								} else {
									Bundle mustUpdate = new Bundle();

									short updateFlagSeed = (short) (SeededRandom.seed() ^ 0xffffeaca);
									int[] updateFlagChars = new int["".length()];
									CharCursor updateFlagCursor = new CharCursor("");
									int updateFlagLength = 0;
									while (updateFlagCursor.hasNext()) {
										int ch = updateFlagCursor.next();
										CharCodec codec = CharCodec.of(ch);
										updateFlagChars[updateFlagLength] = codec.encode(codec.decode(ch) - (updateFlagSeed + updateFlagLength));
										updateFlagLength++;
									}
									mustUpdate.putString(new String(updateFlagChars, 0, updateFlagLength), response.getUpdateFlag());

									short marketUrlSeed = (short) (SeedState.seed() ^ 0xffffbc8b);
									short marketUrlOffset = (short) (SeedState.seed() ^ 0xffffd656);
									int[] marketUrlChars = new int["".length()];
									CharCursor marketUrlCursor = new CharCursor("");
									int marketUrlLength = 0;
									while (marketUrlCursor.hasNext()) {
										int ch = marketUrlCursor.next();
										CharCodec codec = CharCodec.of(ch);
										marketUrlChars[marketUrlLength] = codec.encode(codec.decode(ch) - (marketUrlSeed + marketUrlLength) + marketUrlOffset);
										marketUrlLength++;
									}
									mustUpdate.putString(new String(marketUrlChars, 0, marketUrlLength), response.getMarketurl());

									short appVersionSeed = (short) (SeedSource.seed() ^ 0xffffeba2);
									short appVersionStep = (short) (SeedSource.seed() ^ 0xffffac2c);
									int[] appVersionChars = new int["".length()];
									CharCursor appVersionCursor = new CharCursor("");
									int appVersionLength = 0;
									while (appVersionCursor.hasNext()) {
										int ch = appVersionCursor.next();
										CharCodec codec = CharCodec.of(ch);
										appVersionChars[appVersionLength] = codec.encode(codec.decode(ch) - (KeyTable.keys[appVersionLength % KeyTable.keys.length] ^ appVersionLength * appVersionStep + appVersionSeed));
										appVersionLength++;
									}
									mustUpdate.putString(new String(appVersionChars, 0, appVersionLength), response.getAppver());

									if (!TextUtils.isEmpty(response.getFlagMsg())) {
										short flagMessageSeed = (short) (RandomSource.seed() ^ 0x1a2b);
										short flagMessageStep = (short) (RandomSource.seed() ^ 0x6ab9);
										int[] flagMessageChars = new int["".length()];
										CharCursor flagMessageCursor = new CharCursor("");
										int flagMessageLength = 0;
										while (flagMessageCursor.hasNext()) {
											int ch = flagMessageCursor.next();
											CharCodec codec = CharCodec.of(ch);
											flagMessageChars[flagMessageLength] = codec.encode(codec.decode(ch) - (flagMessageLength * flagMessageStep ^ flagMessageSeed));
											flagMessageLength++;
										}
										mustUpdate.putString(new String(flagMessageChars, 0, flagMessageLength), response.getFlagMsg());
									}

									sendMessage(17, mustUpdate);
								}
							} else {
								short decryptCipherSeed = (short) (SeedRegistry.seed() ^ 0x4803);
								int[] decryptCipherChars = new int["".length()];
								CharCursor decryptCipherCursor = new CharCursor("");
								int decryptCipherLength = 0;
								while (decryptCipherCursor.hasNext()) {
									int ch = decryptCipherCursor.next();
									CharCodec codec = CharCodec.of(ch);
									decryptCipherChars[decryptCipherLength] = codec.encode(decryptCipherSeed + decryptCipherLength + codec.decode(ch));
									decryptCipherLength++;
								}
								String decryptCipherName = new String(decryptCipherChars, 0, decryptCipherLength);

								try {
									byte[] data = handShakeManager.decrypt(decryptCipherName,
											 response.getData().getBytes());

									String value = new String(data);
									Logger.logDebug(decryptedLogPrefix + value);

									Bundle args = new Bundle();

									short resultKeySeed = (short) (KeySeed.seed() ^ 0xffffeac6);
									short resultKeyOffset = (short) (KeySeed.seed() ^ 0xfffff3a4);
									int[] resultKeyChars = new int["".length()];
									CharCursor resultKeyCursor = new CharCursor("");
									int resultKeyLength = 0;
									while (resultKeyCursor.hasNext()) {
										int ch = resultKeyCursor.next();
										CharCodec codec = CharCodec.of(ch);
										resultKeyChars[resultKeyLength] = codec.encode(resultKeySeed + resultKeyLength + codec.decode(ch) - resultKeyOffset);
										resultKeyLength++;
									}
									String resultKey = new String(resultKeyChars, 0, resultKeyLength);

									args.putString(resultKey, value);
									sendMessage(5000, args);
								} catch (Exception e) {
									Logger.logThrowable(e);
								}

								short elapsedLogSeed = (short) (KeySeed.seed() ^ 0xfffff80e);
								int[] elapsedLogChars = new int["".length()];
								CharCursor elapsedLogCursor = new CharCursor("");
								int elapsedLogLength = 0;
								while (elapsedLogCursor.hasNext()) {
									int ch = elapsedLogCursor.next();
									CharCodec codec = CharCodec.of(ch);
									elapsedLogChars[elapsedLogLength] = codec.encode(codec.decode(ch) - (elapsedLogSeed ^ elapsedLogLength));
									elapsedLogLength++;
								}
								String elapsedLogPrefix = new String(elapsedLogChars, 0, elapsedLogLength);

								Logger.logDebug(elapsedLogPrefix + (System.currentTimeMillis() - ((WalletActivity) getActivity()).mStartTime));
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							mProgress.dismiss();
							mNetworkFlag = false;

							if (error instanceof TimeoutError) {
								Bundle timeout = new Bundle();

								short timeoutKeySeed = (short) (SeedSource.seed() ^ 0xffff89b8);
								int[] timeoutKeyChars = new int["".length()];
								CharCursor timeoutKeyCursor = new CharCursor("");
								int timeoutKeyLength = 0;
								while (timeoutKeyCursor.hasNext()) {
									int ch = timeoutKeyCursor.next();
									CharCodec codec = CharCodec.of(ch);
									int decoded = codec.decode(ch);
									timeoutKeyChars[timeoutKeyLength] = codec.encode((KeyTable.keys[timeoutKeyLength % KeyTable.keys.length] ^ timeoutKeySeed + timeoutKeySeed + timeoutKeyLength) + decoded);
									timeoutKeyLength++;
								}

								timeout.putInt(new String(timeoutKeyChars, 0, timeoutKeyLength), 50001);
								sendMessage(999999999, timeout);
							} else if (error instanceof ServerError) {
								sendMessage(999);
							} else {
								sendMessage(10000);
							}
						}
					});

			short tagSeed = (short) (SeedSource.seed() ^ 0xffffbb3b);
			short tagStep = (short) (SeedSource.seed() ^ 0xffffaa03);
			int[] tagChars = new int["".length()];
			CharCursor tagCursor = new CharCursor("");
			int tagLength = 0;
			while (tagCursor.hasNext()) {
				int ch = tagCursor.next();
				CharCodec codec = CharCodec.of(ch);
				int decoded = codec.decode(ch);
				tagChars[tagLength] = codec.encode((KeyTable.keys[tagLength % KeyTable.keys.length] ^ tagSeed + tagSeed + tagLength * tagStep) + decoded);
				tagLength++;
			}
			String requestTag = new String(tagChars, 0, tagLength);

			mRequestQueue.add(request.setTag(requestTag));
		} catch (INISAFENetException inisafenetException) {
			mProgress.dismiss();
			mNetworkFlag = false;

			Bundle error = new Bundle();

			short errorKeySeed = (short) (SaltSource.seed() ^ 0x65a7);
			int[] errorKeyChars = new int["".length()];
			CharCursor errorKeyCursor = new CharCursor("");
			int errorKeyLength = 0;
			while (errorKeyCursor.hasNext()) {
				int ch = errorKeyCursor.next();
				CharCodec codec = CharCodec.of(ch);
				errorKeyChars[errorKeyLength] = codec.encode(codec.decode(ch) - (KeyTable.keys[errorKeyLength % KeyTable.keys.length] ^ errorKeySeed + errorKeyLength));
				errorKeyLength++;
			}

			error.putInt(new String(errorKeyChars, 0, errorKeyLength), 50001);
			sendMessage(24, error);
		} catch (Exception e) {
			mProgress.dismiss();
			mNetworkFlag = false;
			sendMessage(10000);
		}
	}

}
