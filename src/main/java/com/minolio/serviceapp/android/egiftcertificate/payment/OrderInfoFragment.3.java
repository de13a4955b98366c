package com.minolio.serviceapp.android.egiftcertificate.payment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.NointinfCardInfo;
import com.minolio.serviceapp.android.egiftcertificate.api.model.OrderModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.PaymentVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.UserNoVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGPayProgressDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.DBManager;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import decoder.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.Random2;
import app.integrity.RandomSource;
import decoder.SeedProvider;
import app.integrity.SeedRegistry;
import decoder.SeedSource;
import app.integrity.SeededRandom;
import app.integrity.SeededRandom2;

public class OrderInfoFragment extends SSGFragment
		implements EditEmoneyView.EmoneyViewListener, View.OnClickListener,
		EditAmountView.OnInputAmountListener,
		PaymentCardAdapter.OnCardListListener,
		PaymentDebitAdapter.OnDebitListListener,
		EditCardView.OnChangedCardIndexListener,
		EditDebitView.OnChangedDebitIndexListener, ResultCode {

	private EditCardView mEditCardView;

	private Button mButtonPayments;

	private ArrayList<CardModel> mCards;

	private SSGPayProgressDialog mPayPrgoress;

	private OrderModel mOrderInfo;

	private long emoneyAmount;

	private long cardAmount;

	private NointinfCardInfo mNointinf;
	int mWebType;
	String mInAppTitle;
	String mOrderId;
	String mSendGubun;
	private ImageView mivCouponIco;
	private boolean paymentTestFlag;
	private String mainCard;

	UserNoVO mUserNoVo;

	// Encrypts the payment parameters and requests the online OTP authentication.
	// Each while loop decodes one obfuscated string constant.
	private void requestOnlineOtpAuth(String exposedeliver,
									  final String exposedelivery) {
		short key;
		short key2;
		int[] codes;
		CharCursor cursor;
		int len;

		key = (short) (SeedRegistry.getSeed() ^ 0xffffa97d);
		codes = new int["".length()];
		cursor = new CharCursor("");
		len = 0;
		while (cursor.hasNext()) {
			int c = cursor.nextChar();
			CharCodec codec = CharCodec.forIndex(c);
			codes[len] = codec.decode(codec.encode(c) - (key ^ len));
			len++;
		}
		String encryptKey = new String(codes, 0, len);

		key = (short) (SeededRandom.getRandomInt() ^ 0xffff89a4);
		codes = new int["".length()];
		cursor = new CharCursor("");
		len = 0;
		while (cursor.hasNext()) {
			int c = cursor.nextChar();
			CharCodec codec = CharCodec.forIndex(c);
			int encoded = codec.encode(c);
			codes[len] = codec.decode((KeyTable.table[len % KeyTable.table.length] ^ key + key + len) + encoded);
			len++;
		}
		String hyundaiLogPrefix = new String(codes, 0, len);

		key = (short) (RandomSource.nextInt2() ^ 0xffffe319);
		codes = new int["".length()];
		cursor = new CharCursor("");
		len = 0;
		while (cursor.hasNext()) {
			int c = cursor.nextChar();
			CharCodec codec = CharCodec.forIndex(c);
			codes[len] = codec.decode(codec.encode(c) - (key + key + len));
			len++;
		}
		String cardInsMonLogPrefix = new String(codes, 0, len);

		key = (short) (SeededRandom2.getRandomSeed() ^ 0x5d2f);
		key2 = (short) (SeededRandom2.getRandomSeed() ^ 0x4fea);
		codes = new int["".length()];
		cursor = new CharCursor("");
		len = 0;
		while (cursor.hasNext()) {
			int c = cursor.nextChar();
			CharCodec codec = CharCodec.forIndex(c);
			codes[len] = codec.decode(key + len + codec.encode(c) + key2);
			len++;
		}
		String couponLogPrefix = new String(codes, 0, len);

		key = (short) (SeedRegistry.getSeed() ^ 0xffffd448);
		codes = new int["".length()];
		cursor = new CharCursor("");
		len = 0;
		while (cursor.hasNext()) {
			int c = cursor.nextChar();
			CharCodec codec = CharCodec.forIndex(c);
			codes[len] = codec.decode(codec.encode(c) - (key + key + key + len));
			len++;
		}
		String cardIndexLogPrefix = new String(codes, 0, len);

		key = (short) (SeedSource.nextSeed() ^ 0xffff8b44);
		codes = new int["".length()];
		cursor = new CharCursor("");
		len = 0;
		while (cursor.hasNext()) {
			int c = cursor.nextChar();
			CharCodec codec = CharCodec.forIndex(c);
			codes[len] = codec.decode(key + key + len + codec.encode(c));
			len++;
		}
		String firstParamLogPrefix = new String(codes, 0, len);
		Logger.logDebug(new StringBuilder(firstParamLogPrefix).append(exposedeliver)
				.toString());

		key = (short) (MersenneRandom.nextInt() ^ 0xffffffdc);
		key2 = (short) (MersenneRandom.nextInt() ^ 0xfffffac6);
		codes = new int["".length()];
		cursor = new CharCursor("");
		len = 0;
		while (cursor.hasNext()) {
			int c = cursor.nextChar();
			CharCodec codec = CharCodec.forIndex(c);
			codes[len] = codec.decode((len * key2 ^ key) + codec.encode(c));
			len++;
		}
		String secondParamLogPrefix = new String(codes, 0, len);
		Logger.logDebug(new StringBuilder(secondParamLogPrefix).append(exposedelivery)
				.toString());
		HandShakeManager handShakeManager = AppManager.getHandShakeManager();

		try {
			final HandShakeManager manager = handShakeManager;
			String appId;
			String userNo;
			String sciReqSeq;
			if (paymentTestFlag) {
				appId = mUserNoVo.getAppId();
				userNo = mUserNoVo.getUserNo();
				sciReqSeq = mUserNoVo.getSciReqSeq();
			} else {
				appId = AppManager.getDeviceUniqueId();
				SecurePreferences preferences = this.mPreferences;
				key = (short) (Random2.nextInt() ^ 0x3e72);
				codes = new int["".length()];
				cursor = new CharCursor("");
				len = 0;
				while (cursor.hasNext()) {
					int c = cursor.nextChar();
					CharCodec codec = CharCodec.forIndex(c);
					codes[len] = codec.decode(key + key + key + len + codec.encode(c));
					len++;
				}
				String userNoKey = new String(codes, 0, len);
				userNo = preferences.getString(userNoKey, null);
				SecurePreferences sciPreferences = this.mPreferences;
				key = (short) (SeedRegistry.getSeed() ^ 0xffffc2aa);
				key2 = (short) (SeedRegistry.getSeed() ^ 0xffffd2d6);
				codes = new int["".length()];
				cursor = new CharCursor("");
				len = 0;
				while (cursor.hasNext()) {
					int c = cursor.nextChar();
					CharCodec codec = CharCodec.forIndex(c);
					int encoded = codec.encode(c);
					codes[len] = codec.decode((KeyTable.table[len % KeyTable.table.length] ^ key + key + len * key2) + encoded);
					len++;
				}
				String sciReqSeqKey = new String(codes, 0, len);
				sciReqSeq = sciPreferences.getString(sciReqSeqKey, null);
			}

			byte[] encAppId = manager.encrypt(encryptKey, appId.getBytes());
			byte[] encUserNo = manager.encrypt(encryptKey, userNo.getBytes());
			byte[] encSciReqSeq = manager.encrypt(encryptKey, sciReqSeq.getBytes());
			byte[] encReqId = manager.encrypt(encryptKey, mOrderInfo.getReqId().getBytes());
			int paymethodBv = mOrderInfo.getPaymethodBv();

			key = (short) (SeededRandom.getRandomInt() ^ 0xffffd99a);
			codes = new int["".length()];
			cursor = new CharCursor("");
			len = 0;
			while (cursor.hasNext()) {
				int c = cursor.nextChar();
				CharCodec codec = CharCodec.forIndex(c);
				codes[len] = codec.decode(codec.encode(c) - (KeyTable.table[len % KeyTable.table.length] ^ key + len));
				len++;
			}
			String installmentFlag = new String(codes, 0, len);

			key = (short) (SeedRegistry.getSeed() ^ 0xffffe22e);
			codes = new int["".length()];
			cursor = new CharCursor("");
			len = 0;
			while (cursor.hasNext()) {
				int c = cursor.nextChar();
				CharCodec codec = CharCodec.forIndex(c);
				codes[len] = codec.decode((key ^ len) + codec.encode(c));
				len++;
			}
			String discountFlag = new String(codes, 0, len);

			CardModel model;
			byte[] encCardSeq;
			byte[] encNointf;
			byte[] encCardAmount;
			byte[] encNointfFlag;
			if (1 >= paymethodBv) {
				encCardSeq = null;
				model = null;
				encNointf = null;
				encCardAmount = null;
				encNointfFlag = null;
			} else {
				int cardIndex = mEditCardView.getCurrentPosition();
				model = mCards.get(cardIndex);
				StringBuilder builder = new StringBuilder(cardIndexLogPrefix).append(cardIndex);
				key = (short) (MersenneRandom.nextInt() ^ 0xffff95d5);
				key2 = (short) (MersenneRandom.nextInt() ^ 0xffffed9e);
				codes = new int["".length()];
				cursor = new CharCursor("");
				len = 0;
				while (cursor.hasNext()) {
					int c = cursor.nextChar();
					CharCodec codec = CharCodec.forIndex(c);
					codes[len] = codec.decode(codec.encode(c) - (key + len) - key2);
					len++;
				}
				String separator = new String(codes, 0, len);
				Logger.logDebug(builder.append(separator).append(model.getMchDiscountUseYn()).toString());
				if (model.getMchDiscountUseYn().compareTo(discountFlag) != 0 || cardAmount <= 0L) {
					encCardSeq = null;
					encNointf = null;
					encCardAmount = null;
					encNointfFlag = null;
				} else {
					encCardSeq = manager.encrypt(encryptKey, model.getCardSeq().getBytes());
					int nointfIndex = model.getNointfIndex();
					byte[] nointfBytes;
					if (nointfIndex == 0) {
						key = (short) (SeedRegistry.getSeed() ^ 0xffffcdc4);
						codes = new int["".length()];
						cursor = new CharCursor("");
						len = 0;
						while (cursor.hasNext()) {
							int c = cursor.nextChar();
							CharCodec codec = CharCodec.forIndex(c);
							codes[len] = codec.decode(codec.encode(c) - (key + len));
							len++;
						}
						String noInstallment = new String(codes, 0, len);
						nointfBytes = noInstallment.getBytes();
					} else {
						key = (short) (RandomSource.nextInt2() ^ 0xffffa790);
						key2 = (short) (RandomSource.nextInt2() ^ 0xffffcee1);
						codes = new int["".length()];
						cursor = new CharCursor("");
						len = 0;
						while (cursor.hasNext()) {
							int c = cursor.nextChar();
							CharCodec codec = CharCodec.forIndex(c);
							codes[len] = codec.decode(codec.encode(c) - (key + len) + key2);
							len++;
						}
						String installmentFormat = new String(codes, 0, len);
						nointfBytes = String.format(installmentFormat, Integer.valueOf(model.getNointfIndex() + 1))
								.getBytes();
					}
					encNointf = manager.encrypt(encryptKey, nointfBytes);

					key = (short) (MersenneRandom.nextInt() ^ 0xffffbc2e);
					key2 = (short) (MersenneRandom.nextInt() ^ 0xffffef14);
					codes = new int["".length()];
					cursor = new CharCursor("");
					len = 0;
					while (cursor.hasNext()) {
						int c = cursor.nextChar();
						CharCodec codec = CharCodec.forIndex(c);
						codes[len] = codec.decode(codec.encode(c) - (KeyTable.table[len % KeyTable.table.length] ^ len * key2 + key));
						len++;
					}
					String cardInsMon = new String(codes, 0, len);
					if (installmentFlag.equals(model.getInstallmentFlag())) {
						cardInsMon = model.getCardInsMon();
					}
					Logger.logDebug(new StringBuilder(cardInsMonLogPrefix).append(cardInsMon).toString());
					String[] nointinf = mNointinf.getNointinf(model.getMchCardCode(),
							model.getCardAmount(), mOrderInfo.getMchMid(), model.getCardInstlMinAmt(),
							cardInsMon);
					encCardAmount = manager.encrypt(encryptKey, String.valueOf(cardAmount).getBytes());
					String nointfText = nointinf[model.getNointfIndex()];

					key = (short) (SeededRandom2.getRandomSeed() ^ 0x1a14);
					key2 = (short) (SeededRandom2.getRandomSeed() ^ 0x7890);
					codes = new int["".length()];
					cursor = new CharCursor("");
					len = 0;
					while (cursor.hasNext()) {
						int c = cursor.nextChar();
						CharCodec codec = CharCodec.forIndex(c);
						codes[len] = codec.decode(codec.encode(c) - (len * key2 ^ key));
						len++;
					}
					String nointfMarker = new String(codes, 0, len);
					encNointfFlag = nointfText.contains(nointfMarker) ? manager.encrypt(encryptKey, installmentFlag.getBytes())
							: manager.encrypt(encryptKey, discountFlag.getBytes());
				}
			}

			byte[] encMainCard;
			byte[] encEmoneyAmount;
			byte[] encCardDbValue;
			if (0L != emoneyAmount && !TextUtils.isEmpty(mainCard)) {
				encMainCard = manager.encrypt(encryptKey, mainCard.getBytes());
				encEmoneyAmount = manager.encrypt(encryptKey, String.valueOf(emoneyAmount).getBytes());
			} else {
				encMainCard = null;
				encEmoneyAmount = null;
			}
			if (model == null || TextUtils.isEmpty(model.getCardSeq())) {
				encCardDbValue = null;
			} else {
				DBManager dbManager = AppManager.getDBManager();
				key = (short) (RandomSource.nextInt2() ^ 0xfffff597);
				codes = new int["".length()];
				cursor = new CharCursor("");
				len = 0;
				while (cursor.hasNext()) {
					int c = cursor.nextChar();
					CharCodec codec = CharCodec.forIndex(c);
					codes[len] = codec.decode(key + len + codec.encode(c));
					len++;
				}
				String lookupColumn = new String(codes, 0, len);
				String cardSeq = model.getCardSeq();
				key = (short) (SeededRandom2.getRandomSeed() ^ 0x1b1a);
				key2 = (short) (SeededRandom2.getRandomSeed() ^ 0x5c5b);
				codes = new int["".length()];
				cursor = new CharCursor("");
				len = 0;
				while (cursor.hasNext()) {
					int c = cursor.nextChar();
					CharCodec codec = CharCodec.forIndex(c);
					codes[len] = codec.decode(key + len + codec.encode(c) - key2);
					len++;
				}
				String resultColumn = new String(codes, 0, len);
				encCardDbValue = manager.encrypt(encryptKey,
						dbManager.queryColumnValue(lookupColumn, cardSeq, resultColumn, true).getBytes());
			}

			byte[] encFirstParam = !TextUtils.isEmpty(exposedeliver) ? manager.encrypt(encryptKey, exposedeliver.getBytes()) : null;
			byte[] encSecondParam = !TextUtils.isEmpty(exposedelivery) ? manager.encrypt(encryptKey, exposedelivery.getBytes()) : null;
			String deviceId = Utils.getDeviceId2(getActivity());
			byte[] encDeviceId = !TextUtils.isEmpty(deviceId) ? manager.encrypt(encryptKey, deviceId.getBytes()) : null;
			String deviceInfo = Utils.getDeviceInfo(getActivity());
			byte[] encDeviceInfo = !TextUtils.isEmpty(deviceInfo) ? manager.encrypt(encryptKey, deviceInfo.getBytes()) : null;
			int webType = this.mWebType;

			String webTypeParam;
			if (webType != 3 && webType != 131 && webType != 136) {
				webTypeParam = null;
			} else {
				key = (short) (MersenneRandom.nextInt() ^ 0xffffbed1);
				codes = new int["".length()];
				cursor = new CharCursor("");
				len = 0;
				while (cursor.hasNext()) {
					int c = cursor.nextChar();
					CharCodec codec = CharCodec.forIndex(c);
					codes[len] = codec.decode(codec.encode(c) - (key ^ len));
					len++;
				}
				webTypeParam = new String(codes, 0, len);
			}

			key = (short) (SeedSource.nextSeed() ^ 0xffffd162);
			codes = new int["".length()];
			cursor = new CharCursor("");
			len = 0;
			while (cursor.hasNext()) {
				int c = cursor.nextChar();
				CharCodec codec = CharCodec.forIndex(c);
				int encoded = codec.encode(c);
				codes[len] = codec.decode((KeyTable.table[len % KeyTable.table.length] ^ key + key + len) + encoded);
				len++;
			}
			String couponCheckLog = new String(codes, 0, len);
			Logger.logDebug(couponCheckLog);
			int couponTag = (Integer) mivCouponIco.getTag();
			Logger.logDebug(new StringBuilder(couponLogPrefix).append(couponTag).toString());
			byte[] encCouponFlag;
			if (couponTag == 1) {
				encCouponFlag = manager.encrypt(encryptKey, discountFlag.getBytes());
				key = (short) (SeededRandom.getRandomInt() ^ 0xffffd71f);
				codes = new int["".length()];
				cursor = new CharCursor("");
				len = 0;
				while (cursor.hasNext()) {
					int c = cursor.nextChar();
					CharCodec codec = CharCodec.forIndex(c);
					codes[len] = codec.decode(codec.encode(c) - (key + key + len));
					len++;
				}
				Logger.logDebug(new String(codes, 0, len));
			} else {
				encCouponFlag = manager.encrypt(encryptKey, installmentFlag.getBytes());
				key = (short) (RandomSource.nextInt2() ^ 0xffffe9de);
				key2 = (short) (RandomSource.nextInt2() ^ 0xffffe6b3);
				codes = new int["".length()];
				cursor = new CharCursor("");
				len = 0;
				while (cursor.hasNext()) {
					int c = cursor.nextChar();
					CharCodec codec = CharCodec.forIndex(c);
					codes[len] = codec.decode(key + len + codec.encode(c) + key2);
					len++;
				}
				Logger.logDebug(new String(codes, 0, len));
			}

			boolean hyundaiMpointUseFlag = model.isHyundaiMpointUseFlag();
			Logger.logDebug(new StringBuilder(hyundaiLogPrefix).append(model.isHyundaiMpointUseFlag()).toString());
			String hyundaiFlag = !hyundaiMpointUseFlag ? installmentFlag : discountFlag;
			mRequestQueue.add(HttpHelper.getOnlineOtpAuth(Utils.getVersionName(getActivity()), encAppId, encUserNo,
					encSciReqSeq, encReqId, encCardSeq, encCardAmount, encNointf, encNointfFlag, encCardDbValue,
					encFirstParam, encSecondParam, encMainCard, encEmoneyAmount, encCouponFlag, hyundaiFlag,
					encDeviceInfo, encDeviceId, webTypeParam,
					new Response.Listener<BaseVO>() {
						@Override
						public void onResponse(BaseVO vo) {
							short key;
							short key2;
							int[] codes;
							CharCursor cursor;
							int len;

							mButtonPayments.setEnabled(true);
							int resultCode = vo.getResultCode();
							key = (short) (SeedSource.nextSeed() ^ 0xffffc9f5);
							key2 = (short) (SeedSource.nextSeed() ^ 0xffffb310);
							codes = new int["".length()];
							cursor = new CharCursor("");
							len = 0;
							while (cursor.hasNext()) {
								int c = cursor.nextChar();
								CharCodec codec = CharCodec.forIndex(c);
								codes[len] = codec.decode(codec.encode(c) - (key + len) + key2);
								len++;
							}
							String paymentKey = new String(codes, 0, len);

							if (resultCode == 0) {
								try {
									Logger.logDebug(vo.toString());
									HandShakeManager responseManager = manager;
									key = (short) (SeedProvider.getValue() ^ 0x656d);
									key2 = (short) (SeedProvider.getValue() ^ 0x4882);
									codes = new int["".length()];
									cursor = new CharCursor("");
									len = 0;
									while (cursor.hasNext()) {
										int c = cursor.nextChar();
										CharCodec codec = CharCodec.forIndex(c);
										codes[len] = codec.decode(codec.encode(c)
												- (KeyTable.table[len % KeyTable.table.length] ^ len * key2 + key));
										len++;
									}
									String decryptKey = new String(codes, 0, len);
									byte[] decrypted = responseManager.decrypt(decryptKey, vo.getData().getBytes());
									String json = new String(decrypted);
									PaymentVO payment = new Gson().fromJson(json, PaymentVO.class);
									Logger.logDebug(payment.toString());
									Bundle paymentBundle = new Bundle();
									paymentBundle.putParcelable(paymentKey, payment);
									mPayPrgoress.dismiss();
									if (64 == mWebType) {
										sendMessage(50007, paymentBundle);
										return;
									}
									if (mWebType == 3) {
										getActivity().setResult(50104);
										finish();
										return;
									}
									if (mWebType == 131) {
										getActivity().setResult(50204);
										finish();
										return;
									}
									if (mWebType == 136) {
										getActivity().setResult(50206);
										finish();
										return;
									}
									if (mWebType != 256
											&& mWebType != 258
											&& mWebType != 259
											&& mWebType != 260
											&& mWebType != 261
											&& mWebType != 262) {
										sendMessage(50004, paymentBundle);
										return;
									}
									Intent intent = new Intent();
									Bundle extras = new Bundle();

									key = (short) (SeedProvider.getValue() ^ 0x44a9);
									key2 = (short) (SeedProvider.getValue() ^ 0x49b4);
									codes = new int["".length()];
									cursor = new CharCursor("");
									len = 0;
									while (cursor.hasNext()) {
										int c = cursor.nextChar();
										CharCodec codec = CharCodec.forIndex(c);
										codes[len] = codec.decode(codec.encode(c) - (len * key2 ^ key));
										len++;
									}
									String orderIdKey = new String(codes, 0, len);
									extras.putString(orderIdKey, mOrderId);

									key = (short) (SeededRandom2.getRandomSeed() ^ 0x667a);
									codes = new int["".length()];
									cursor = new CharCursor("");
									len = 0;
									while (cursor.hasNext()) {
										int c = cursor.nextChar();
										CharCodec codec = CharCodec.forIndex(c);
										codes[len] = codec.decode(key + len + codec.encode(c));
										len++;
									}
									String sendGubunKey = new String(codes, 0, len);
									extras.putString(sendGubunKey, mSendGubun);

									key = (short) (SeededRandom2.getRandomSeed() ^ 0x3554);
									key2 = (short) (SeededRandom2.getRandomSeed() ^ 0x10d9);
									codes = new int["".length()];
									cursor = new CharCursor("");
									len = 0;
									while (cursor.hasNext()) {
										int c = cursor.nextChar();
										CharCodec codec = CharCodec.forIndex(c);
										codes[len] = codec.decode(key + len + codec.encode(c) - key2);
										len++;
									}
									String inAppTitleKey = new String(codes, 0, len);
									extras.putString(inAppTitleKey, mInAppTitle);
									intent.putExtras(extras);
									getActivity().setResult(50208, intent);
									finish();
									return;
								} catch (Exception e) {
									// reported as a general failure below
								}
								sendMessage(10000);
							} else {
								Logger.logDebug(vo.toString());
								mPayPrgoress.dismiss();
								int failCode = vo.getResultCode();
								key = (short) (RandomSource.nextInt2() ^ 0xffffba0d);
								codes = new int["".length()];
								cursor = new CharCursor("");
								len = 0;
								while (cursor.hasNext()) {
									int c = cursor.nextChar();
									CharCodec codec = CharCodec.forIndex(c);
									codes[len] = codec.decode(codec.encode(c) - (key ^ len));
									len++;
								}
								String messageKey = new String(codes, 0, len);
								if (failCode != 10) {
									if (failCode == 17) {
										Bundle updateBundle = new Bundle();
										key = (short) (RandomSource.nextInt2() ^ 0xffff90e4);
										codes = new int["".length()];
										cursor = new CharCursor("");
										len = 0;
										while (cursor.hasNext()) {
											int c = cursor.nextChar();
											CharCodec codec = CharCodec.forIndex(c);
											codes[len] = codec.decode(key + key + len + codec.encode(c));
											len++;
										}
										updateBundle.putString(new String(codes, 0, len), vo.getUpdateFlag());

										key = (short) (SeedSource.nextSeed() ^ 0xffffc1ca);
										key2 = (short) (SeedSource.nextSeed() ^ 0xffffee06);
										codes = new int["".length()];
										cursor = new CharCursor("");
										len = 0;
										while (cursor.hasNext()) {
											int c = cursor.nextChar();
											CharCodec codec = CharCodec.forIndex(c);
											codes[len] = codec.decode((len * key2 ^ key) + codec.encode(c));
											len++;
										}
										updateBundle.putString(new String(codes, 0, len), vo.getMarketurl());

										key = (short) (SeedRegistry.getSeed() ^ 0xfffffc26);
										codes = new int["".length()];
										cursor = new CharCursor("");
										len = 0;
										while (cursor.hasNext()) {
											int c = cursor.nextChar();
											CharCodec codec = CharCodec.forIndex(c);
											codes[len] = codec.decode(key + key + key + len + codec.encode(c));
											len++;
										}
										updateBundle.putString(new String(codes, 0, len), vo.getAppver());

										if (!TextUtils.isEmpty(vo.getFlagMsg())) {
											key = (short) (SeedRegistry.getSeed() ^ 0xffffff1c);
											key2 = (short) (SeedRegistry.getSeed() ^ 0xffffb735);
											codes = new int["".length()];
											cursor = new CharCursor("");
											len = 0;
											while (cursor.hasNext()) {
												int c = cursor.nextChar();
												CharCodec codec = CharCodec.forIndex(c);
												int encoded = codec.encode(c);
												codes[len] = codec.decode((KeyTable.table[len % KeyTable.table.length]
														^ key + key + len * key2) + encoded);
												len++;
											}
											updateBundle.putString(new String(codes, 0, len), vo.getFlagMsg());
										}
										sendMessage(17, updateBundle);
										return;
									}
									if (failCode != 20 && failCode != 24 && failCode != 26) {
										if (failCode != 999 && failCode != 2999) {
											Bundle paymentBundle = new Bundle();
											PaymentVO payment = new PaymentVO();
											mOrderInfo.setEmoneyAmount(String.valueOf(emoneyAmount));
											mOrderInfo.setCardAmount(String.valueOf(cardAmount));
											payment.setOrder(mOrderInfo);
											payment.setResultCode(vo.getResultCode());
											paymentBundle.putParcelable(paymentKey, payment);
											sendMessage(50005, paymentBundle);
											return;
										}
										Bundle periodBundle = new Bundle();
										key = (short) (SeededRandom.getRandomInt() ^ 0xffffba37);
										codes = new int["".length()];
										cursor = new CharCursor("");
										len = 0;
										while (cursor.hasNext()) {
											int c = cursor.nextChar();
											CharCodec codec = CharCodec.forIndex(c);
											int encoded = codec.encode(c);
											codes[len] = codec.decode((KeyTable.table[len % KeyTable.table.length] ^ key + key + len) + encoded);
											len++;
										}
										periodBundle.putString(new String(codes, 0, len), vo.getStartDate());

										key = (short) (SeededRandom2.getRandomSeed() ^ 0x524b);
										codes = new int["".length()];
										cursor = new CharCursor("");
										len = 0;
										while (cursor.hasNext()) {
											int c = cursor.nextChar();
											CharCodec codec = CharCodec.forIndex(c);
											codes[len] = codec.decode(codec.encode(c) - (key + key + len));
											len++;
										}
										periodBundle.putString(new String(codes, 0, len), vo.getStartTime());

										key = (short) (SeedSource.nextSeed() ^ 0xffff8f63);
										key2 = (short) (SeedSource.nextSeed() ^ 0xffff9e6c);
										codes = new int["".length()];
										cursor = new CharCursor("");
										len = 0;
										while (cursor.hasNext()) {
											int c = cursor.nextChar();
											CharCodec codec = CharCodec.forIndex(c);
											codes[len] = codec.decode(key + len + codec.encode(c) + key2);
											len++;
										}
										periodBundle.putString(new String(codes, 0, len), vo.getEndDate());

										key = (short) (RandomSource.nextInt2() ^ 0xffffa5a5);
										codes = new int["".length()];
										cursor = new CharCursor("");
										len = 0;
										while (cursor.hasNext()) {
											int c = cursor.nextChar();
											CharCodec codec = CharCodec.forIndex(c);
											codes[len] = codec.decode(codec.encode(c) - (key + key + key + len));
											len++;
										}
										periodBundle.putString(new String(codes, 0, len), vo.getEndTime());
										periodBundle.putString(messageKey, vo.getMsg());
										sendMessage(vo.getResultCode(), periodBundle);
										return;
									}
								}
								Bundle messageBundle = new Bundle();
								messageBundle.putString(messageKey, vo.getResultMsg());
								sendMessage(vo.getResultCode(), messageBundle);
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							mPayPrgoress.dismiss();
							mButtonPayments.setEnabled(true);
							if (error instanceof TimeoutError) {
								Bundle bundle = new Bundle();
								short key = (short) (SeededRandom2.getRandomSeed() ^ 0x2521);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int len = 0;
								while (cursor.hasNext()) {
									int c = cursor.nextChar();
									CharCodec codec = CharCodec.forIndex(c);
									codes[len] = codec.decode(codec.encode(c) - (KeyTable.table[len % KeyTable.table.length] ^ key + len));
									len++;
								}
								bundle.putInt(new String(codes, 0, len), 50003);
								sendMessage(999999999, bundle);
								return;
							}
							if (error instanceof ServerError) {
								sendMessage(999);
								return;
							}
							sendMessage(10000);
						}
					}));
		} catch (INISAFENetException e) {
			Logger.logThrowable(e);
			mButtonPayments.setEnabled(true);
			mPayPrgoress.dismiss();
			sendMessage(24);
		} catch (Exception e) {
			Logger.logThrowable(e);
			mButtonPayments.setEnabled(true);
			mPayPrgoress.dismiss();
			Bundle bundle = new Bundle();
			key = (short) (SeededRandom2.getRandomSeed() ^ 0x40f);
			codes = new int["".length()];
			cursor = new CharCursor("");
			len = 0;
			while (cursor.hasNext()) {
				int c = cursor.nextChar();
				CharCodec codec = CharCodec.forIndex(c);
				codes[len] = codec.decode(codec.encode(c) - (key + key + key + len));
				len++;
			}
			bundle.putString(new String(codes, 0, len), e.toString());
			sendMessage(10001, bundle);
		}
	}

}
