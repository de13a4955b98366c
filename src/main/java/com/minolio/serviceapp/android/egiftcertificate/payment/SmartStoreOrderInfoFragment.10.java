package com.minolio.serviceapp.android.egiftcertificate.payment;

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
import com.minolio.serviceapp.android.egiftcertificate.api.model.SmartStoreVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.UserNoVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGProgressDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.MaskSource;
import app.integrity.MersenneRandom;
import app.integrity.RandomSource;
import integrity.SaltSource;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

public class SmartStoreOrderInfoFragment extends SSGFragment implements EditEmoneyView.EmoneyViewListener,
		EditAmountView.OnInputAmountListener, PaymentCardAdapter.OnCardListListener,
		PaymentDebitAdapter.OnDebitListListener, EditCardView.OnChangedCardIndexListener,
		EditDebitView.OnChangedDebitIndexListener, View.OnClickListener, ResultCode {

	private boolean paymentTestFlag;
	private Button mButtonPayments;

	private SmartStoreVO mSmartStoreVO;

	private SSGProgressDialog mPrgoress;

	private UserNoVO mUserNoVo;

	private String mGoodsNm;
	private String mOrderAmount;
	private String mMchOrderId;
	private String mReqType;

	private void requestOrderInfo(){
		// encryption key for the handshake session, decoded at runtime
		short handshakeMask = (short) (MaskSource.value() ^ 0x7451);
		short handshakeStep = (short) (MaskSource.value() ^ 0x6fc4);
		int[] handshakeCodes = new int["".length()];
		CharCursor handshakeCursor = new CharCursor("");
		int handshakeLength = 0;
		while (handshakeCursor.hasNext()) {
			int ch = handshakeCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			handshakeCodes[handshakeLength] = codec.fromCode((handshakeLength * handshakeStep ^ handshakeMask) + codec.toCode(ch));
			handshakeLength++;
		}
		String handshake_id = new String(handshakeCodes, 0, handshakeLength);

		mPrgoress.show();
		final HandShakeManager manager = AppManager.getHandShakeManager();
		try {
			String appId = null;
			String pushId = null;
			String sessionId = null;

			if(paymentTestFlag){
				appId = mUserNoVo.getAppId();
				pushId = mUserNoVo.getUserNo();
				sessionId = mUserNoVo.getSciReqSeq();
			}else{
				appId = AppManager.getDeviceUniqueId();

				short userNoKeyMask = (short) (SaltSource.value() ^ 0x3e65);
				int[] userNoKeyCodes = new int["".length()];
				CharCursor userNoKeyCursor = new CharCursor("");
				int userNoKeyLength = 0;
				while (userNoKeyCursor.hasNext()) {
					int ch = userNoKeyCursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					userNoKeyCodes[userNoKeyLength] = codec.fromCode(userNoKeyMask + userNoKeyMask + userNoKeyMask + userNoKeyLength + codec.toCode(ch));
					userNoKeyLength++;
				}
				String userNoKey = new String(userNoKeyCodes, 0, userNoKeyLength);
				pushId = mPreferences.getString(userNoKey, null);

				short seqKeyMask = (short) (SaltSource.value() ^ 0x45c8);
				short seqKeyStep = (short) (SaltSource.value() ^ 0x2b9f);
				int[] seqKeyCodes = new int["".length()];
				CharCursor seqKeyCursor = new CharCursor("");
				int seqKeyLength = 0;
				while (seqKeyCursor.hasNext()) {
					int ch = seqKeyCursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					int code = codec.toCode(ch);
					seqKeyCodes[seqKeyLength] = codec.fromCode((KeyTable.KEYS[seqKeyLength % KeyTable.KEYS.length] ^ seqKeyMask + seqKeyMask + seqKeyLength * seqKeyStep) + code);
					seqKeyLength++;
				}
				String seqKey = new String(seqKeyCodes, 0, seqKeyLength);
				sessionId = mPreferences.getString(seqKey, null);
			}

			byte[] encappId = manager.encrypt(handshake_id, appId.getBytes());
			byte[] encpushId = manager.encrypt(handshake_id, pushId.getBytes());
			byte[] encsessionId = manager.encrypt(handshake_id, sessionId.getBytes());

			byte[] encmchOrderId = manager.encrypt(handshake_id, mMchOrderId.getBytes());
			byte[] encreqType = manager.encrypt(handshake_id, mReqType.getBytes());

			mRequestQueue.add(HttpHelper.requestSmartStoreOrderInfo(Utils.getClientHeader(getActivity()), encappId, encpushId, encsessionId, encmchOrderId, encreqType,
					new Response.Listener<BaseVO>() {

				@Override
				public void onResponse(BaseVO result) {
					short logMask = (short) (SeedRegistry.value() ^ 0xffffd546);
					short logStep = (short) (SeedRegistry.value() ^ 0xfffff98a);
					int[] logCodes = new int["".length()];
					CharCursor logCursor = new CharCursor("");
					int logLength = 0;
					while (logCursor.hasNext()) {
						int ch = logCursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						logCodes[logLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[logLength % KeyTable.KEYS.length] ^ logLength * logStep + logMask));
						logLength++;
					}
					String logPrefix = new String(logCodes, 0, logLength);

					mPrgoress.dismiss();
					mButtonPayments.setEnabled(true);

					short msgKeyMask = (short) (SeededRandom.value() ^ 0xfffff468);
					short msgKeyStep = (short) (SeededRandom.value() ^ 0xffffef12);
					int[] msgKeyCodes = new int["".length()];
					CharCursor msgKeyCursor = new CharCursor("");
					int msgKeyLength = 0;
					while (msgKeyCursor.hasNext()) {
						int ch = msgKeyCursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						msgKeyCodes[msgKeyLength] = codec.fromCode(codec.toCode(ch) - (msgKeyLength * msgKeyStep ^ msgKeyMask));
						msgKeyLength++;
					}
					String messageKey = new String(msgKeyCodes, 0, msgKeyLength);

					switch (result.getResultCode()) {
						case 0:
							try {
								short decryptMask = (short) (RandomSource.value() ^ 0x3652);
								int[] decryptCodes = new int["".length()];
								CharCursor decryptCursor = new CharCursor("");
								int decryptLength = 0;
								while (decryptCursor.hasNext()) {
									int ch = decryptCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									decryptCodes[decryptLength] = codec.fromCode(decryptMask + decryptLength + codec.toCode(ch));
									decryptLength++;
								}
								String decryptKey = new String(decryptCodes, 0, decryptLength);

								byte[] decRsponse = manager.decrypt(decryptKey, result.getData().getBytes());
								String strDecRsponse = new String(decRsponse);
								Logger.logDebug(logPrefix.concat(strDecRsponse));

								Gson gson = new Gson();

								mSmartStoreVO = gson.fromJson(strDecRsponse, SmartStoreVO.class);

								short orderTypeMask = (short) (MersenneRandom.value() ^ 0xffffabd0);
								short orderTypeStep = (short) (MersenneRandom.value() ^ 0xffffeb04);
								int[] orderTypeCodes = new int["".length()];
								CharCursor orderTypeCursor = new CharCursor("");
								int orderTypeLength = 0;
								while (orderTypeCursor.hasNext()) {
									int ch = orderTypeCursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									orderTypeCodes[orderTypeLength] = codec.fromCode(orderTypeMask + orderTypeLength + codec.toCode(ch) - orderTypeStep);
									orderTypeLength++;
								}
								String orderType = new String(orderTypeCodes, 0, orderTypeLength);

								if(orderType.equals(mReqType)){
									mSmartStoreVO.setGoodsNm(mGoodsNm);
									mSmartStoreVO.setOrderAmount(mOrderAmount);
								}

								resolvePayMethod();
								refreshPaymentState();

							} catch (Exception e) {
								Bundle bundle = new Bundle();
								bundle.putString(messageKey, e.toString());
								sendMessage(10001, bundle);
							}

							break;

						default:
							Logger.logDebug(result.toString());
							mPrgoress.dismiss();
							switch (result.getResultCode()) {
								case 17: // 업데이트 필요한 경우
									Bundle needUpdateBundle = new Bundle();

									short updateFlagMask = (short) (SaltSource.value() ^ 0x3914);
									int[] updateFlagCodes = new int["".length()];
									CharCursor updateFlagCursor = new CharCursor("");
									int updateFlagLength = 0;
									while (updateFlagCursor.hasNext()) {
										int ch = updateFlagCursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										updateFlagCodes[updateFlagLength] = codec.fromCode(codec.toCode(ch) - (updateFlagMask + updateFlagMask + updateFlagMask + updateFlagLength));
										updateFlagLength++;
									}
									needUpdateBundle.putString(new String(updateFlagCodes, 0, updateFlagLength), result.getUpdateFlag());

									short marketUrlMask = (short) (SeedState.value() ^ 0xffffd90a);
									int[] marketUrlCodes = new int["".length()];
									CharCursor marketUrlCursor = new CharCursor("");
									int marketUrlLength = 0;
									while (marketUrlCursor.hasNext()) {
										int ch = marketUrlCursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										marketUrlCodes[marketUrlLength] = codec.fromCode(marketUrlMask + marketUrlMask + marketUrlLength + codec.toCode(ch));
										marketUrlLength++;
									}
									needUpdateBundle.putString(new String(marketUrlCodes, 0, marketUrlLength), result.getMarketurl());

									short appVerMask = (short) (SeedRegistry.value() ^ 0xffffa1c2);
									short appVerStep = (short) (SeedRegistry.value() ^ 0xffffba6a);
									int[] appVerCodes = new int["".length()];
									CharCursor appVerCursor = new CharCursor("");
									int appVerLength = 0;
									while (appVerCursor.hasNext()) {
										int ch = appVerCursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										appVerCodes[appVerLength] = codec.fromCode((appVerLength * appVerStep ^ appVerMask) + codec.toCode(ch));
										appVerLength++;
									}
									needUpdateBundle.putString(new String(appVerCodes, 0, appVerLength), result.getAppver());

									if(!TextUtils.isEmpty(result.getFlagMsg())){
										short flagMsgMask = (short) (MersenneRandom.value() ^ 0xffffd016);
										int[] flagMsgCodes = new int["".length()];
										CharCursor flagMsgCursor = new CharCursor("");
										int flagMsgLength = 0;
										while (flagMsgCursor.hasNext()) {
											int ch = flagMsgCursor.next();
											CharCodec codec = CharCodec.forChar(ch);
											flagMsgCodes[flagMsgLength] = codec.fromCode(flagMsgMask + flagMsgMask + flagMsgMask + flagMsgLength + codec.toCode(ch));
											flagMsgLength++;
										}
										needUpdateBundle.putString(new String(flagMsgCodes, 0, flagMsgLength), result.getFlagMsg());
									}
									sendMessage(result.getResultCode(), needUpdateBundle);
									break;
								case 10:
								case 20:
								case 24:
								case 26:
									Bundle errBundle = new Bundle();
									errBundle.putString(messageKey, result.getResultMsg());

									short errorCodeMask = (short) (SaltSource.value() ^ 0x28fb);
									short errorCodeStep = (short) (SaltSource.value() ^ 0x73f1);
									int[] errorCodeCodes = new int["".length()];
									CharCursor errorCodeCursor = new CharCursor("");
									int errorCodeLength = 0;
									while (errorCodeCursor.hasNext()) {
										int ch = errorCodeCursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										int code = codec.toCode(ch);
										errorCodeCodes[errorCodeLength] = codec.fromCode((KeyTable.KEYS[errorCodeLength % KeyTable.KEYS.length] ^ errorCodeMask + errorCodeMask + errorCodeLength * errorCodeStep) + code);
										errorCodeLength++;
									}
									errBundle.putInt(new String(errorCodeCodes, 0, errorCodeLength), 51001);
									sendMessage(result.getResultCode(), errBundle);
									break;
								case 999:
								case 2999:
									Bundle bundle = new Bundle();

									short startDateMask = (short) (MaskSource.value() ^ 0x49e8);
									int[] startDateCodes = new int["".length()];
									CharCursor startDateCursor = new CharCursor("");
									int startDateLength = 0;
									while (startDateCursor.hasNext()) {
										int ch = startDateCursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										startDateCodes[startDateLength] = codec.fromCode(codec.toCode(ch) - (startDateMask ^ startDateLength));
										startDateLength++;
									}
									bundle.putString(new String(startDateCodes, 0, startDateLength), result.getStartDate());

									short startTimeMask = (short) (SaltSource.value() ^ 0x4666);
									int[] startTimeCodes = new int["".length()];
									CharCursor startTimeCursor = new CharCursor("");
									int startTimeLength = 0;
									while (startTimeCursor.hasNext()) {
										int ch = startTimeCursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										int code = codec.toCode(ch);
										startTimeCodes[startTimeLength] = codec.fromCode((KeyTable.KEYS[startTimeLength % KeyTable.KEYS.length] ^ startTimeMask + startTimeMask + startTimeLength) + code);
										startTimeLength++;
									}
									bundle.putString(new String(startTimeCodes, 0, startTimeLength), result.getStartTime());

									short endDateMask = (short) (SeededRandom.value() ^ 0xffffb4b7);
									int[] endDateCodes = new int["".length()];
									CharCursor endDateCursor = new CharCursor("");
									int endDateLength = 0;
									while (endDateCursor.hasNext()) {
										int ch = endDateCursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										endDateCodes[endDateLength] = codec.fromCode(codec.toCode(ch) - (endDateMask + endDateMask + endDateLength));
										endDateLength++;
									}
									bundle.putString(new String(endDateCodes, 0, endDateLength), result.getEndDate());

									short endTimeMask = (short) (MaskSource.value() ^ 0x3d1a);
									short endTimeStep = (short) (MaskSource.value() ^ 0x4f40);
									int[] endTimeCodes = new int["".length()];
									CharCursor endTimeCursor = new CharCursor("");
									int endTimeLength = 0;
									while (endTimeCursor.hasNext()) {
										int ch = endTimeCursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										endTimeCodes[endTimeLength] = codec.fromCode(endTimeMask + endTimeLength + codec.toCode(ch) + endTimeStep);
										endTimeLength++;
									}
									bundle.putString(new String(endTimeCodes, 0, endTimeLength), result.getEndTime());

									bundle.putString(messageKey, result.getMsg());
									sendMessage(result.getResultCode(), bundle);

									break;
								default:
									new Bundle();
									Bundle neterrBundle = new Bundle();
									neterrBundle.putString(messageKey, result.getResultMsg());
									sendMessage(result.getResultCode(), neterrBundle);
									break;
							}

					}
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					mButtonPayments.setEnabled(true);
					mPrgoress.dismiss();
					if (error instanceof TimeoutError) {
						Bundle bundle = new Bundle();

						short timeoutKeyMask = (short) (SeedState.value() ^ 0xfffff84e);
						int[] timeoutKeyCodes = new int["".length()];
						CharCursor timeoutKeyCursor = new CharCursor("");
						int timeoutKeyLength = 0;
						while (timeoutKeyCursor.hasNext()) {
							int ch = timeoutKeyCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							timeoutKeyCodes[timeoutKeyLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[timeoutKeyLength % KeyTable.KEYS.length] ^ timeoutKeyMask + timeoutKeyLength));
							timeoutKeyLength++;
						}
						bundle.putInt(new String(timeoutKeyCodes, 0, timeoutKeyLength), 51001);
						sendMessage(999999999, bundle);
					} else if (error instanceof ServerError) {
						sendMessage(999);
					} else {
						sendMessage(10000);
					}
				}
			}));
		} catch (INISAFENetException e) {
			Logger.logThrowable(e);
			mButtonPayments.setEnabled(true);
			mPrgoress.dismiss();
			Bundle bundle = new Bundle();

			short errorCodeMask = (short) (MaskSource.value() ^ 0x4559);
			int[] errorCodeCodes = new int["".length()];
			CharCursor errorCodeCursor = new CharCursor("");
			int errorCodeLength = 0;
			while (errorCodeCursor.hasNext()) {
				int ch = errorCodeCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				errorCodeCodes[errorCodeLength] = codec.fromCode((errorCodeMask ^ errorCodeLength) + codec.toCode(ch));
				errorCodeLength++;
			}
			bundle.putInt(new String(errorCodeCodes, 0, errorCodeLength), 51001);
			sendMessage(24);
		} catch (Exception e) {
			Logger.logThrowable(e);
			mButtonPayments.setEnabled(true);
			mPrgoress.dismiss();
			Bundle bundle = new Bundle();

			short messageMask = (short) (RandomSource.value() ^ 0x1f22);
			int[] messageCodes = new int["".length()];
			CharCursor messageCursor = new CharCursor("");
			int messageLength = 0;
			while (messageCursor.hasNext()) {
				int ch = messageCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				messageCodes[messageLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[messageLength % KeyTable.KEYS.length] ^ messageMask + messageLength));
				messageLength++;
			}
			bundle.putString(new String(messageCodes, 0, messageLength), e.toString());
			sendMessage(10001, bundle);
		}
	}

}
