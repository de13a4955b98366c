package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.PaymentVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGPayProgressDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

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

public class OrderInfoFragment extends SSGFragment implements EditEmoneyView.EmoneyViewListener, View.OnClickListener,
		EditAmountView.OnInputAmountListener, PaymentCardAdapter.OnCardListListener, PaymentDebitAdapter.OnDebitListListener,
		EditCardView.OnChangedCardIndexListener, EditDebitView.OnChangedDebitIndexListener, ResultCode {

	private SSGPayProgressDialog mPayPrgoress;

	private String mTotalAmt;
	private String mRsaModulus;
	private String mRsaExponent;
	private String mRsaPubnum;

	/**
	 * 온라인 OTP 인증
	 */
	private void requestOnlineOtpAuth(String tNo, String emoneyPwd,
			String emoneyMcardNo) {

		// obfuscated string literals are decoded at run time
		short base = (short) (RandomSource.nextInt2() ^ 0x5a01);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int ch = cursor.nextChar();
			CharCodec codec = CharCodec.forIndex(ch);
			codes[length] = codec.decode(base + base + length + codec.encode(ch));
			length++;
		}
		String encryptKey = new String(codes, 0, length);

		base = (short) (Random2.nextInt() ^ 0x654f);
		short step = (short) (Random2.nextInt() ^ 0x6852);
		codes = new int["".length()];
		cursor = new CharCursor("");
		length = 0;
		while (cursor.hasNext()) {
			int ch = cursor.nextChar();
			CharCodec codec = CharCodec.forIndex(ch);
			codes[length] = codec.decode((length * step ^ base) + codec.encode(ch));
			length++;
		}
		String tNoLogPrefix = new String(codes, 0, length);
		Logger.logDebug(tNoLogPrefix + tNo);

		base = (short) (SeedState.getKey() ^ 0xffffb33c);
		codes = new int["".length()];
		cursor = new CharCursor("");
		length = 0;
		while (cursor.hasNext()) {
			int ch = cursor.nextChar();
			CharCodec codec = CharCodec.forIndex(ch);
			codes[length] = codec.decode(base + base + base + length + codec.encode(ch));
			length++;
		}
		String emoneyPwdLogPrefix = new String(codes, 0, length);
		Logger.logDebug(emoneyPwdLogPrefix + (TextUtils.isEmpty(emoneyPwd) ? "" : "****"));

		base = (short) (Random2.nextInt() ^ 0x36d6);
		step = (short) (Random2.nextInt() ^ 0x22ce);
		codes = new int["".length()];
		cursor = new CharCursor("");
		length = 0;
		while (cursor.hasNext()) {
			int ch = cursor.nextChar();
			CharCodec codec = CharCodec.forIndex(ch);
			int encoded = codec.encode(ch);
			codes[length] = codec.decode((KeyTable.table[length % KeyTable.table.length] ^ base + base + length * step) + encoded);
			length++;
		}
		String emoneyMcardNoLogPrefix = new String(codes, 0, length);
		Logger.logDebug(emoneyMcardNoLogPrefix + emoneyMcardNo);

		final HandShakeManager handShakeManager = AppManager.getHandShakeManager();

		try {
			byte[] encUserSSLSeed = handShakeManager.encrypt(encryptKey, AppManager.getDeviceUniqueId().getBytes());

			// DB 아이디
			base = (short) (SeedSource.nextSeed() ^ 0xffffb4e1);
			codes = new int["".length()];
			cursor = new CharCursor("");
			length = 0;
			while (cursor.hasNext()) {
				int ch = cursor.nextChar();
				CharCodec codec = CharCodec.forIndex(ch);
				codes[length] = codec.decode(codec.encode(ch) - (KeyTable.table[length % KeyTable.table.length] ^ base + length));
				length++;
			}
			String dbUserIdKey = new String(codes, 0, length);
			String mDbUserId = mPreferences.getString(dbUserIdKey, null);
			byte[] encDbUserId = handShakeManager.encrypt(encryptKey, mDbUserId.getBytes());

			base = (short) (MersenneRandom.nextInt() ^ 0xffff8cc5);
			codes = new int["".length()];
			cursor = new CharCursor("");
			length = 0;
			while (cursor.hasNext()) {
				int ch = cursor.nextChar();
				CharCodec codec = CharCodec.forIndex(ch);
				codes[length] = codec.decode((base ^ length) + codec.encode(ch));
				length++;
			}
			String dbPasswordKey = new String(codes, 0, length);
			String mdbPassword = mPreferences.getString(dbPasswordKey, null);
			byte[] encDbPassword = handShakeManager.encrypt(encryptKey, mdbPassword.getBytes());

			byte[] encTNo = handShakeManager.encrypt(encryptKey, tNo.getBytes());
			byte[] encTotalAmt = handShakeManager.encrypt(encryptKey, mTotalAmt.getBytes());

			base = (short) (SeedSource.nextSeed() ^ 0xffffc764);
			step = (short) (SeedSource.nextSeed() ^ 0xffff8be7);
			codes = new int["".length()];
			cursor = new CharCursor("");
			length = 0;
			while (cursor.hasNext()) {
				int ch = cursor.nextChar();
				CharCodec codec = CharCodec.forIndex(ch);
				codes[length] = codec.decode(codec.encode(ch) - (base + length) - step);
				length++;
			}
			String queryTable = new String(codes, 0, length);

			base = (short) (RandomSource.nextInt2() ^ 0x2396);
			codes = new int["".length()];
			cursor = new CharCursor("");
			length = 0;
			while (cursor.hasNext()) {
				int ch = cursor.nextChar();
				CharCodec codec = CharCodec.forIndex(ch);
				codes[length] = codec.decode(codec.encode(ch) - (base + length));
				length++;
			}
			String queryColumn = new String(codes, 0, length);
			byte[] encDbToken = handShakeManager.encrypt(encryptKey, AppManager.getDBManager().queryColumnValue(queryTable, tNo, queryColumn, true).getBytes());

			byte[] encEmoneyPwd = null;
			// e머니 비밀번호
			if (!TextUtils.isEmpty(emoneyPwd)) {
				encEmoneyPwd = handShakeManager.encrypt(encryptKey, emoneyPwd.getBytes());
			}

			// e포인트카드 번호
			byte[] encEmoneyMcardNo = null;
			if (!TextUtils.isEmpty(emoneyMcardNo)) {
				encEmoneyMcardNo = handShakeManager.encrypt(encryptKey, emoneyMcardNo.getBytes());
			}

			// rsa 비대칭키 모듈러스
			byte[] encRsaModulus = handShakeManager.encrypt(encryptKey, mRsaModulus.getBytes());
			// rsa 비대칭키 지수
			byte[] encRsaExponent = handShakeManager.encrypt(encryptKey, mRsaExponent.getBytes());
			// rsa 비대칭키 일련번호
			byte[] encRsaPubNum =  handShakeManager.encrypt(encryptKey, mRsaPubnum.getBytes());

			// App 버전
			String appVersion = Utils.getVersionName(getActivity());

			// device id 
			byte[] encDeviceId = null; 
			String deviceId = Utils.getDeviceId2(getActivity());
			if (!TextUtils.isEmpty(deviceId)) {
				encDeviceId = handShakeManager.encrypt(encryptKey, deviceId.getBytes());
			}

			// device info
			byte[] encDeviceInfo = null;
			String deviceInfo = Utils.getDeviceInfo(getActivity());
			if (!TextUtils.isEmpty(deviceInfo)) {
				encDeviceInfo = handShakeManager.encrypt(encryptKey, deviceInfo.getBytes());
			}

			// 온라인 OTP 인증
			mRequestQueue.add(HttpHelper.getOnlineOtpAuthTrans(appVersion,
					encUserSSLSeed, encDbUserId, encDbPassword,
					encTNo, encTotalAmt, encDbToken,
					encEmoneyPwd, encEmoneyMcardNo,
					encRsaModulus, encRsaExponent, encRsaPubNum, encDeviceInfo,
					encDeviceId,
					new Response.Listener<BaseVO>() {
						@Override
						public void onResponse(BaseVO response) {
							if (response.getResultCode() == 0) {
								try {
									Logger.logDebug(response.toString());

									short base = (short) (MersenneRandom.nextInt() ^ 0xfffffced);
									short step = (short) (MersenneRandom.nextInt() ^ 0xfffffa09);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int length = 0;
									while (cursor.hasNext()) {
										int ch = cursor.nextChar();
										CharCodec codec = CharCodec.forIndex(ch);
										codes[length] = codec.decode(codec.encode(ch) - (base + length) + step);
										length++;
									}
									String decryptKey = new String(codes, 0, length);

									// 응답 데이터 복호화
									byte[] transObj = handShakeManager.decrypt(decryptKey, response.getData().getBytes());
									String strTransObj = new String(transObj);

									PaymentVO payInfo = new Gson().fromJson(strTransObj, PaymentVO.class);
									Logger.logDebug(payInfo.toString());

									Bundle data = new Bundle();
									base = (short) (SeedState.getKey() ^ 0xfffffba7);
									step = (short) (SeedState.getKey() ^ 0xffffa5f5);
									codes = new int["".length()];
									cursor = new CharCursor("");
									length = 0;
									while (cursor.hasNext()) {
										int ch = cursor.nextChar();
										CharCodec codec = CharCodec.forIndex(ch);
										codes[length] = codec.decode(codec.encode(ch)
												- (KeyTable.table[length % KeyTable.table.length] ^ length * step + base));
										length++;
									}
									String otcKey = new String(codes, 0, length);
									data.putString(otcKey, payInfo.getOtc());

									base = (short) (SeededRandom2.getRandomSeed() ^ 0xc2b);
									step = (short) (SeededRandom2.getRandomSeed() ^ 0x5892);
									codes = new int["".length()];
									cursor = new CharCursor("");
									length = 0;
									while (cursor.hasNext()) {
										int ch = cursor.nextChar();
										CharCodec codec = CharCodec.forIndex(ch);
										codes[length] = codec.decode(codec.encode(ch) - (length * step ^ base));
										length++;
									}
									String pubNumKey = new String(codes, 0, length);
									data.putString(pubNumKey, payInfo.getPubNum());

									base = (short) (SeedState.getKey() ^ 0xffffaba4);
									codes = new int["".length()];
									cursor = new CharCursor("");
									length = 0;
									while (cursor.hasNext()) {
										int ch = cursor.nextChar();
										CharCodec codec = CharCodec.forIndex(ch);
										codes[length] = codec.decode(base + length + codec.encode(ch));
										length++;
									}
									String cardNoKey = new String(codes, 0, length);
									data.putString(cardNoKey, payInfo.getCardNo());

									sendMessage(50027, data);
								} catch (Exception e) {
									sendMessage(10000);
								}
							} else {
								mPayPrgoress.dismiss();

								Logger.logDebug(response.toString());

								short base = (short) (SeedState.getKey() ^ 0xffff970e);
								short step = (short) (SeedState.getKey() ^ 0xfffff55e);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int length = 0;
								while (cursor.hasNext()) {
									int ch = cursor.nextChar();
									CharCodec codec = CharCodec.forIndex(ch);
									codes[length] = codec.decode(base + length + codec.encode(ch) - step);
									length++;
								}
								String msgKey = new String(codes, 0, length);
								Bundle data;
								switch (response.getResultCode()) {
								case 17:
									data = new Bundle();
									base = (short) (SeededRandom2.getRandomSeed() ^ 0x75b1);
									codes = new int["".length()];
									cursor = new CharCursor("");
									length = 0;
									while (cursor.hasNext()) {
										int ch = cursor.nextChar();
										CharCodec codec = CharCodec.forIndex(ch);
										codes[length] = codec.decode(codec.encode(ch) - (base + base + base + length));
										length++;
									}
									String updateFlagKey = new String(codes, 0, length);
									data.putString(updateFlagKey, response.getUpdateFlag());

									base = (short) (SeedState.getKey() ^ 0xffffb5c5);
									codes = new int["".length()];
									cursor = new CharCursor("");
									length = 0;
									while (cursor.hasNext()) {
										int ch = cursor.nextChar();
										CharCodec codec = CharCodec.forIndex(ch);
										codes[length] = codec.decode(base + base + length + codec.encode(ch));
										length++;
									}
									String marketUrlKey = new String(codes, 0, length);
									data.putString(marketUrlKey, response.getMarketurl());

									base = (short) (SeededRandom2.getRandomSeed() ^ 0x210b);
									step = (short) (SeededRandom2.getRandomSeed() ^ 0x60b2);
									codes = new int["".length()];
									cursor = new CharCursor("");
									length = 0;
									while (cursor.hasNext()) {
										int ch = cursor.nextChar();
										CharCodec codec = CharCodec.forIndex(ch);
										codes[length] = codec.decode((length * step ^ base) + codec.encode(ch));
										length++;
									}
									String appVerKey = new String(codes, 0, length);
									data.putString(appVerKey, response.getAppver());

									sendMessage(17, data);
									break;
								case 999:
								case 2999:
									data = new Bundle();
									base = (short) (SeededRandom.getSeed() ^ 0xffff9c9f);
									codes = new int["".length()];
									cursor = new CharCursor("");
									length = 0;
									while (cursor.hasNext()) {
										int ch = cursor.nextChar();
										CharCodec codec = CharCodec.forIndex(ch);
										codes[length] = codec.decode(codec.encode(ch) - (base ^ length));
										length++;
									}
									String startDateKey = new String(codes, 0, length);
									data.putString(startDateKey, response.getStartDate());

									base = (short) (SeedRegistry.getSeed() ^ 0xffff8576);
									codes = new int["".length()];
									cursor = new CharCursor("");
									length = 0;
									while (cursor.hasNext()) {
										int ch = cursor.nextChar();
										CharCodec codec = CharCodec.forIndex(ch);
										int encoded = codec.encode(ch);
										codes[length] = codec.decode((KeyTable.table[length % KeyTable.table.length] ^ base + base + length) + encoded);
										length++;
									}
									String startTimeKey = new String(codes, 0, length);
									data.putString(startTimeKey, response.getStartTime());

									base = (short) (Random2.nextInt() ^ 0x105);
									codes = new int["".length()];
									cursor = new CharCursor("");
									length = 0;
									while (cursor.hasNext()) {
										int ch = cursor.nextChar();
										CharCodec codec = CharCodec.forIndex(ch);
										codes[length] = codec.decode(codec.encode(ch) - (base + base + length));
										length++;
									}
									String endDateKey = new String(codes, 0, length);
									data.putString(endDateKey, response.getEndDate());

									base = (short) (SeedSource.nextSeed() ^ 0xffff9f1e);
									step = (short) (SeedSource.nextSeed() ^ 0xffffe95a);
									codes = new int["".length()];
									cursor = new CharCursor("");
									length = 0;
									while (cursor.hasNext()) {
										int ch = cursor.nextChar();
										CharCodec codec = CharCodec.forIndex(ch);
										codes[length] = codec.decode(base + length + codec.encode(ch) + step);
										length++;
									}
									String endTimeKey = new String(codes, 0, length);
									data.putString(endTimeKey, response.getEndTime());

									data.putString(msgKey, response.getMsg());
									sendMessage(response.getResultCode(), data);
									break;
								default:
									data = new Bundle();
									data.putString(msgKey, response.getResultMsg());
									sendMessage(response.getResultCode(), data);
									break;
								}
							}
						}

					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							mPayPrgoress.dismiss();
							if(error instanceof TimeoutError) {
								Bundle data = new Bundle();
								short base = (short) (SeededRandom2.getRandomSeed() ^ 0x22b0);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int length = 0;
								while (cursor.hasNext()) {
									int ch = cursor.nextChar();
									CharCodec codec = CharCodec.forIndex(ch);
									codes[length] = codec.decode(base + base + base + length + codec.encode(ch));
									length++;
								}
								String errorCodeKey = new String(codes, 0, length);
								data.putInt(errorCodeKey, 50003);
								sendMessage(999999999, data);
							} else if (error instanceof ServerError) {
								sendMessage(999);
							}else {
								sendMessage(10000);
							}
						} 
					}));
		} catch (INISAFENetException ie) {
			mPayPrgoress.dismiss();
			Logger.logThrowable(ie);
			sendMessage(24);
		} catch (Exception ex) {
			mPayPrgoress.dismiss();
			Logger.logThrowable(ex);
			Bundle data = new Bundle();
			base = (short) (MersenneRandom.nextInt() ^ 0xffff8a0e);
			step = (short) (MersenneRandom.nextInt() ^ 0xffff8014);
			codes = new int["".length()];
			cursor = new CharCursor("");
			length = 0;
			while (cursor.hasNext()) {
				int ch = cursor.nextChar();
				CharCodec codec = CharCodec.forIndex(ch);
				codes[length] = codec.decode(codec.encode(ch) - (base + length) + step);
				length++;
			}
			String errorMsgKey = new String(codes, 0, length);
			data.putString(errorMsgKey, ex.toString());
			sendMessage(10001, data);
		}
	}
}
