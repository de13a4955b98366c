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
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BarcodePanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.CreditCardPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.DebitPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.OnPanelListener;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import app.integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import app.integrity.SeededRandom2;

public class WalletFragment extends LockFragment implements ResultCode, View.OnClickListener, OnPanelListener, BarcodePanel.onBarcodePanelListener {
	private boolean bMiddleExpandBarcodeZoom, bBottomExpandBarcodeZoom;

	private CreditCardPanel mMiddlePanel;
	private DebitPanel mBottomPanel;

	private View mOpenedView;
	private BarcodePanel mBarcodePanel;

	private SecurePreferences mPreferences;

	private RequestQueue mRequestQueue;

	private String mPwdTokenNo;

	private String mSsgCardAbnormalCd;
	private String mSsgCardSeq;
	private String mSsgCardFirmCd;
	private String mSsgCardAffiFirmNo;
	private String mSsgCardDispFirmCd;
	private String mSsgCardBinNo;

	private void requestOtpOffline(final String _cardSeq) {
		// request tag
		final String strRandom;
		{
			final short anInt = (short) (RandomSource.nextInt2() ^ 0x1c8a);
			final int[] s = new int["".length()];
			int org_cntr = 0;
			for (CharCursor cc = new CharCursor(""); cc.hasNext(); org_cntr++) {
				final int org_cp = cc.nextChar();
				final CharCodec cdc = CharCodec.forIndex(org_cp);
				s[org_cntr] = cdc.decode(cdc.encode(org_cp) - (anInt + org_cntr));
			}
			strRandom = new String(s, 0, org_cntr);
		}

		// encryption key
		final String strKey;
		{
			final short anInt = (short) (RandomSource.nextInt2() ^ 0x6a2d);
			final short anInt1 = (short) (RandomSource.nextInt2() ^ 0x4635);
			final int[] s1 = new int["".length()];
			int org_cntr = 0;
			for (CharCursor cc1 = new CharCursor(""); cc1.hasNext(); org_cntr++) {
				final int org_cp = cc1.nextChar();
				final CharCodec cdc1 = CharCodec.forIndex(org_cp);
				s1[org_cntr] = cdc1.decode(cdc1.encode(org_cp) - (anInt + org_cntr) + anInt1);
			}
			strKey = new String(s1, 0, org_cntr);
		}

		final HandShakeManager manager = AppManager.getHandShakeManager();

		// preference keys whose stored values are sent encrypted
		final String strPrefKey;
		{
			final short anInt = (short) (SeededRandom.getRandomInt() ^ 0xffff8726);
			final short anInt1 = (short) (SeededRandom.getRandomInt() ^ 0xffffcfb0);
			final int[] s2 = new int["".length()];
			int org_cntr = 0;
			for (CharCursor cc2 = new CharCursor(""); cc2.hasNext(); org_cntr++) {
				final int org_cp = cc2.nextChar();
				final CharCodec cdc2 = CharCodec.forIndex(org_cp);
				s2[org_cntr] = cdc2.decode(cdc2.encode(org_cp) - (KeyTable.table[org_cntr % KeyTable.table.length] ^ org_cntr * anInt1 + anInt));
			}
			strPrefKey = new String(s2, 0, org_cntr);
		}

		final String strSecondPrefKey;
		{
			final short anInt3 = (short) (RandomSource.nextInt2() ^ 0x34b4);
			final short anInt4 = (short) (RandomSource.nextInt2() ^ 0x11c3);
			final int[] s3 = new int["".length()];
			int org_cntr1 = 0;
			for (CharCursor cc3 = new CharCursor(""); cc3.hasNext(); org_cntr1++) {
				final int org_cp1 = cc3.nextChar();
				final CharCodec cdc3 = CharCodec.forIndex(org_cp1);
				s3[org_cntr1] = cdc3.decode(cdc3.encode(org_cp1) - (org_cntr1 * anInt4 ^ anInt3));
			}
			strSecondPrefKey = new String(s3, 0, org_cntr1);
		}

		try {
			final byte[] encPrefValue = manager.encrypt(strKey, mPreferences.getString(strPrefKey, "").getBytes());
			final byte[] strDeviceId = manager.encrypt(strKey, AppManager.getDeviceUniqueId().getBytes());
			final byte[] encSecondPrefValue = manager.encrypt(strKey, mPreferences.getString(strSecondPrefKey, "").getBytes());
			final byte[] strCardSeq = manager.encrypt(strKey, _cardSeq.getBytes());
			mRequestQueue.cancelAll(strRandom);
			mRequestQueue.add(HttpHelper.getOtpOffline(Utils.getVersionName(getActivity()), strDeviceId, encPrefValue, encSecondPrefValue, strCardSeq, mPwdTokenNo, new Response.Listener<BaseVO>() {
				@Override
				public void onResponse(final BaseVO response) {
					final String strTokenLog;
					{
						final short sSeq = (short) (SeededRandom.getRandomInt() ^ 0xffffe126);
						final short sSeq1 = (short) (SeededRandom.getRandomInt() ^ 0xffffb879);
						final int[] s = new int["".length()];
						int org_cntr = 0;
						for (CharCursor cc = new CharCursor(""); cc.hasNext(); org_cntr++) {
							final int org_cp = cc.nextChar();
							final CharCodec cdc = CharCodec.forIndex(org_cp);
							s[org_cntr] = cdc.decode(sSeq + org_cntr + cdc.encode(org_cp) - sSeq1);
						}
						strTokenLog = new String(s, 0, org_cntr);
					}

					final String strDataLog;
					{
						final short sSeq2 = (short) (SeedSource.nextSeed() ^ 0xffff861b);
						final int[] s = new int["".length()];
						int org_cntr1 = 0;
						for (CharCursor cc1 = new CharCursor(""); cc1.hasNext(); org_cntr1++) {
							final int org_cp1 = cc1.nextChar();
							final CharCodec cdc1 = CharCodec.forIndex(org_cp1);
							s[org_cntr1] = cdc1.decode(cdc1.encode(org_cp1) - (sSeq2 ^ org_cntr1));
						}
						strDataLog = new String(s, 0, org_cntr1);
					}

					final String strResponseLog;
					{
						final short sSeq5 = (short) (SeedState.getKey() ^ 0xffffd4d9);
						final int[] s = new int["".length()];
						int org_cntr2 = 0;
						for (CharCursor cc2 = new CharCursor(""); cc2.hasNext(); org_cntr2++) {
							final int org_cp2 = cc2.nextChar();
							final CharCodec cdc2 = CharCodec.forIndex(org_cp2);
							final int org_c2 = cdc2.encode(org_cp2);
							s[org_cntr2] = cdc2.decode((KeyTable.table[org_cntr2 % KeyTable.table.length] ^ sSeq5 + sSeq5 + org_cntr2) + org_c2);
						}
						strResponseLog = new String(s, 0, org_cntr2);
					}

					Logger.logDebug(new StringBuilder(strResponseLog).append(response.toString()).toString());
					final int resultCode = response.getResultCode();

					// key for decrypting the response data
					final String strDataKey;
					{
						final short sSeq7 = (short) (RandomSource.nextInt2() ^ 0x52fa);
						final int[] s = new int["".length()];
						int org_cntr3 = 0;
						for (CharCursor cc3 = new CharCursor(""); cc3.hasNext(); org_cntr3++) {
							final int org_cp3 = cc3.nextChar();
							final CharCodec cdc3 = CharCodec.forIndex(org_cp3);
							s[org_cntr3] = cdc3.decode(cdc3.encode(org_cp3) - (sSeq7 + sSeq7 + org_cntr3));
						}
						strDataKey = new String(s, 0, org_cntr3);
					}

					final String nsk_cardSeq;
					{
						final short sSeq8 = (short) (SeedRegistry.getSeed() ^ 0xffffcb3d);
						final short sSeq9 = (short) (SeedRegistry.getSeed() ^ 0xffffdd4f);
						final int[] s = new int["".length()];
						int org_cntr4 = 0;
						for (CharCursor cc4 = new CharCursor(""); cc4.hasNext(); org_cntr4++) {
							final int org_cp4 = cc4.nextChar();
							final CharCodec cdc4 = CharCodec.forIndex(org_cp4);
							s[org_cntr4] = cdc4.decode(sSeq8 + org_cntr4 + cdc4.encode(org_cp4) + sSeq9);
						}
						nsk_cardSeq = new String(s, 0, org_cntr4);
					}

					final String nsk_message;
					{
						final short sSeq10 = (short) (SeedSource.nextSeed() ^ 0xffffd0eb);
						final int[] s = new int["".length()];
						int org_cntr5 = 0;
						for (CharCursor cc5 = new CharCursor(""); cc5.hasNext(); org_cntr5++) {
							final int org_cp5 = cc5.nextChar();
							final CharCodec cdc5 = CharCodec.forIndex(org_cp5);
							s[org_cntr5] = cdc5.decode(cdc5.encode(org_cp5) - (sSeq10 + sSeq10 + sSeq10 + org_cntr5));
						}
						nsk_message = new String(s, 0, org_cntr5);
					}

					switch (resultCode) {

						case 0: {
							final String nsk_authTrdNo;
							{
								final short sSeq13 = (short) (SeededRandom.getRandomInt() ^ 0xffff9240);
								final short sSeq14 = (short) (SeededRandom.getRandomInt() ^ 0xffff8e19);
								final int[] s = new int["".length()];
								int org_cntr16 = 0;
								for (CharCursor cc16 = new CharCursor(""); cc16.hasNext(); org_cntr16++) {
									final int org_cp16 = cc16.nextChar();
									final CharCodec cdc16 = CharCodec.forIndex(org_cp16);
									s[org_cntr16] = cdc16.decode(cdc16.encode(org_cp16) - (org_cntr16 * sSeq14 ^ sSeq13));
								}
								nsk_authTrdNo = new String(s, 0, org_cntr16);
							}
							final String nsk_authCode;
							{
								final short sSeq15 = (short) (SeedState.getKey() ^ 0xffffada5);
								final int[] s = new int["".length()];
								int org_cntr17 = 0;
								for (CharCursor cc17 = new CharCursor(""); cc17.hasNext(); org_cntr17++) {
									final int org_cp17 = cc17.nextChar();
									final CharCodec cdc17 = CharCodec.forIndex(org_cp17);
									s[org_cntr17] = cdc17.decode(sSeq15 + org_cntr17 + cdc17.encode(org_cp17));
								}
								nsk_authCode = new String(s, 0, org_cntr17);
							}
							try {
								final byte[] v14 = manager.decrypt(strDataKey, response.getData().getBytes());
								final String strData = new String(v14);
								final PaymentVO paymentModel = new Gson().fromJson(strData, PaymentVO.class);
								mPwdTokenNo = paymentModel.getPwdTokenNo();
								Logger.logDebug(strTokenLog);
								final Bundle v19_2 = new Bundle();
								v19_2.putString(nsk_cardSeq, _cardSeq);
								v19_2.putString(nsk_authTrdNo, paymentModel.getAuthTrdNo());
								v19_2.putString(nsk_authCode, paymentModel.getAuthCode());
								sendMessage(327682, v19_2);
							} catch (final Exception e) {
								final Bundle v19_3 = new Bundle();
								v19_3.putString(nsk_message, e.toString());
								sendMessage(10001, v19_3);
							}
						}
						break;
						case 10:
						case 24: {
							final Bundle bundle = new Bundle();
							{
								final short sSeq18 = (short) (SeedSource.nextSeed() ^ 0xffffa3b4);
								final short sSeq19 = (short) (SeedSource.nextSeed() ^ 0xffffd9ec);
								final int[] s = new int["".length()];
								int org_cntr20 = 0;
								for (CharCursor cc20 = new CharCursor(""); cc20.hasNext(); org_cntr20++) {
									final int org_cp20 = cc20.nextChar();
									final CharCodec cdc20 = CharCodec.forIndex(org_cp20);
									s[org_cntr20] = cdc20.decode(cdc20.encode(org_cp20) - (KeyTable.table[org_cntr20 % KeyTable.table.length] ^ org_cntr20 * sSeq19 + sSeq18));
								}
								bundle.putInt(new String(s, 0, org_cntr20), 327681);
							}
							bundle.putString(nsk_cardSeq, _cardSeq);
							bundle.putString(nsk_message, response.getResultMsg());
							sendMessage(response.getResultCode(), bundle);
						}
						break;
						case 17: {
							final Bundle bundle = new Bundle();
							{
								final short anInt9 = (short) (SeedRegistry.getSeed() ^ 0xffff9f63);
								final int[] s = new int["".length()];
								int org_cntr4 = 0;
								for (CharCursor cc4 = new CharCursor(""); cc4.hasNext(); org_cntr4++) {
									final int org_cp4 = cc4.nextChar();
									final CharCodec cdc4 = CharCodec.forIndex(org_cp4);
									s[org_cntr4] = cdc4.decode((anInt9 ^ org_cntr4) + cdc4.encode(org_cp4));
								}
								bundle.putString(new String(s, 0, org_cntr4), response.getUpdateFlag());
							}
							{
								final short anInt10 = (short) (SeededRandom.getRandomInt() ^ 0xffffe0a6);
								final short anInt11 = (short) (SeededRandom.getRandomInt() ^ 0xfffffc34);
								final int[] s = new int["".length()];
								int org_cntr5 = 0;
								for (CharCursor cc5 = new CharCursor(""); cc5.hasNext(); org_cntr5++) {
									final int org_cp5 = cc5.nextChar();
									final CharCodec cdc5 = CharCodec.forIndex(org_cp5);
									s[org_cntr5] = cdc5.decode(cdc5.encode(org_cp5) - (anInt10 + org_cntr5) - anInt11);
								}
								bundle.putString(new String(s, 0, org_cntr5), response.getMarketurl());
							}
							{
								final short sSeq1 = (short) (SeededRandom2.getRandomSeed() ^ 0x48b8);
								final int[] s = new int["".length()];
								int org_cntr6 = 0;
								for (CharCursor cc6 = new CharCursor(""); cc6.hasNext(); org_cntr6++) {
									final int org_cp6 = cc6.nextChar();
									final CharCodec cdc6 = CharCodec.forIndex(org_cp6);
									s[org_cntr6] = cdc6.decode(cdc6.encode(org_cp6) - (sSeq1 + org_cntr6));
								}
								bundle.putString(new String(s, 0, org_cntr6), response.getAppver());
							}
							if (!TextUtils.isEmpty(response.getFlagMsg())) {
								final short sSeq3 = (short) (SeedState.getKey() ^ 0xffffb98f);
								final short sSeq4 = (short) (SeedState.getKey() ^ 0xffffe451);
								final int[] s = new int["".length()];
								int org_cntr7 = 0;
								for (CharCursor cc7 = new CharCursor(""); cc7.hasNext(); org_cntr7++) {
									final int org_cp7 = cc7.nextChar();
									final CharCodec cdc7 = CharCodec.forIndex(org_cp7);
									s[org_cntr7] = cdc7.decode(cdc7.encode(org_cp7) - (sSeq3 + org_cntr7) + sSeq4);
								}
								bundle.putString(new String(s, 0, org_cntr7), response.getFlagMsg());
							}
							sendMessage(17, bundle);
						}
						break;
						case 999:
						case 2999: {
							final Bundle bundle = new Bundle();
							{
								final short sSeq1 = (short) (SeedRegistry.getSeed() ^ 0xffff8fcd);
								final short sSeq2 = (short) (SeedRegistry.getSeed() ^ 0xffffe2a4);
								final int[] s = new int["".length()];
								int org_cntr9 = 0;
								for (CharCursor cc9 = new CharCursor(""); cc9.hasNext(); org_cntr9++) {
									final int org_cp9 = cc9.nextChar();
									final CharCodec cdc9 = CharCodec.forIndex(org_cp9);
									s[org_cntr9] = cdc9.decode((org_cntr9 * sSeq2 ^ sSeq1) + cdc9.encode(org_cp9));
								}
								bundle.putString(new String(s, 0, org_cntr9), response.getStartDate());
							}
							{
								final short sSeq3 = (short) (SeedRegistry.getSeed() ^ 0xffffcfeb);
								final int[] s = new int["".length()];
								int org_cntr10 = 0;
								for (CharCursor cc10 = new CharCursor(""); cc10.hasNext(); org_cntr10++) {
									final int org_cp10 = cc10.nextChar();
									final CharCodec cdc10 = CharCodec.forIndex(org_cp10);
									s[org_cntr10] = cdc10.decode(sSeq3 + sSeq3 + sSeq3 + org_cntr10 + cdc10.encode(org_cp10));
								}
								bundle.putString(new String(s, 0, org_cntr10), response.getStartTime());
							}
							{
								final short sSeq5 = (short) (SeededRandom2.getRandomSeed() ^ 0x5e0);
								final short sSeq6 = (short) (SeededRandom2.getRandomSeed() ^ 0x2506);
								final int[] s = new int["".length()];
								int org_cntr11 = 0;
								for (CharCursor cc11 = new CharCursor(""); cc11.hasNext(); org_cntr11++) {
									final int org_cp11 = cc11.nextChar();
									final CharCodec cdc11 = CharCodec.forIndex(org_cp11);
									final int org_c11 = cdc11.encode(org_cp11);
									s[org_cntr11] = cdc11.decode((KeyTable.table[org_cntr11 % KeyTable.table.length] ^ sSeq5 + sSeq5 + org_cntr11 * sSeq6) + org_c11);
								}
								bundle.putString(new String(s, 0, org_cntr11), response.getEndDate());
							}
							{
								final short anInt12 = (short) (SeededRandom2.getRandomSeed() ^ 0x754c);
								final int[] s = new int["".length()];
								int org_cntr12 = 0;
								for (CharCursor cc12 = new CharCursor(""); cc12.hasNext(); org_cntr12++) {
									final int org_cp12 = cc12.nextChar();
									final CharCodec cdc12 = CharCodec.forIndex(org_cp12);
									s[org_cntr12] = cdc12.decode(cdc12.encode(org_cp12) - (KeyTable.table[org_cntr12 % KeyTable.table.length] ^ anInt12 + org_cntr12));
								}
								bundle.putString(new String(s, 0, org_cntr12), response.getEndTime());
							}
							bundle.putString(nsk_message, response.getMsg());
							sendMessage(response.getResultCode(), bundle);
						}
						break;
						case 3026: {
							final String strPopupLog;
							{
								final short sSeq = (short) (SeededRandom.getRandomInt() ^ 0xffffac84);
								final int[] s = new int["".length()];
								int org_cntr = 0;
								for (CharCursor cc = new CharCursor(""); cc.hasNext(); org_cntr++) {
									final int org_cp = cc.nextChar();
									final CharCodec cdc = CharCodec.forIndex(org_cp);
									s[org_cntr] = cdc.decode(sSeq + sSeq + org_cntr + cdc.encode(org_cp));
								}
								strPopupLog = new String(s, 0, org_cntr);
							}
							try {
								Logger.logDebug(strPopupLog);
								final byte[] v14_1 = manager.decrypt(strDataKey, response.getData().getBytes());
								final String strData = new String(v14_1);
								Logger.logDebug(strDataLog);
								final PaymentVO paymentModel = new Gson().fromJson(strData, PaymentVO.class);
								mSsgCardAbnormalCd = paymentModel.getAbnormalCd();
								final String abnormalMsg = paymentModel.getAbnormalMsg();
								mSsgCardSeq = paymentModel.getCardSeq();
								mSsgCardFirmCd = paymentModel.getCardFirmCd();
								mSsgCardAffiFirmNo = paymentModel.getAffiFirmNo();
								mSsgCardDispFirmCd = paymentModel.getDispFirmCd();
								mSsgCardBinNo = paymentModel.getCardBinNo();
								ssgCardPopup(abnormalMsg);
							} catch (final Exception e) {
								final Bundle v19_1 = new Bundle();
								v19_1.putString(nsk_message, e.toString());
								sendMessage(10001, v19_1);
							}
						}
						break;
						default: {
							if (mOpenedView == mMiddlePanel) {
								bMiddleExpandBarcodeZoom = false;
								mMiddlePanel.getCardView().setCollapsed(true);
							} else if (mOpenedView == mBottomPanel) {
								bBottomExpandBarcodeZoom = false;
								mMiddlePanel.getCardView().setCollapsed(true);
								mBottomPanel.getCardView().setExpanded(false);
							}
							if (mBarcodePanel.isOpened()) {
								mBarcodePanel.setClosed(true);
								mBarcodePanel.setOpened(false);
							}
							final Bundle v19_4 = new Bundle();
							v19_4.putString(nsk_message, response.getResultMsg());
							sendMessage(response.getResultCode(), v19_4);
						}
						break;
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(final VolleyError error) {
					final Bundle bundle = new Bundle();
					{
						final short anInt1 = (short) (SeededRandom.getRandomInt() ^ 0xffff9608);
						final short anInt2 = (short) (SeededRandom.getRandomInt() ^ 0xffffe033);
						final int[] s = new int["".length()];
						int org_cntr = 0;
						for (CharCursor cc = new CharCursor(""); cc.hasNext(); org_cntr++) {
							final int org_cp = cc.nextChar();
							final CharCodec cdc = CharCodec.forIndex(org_cp);
							s[org_cntr] = cdc.decode((org_cntr * anInt2 ^ anInt1) + cdc.encode(org_cp));
						}
						bundle.putInt(new String(s, 0, org_cntr), 327681);
					}
					{
						final short sSeq3 = (short) (MersenneRandom.nextInt() ^ 0xfffff231);
						final int[] s = new int["".length()];
						int org_cntr1 = 0;
						for (CharCursor cc1 = new CharCursor(""); cc1.hasNext(); org_cntr1++) {
							final int org_cp1 = cc1.nextChar();
							final CharCodec cdc1 = CharCodec.forIndex(org_cp1);
							s[org_cntr1] = cdc1.decode(sSeq3 + sSeq3 + sSeq3 + org_cntr1 + cdc1.encode(org_cp1));
						}
						bundle.putString(new String(s, 0, org_cntr1), _cardSeq);
					}
					if (error instanceof TimeoutError) {
						sendMessage(999999999, bundle);
					} else if (error instanceof ServerError) {
						sendMessage(999);
					} else {
						sendMessage(10000, bundle);
					}
				}
			}).setTag(strRandom));
		} catch (final INISAFENetException e) {
			sendMessage(24);
		} catch (final Exception e) {
			sendMessage(10000);
		}
	}

}
