package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.UserNoVO;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import decoder.BiasSource;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import decoder.KeyTable;
import decoder.MaskSource;
import decoder.OffsetSource;
import decoder.PadSource;
import decoder.SaltSource;
import decoder.ShiftSource;
import decoder.TweakSource;

public class SmartStoreOrderInfoFragment extends SSGFragment implements EditEmoneyView.EmoneyViewListener, EditAmountView.OnInputAmountListener, PaymentCardAdapter.OnCardListListener, PaymentDebitAdapter.OnDebitListListener, EditCardView.OnChangedCardIndexListener, EditDebitView.OnChangedDebitIndexListener, View.OnClickListener, ResultCode
{
	private UserNoVO mUserNoVo;
	private boolean paymentTestFlag;

	private void requestSelUserNo() {
		// Decode the encryption key
		short keyBase = (short) (MaskSource.value() ^ 0xffff8ac5);
		short keyStep = (short) (MaskSource.value() ^ 0xffff802a);
		int[] keyCodes = new int["".length()];
		CharCursor keyCursor = new CharCursor("");
		int keyLength = 0;
		while (keyCursor.hasNext()) {
			int ch = keyCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			keyCodes[keyLength] = codec.charOf((keyLength * keyStep ^ keyBase) + codec.codeOf(ch));
			keyLength++;
		}
		String key = new String(keyCodes, 0, keyLength);

		// Decode the log message
		short logSeed = (short) (SaltSource.value() ^ 0xffffb3ad);
		int[] logCodes = new int["".length()];
		CharCursor logCursor = new CharCursor("");
		int logLength = 0;
		while (logCursor.hasNext()) {
			int ch = logCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			logCodes[logLength] = codec.charOf(logSeed + logSeed + logSeed + logLength + codec.codeOf(ch));
			logLength++;
		}
		Logger.logDebug(new String(logCodes, 0, logLength));
		mProgress.show();

		HandShakeManager manager = AppManager.getHandShakeManager();
		byte[] uid;
		SecurePreferences sp;
		try
		{
			uid = manager.encrypt(key, AppManager.getDeviceUniqueId().getBytes());
			sp = mPreferences;
		} catch (INISAFENetException e) {
			mProgress.dismiss();
			sendMessage(24);
			return;
		} catch (Exception e) {
			mProgress.dismiss();
			sendMessage(10000);
			return;
		}

		// Decode the preference key of the password
		short pwdKeyBase = (short) (ShiftSource.value() ^ 0xfffffa0c);
		short pwdKeyStep = (short) (ShiftSource.value() ^ 0xffffe78e);
		int[] pwdKeyCodes = new int["".length()];
		CharCursor pwdKeyCursor = new CharCursor("");
		int pwdKeyLength = 0;
		while (pwdKeyCursor.hasNext()) {
			int ch = pwdKeyCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			int code = codec.codeOf(ch);
			pwdKeyCodes[pwdKeyLength] = codec.charOf((KeyTable.KEYS[pwdKeyLength % KeyTable.KEYS.length] ^ pwdKeyBase + pwdKeyBase + pwdKeyLength * pwdKeyStep) + code);
			pwdKeyLength++;
		}
		String pwdKey = new String(pwdKeyCodes, 0, pwdKeyLength);

		byte[] pwd;
		try {
			pwd = manager.encrypt(key, sp.getString(pwdKey, null).getBytes());
			sp = mPreferences;
		} catch (INISAFENetException e) {
			mProgress.dismiss();
			sendMessage(24);
			return;
		} catch (Exception e) {
			mProgress.dismiss();
			sendMessage(10000);
			return;
		}

		// Decode the preference key of the user number
		short userNoKeySeed = (short) (ShiftSource.value() ^ 0xfffffb56);
		int[] userNoKeyCodes = new int["".length()];
		CharCursor userNoKeyCursor = new CharCursor("");
		int userNoKeyLength = 0;
		while (userNoKeyCursor.hasNext()) {
			int ch = userNoKeyCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			userNoKeyCodes[userNoKeyLength] = codec.charOf(codec.codeOf(ch) - (KeyTable.KEYS[userNoKeyLength % KeyTable.KEYS.length] ^ userNoKeySeed + userNoKeyLength));
			userNoKeyLength++;
		}
		String userNoKey = new String(userNoKeyCodes, 0, userNoKeyLength);

		try {
			byte[] userNo = manager.encrypt(key, sp.getString(userNoKey, null).getBytes());
			mRequestQueue
					.add(HttpHelper
							.getSelUserNo(Utils
									.getVersionName(getActivity()), uid, pwd,
									userNo,
									new Response.Listener<UserNoVO>() {
										@Override
										public void onResponse(
												UserNoVO userNoVo) {
											short prefixBase = (short) (OffsetSource.value() ^ 0x14fa);
											short prefixStep = (short) (OffsetSource.value() ^ 0x3fbc);
											int[] prefixCodes = new int["".length()];
											CharCursor prefixCursor = new CharCursor("");
											int prefixLength = 0;
											while (prefixCursor.hasNext()) {
												int ch = prefixCursor.next();
												CharCodec codec = CharCodec.forChar(ch);
												prefixCodes[prefixLength] = codec.charOf(prefixBase + prefixLength + codec.codeOf(ch) + prefixStep);
												prefixLength++;
											}
											String prefix = new String(prefixCodes, 0, prefixLength);

											Logger.logDebug(prefix
													+ userNoVo.toString());
											mProgress.dismiss();
											int resultCode = userNoVo.getResultCode();

											if (resultCode == 0) {
												Bundle bundle = new Bundle();

												try {
													mUserNoVo = userNoVo;
													paymentTestFlag = true;
												} catch (Exception e) {
													sendMessage(10000);
													return;
												}

												short indexKeyBase = (short) (MaskSource.value() ^ 0xffffb3af);
												short indexKeyStep = (short) (MaskSource.value() ^ 0xffffe575);
												int[] indexKeyCodes = new int["".length()];
												CharCursor indexKeyCursor = new CharCursor("");
												int indexKeyLength = 0;
												while (indexKeyCursor.hasNext()) {
													int ch = indexKeyCursor.next();
													CharCodec codec = CharCodec.forChar(ch);
													indexKeyCodes[indexKeyLength] = codec.charOf(codec.codeOf(ch) - (indexKeyBase + indexKeyLength) + indexKeyStep);
													indexKeyLength++;
												}
												String indexKey = new String(indexKeyCodes, 0, indexKeyLength);

												try {
													bundle.putInt(indexKey, 0);
													sendMessage(
															51001,
															bundle);
												} catch (Exception e) {
													sendMessage(10000);
												}

											} else if (resultCode == 17) {
												Bundle bundle = new Bundle();

												short updateFlagSeed = (short) (OffsetSource.value() ^ 0x7115);
												int[] updateFlagCodes = new int["".length()];
												CharCursor updateFlagCursor = new CharCursor("");
												int updateFlagLength = 0;
												while (updateFlagCursor.hasNext()) {
													int ch = updateFlagCursor.next();
													CharCodec codec = CharCodec.forChar(ch);
													updateFlagCodes[updateFlagLength] = codec.charOf(codec.codeOf(ch) - (KeyTable.KEYS[updateFlagLength % KeyTable.KEYS.length] ^ updateFlagSeed + updateFlagLength));
													updateFlagLength++;
												}
												bundle.putString(new String(updateFlagCodes, 0, updateFlagLength),
														userNoVo
																.getUpdateFlag());

												short marketUrlSeed = (short) (OffsetSource.value() ^ 0x5ff5);
												int[] marketUrlCodes = new int["".length()];
												CharCursor marketUrlCursor = new CharCursor("");
												int marketUrlLength = 0;
												while (marketUrlCursor.hasNext()) {
													int ch = marketUrlCursor.next();
													CharCodec codec = CharCodec.forChar(ch);
													marketUrlCodes[marketUrlLength] = codec.charOf((marketUrlSeed ^ marketUrlLength) + codec.codeOf(ch));
													marketUrlLength++;
												}
												bundle.putString(new String(marketUrlCodes, 0, marketUrlLength),
														userNoVo
																.getMarketurl());

												short appVerBase = (short) (PadSource.value() ^ 0x62b4);
												short appVerStep = (short) (PadSource.value() ^ 0x324c);
												int[] appVerCodes = new int["".length()];
												CharCursor appVerCursor = new CharCursor("");
												int appVerLength = 0;
												while (appVerCursor.hasNext()) {
													int ch = appVerCursor.next();
													CharCodec codec = CharCodec.forChar(ch);
													appVerCodes[appVerLength] = codec.charOf(codec.codeOf(ch) - (appVerBase + appVerLength) - appVerStep);
													appVerLength++;
												}
												bundle.putString(new String(appVerCodes, 0, appVerLength),
														userNoVo.getAppver());

												if (!TextUtils
														.isEmpty(userNoVo
																.getFlagMsg())) {
													short flagMsgSeed = (short) (BiasSource.value() ^ 0xffff978a);
													int[] flagMsgCodes = new int["".length()];
													CharCursor flagMsgCursor = new CharCursor("");
													int flagMsgLength = 0;
													while (flagMsgCursor.hasNext()) {
														int ch = flagMsgCursor.next();
														CharCodec codec = CharCodec.forChar(ch);
														flagMsgCodes[flagMsgLength] = codec.charOf(codec.codeOf(ch) - (flagMsgSeed + flagMsgLength));
														flagMsgLength++;
													}
													bundle.putString(new String(flagMsgCodes, 0, flagMsgLength),
															userNoVo.getFlagMsg());
												}
												sendMessage(
														17,
														bundle);

											} else if (resultCode == 24) {
												sendMessage(24);
											} else {
												short msgKeySeed = (short) (PadSource.value() ^ 0x2d74);
												int[] msgKeyCodes = new int["".length()];
												CharCursor msgKeyCursor = new CharCursor("");
												int msgKeyLength = 0;
												while (msgKeyCursor.hasNext()) {
													int ch = msgKeyCursor.next();
													CharCodec codec = CharCodec.forChar(ch);
													msgKeyCodes[msgKeyLength] = codec.charOf(codec.codeOf(ch) - (msgKeySeed + msgKeySeed + msgKeySeed + msgKeyLength));
													msgKeyLength++;
												}
												String msgKey = new String(msgKeyCodes, 0, msgKeyLength);

												if (resultCode == 999
														|| resultCode == 2999) {

													Bundle bundle = new Bundle();

													short startDateSeed = (short) (TweakSource.value() ^ 0x37e1);
													int[] startDateCodes = new int["".length()];
													CharCursor startDateCursor = new CharCursor("");
													int startDateLength = 0;
													while (startDateCursor.hasNext()) {
														int ch = startDateCursor.next();
														CharCodec codec = CharCodec.forChar(ch);
														startDateCodes[startDateLength] = codec.charOf(startDateSeed + startDateSeed + startDateLength + codec.codeOf(ch));
														startDateLength++;
													}
													bundle.putString(new String(startDateCodes, 0, startDateLength),
															userNoVo
																	.getStartDate());

													short startTimeBase = (short) (OffsetSource.value() ^ 0x418f);
													short startTimeStep = (short) (OffsetSource.value() ^ 0x5eb6);
													int[] startTimeCodes = new int["".length()];
													CharCursor startTimeCursor = new CharCursor("");
													int startTimeLength = 0;
													while (startTimeCursor.hasNext()) {
														int ch = startTimeCursor.next();
														CharCodec codec = CharCodec.forChar(ch);
														startTimeCodes[startTimeLength] = codec.charOf((startTimeLength * startTimeStep ^ startTimeBase) + codec.codeOf(ch));
														startTimeLength++;
													}
													bundle.putString(new String(startTimeCodes, 0, startTimeLength),
															userNoVo
																	.getStartTime());

													short endDateSeed = (short) (ShiftSource.value() ^ 0xffff91f4);
													int[] endDateCodes = new int["".length()];
													CharCursor endDateCursor = new CharCursor("");
													int endDateLength = 0;
													while (endDateCursor.hasNext()) {
														int ch = endDateCursor.next();
														CharCodec codec = CharCodec.forChar(ch);
														endDateCodes[endDateLength] = codec.charOf(endDateSeed + endDateSeed + endDateSeed + endDateLength + codec.codeOf(ch));
														endDateLength++;
													}
													bundle.putString(new String(endDateCodes, 0, endDateLength),
															userNoVo
																	.getEndDate());

													short endTimeBase = (short) (PadSource.value() ^ 0x4b04);
													short endTimeStep = (short) (PadSource.value() ^ 0x7cb1);
													int[] endTimeCodes = new int["".length()];
													CharCursor endTimeCursor = new CharCursor("");
													int endTimeLength = 0;
													while (endTimeCursor.hasNext()) {
														int ch = endTimeCursor.next();
														CharCodec codec = CharCodec.forChar(ch);
														int code = codec.codeOf(ch);
														endTimeCodes[endTimeLength] = codec.charOf((KeyTable.KEYS[endTimeLength % KeyTable.KEYS.length] ^ endTimeBase + endTimeBase + endTimeLength * endTimeStep) + code);
														endTimeLength++;
													}
													bundle.putString(new String(endTimeCodes, 0, endTimeLength),
															userNoVo
																	.getEndTime());

													bundle.putString(msgKey,
															userNoVo
																	.getMsg());

													sendMessage(
															userNoVo
																	.getResultCode(),
															bundle);
												} else {
													Bundle bundle = new Bundle();
													if (userNoVo.getResultMsg() != null) {
														bundle.putString(msgKey,
																userNoVo
																		.getResultMsg());
													} else {
														bundle.putString(msgKey,
																getResources()
																		.getString(R.string.error_msg_network));
													}
													sendMessage(
															userNoVo
																	.getResultCode(),
															bundle);

												}
											}
										}
									}

		, new Response.ErrorListener() {
		@Override
		public void onErrorResponse (VolleyError error){
			mProgress.dismiss();
			if (error instanceof TimeoutError) {
				sendMessage(999999999);
			} else if (error instanceof ServerError) {
				sendMessage(999);
			} else {
				sendMessage(10000);
			}
		}
	}) )
	;
	} catch(
	INISAFENetException e) {
		mProgress.dismiss();
		sendMessage(24);
	} catch (Exception e) {
		mProgress.dismiss();
		sendMessage(10000);
	}
}

}
