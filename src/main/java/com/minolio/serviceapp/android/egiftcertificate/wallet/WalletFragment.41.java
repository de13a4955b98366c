package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.LockFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGProgressDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BarcodePanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.OnPanelListener;

import integrity.BiasProvider;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyMaskProvider;
import integrity.KeyTable;
import integrity.NonceProvider;
import integrity.OffsetProvider;
import integrity.PadProvider;
import integrity.SaltProvider;
import integrity.ShiftProvider;
import integrity.TweakProvider;

public class WalletFragment extends LockFragment implements ResultCode, View.OnClickListener, OnPanelListener, 
		BarcodePanel.onBarcodePanelListener {

	private RequestQueue mRequestQueue;
	private SSGProgressDialog mProgress;
	private Handler mHandler;
	private String mEmoneyCardNo;
	private SecurePreferences mPreferences;
	
	public void requestChangeEventClauseAgree() {
		// Encryption key name, decoded at runtime
		short keyMask = (short) (PadProvider.value() ^ 0xffff956e);
		short keyOffset = (short) (PadProvider.value() ^ 0xffff84c0);
		int[] keyCodes = new int["%&()".length()];
		CharCursor keyCursor = new CharCursor("%&()");
		int keyLength = 0;
		while (keyCursor.hasNext()) {
			int ch = keyCursor.next();
			CharCodec codec = CharCodec.of(ch);
			keyCodes[keyLength] = codec.encode(codec.decode(ch) - (keyMask + keyLength) - keyOffset);
			keyLength++;
		}
		String encryptionKey = new String(keyCodes, 0, keyLength);
		
		if (mProgress != null) {
			mProgress.show();
		}

		HandShakeManager handShakeManager = AppManager.getHandShakeManager();
		try {
			byte[] encryptedDeviceId = handShakeManager.encrypt(encryptionKey, AppManager.getDeviceUniqueId().getBytes());

			short firstPrefMask = (short) (SaltProvider.value() ^ 0xffffb28a);
			int[] firstPrefCodes = new int["".length()];
			CharCursor firstPrefCursor = new CharCursor("");
			int firstPrefLength = 0;
			while (firstPrefCursor.hasNext()) {
				int ch = firstPrefCursor.next();
				CharCodec codec = CharCodec.of(ch);
				firstPrefCodes[firstPrefLength] = codec.encode(codec.decode(ch) - (firstPrefMask + firstPrefLength));
				firstPrefLength++;
			}
			String firstPrefKey = new String(firstPrefCodes, 0, firstPrefLength);

			byte[] encryptedFirstValue = handShakeManager.encrypt(encryptionKey, mPreferences.getString(firstPrefKey, null).getBytes());

			short secondPrefMask = (short) (OffsetProvider.value() ^ 0xffffca01);
			short secondPrefOffset = (short) (OffsetProvider.value() ^ 0xfffff2cb);
			int[] secondPrefCodes = new int["".length()];
			CharCursor secondPrefCursor = new CharCursor("");
			int secondPrefLength = 0;
			while (secondPrefCursor.hasNext()) {
				int ch = secondPrefCursor.next();
				CharCodec codec = CharCodec.of(ch);
				secondPrefCodes[secondPrefLength] = codec.encode(codec.decode(ch) - (secondPrefMask + secondPrefLength) + secondPrefOffset);
				secondPrefLength++;
			}
			String secondPrefKey = new String(secondPrefCodes, 0, secondPrefLength);

			byte[] encryptedSecondValue = handShakeManager.encrypt(encryptionKey, mPreferences.getString(secondPrefKey, null).getBytes());

			mRequestQueue.add(HttpHelper.getEventClauseAgree(Utils.getVersionName(getActivity()), encryptedDeviceId, encryptedFirstValue, encryptedSecondValue, 
					new Response.Listener<BaseVO>() {
						@Override
						public void onResponse(BaseVO response) {
							Logger.logDebug(response.toString());

							if (mProgress != null) {
								mProgress.dismiss();
							}

							int resultCode = response.getResultCode();
							if (resultCode != 0) {
								if (resultCode != 17) {
									short messageMask = (short) (ShiftProvider.value() ^ 0x7be9);
									int[] messageCodes = new int["".length()];
									CharCursor messageCursor = new CharCursor("");
									int messageLength = 0;
									while (messageCursor.hasNext()) {
										int ch = messageCursor.next();
										CharCodec codec = CharCodec.of(ch);
										messageCodes[messageLength] = codec.encode(codec.decode(ch) - (messageMask ^ messageLength));
										messageLength++;
									}
									String messageKey = new String(messageCodes, 0, messageLength);

									if (resultCode != 999 && resultCode != 2999) {
										Bundle bundle = new Bundle();
										bundle.putString(messageKey, response.getResultMsg());
										sendMessage(response.getResultCode(), bundle);
									} else {
										// Service period information
										Bundle bundle = new Bundle();

										short startDateMask = (short) (BiasProvider.value() ^ 0x53b3);
										int[] startDateCodes = new int["".length()];
										CharCursor startDateCursor = new CharCursor("");
										int startDateLength = 0;
										while (startDateCursor.hasNext()) {
											int ch = startDateCursor.next();
											CharCodec codec = CharCodec.of(ch);
											int decoded = codec.decode(ch);
											startDateCodes[startDateLength] = codec.encode((KeyTable.keys[startDateLength % KeyTable.keys.length] ^ startDateMask + startDateMask + startDateLength) + decoded);
											startDateLength++;
										}
										bundle.putString(new String(startDateCodes, 0, startDateLength), response.getStartDate());

										short startTimeMask = (short) (ShiftProvider.value() ^ 0x1854);
										int[] startTimeCodes = new int["".length()];
										CharCursor startTimeCursor = new CharCursor("");
										int startTimeLength = 0;
										while (startTimeCursor.hasNext()) {
											int ch = startTimeCursor.next();
											CharCodec codec = CharCodec.of(ch);
											startTimeCodes[startTimeLength] = codec.encode(codec.decode(ch) - (startTimeMask + startTimeMask + startTimeLength));
											startTimeLength++;
										}
										bundle.putString(new String(startTimeCodes, 0, startTimeLength), response.getStartTime());

										short endDateMask = (short) (BiasProvider.value() ^ 0x236e);
										short endDateOffset = (short) (BiasProvider.value() ^ 0x667f);
										int[] endDateCodes = new int["".length()];
										CharCursor endDateCursor = new CharCursor("");
										int endDateLength = 0;
										while (endDateCursor.hasNext()) {
											int ch = endDateCursor.next();
											CharCodec codec = CharCodec.of(ch);
											endDateCodes[endDateLength] = codec.encode(endDateMask + endDateLength + codec.decode(ch) + endDateOffset);
											endDateLength++;
										}
										bundle.putString(new String(endDateCodes, 0, endDateLength), response.getEndDate());

										short endTimeMask = (short) (KeyMaskProvider.value() ^ 0xffffacf6);
										int[] endTimeCodes = new int["".length()];
										CharCursor endTimeCursor = new CharCursor("");
										int endTimeLength = 0;
										while (endTimeCursor.hasNext()) {
											int ch = endTimeCursor.next();
											CharCodec codec = CharCodec.of(ch);
											endTimeCodes[endTimeLength] = codec.encode(codec.decode(ch) - (endTimeMask + endTimeMask + endTimeMask + endTimeLength));
											endTimeLength++;
										}
										bundle.putString(new String(endTimeCodes, 0, endTimeLength), response.getEndTime());

										bundle.putString(messageKey, response.getMsg());
										sendMessage(response.getResultCode(), bundle);
									}
								} else {
									// Application update information
									Bundle bundle = new Bundle();

									short updateFlagMask = (short) (NonceProvider.value() ^ 0xffff8995);
									int[] updateFlagCodes = new int["".length()];
									CharCursor updateFlagCursor = new CharCursor("");
									int updateFlagLength = 0;
									while (updateFlagCursor.hasNext()) {
										int ch = updateFlagCursor.next();
										CharCodec codec = CharCodec.of(ch);
										updateFlagCodes[updateFlagLength] = codec.encode(updateFlagMask + updateFlagMask + updateFlagLength + codec.decode(ch));
										updateFlagLength++;
									}
									bundle.putString(new String(updateFlagCodes, 0, updateFlagLength), response.getUpdateFlag());

									short marketUrlMask = (short) (TweakProvider.value() ^ 0x5362);
									short marketUrlStep = (short) (TweakProvider.value() ^ 0x7b9c);
									int[] marketUrlCodes = new int["".length()];
									CharCursor marketUrlCursor = new CharCursor("");
									int marketUrlLength = 0;
									while (marketUrlCursor.hasNext()) {
										int ch = marketUrlCursor.next();
										CharCodec codec = CharCodec.of(ch);
										marketUrlCodes[marketUrlLength] = codec.encode((marketUrlLength * marketUrlStep ^ marketUrlMask) + codec.decode(ch));
										marketUrlLength++;
									}
									bundle.putString(new String(marketUrlCodes, 0, marketUrlLength), response.getMarketurl());

									short appVersionMask = (short) (OffsetProvider.value() ^ 0xffffbad5);
									int[] appVersionCodes = new int["".length()];
									CharCursor appVersionCursor = new CharCursor("");
									int appVersionLength = 0;
									while (appVersionCursor.hasNext()) {
										int ch = appVersionCursor.next();
										CharCodec codec = CharCodec.of(ch);
										appVersionCodes[appVersionLength] = codec.encode(appVersionMask + appVersionMask + appVersionMask + appVersionLength + codec.decode(ch));
										appVersionLength++;
									}
									bundle.putString(new String(appVersionCodes, 0, appVersionLength), response.getAppver());

									if (!TextUtils.isEmpty(response.getFlagMsg())) {
										short flagMessageMask = (short) (OffsetProvider.value() ^ 0xffffae7d);
										short flagMessageStep = (short) (OffsetProvider.value() ^ 0xffff8d20);
										int[] flagMessageCodes = new int["".length()];
										CharCursor flagMessageCursor = new CharCursor("");
										int flagMessageLength = 0;
										while (flagMessageCursor.hasNext()) {
											int ch = flagMessageCursor.next();
											CharCodec codec = CharCodec.of(ch);
											int decoded = codec.decode(ch);
											flagMessageCodes[flagMessageLength] = codec.encode((KeyTable.keys[flagMessageLength % KeyTable.keys.length] ^ flagMessageMask + flagMessageMask + flagMessageLength * flagMessageStep) + decoded);
											flagMessageLength++;
										}
										bundle.putString(new String(flagMessageCodes, 0, flagMessageLength), response.getFlagMsg());
									}

									sendMessage(17, bundle);
								}
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							if (mProgress != null) {
								mProgress.dismiss();
							}

							if (error instanceof TimeoutError) {
								Bundle timeOutBundle = new Bundle();
								short timeOutMask = (short) (KeyMaskProvider.value() ^ 0xffff85d1);
								int[] timeOutCodes = new int["".length()];
								CharCursor timeOutCursor = new CharCursor("");
								int timeOutLength = 0;
								while (timeOutCursor.hasNext()) {
									int ch = timeOutCursor.next();
									CharCodec codec = CharCodec.of(ch);
									timeOutCodes[timeOutLength] = codec.encode(codec.decode(ch) - (KeyTable.keys[timeOutLength % KeyTable.keys.length] ^ timeOutMask + timeOutLength));
									timeOutLength++;
								}
								timeOutBundle.putInt(new String(timeOutCodes, 0, timeOutLength), 327699);
								onFailureNetworkConnection(timeOutBundle);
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
			if (mProgress != null) {
				mProgress.dismiss();
			}
			sendMessage(24);

		} catch (Exception e) {
			if (mProgress != null) {
				mProgress.dismiss();
			}
			sendMessage(10000);
		}
	}
	
	@Override
	public void requestBarcodeNumber(OnPanelListener.PaymentType paymentType, String barcodePrice, String ssgBalance) {
		int typeIndex = paymentType.ordinal();

		// Bundle key for the card number, decoded at runtime
		short cardNoMask = (short) (KeyMaskProvider.value() ^ 0xffff8a2b);
		short cardNoStep = (short) (KeyMaskProvider.value() ^ 0xffff997d);
		int[] cardNoCodes = new int["".length()];
		CharCursor cardNoCursor = new CharCursor("");
		int cardNoLength = 0;
		while (cardNoCursor.hasNext()) {
			int ch = cardNoCursor.next();
			CharCodec codec = CharCodec.of(ch);
			int decoded = codec.decode(ch);
			cardNoCodes[cardNoLength] = codec.encode((KeyTable.keys[cardNoLength % KeyTable.keys.length] ^ cardNoMask + cardNoMask + cardNoLength * cardNoStep) + decoded);
			cardNoLength++;
		}
		String cardNoKey = new String(cardNoCodes, 0, cardNoLength);
		
		switch (typeIndex) {
		case 0: {
			Bundle sendData = new Bundle();
			sendData.putString(cardNoKey, mEmoneyCardNo);
			
			Message sendMessage = new Message();
			sendMessage.what = 327684;
			sendMessage.setData(sendData);
			mHandler.sendMessage(sendMessage);
			break;
		}

		default: {
			short matchMask = (short) (SaltProvider.value() ^ 0xffffd649);
			int[] matchCodes = new int["".length()];
			CharCursor matchCursor = new CharCursor("");
			int matchLength = 0;
			while (matchCursor.hasNext()) {
				int ch = matchCursor.next();
				CharCodec codec = CharCodec.of(ch);
				matchCodes[matchLength] = codec.encode(codec.decode(ch) - (KeyTable.keys[matchLength % KeyTable.keys.length] ^ matchMask + matchLength));
				matchLength++;
			}
			String matchValue = new String(matchCodes, 0, matchLength);

			short priceMask = (short) (KeyMaskProvider.value() ^ 0xffff8dde);
			int[] priceCodes = new int["".length()];
			CharCursor priceCursor = new CharCursor("");
			int priceLength = 0;
			while (priceCursor.hasNext()) {
				int ch = priceCursor.next();
				CharCodec codec = CharCodec.of(ch);
				priceCodes[priceLength] = codec.encode((priceMask ^ priceLength) + codec.decode(ch));
				priceLength++;
			}
			String priceKey = new String(priceCodes, 0, priceLength);

			switch (typeIndex) {
			case 1: {
				Bundle sendData = new Bundle();
				sendData.putString(priceKey, barcodePrice);
				Message sendMessage = new Message();
				sendMessage.setData(sendData);
				if (ssgBalance.equalsIgnoreCase(matchValue)) {
					sendMessage.what = 327684;
				} else {
					sendMessage.what = 327681;
				}
				mHandler.sendMessage(sendMessage);
				break;
			}
			
			case 2: {
				Bundle sendData = new Bundle();
				sendData.putString(cardNoKey, mEmoneyCardNo);
				sendData.putString(priceKey, barcodePrice);
				Message sendMessage = new Message();
				sendMessage.setData(sendData);
				if (ssgBalance.equalsIgnoreCase(matchValue)) {
					sendMessage.what = 327684;
				} else {
					sendMessage.what = 327681;
				}
				mHandler.sendMessage(sendMessage);
				break;
			}
			
			case 3: {
				Bundle sendData = new Bundle();
				sendData.putString(priceKey, barcodePrice);
				Message sendMessage = new Message();
				sendMessage.setData(sendData);
				sendMessage.what = 327702;
				mHandler.sendMessage(sendMessage);
				break;
			}
				
			case 4: {
				Bundle sendData = new Bundle();
				sendData.putString(cardNoKey, mEmoneyCardNo);
				sendData.putString(priceKey, barcodePrice);
				Message sendMessage = new Message();
				sendMessage.setData(sendData);
				sendMessage.what = 327702;
				mHandler.sendMessage(sendMessage);
				break;
			}

			default:
				break;
			}
			break;
		}
		}
	}
}
