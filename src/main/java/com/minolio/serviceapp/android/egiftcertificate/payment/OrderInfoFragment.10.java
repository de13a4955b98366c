package com.minolio.serviceapp.android.egiftcertificate.payment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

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
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DemandCardInfo;
import com.minolio.serviceapp.android.egiftcertificate.api.model.NointinfCardInfo;
import com.minolio.serviceapp.android.egiftcertificate.api.model.OrderModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.OrderVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.PaymentVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.UserNoVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGPayProgressDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.EntropySource;
import integrity.KeyTable;
import app.integrity.RandomSource;
import integrity.SaltSource;
import integrity.SeedCounter;
import integrity.SeedMixer;
import integrity.SeedProvider;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;

public class OrderInfoFragment extends SSGFragment implements
		EditEmoneyView.EmoneyViewListener, View.OnClickListener,
		EditAmountView.OnInputAmountListener, PaymentCardAdapter.OnCardListListener,
		PaymentDebitAdapter.OnDebitListListener,
		EditCardView.OnChangedCardIndexListener, EditDebitView.OnChangedDebitIndexListener,
		ResultCode {

	private Button mButtonPayments;

	private EditEmoneyView mEditEmoneyView;
	private EditCardView mEditCardView;
	private EditDebitView mEditDebitView;

	private DemandCardInfo mDemandCardInfo;
	private ArrayList<CardModel> mCards;
	private NointinfCardInfo mNointinf;

	private OrderModel mOrderInfo;
	OrderVO mOrderVO;
	UserNoVO mUserNoVo;
	PayMethod mPayMethod;

	int mWebType;
	String mOrderId;
	String mSendGubun;
	String mInAppTitle;

	private long availablePrice;

	private long cardAmount;
	private long emoneyAmount;
	private long debitAmount;
	private String ssgmoneyPayLimitYn;
	private long moneyUseAmt;
	private long moneyWaitAmt;
	private long retentionLimit;

	private boolean paymentTestFlag = false; //테스트용 사용자 정보 사용 여부

	private String mPwdTokenNo;

	private String mainCard;//메인카드 구분값
	private String moneyLimitYn;

	private SSGPayProgressDialog mPayPrgoress;

	/**
	 * 결제 승인 요청
	 */
	private void confirmPayment() {
		final String installmentFlagValue;
		{
			short k1 = (short) (SeedRegistry.seed() ^ 0xffffc051);
			short k2 = (short) (SeedRegistry.seed() ^ 0xfffff7cf);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				codes[n] = codec.encode(k1 + n + codec.decode(codePoint) + k2);
				n++;
			}
			installmentFlagValue = new String(codes, 0, n);
		}
		final String discountUseValue;
		{
			short k = (short) (SeedState.seed() ^ 0xffffb544);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				codes[n] = codec.encode(codec.decode(codePoint) - (k + k + k + n));
				n++;
			}
			discountUseValue = new String(codes, 0, n);
		}
		final String cipherKey;
		{
			short k = (short) (SeedState.seed() ^ 0xffffd85c);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				codes[n] = codec.encode(k + k + n + codec.decode(codePoint));
				n++;
			}
			cipherKey = new String(codes, 0, n);
		}
		final String installMonthLogPrefix;
		{
			short k1 = (short) (SeedState.seed() ^ 0xffffc844);
			short k2 = (short) (SeedState.seed() ^ 0xffffa7d9);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				codes[n] = codec.encode((n * k2 ^ k1) + codec.decode(codePoint));
				n++;
			}
			installMonthLogPrefix = new String(codes, 0, n);
		}
		final String nointfIndexLogPrefix;
		{
			short k = (short) (SeedCounter.seed() ^ 0xffff97d2);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				codes[n] = codec.encode(k + k + k + n + codec.decode(codePoint));
				n++;
			}
			nointfIndexLogPrefix = new String(codes, 0, n);
		}
		final String cardAmountLogPrefix;
		{
			short k1 = (short) (SeedMixer.seed() ^ 0x6bbc);
			short k2 = (short) (SeedMixer.seed() ^ 0x4f5c);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				int decoded = codec.decode(codePoint);
				codes[n] = codec.encode((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ k1 + k1 + n * k2) + decoded);
				n++;
			}
			cardAmountLogPrefix = new String(codes, 0, n);
		}
		final String cardIndexLogPrefix;
		{
			short k = (short) (RandomSource.seed() ^ 0xffffe4ff);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				codes[n] = codec.encode(codec.decode(codePoint) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ k + n));
				n++;
			}
			cardIndexLogPrefix = new String(codes, 0, n);
		}
		mPayPrgoress.show();
		final HandShakeManager handShakeManager = AppManager.getHandShakeManager();
		try {
			String au3 = null;
			String au1 = null;
			String au2 = null;
			if (paymentTestFlag) {
				au3 = mUserNoVo.getAppId();
				au1 = mUserNoVo.getUserNo();
				au2 = mUserNoVo.getSciReqSeq();
			} else {
				au3 = AppManager.getDeviceUniqueId();
				final String userNoKey;
				{
					short k = (short) (SeedProvider.seed() ^ 0x4d5a);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int n = 0;
					while (cursor.hasNext()) {
						int codePoint = cursor.next();
						CharCodec codec = CharCodec.forCodePoint(codePoint);
						codes[n] = codec.encode((k ^ n) + codec.decode(codePoint));
						n++;
					}
					userNoKey = new String(codes, 0, n);
				}
				au1 = mPreferences.getString(userNoKey, null);
				final String sciReqSeqKey;
				{
					short k1 = (short) (SeedRegistry.seed() ^ 0xfffff918);
					short k2 = (short) (SeedRegistry.seed() ^ 0xffffc5fb);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int n = 0;
					while (cursor.hasNext()) {
						int codePoint = cursor.next();
						CharCodec codec = CharCodec.forCodePoint(codePoint);
						codes[n] = codec.encode(codec.decode(codePoint) - (k1 + n) - k2);
						n++;
					}
					sciReqSeqKey = new String(codes, 0, n);
				}
				au2 = mPreferences.getString(sciReqSeqKey, null);
			}

			byte[] ba3 = handShakeManager.encrypt(cipherKey, au3.getBytes());
			byte[] ba1 = handShakeManager.encrypt(cipherKey, au1.getBytes());
			byte[] ba2 = handShakeManager.encrypt(cipherKey, au2.getBytes());
			byte[] ba4 = handShakeManager.encrypt(cipherKey, mOrderInfo.getReqId().getBytes());

			byte[] ba5 = null;
			byte[] ba6 = null;
			byte[] ba7 = null;

			byte[] ba8 = null;
			byte[] ba9 = null;

			if (mOrderInfo.getPaymethodBv() > 1) {
				int cardIdx = mEditCardView.getCurrentPosition();
				CardModel model = mCards.get(cardIdx);
				final String discountLogInfix;
				{
					short k = (short) (SeedState.seed() ^ 0xffffca82);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int n = 0;
					while (cursor.hasNext()) {
						int codePoint = cursor.next();
						CharCodec codec = CharCodec.forCodePoint(codePoint);
						codes[n] = codec.encode(codec.decode(codePoint) - (k + n));
						n++;
					}
					discountLogInfix = new String(codes, 0, n);
				}
				Logger.logDebug(cardIndexLogPrefix + cardIdx + discountLogInfix + model.getMchDiscountUseYn());
				Logger.logDebug(nointfIndexLogPrefix + model.getNointfIndex());

				if (model.getMchDiscountUseYn() != null && model.getMchDiscountUseYn().compareTo(discountUseValue) == 0) {
					//즉시할인
					if (cardAmount > 0) {
						ba5 = handShakeManager.encrypt(cipherKey, model.getCardSeq().getBytes());//카드안심사번호
						String nointfTable = null;
						if (model.getNointfIndex() == 0) {
							short k1 = (short) (SeedRegistry.seed() ^ 0xffffb4ca);
							short k2 = (short) (SeedRegistry.seed() ^ 0xffffdd29);
							int[] codes = new int["".length()];
							CharCursor cursor = new CharCursor("");
							int n = 0;
							while (cursor.hasNext()) {
								int codePoint = cursor.next();
								CharCodec codec = CharCodec.forCodePoint(codePoint);
								codes[n] = codec.encode(codec.decode(codePoint) - (k1 + n) + k2);
								n++;
							}
							nointfTable = new String(codes, 0, n);
						} else {
							short k1 = (short) (SeedState.seed() ^ 0xffffc67b);
							short k2 = (short) (SeedState.seed() ^ 0xffffe1c0);
							int[] codes = new int["".length()];
							CharCursor cursor = new CharCursor("");
							int n = 0;
							while (cursor.hasNext()) {
								int codePoint = cursor.next();
								CharCodec codec = CharCodec.forCodePoint(codePoint);
								codes[n] = codec.encode(codec.decode(codePoint) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ n * k2 + k1));
								n++;
							}
							String nointfFormat = new String(codes, 0, n);
							nointfTable = String.format(nointfFormat, Integer.valueOf(model.getNointfIndex() + 1));
						}
						ba6 = handShakeManager.encrypt(cipherKey, nointfTable.getBytes());//선택한무이자

						String installMonth;
						{
							short k1 = (short) (RandomSource.seed() ^ 0xffffda48);
							short k2 = (short) (RandomSource.seed() ^ 0xffff8272);
							int[] codes = new int["".length()];
							CharCursor cursor = new CharCursor("");
							int n = 0;
							while (cursor.hasNext()) {
								int codePoint = cursor.next();
								CharCodec codec = CharCodec.forCodePoint(codePoint);
								codes[n] = codec.encode(codec.decode(codePoint) - (n * k2 ^ k1));
								n++;
							}
							installMonth = new String(codes, 0, n);
						}
						if (installmentFlagValue.equals(model.getInstallmentFlag())) {
							installMonth = model.getCardInsMon();
						}
						Logger.logDebug(installMonthLogPrefix + installMonth);

						String nointinfData[] = mNointinf.getNointinf(model.getMchCardCode(), model.getCardAmount(), mOrderInfo.getMchMid(), model.getCardInstlMinAmt(), installMonth);
						ba7 = handShakeManager.encrypt(cipherKey, String.valueOf(cardAmount).getBytes());
						String nointinfString = nointinfData[model.getNointfIndex()];

						final String nointfMarker;
						{
							short k = (short) (SeedMixer.seed() ^ 0x4e37);
							int[] codes = new int["".length()];
							CharCursor cursor = new CharCursor("");
							int n = 0;
							while (cursor.hasNext()) {
								int codePoint = cursor.next();
								CharCodec codec = CharCodec.forCodePoint(codePoint);
								codes[n] = codec.encode(k + n + codec.decode(codePoint));
								n++;
							}
							nointfMarker = new String(codes, 0, n);
						}
						if (nointinfString.contains(nointfMarker)) {
							ba8 = handShakeManager.encrypt(cipherKey, installmentFlagValue.getBytes());//무이자 할부 기간 설정
						} else {
							ba8 = handShakeManager.encrypt(cipherKey, discountUseValue.getBytes());//무이자 할부 기간 설정
						}
					}
				}
			}

			byte[] data = null;
			//SSG머니 결제금액이 있는경우에만 계산하여 설정
			if (0 != emoneyAmount && !TextUtils.isEmpty(mainCard)) {
				data = handShakeManager.encrypt(cipherKey, mainCard.getBytes());
				ba9 = handShakeManager.encrypt(cipherKey, String.valueOf(emoneyAmount).getBytes());
			}

			String payPoint = null;
			if (mWebType == 3 || mWebType == 131 || mWebType == 136) {
				short k1 = (short) (EntropySource.seed() ^ 0xffffd1db);
				short k2 = (short) (EntropySource.seed() ^ 0xffff8750);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int n = 0;
				while (cursor.hasNext()) {
					int codePoint = cursor.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					codes[n] = codec.encode(k1 + n + codec.decode(codePoint) - k2);
					n++;
				}
				payPoint = new String(codes, 0, n);
			}

			final String emoneyLogInfix;
			{
				short k = (short) (SeedRegistry.seed() ^ 0xffffb0a7);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int n = 0;
				while (cursor.hasNext()) {
					int codePoint = cursor.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					codes[n] = codec.encode(codec.decode(codePoint) - (k ^ n));
					n++;
				}
				emoneyLogInfix = new String(codes, 0, n);
			}
			final String orderAmountLogInfix;
			{
				short k = (short) (RandomSource.seed() ^ 0xfffffb12);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int n = 0;
				while (cursor.hasNext()) {
					int codePoint = cursor.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					int decoded = codec.decode(codePoint);
					codes[n] = codec.encode((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ k + k + n) + decoded);
					n++;
				}
				orderAmountLogInfix = new String(codes, 0, n);
			}
			final String logSuffix;
			{
				short k = (short) (SaltSource.seed() ^ 0x6e7b);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int n = 0;
				while (cursor.hasNext()) {
					int codePoint = cursor.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					codes[n] = codec.encode(codec.decode(codePoint) - (k + k + n));
					n++;
				}
				logSuffix = new String(codes, 0, n);
			}
			Logger.logDebug(cardAmountLogPrefix + cardAmount + emoneyLogInfix + emoneyAmount + orderAmountLogInfix + mOrderInfo.getOrderAmount() + logSuffix);

			mRequestQueue.add(HttpHelper.getConfirmOtpOnline(Utils.getVersionName(getActivity()), ba3, ba1, ba2, ba4, ba5, ba7, ba6, ba8, data, ba9,
					payPoint, mPwdTokenNo,
					new Response.Listener<BaseVO>() {

						@Override
						public void onResponse(BaseVO response) {
							mButtonPayments.setEnabled(true);

							int resultCode = response.getResultCode();

							final String paymentKey;
							{
								short k = (short) (SeedRegistry.seed() ^ 0xffffc969);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int n = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.forCodePoint(codePoint);
									codes[n] = codec.encode(codec.decode(codePoint) - (k ^ n));
									n++;
								}
								paymentKey = new String(codes, 0, n);
							}
							if (resultCode == 0) {//정상처리
								try {
									Logger.logDebug(response.toString());

									final String decryptKey;
									{
										short k = (short) (RandomSource.seed() ^ 0xffffc8b0);
										int[] codes = new int["".length()];
										CharCursor cursor = new CharCursor("");
										int n = 0;
										while (cursor.hasNext()) {
											int codePoint = cursor.next();
											CharCodec codec = CharCodec.forCodePoint(codePoint);
											int decoded = codec.decode(codePoint);
											codes[n] = codec.encode((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ k + k + n) + decoded);
											n++;
										}
										decryptKey = new String(codes, 0, n);
									}
									byte[] dw = handShakeManager.decrypt(decryptKey, response.getData().getBytes());
									String pText = new String(dw);
									Gson gson = new Gson();
									PaymentVO payment = gson.fromJson(pText, PaymentVO.class);
									Logger.logDebug(payment.toString());

									Bundle data = new Bundle();
									data.putParcelable(paymentKey, payment);
									mPayPrgoress.dismiss();

										if(64 == mWebType) {
											sendMessage(50007, data);
										} else if(mWebType == 3){
											getActivity().setResult(50104);
											finish();
										} else if(mWebType == 131){
											getActivity().setResult(50204);
											finish();
										} else if(mWebType == 136){
											getActivity().setResult(50206);
											finish();
										} else if(mWebType == 256
												|| mWebType == 258
												|| mWebType == 259
												|| mWebType == 260
												|| mWebType == 261
												|| mWebType == 262){

											Intent resultIntent = new Intent();
											Bundle bundle = new Bundle();
											final String orderIdKey;
											{
												short k = (short) (SeedRegistry.seed() ^ 0xffffe0c2);
												int[] codes = new int["".length()];
												CharCursor cursor = new CharCursor("");
												int n = 0;
												while (cursor.hasNext()) {
													int codePoint = cursor.next();
													CharCodec codec = CharCodec.forCodePoint(codePoint);
													codes[n] = codec.encode(codec.decode(codePoint) - (k + k + n));
													n++;
												}
												orderIdKey = new String(codes, 0, n);
											}
											bundle.putString(orderIdKey, mOrderId);
											final String sendGubunKey;
											{
												short k1 = (short) (SeedProvider.seed() ^ 0x1920);
												short k2 = (short) (SeedProvider.seed() ^ 0xaec);
												int[] codes = new int["".length()];
												CharCursor cursor = new CharCursor("");
												int n = 0;
												while (cursor.hasNext()) {
													int codePoint = cursor.next();
													CharCodec codec = CharCodec.forCodePoint(codePoint);
													codes[n] = codec.encode(k1 + n + codec.decode(codePoint) + k2);
													n++;
												}
												sendGubunKey = new String(codes, 0, n);
											}
											bundle.putString(sendGubunKey, mSendGubun);
											final String inAppTitleKey;
											{
												short k = (short) (SeedRegistry.seed() ^ 0xffffb29e);
												int[] codes = new int["".length()];
												CharCursor cursor = new CharCursor("");
												int n = 0;
												while (cursor.hasNext()) {
													int codePoint = cursor.next();
													CharCodec codec = CharCodec.forCodePoint(codePoint);
													codes[n] = codec.encode(codec.decode(codePoint) - (k + k + k + n));
													n++;
												}
												inAppTitleKey = new String(codes, 0, n);
											}
											bundle.putString(inAppTitleKey, mInAppTitle);

											resultIntent.putExtras(bundle);
											getActivity().setResult(50208, resultIntent);
											finish();
										} else {
											sendMessage(50004, data);
										}


								} catch (Exception e) {
									sendMessage(10000);
								}
							} else {
								Logger.logDebug(response.toString());
								mPayPrgoress.dismiss();

								final String messageKey;
								{
									short k = (short) (SeedCounter.seed() ^ 0xffffcf81);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int n = 0;
									while (cursor.hasNext()) {
										int codePoint = cursor.next();
										CharCodec codec = CharCodec.forCodePoint(codePoint);
										codes[n] = codec.encode(k + k + n + codec.decode(codePoint));
										n++;
									}
									messageKey = new String(codes, 0, n);
								}
								switch (response.getResultCode()) {

									case 10:
									case 20:
									case 24:
									case 26: {
										Bundle data = new Bundle();
										data.putString(messageKey, response.getResultMsg());
										sendMessage(response.getResultCode(), data);

										break;
									}
									case 999:
									case 2999: {
										Bundle data = new Bundle();
										final String startDateKey;
										{
											short k1 = (short) (SeedState.seed() ^ 0xffffdc8e);
											short k2 = (short) (SeedState.seed() ^ 0xfffffdab);
											int[] codes = new int["".length()];
											CharCursor cursor = new CharCursor("");
											int n = 0;
											while (cursor.hasNext()) {
												int codePoint = cursor.next();
												CharCodec codec = CharCodec.forCodePoint(codePoint);
												codes[n] = codec.encode((n * k2 ^ k1) + codec.decode(codePoint));
												n++;
											}
											startDateKey = new String(codes, 0, n);
										}
										data.putString(startDateKey, response.getStartDate());
										final String startTimeKey;
										{
											short k = (short) (SeedRegistry.seed() ^ 0xffff83dc);
											int[] codes = new int["".length()];
											CharCursor cursor = new CharCursor("");
											int n = 0;
											while (cursor.hasNext()) {
												int codePoint = cursor.next();
												CharCodec codec = CharCodec.forCodePoint(codePoint);
												codes[n] = codec.encode(k + k + k + n + codec.decode(codePoint));
												n++;
											}
											startTimeKey = new String(codes, 0, n);
										}
										data.putString(startTimeKey, response.getStartTime());
										final String endDateKey;
										{
											short k1 = (short) (EntropySource.seed() ^ 0xfffffeb1);
											short k2 = (short) (EntropySource.seed() ^ 0xffffbfdd);
											int[] codes = new int["".length()];
											CharCursor cursor = new CharCursor("");
											int n = 0;
											while (cursor.hasNext()) {
												int codePoint = cursor.next();
												CharCodec codec = CharCodec.forCodePoint(codePoint);
												int decoded = codec.decode(codePoint);
												codes[n] = codec.encode((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ k1 + k1 + n * k2) + decoded);
												n++;
											}
											endDateKey = new String(codes, 0, n);
										}
										data.putString(endDateKey, response.getEndDate());
										final String endTimeKey;
										{
											short k = (short) (SeedState.seed() ^ 0xffff9180);
											int[] codes = new int["".length()];
											CharCursor cursor = new CharCursor("");
											int n = 0;
											while (cursor.hasNext()) {
												int codePoint = cursor.next();
												CharCodec codec = CharCodec.forCodePoint(codePoint);
												codes[n] = codec.encode(codec.decode(codePoint) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ k + n));
												n++;
											}
											endTimeKey = new String(codes, 0, n);
										}
										data.putString(endTimeKey, response.getEndTime());
										data.putString(messageKey, response.getMsg());
										sendMessage(response.getResultCode(), data);

										break;
									}
									case 17: {
										Bundle data = new Bundle();

										final String updateFlagKey;
										{
											short k = (short) (EntropySource.seed() ^ 0xffffb58d);
											int[] codes = new int["".length()];
											CharCursor cursor = new CharCursor("");
											int n = 0;
											while (cursor.hasNext()) {
												int codePoint = cursor.next();
												CharCodec codec = CharCodec.forCodePoint(codePoint);
												codes[n] = codec.encode((k ^ n) + codec.decode(codePoint));
												n++;
											}
											updateFlagKey = new String(codes, 0, n);
										}
										data.putString(updateFlagKey, response.getUpdateFlag());

										final String marketUrlKey;
										{
											short k1 = (short) (SeedMixer.seed() ^ 0x888);
											short k2 = (short) (SeedMixer.seed() ^ 0x4d6e);
											int[] codes = new int["".length()];
											CharCursor cursor = new CharCursor("");
											int n = 0;
											while (cursor.hasNext()) {
												int codePoint = cursor.next();
												CharCodec codec = CharCodec.forCodePoint(codePoint);
												codes[n] = codec.encode(codec.decode(codePoint) - (k1 + n) - k2);
												n++;
											}
											marketUrlKey = new String(codes, 0, n);
										}
										data.putString(marketUrlKey, response.getMarketurl());
										final String appVerKey;
										{
											short k = (short) (SeedProvider.seed() ^ 0x7913);
											int[] codes = new int["".length()];
											CharCursor cursor = new CharCursor("");
											int n = 0;
											while (cursor.hasNext()) {
												int codePoint = cursor.next();
												CharCodec codec = CharCodec.forCodePoint(codePoint);
												codes[n] = codec.encode(codec.decode(codePoint) - (k + n));
												n++;
											}
											appVerKey = new String(codes, 0, n);
										}
										data.putString(appVerKey, response.getAppver());
										if(!TextUtils.isEmpty(response.getFlagMsg())) {
											short k1 = (short) (SeedState.seed() ^ 0xffff9d5a);
											short k2 = (short) (SeedState.seed() ^ 0xffff968a);
											int[] codes = new int["".length()];
											CharCursor cursor = new CharCursor("");
											int n = 0;
											while (cursor.hasNext()) {
												int codePoint = cursor.next();
												CharCodec codec = CharCodec.forCodePoint(codePoint);
												codes[n] = codec.encode(codec.decode(codePoint) - (k1 + n) + k2);
												n++;
											}
											data.putString(new String(codes, 0, n), response.getFlagMsg());
										}
										sendMessage(17, data);

										break;
									}
									default: {

										Bundle data = new Bundle();
										PaymentVO payment = new PaymentVO();
										mOrderInfo.setEmoneyAmount(String.valueOf(emoneyAmount));
										mOrderInfo.setCardAmount(String.valueOf(cardAmount));

										payment.setOrder(mOrderInfo);
										payment.setResultCode(response.getResultCode());
										data.putParcelable(paymentKey, payment);
										sendMessage(50005, data);

										break;
									}
								}
							}
						}

					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							mButtonPayments.setEnabled(true);
							mPayPrgoress.dismiss();
							if (error instanceof TimeoutError) {
								Bundle data = new Bundle();
								short k1 = (short) (SeedState.seed() ^ 0xffffbf3b);
								short k2 = (short) (SeedState.seed() ^ 0xffffbcaa);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int n = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.forCodePoint(codePoint);
									codes[n] = codec.encode(codec.decode(codePoint) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ n * k2 + k1));
									n++;
								}
								data.putInt(new String(codes, 0, n), 50003);
								sendMessage(999999999, data);
							} else if (error instanceof ServerError) {
								sendMessage(999);
							} else {
								sendMessage(10000);
							}
						}
					}));

		} catch (INISAFENetException e1) {
			Logger.logThrowable(e1);
			mButtonPayments.setEnabled(true);
			mPayPrgoress.dismiss();
			sendMessage(24);
		} catch (Exception e) {
			Logger.logThrowable(e);
			mButtonPayments.setEnabled(true);
			mPayPrgoress.dismiss();
			Bundle data = new Bundle();
			short k1 = (short) (EntropySource.seed() ^ 0xffffb21f);
			short k2 = (short) (EntropySource.seed() ^ 0xffffe5e6);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				codes[n] = codec.encode(k1 + n + codec.decode(codePoint) + k2);
				n++;
			}
			data.putString(new String(codes, 0, n), e.toString());
			sendMessage(10001, data);
		}
	}

	/**
	 * 결제 수단별 금액 설정
	 */
	private void updateAmountViews() {
		cardAmount = Long.parseLong(mOrderInfo.getOrderAmount());
		debitAmount = cardAmount;

		if (mPayMethod == PayMethod.SSG_MONEY) {
			if (cardAmount >= availablePrice) {
				emoneyAmount = availablePrice;
			} else {
				emoneyAmount = cardAmount;
			}
		} else {
			emoneyAmount = 0;
		}

		mEditEmoneyView.setEmoneyDataWithLimit(mOrderInfo.getPaymethodBv(), availablePrice, emoneyAmount, cardAmount, moneyLimitYn, moneyUseAmt, moneyWaitAmt, retentionLimit, ssgmoneyPayLimitYn);
		mEditEmoneyView.onLimitMessage(mOrderVO.getEmoneyInfoMsg());

		if (mPayMethod == PayMethod.CARD || mPayMethod == PayMethod.BOTH) {
			mEditCardView.applyCardAmount(cardAmount, mDemandCardInfo);
		} else if (mPayMethod == PayMethod.DEBIT || mPayMethod == PayMethod.DEBIT_BOTH) {
			mEditDebitView.setDebitAmount2(debitAmount);
		}
		updatePaymentButtonColor();
	}

}
