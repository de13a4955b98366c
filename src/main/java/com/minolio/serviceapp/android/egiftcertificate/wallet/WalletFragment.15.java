package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.LockFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.PaymentVO;
import com.minolio.serviceapp.android.egiftcertificate.utils.DBManager;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BarcodePanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.CreditCardPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.DebitPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.OnPanelListener;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.SSGMoneyPanel;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.RandomSource;
import integrity.SeedClock;
import integrity.SeedCounter;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

public class WalletFragment extends LockFragment implements ResultCode, View.OnClickListener, OnPanelListener,
		BarcodePanel.onBarcodePanelListener {

	private SSGMoneyPanel mTopPanel;
	private CreditCardPanel mMiddlePanel;
	private DebitPanel mBottomPanel;

	private View mOpenedView;

	private SecurePreferences mPreferences;

	private BarcodePanel mBarcodePanel;

	private boolean bMiddleExpandBarcodeZoom = false;
	private boolean bBottomExpandBarcodeZoom = false;

	private String mEmoneyCardNo;

	private RequestQueue mRequestQueue;

	private void requestConfirmOtpOffline(final String cardSeq, final String authTrdNo, final String authCode) {
		// decode the obfuscated string constants
		String TAG_REQ_CONFIRM_OTP;
		{
			short s = (short) (SeedSource.nextSeed() ^ 0xffffc4a7);
			int[] ds = new int["".length()];
			CharCursor cc = new CharCursor("");
			int i = 0;
			while (cc.hasNext()) {
				int m = cc.nextChar();
				CharCodec cd = CharCodec.forIndex(m);
				ds[i] = cd.decode(cd.encode(m) - (s ^ i));
				++i;
			}
			TAG_REQ_CONFIRM_OTP = new String(ds, 0, i);
		}
		String ENCRYPT_KEY_ALIAS;
		{
			short s = (short) (SeedState.getKey() ^ 0xffffde31);
			int[] ds = new int["".length()];
			CharCursor cc = new CharCursor("");
			int i = 0;
			while (cc.hasNext()) {
				int m = cc.nextChar();
				CharCodec cd = CharCodec.forIndex(m);
				int code = cd.encode(m);
				ds[i] = cd.decode((KeyTable.table[i % KeyTable.table.length] ^ s + s + i) + code);
				++i;
			}
			ENCRYPT_KEY_ALIAS = new String(ds, 0, i);
		}
		String LOG_PREFIX;
		{
			short s = (short) (SeedCounter.getValue() ^ 0xbf3);
			int[] ds = new int["".length()];
			CharCursor cc = new CharCursor("");
			int i = 0;
			while (cc.hasNext()) {
				int m = cc.nextChar();
				CharCodec cd = CharCodec.forIndex(m);
				ds[i] = cd.decode(cd.encode(m) - (s + s + i));
				++i;
			}
			LOG_PREFIX = new String(ds, 0, i);
		}

		HandShakeManager hsm = AppManager.getHandShakeManager();

		String PREFERENCE_KEY_FIRST;
		{
			short s = (short) (SeedRegistry.getSeed() ^ 0xffffe774);
			short t = (short) (SeedRegistry.getSeed() ^ 0xffffbca2);
			int[] ds = new int["".length()];
			CharCursor cc = new CharCursor("");
			int i = 0;
			while (cc.hasNext()) {
				int m = cc.nextChar();
				CharCodec cd = CharCodec.forIndex(m);
				ds[i] = cd.decode(s + i + cd.encode(m) + t);
				++i;
			}
			PREFERENCE_KEY_FIRST = new String(ds, 0, i);
		}
		String PREFERENCE_KEY_SECOND;
		{
			short s = (short) (SeedRegistry.getSeed() ^ 0xffffdf30);
			int[] ds = new int["".length()];
			CharCursor cc = new CharCursor("");
			int i = 0;
			while (cc.hasNext()) {
				int m = cc.nextChar();
				CharCodec cd = CharCodec.forIndex(m);
				ds[i] = cd.decode(cd.encode(m) - (s + s + s + i));
				++i;
			}
			PREFERENCE_KEY_SECOND = new String(ds, 0, i);
		}
		String TABLE_NAME;
		{
			short s = (short) (SeededRandom.getRandomInt() ^ 0xffffdecc);
			int[] ds = new int["".length()];
			CharCursor cc = new CharCursor("");
			int i = 0;
			while (cc.hasNext()) {
				int m = cc.nextChar();
				CharCodec cd = CharCodec.forIndex(m);
				ds[i] = cd.decode(s + s + i + cd.encode(m));
				++i;
			}
			TABLE_NAME = new String(ds, 0, i);
		}
		String COLUMN_NAME;
		{
			short s = (short) (SeedCounter.getValue() ^ 0xbcd);
			short t = (short) (SeedCounter.getValue() ^ 0x57ab);
			int[] ds = new int["".length()];
			CharCursor cc = new CharCursor("");
			int i = 0;
			while (cc.hasNext()) {
				int m = cc.nextChar();
				CharCodec cd = CharCodec.forIndex(m);
				ds[i] = cd.decode((i * t ^ s) + cd.encode(m));
				++i;
			}
			COLUMN_NAME = new String(ds, 0, i);
		}
		String authType;
		{
			short s = (short) (SeedClock.getTick() ^ 0x6e99);
			int[] ds = new int["".length()];
			CharCursor cc = new CharCursor("");
			int i = 0;
			while (cc.hasNext()) {
				int m = cc.nextChar();
				CharCodec cd = CharCodec.forIndex(m);
				ds[i] = cd.decode(s + s + s + i + cd.encode(m));
				++i;
			}
			authType = new String(ds, 0, i);
		}
		String defaultAuthType;
		{
			short s = (short) (SeedSource.nextSeed() ^ 0xfffff152);
			short t = (short) (SeedSource.nextSeed() ^ 0xffffc298);
			int[] ds = new int["".length()];
			CharCursor cc = new CharCursor("");
			int i = 0;
			while (cc.hasNext()) {
				int m = cc.nextChar();
				CharCodec cd = CharCodec.forIndex(m);
				int code = cd.encode(m);
				ds[i] = cd.decode((KeyTable.table[i % KeyTable.table.length] ^ s + s + i * t) + code);
				++i;
			}
			defaultAuthType = new String(ds, 0, i);
		}

		try {
			byte[] firstPreferenceBytes = hsm.encrypt(ENCRYPT_KEY_ALIAS,
					mPreferences.getString(PREFERENCE_KEY_FIRST, "").getBytes());

			byte[] uniqueCodeBytes = hsm.encrypt(ENCRYPT_KEY_ALIAS, AppManager.getDeviceUniqueId().getBytes());

			byte[] secondPreferenceBytes = hsm.encrypt(ENCRYPT_KEY_ALIAS,
					mPreferences.getString(PREFERENCE_KEY_SECOND, "").getBytes());

			byte[] cardSeqBytes = hsm.encrypt(ENCRYPT_KEY_ALIAS, cardSeq.getBytes());

			byte[] authTrdNoBytes = hsm.encrypt(ENCRYPT_KEY_ALIAS, authTrdNo.getBytes());

			byte[] authCodeBytes = hsm.encrypt(ENCRYPT_KEY_ALIAS, authCode.getBytes());

			DBManager dbManager = AppManager.getDBManager();

			String columnValue = dbManager.queryColumnValue(TABLE_NAME, cardSeq, COLUMN_NAME, true);

			Logger.logDebug(LOG_PREFIX + columnValue);
			byte[] columnValueBytes = hsm.encrypt(ENCRYPT_KEY_ALIAS, columnValue.getBytes());

			byte[] emoneyCardNoBytes;
			byte[] balanceBytes;

			if (mOpenedView == mMiddlePanel && mMiddlePanel.getCurrentPanelItem().moneySettingLayout.isChecked()) {
				emoneyCardNoBytes = hsm.encrypt(ENCRYPT_KEY_ALIAS, mEmoneyCardNo.getBytes());

				balanceBytes = hsm.encrypt(ENCRYPT_KEY_ALIAS, mTopPanel.getBalance().getBytes());
			} else {
				emoneyCardNoBytes = null;
				balanceBytes = null;
			}

			// the encrypted auth type follows the panel's current auth setting
			byte[] authTypeBytes;
			String authLog;

			if (mOpenedView == mMiddlePanel && mMiddlePanel.getCurrentPanelItem().getAuthType() == 1) {
				authTypeBytes = hsm.encrypt(ENCRYPT_KEY_ALIAS, authType.getBytes());
				{
					short s = (short) (SeedState.getKey() ^ 0xffffa0bf);
					int[] ds = new int["".length()];
					CharCursor cc = new CharCursor("");
					int i = 0;
					while (cc.hasNext()) {
						int m = cc.nextChar();
						CharCodec cd = CharCodec.forIndex(m);
						ds[i] = cd.decode(cd.encode(m) - (KeyTable.table[i % KeyTable.table.length] ^ s + i));
						++i;
					}
					authLog = new String(ds, 0, i);
				}
			} else {
				authTypeBytes = hsm.encrypt(ENCRYPT_KEY_ALIAS, defaultAuthType.getBytes());
				{
					short s = (short) (SeedClock.getTick() ^ 0x26ee);
					int[] ds = new int["".length()];
					CharCursor cc = new CharCursor("");
					int i = 0;
					while (cc.hasNext()) {
						int m = cc.nextChar();
						CharCodec cd = CharCodec.forIndex(m);
						ds[i] = cd.decode((s ^ i) + cd.encode(m));
						++i;
					}
					authLog = new String(ds, 0, i);
				}
			}
			Logger.logDebug(authLog);

			byte[] deviceIdBytes = hsm.encrypt(ENCRYPT_KEY_ALIAS, Utils.getDeviceIdentifier(getActivity()).getBytes());

			byte[] deviceInfoBytes = hsm.encrypt(ENCRYPT_KEY_ALIAS, Utils.getDeviceInfo(getActivity()).getBytes());

			// the plain auth type keeps the panel's value only for a pending notification of type 1102
			if (((WalletActivity) getActivity()).mNoticationType == 1102) {
				((WalletActivity) getActivity()).mNoticationType = 0;
			} else {
				authType = defaultAuthType;
			}

			mRequestQueue.cancelAll(TAG_REQ_CONFIRM_OTP);

			mRequestQueue.add(HttpHelper.getConfirmOtpOffline(Utils.getVersionName(getActivity()), uniqueCodeBytes,
					firstPreferenceBytes, secondPreferenceBytes, cardSeqBytes, authTrdNoBytes, authCodeBytes,
					columnValueBytes, emoneyCardNoBytes, balanceBytes, authTypeBytes, deviceIdBytes, deviceInfoBytes,
					authType, new Response.Listener<BaseVO>() {

						@Override
						public void onResponse(BaseVO baseVO) {

							Logger.logDebug(baseVO.toString());

							int resultCode = baseVO.getResultCode();

							String CARD_SEQ;
							{
								short s = (short) (SeedClock.getTick() ^ 0x44d3);
								short t = (short) (SeedClock.getTick() ^ 0x3c04);
								int[] ds = new int["".length()];
								CharCursor cc = new CharCursor("");
								int i = 0;
								while (cc.hasNext()) {
									int m = cc.nextChar();
									CharCodec cd = CharCodec.forIndex(m);
									ds[i] = cd.decode((i * t ^ s) + cd.encode(m));
									++i;
								}
								CARD_SEQ = new String(ds, 0, i);
							}

							String MSG;
							{
								short s = (short) (SeededRandom.getRandomInt() ^ 0xfffff4e7);
								int[] ds = new int["".length()];
								CharCursor cc = new CharCursor("");
								int i = 0;
								while (cc.hasNext()) {
									int m = cc.nextChar();
									CharCodec cd = CharCodec.forIndex(m);
									ds[i] = cd.decode(s + s + s + i + cd.encode(m));
									++i;
								}
								MSG = new String(ds, 0, i);
							}

							switch (resultCode) {
							case 0: {

								// 바코드 & 가용금액 조회
								String successLog;
								{
									short s = (short) (SeededRandom.getRandomInt() ^ 0xffffdd45);
									int[] ds = new int["".length()];
									CharCursor cc = new CharCursor("");
									int i = 0;
									while (cc.hasNext()) {
										int m = cc.nextChar();
										CharCodec cd = CharCodec.forIndex(m);
										int code = cd.encode(m);
										ds[i] = cd.decode((KeyTable.table[i % KeyTable.table.length] ^ s + s + i) + code);
										++i;
									}
									successLog = new String(ds, 0, i);
								}

								String DECRYPT_KEY_ALIAS;
								{
									short s = (short) (SeedRegistry.getSeed() ^ 0xffffd092);
									int[] ds = new int["".length()];
									CharCursor cc = new CharCursor("");
									int i = 0;
									while (cc.hasNext()) {
										int m = cc.nextChar();
										CharCodec cd = CharCodec.forIndex(m);
										ds[i] = cd.decode(cd.encode(m) - (s + s + i));
										++i;
									}
									DECRYPT_KEY_ALIAS = new String(ds, 0, i);
								}

								String DELEGATE_BARCODE_NO;
								{
									short s = (short) (SeededRandom.getRandomInt() ^ 0xfffffe57);
									short t = (short) (SeededRandom.getRandomInt() ^ 0xffffc86d);
									int[] ds = new int["".length()];
									CharCursor cc = new CharCursor("");
									int i = 0;
									while (cc.hasNext()) {
										int m = cc.nextChar();
										CharCodec cd = CharCodec.forIndex(m);
										ds[i] = cd.decode(s + i + cd.encode(m) + t);
										++i;
									}
									DELEGATE_BARCODE_NO = new String(ds, 0, i);
								}

								String AVAILABLE_PRICE;
								{
									short s = (short) (SeededRandom.getRandomInt() ^ 0xffffeded);
									int[] ds = new int["".length()];
									CharCursor cc = new CharCursor("");
									int i = 0;
									while (cc.hasNext()) {
										int m = cc.nextChar();
										CharCodec cd = CharCodec.forIndex(m);
										ds[i] = cd.decode(cd.encode(m) - (s + s + s + i));
										++i;
									}
									AVAILABLE_PRICE = new String(ds, 0, i);
								}

								String SSG_POINT_CUST_ST;
								{
									short s = (short) (SeedRegistry.getSeed() ^ 0xffffacc2);
									int[] ds = new int["".length()];
									CharCursor cc = new CharCursor("");
									int i = 0;
									while (cc.hasNext()) {
										int m = cc.nextChar();
										CharCodec cd = CharCodec.forIndex(m);
										ds[i] = cd.decode(s + s + i + cd.encode(m));
										++i;
									}
									SSG_POINT_CUST_ST = new String(ds, 0, i);
								}

								try {
									Logger.logDebug(successLog);

									byte[] decrypted = hsm.decrypt(DECRYPT_KEY_ALIAS, baseVO.getData().getBytes());
									PaymentVO paymentVO = new Gson().fromJson(new String(decrypted), PaymentVO.class);
									Logger.logDebug(paymentVO.toString());

									Bundle b = new Bundle();
									b.putString(CARD_SEQ, paymentVO.getCardSeq());
									b.putString(DELEGATE_BARCODE_NO, paymentVO.getDelegateBarcodeNo());
									b.putString(AVAILABLE_PRICE, paymentVO.getAvailablePrice());
									b.putString(SSG_POINT_CUST_ST, paymentVO.getSsgPointCustSt());

									sendMessage(327686, b);
								} catch (Exception e) {
									Bundle b = new Bundle();
									b.putString(MSG, e.toString());
									sendMessage(10001, b);
								}

								break;
							}
							case 10:
							case 24: {

								Bundle b = new Bundle();

								String TYPE;
								{
									short s = (short) (SeedCounter.getValue() ^ 0x33d2);
									int[] ds = new int["".length()];
									CharCursor cc = new CharCursor("");
									int i = 0;
									while (cc.hasNext()) {
										int m = cc.nextChar();
										CharCodec cd = CharCodec.forIndex(m);
										ds[i] = cd.decode(s + i + cd.encode(m));
										++i;
									}
									TYPE = new String(ds, 0, i);
								}

								b.putInt(TYPE, 327683);
								b.putString(CARD_SEQ, cardSeq);

								String AUTH_TRD_NO;
								{
									short s = (short) (RandomSource.nextInt() ^ 0x4443);
									short t = (short) (RandomSource.nextInt() ^ 0x6666);
									int[] ds = new int["".length()];
									CharCursor cc = new CharCursor("");
									int i = 0;
									while (cc.hasNext()) {
										int m = cc.nextChar();
										CharCodec cd = CharCodec.forIndex(m);
										ds[i] = cd.decode(s + i + cd.encode(m) - t);
										++i;
									}
									AUTH_TRD_NO = new String(ds, 0, i);
								}

								b.putString(AUTH_TRD_NO, authTrdNo);

								String AUTH_CODE;
								{
									short s = (short) (SeedRegistry.getSeed() ^ 0xffffb663);
									int[] ds = new int["".length()];
									CharCursor cc = new CharCursor("");
									int i = 0;
									while (cc.hasNext()) {
										int m = cc.nextChar();
										CharCodec cd = CharCodec.forIndex(m);
										ds[i] = cd.decode(cd.encode(m) - (s ^ i));
										++i;
									}
									AUTH_CODE = new String(ds, 0, i);
								}

								b.putString(AUTH_CODE, authCode);

								b.putString(MSG, baseVO.getResultMsg());

								sendMessage(baseVO.getResultCode(), b);

								break;
							}
							case 999:
							case 2999: {

								Bundle b = new Bundle();

								String STARTDATE;
								{
									short s = (short) (MersenneRandom.nextInt() ^ 0xffffa0a6);
									short t = (short) (MersenneRandom.nextInt() ^ 0xffffab35);
									int[] ds = new int["".length()];
									CharCursor cc = new CharCursor("");
									int i = 0;
									while (cc.hasNext()) {
										int m = cc.nextChar();
										CharCodec cd = CharCodec.forIndex(m);
										int code = cd.encode(m);
										ds[i] = cd.decode((KeyTable.table[i % KeyTable.table.length] ^ s + s + i * t) + code);
										++i;
									}
									STARTDATE = new String(ds, 0, i);
								}
								b.putString(STARTDATE, baseVO.getStartDate());

								String STARTTIME;
								{
									short s = (short) (SeedCounter.getValue() ^ 0x2524);
									int[] ds = new int["".length()];
									CharCursor cc = new CharCursor("");
									int i = 0;
									while (cc.hasNext()) {
										int m = cc.nextChar();
										CharCodec cd = CharCodec.forIndex(m);
										ds[i] = cd.decode(cd.encode(m)
												- (KeyTable.table[i % KeyTable.table.length] ^ s + i));
										++i;
									}
									STARTTIME = new String(ds, 0, i);
								}
								b.putString(STARTTIME, baseVO.getStartTime());

								String ENDDATE;
								{
									short s = (short) (SeedCounter.getValue() ^ 0x2fba);
									int[] ds = new int["".length()];
									CharCursor cc = new CharCursor("");
									int i = 0;
									while (cc.hasNext()) {
										int m = cc.nextChar();
										CharCodec cd = CharCodec.forIndex(m);
										ds[i] = cd.decode((s ^ i) + cd.encode(m));
										++i;
									}
									ENDDATE = new String(ds, 0, i);
								}
								b.putString(ENDDATE, baseVO.getEndDate());

								String ENDTIME;
								{
									short s = (short) (SeedCounter.getValue() ^ 0xa7e);
									short t = (short) (SeedCounter.getValue() ^ 0x6e5);
									int[] ds = new int["".length()];
									CharCursor cc = new CharCursor("");
									int i = 0;
									while (cc.hasNext()) {
										int m = cc.nextChar();
										CharCodec cd = CharCodec.forIndex(m);
										ds[i] = cd.decode(cd.encode(m) - (s + i) - t);
										++i;
									}
									ENDTIME = new String(ds, 0, i);
								}
								b.putString(ENDTIME, baseVO.getEndTime());

								b.putString(MSG, baseVO.getMsg());

								sendMessage(baseVO.getResultCode(), b);

								break;
							}
							case 17:// 업데이트 체크
							{
								Bundle b = new Bundle();

								String UPDATE_FLAG;
								{
									short s = (short) (RandomSource.nextInt() ^ 0x1436);
									int[] ds = new int["".length()];
									CharCursor cc = new CharCursor("");
									int i = 0;
									while (cc.hasNext()) {
										int m = cc.nextChar();
										CharCodec cd = CharCodec.forIndex(m);
										ds[i] = cd.decode(cd.encode(m) - (s + i));
										++i;
									}
									UPDATE_FLAG = new String(ds, 0, i);
								}

								b.putString(UPDATE_FLAG, baseVO.getUpdateFlag());

								String MARKET_URL;
								{
									short s = (short) (SeedState.getKey() ^ 0xffffac57);
									short t = (short) (SeedState.getKey() ^ 0xffff8d15);
									int[] ds = new int["".length()];
									CharCursor cc = new CharCursor("");
									int i = 0;
									while (cc.hasNext()) {
										int m = cc.nextChar();
										CharCodec cd = CharCodec.forIndex(m);
										ds[i] = cd.decode(cd.encode(m) - (s + i) + t);
										++i;
									}
									MARKET_URL = new String(ds, 0, i);
								}

								b.putString(MARKET_URL, baseVO.getMarketurl());

								String APP_VER;
								{
									short s = (short) (SeedState.getKey() ^ 0xffff83c4);
									short t = (short) (SeedState.getKey() ^ 0xffff9c1f);
									int[] ds = new int["".length()];
									CharCursor cc = new CharCursor("");
									int i = 0;
									while (cc.hasNext()) {
										int m = cc.nextChar();
										CharCodec cd = CharCodec.forIndex(m);
										ds[i] = cd.decode(cd.encode(m)
												- (KeyTable.table[i % KeyTable.table.length] ^ i * t + s));
										++i;
									}
									APP_VER = new String(ds, 0, i);
								}

								b.putString(APP_VER, baseVO.getAppver());

								if (!TextUtils.isEmpty(baseVO.getFlagMsg())) {
									String FLAG_MSG;
									{
										short s = (short) (SeedRegistry.getSeed() ^ 0xffff8552);
										short t = (short) (SeedRegistry.getSeed() ^ 0xffffbd70);
										int[] ds = new int["".length()];
										CharCursor cc = new CharCursor("");
										int i = 0;
										while (cc.hasNext()) {
											int m = cc.nextChar();
											CharCodec cd = CharCodec.forIndex(m);
											ds[i] = cd.decode(cd.encode(m) - (i * t ^ s));
											++i;
										}
										FLAG_MSG = new String(ds, 0, i);
									}

									b.putString(FLAG_MSG, baseVO.getFlagMsg());
								}

								sendMessage(17, b);

								break;
							}
							default: {

								if(mOpenedView == mMiddlePanel){
									bMiddleExpandBarcodeZoom = false;
									mMiddlePanel.getCurrentPanelItem().setBarcodeCover(true);
								}else if(mOpenedView == mBottomPanel){
									bBottomExpandBarcodeZoom = false;
									mMiddlePanel.getCurrentPanelItem().setBarcodeCover(true);
									mBottomPanel.getCurrentPanelItem().setBarcodeZoom(false);
								}
								if(mBarcodePanel.isOpen()){
									mBarcodePanel.setEmptyCoverVisible(true);
									mBarcodePanel.hideLoading(false);
								}

								Bundle b = new Bundle();
								b.putString(MSG, baseVO.getResultMsg());
								sendMessage(baseVO.getResultCode(), b);

								break;
							}
							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {

							Bundle b = new Bundle();

							String TYPE;
							{
								short s = (short) (SeedClock.getTick() ^ 0x6fac);
								short t = (short) (SeedClock.getTick() ^ 0x5237);
								int[] ds = new int["".length()];
								CharCursor cc = new CharCursor("");
								int i = 0;
								while (cc.hasNext()) {
									int m = cc.nextChar();
									CharCodec cd = CharCodec.forIndex(m);
									ds[i] = cd.decode((i * t ^ s) + cd.encode(m));
									++i;
								}
								TYPE = new String(ds, 0, i);
							}

							b.putInt(TYPE, 327683);

							String CARD_SEQ;
							{
								short s = (short) (SeededRandom.getRandomInt() ^ 0xfffffad3);
								int[] ds = new int["".length()];
								CharCursor cc = new CharCursor("");
								int i = 0;
								while (cc.hasNext()) {
									int m = cc.nextChar();
									CharCodec cd = CharCodec.forIndex(m);
									ds[i] = cd.decode(s + s + s + i + cd.encode(m));
									++i;
								}
								CARD_SEQ = new String(ds, 0, i);
							}
							b.putString(CARD_SEQ, cardSeq);

							String AUTH_TRD_NO;
							{
								short s = (short) (SeededRandom.getRandomInt() ^ 0xfffff638);
								short t = (short) (SeededRandom.getRandomInt() ^ 0xffffa3cb);
								int[] ds = new int["".length()];
								CharCursor cc = new CharCursor("");
								int i = 0;
								while (cc.hasNext()) {
									int m = cc.nextChar();
									CharCodec cd = CharCodec.forIndex(m);
									int code = cd.encode(m);
									ds[i] = cd.decode((KeyTable.table[i % KeyTable.table.length] ^ s + s + i * t) + code);
									++i;
								}
								AUTH_TRD_NO = new String(ds, 0, i);
							}

							b.putString(AUTH_TRD_NO, authTrdNo);

							String AUTH_CODE;
							{
								short s = (short) (SeededRandom.getRandomInt() ^ 0xffff937f);
								int[] ds = new int["".length()];
								CharCursor cc = new CharCursor("");
								int i = 0;
								while (cc.hasNext()) {
									int m = cc.nextChar();
									CharCodec cd = CharCodec.forIndex(m);
									ds[i] = cd.decode(cd.encode(m) - (KeyTable.table[i % KeyTable.table.length] ^ s + i));
									++i;
								}
								AUTH_CODE = new String(ds, 0, i);
							}

							b.putString(AUTH_CODE, authCode);

							if (error instanceof TimeoutError) {
								// timeout error
								sendMessage(999999999, b);

							} else if (error instanceof ServerError) {
								// http status error
								sendMessage(999);
							} else {
								sendMessage(10000, b);
							}
						}
					}).setTag(TAG_REQ_CONFIRM_OTP));

		} catch (INISAFENetException e) {
			sendMessage(24);
		} catch (Exception e) {
			sendMessage(10000);
		}
	}
}
