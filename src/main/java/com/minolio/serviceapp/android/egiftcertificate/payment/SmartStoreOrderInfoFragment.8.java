package com.minolio.serviceapp.android.egiftcertificate.payment;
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
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.PaymentVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.UserNoVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGProgressDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import integrity.SaltSource;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import integrity.ShiftSource;

public class SmartStoreOrderInfoFragment extends SSGFragment  implements 
EditEmoneyView.EmoneyViewListener,
EditAmountView.OnInputAmountListener,
PaymentCardAdapter.OnCardListListener,
PaymentDebitAdapter.OnDebitListListener,
EditCardView.OnChangedCardIndexListener,
EditDebitView.OnChangedDebitIndexListener,
View.OnClickListener,
ResultCode{
	private boolean paymentTestFlag;

	private UserNoVO mUserNoVo;

	private SSGProgressDialog mPrgoress;

	private String mPwdTokenNo;

// method: requestOtpDebitOffline
// args: 2 (name/type pairs: cardSeq=String, extra=String)
// return: void
// signature: void requestOtpDebitOffline(String cardSeq, String extra)
private void requestOtpDebitOffline(final String cardSeq, String extra) {
    // decodes the key name passed to every encrypt call below
    short tagSeed = (short) (SeededRandom.seed() ^ 0xffffaf62);
    short tagShift = (short) (SeededRandom.seed() ^ 0xffff90ab);
    int[] tagCodes = new int["wxz{".length()];
    CharCursor tagCursor = new CharCursor("wxz{");
    int tagLength = 0;
    while (tagCursor.hasNext()) {
        int ch = tagCursor.next();
        CharCodec codec = CharCodec.forIndex(ch);
        tagCodes[tagLength] = codec.fromCode(codec.toCode(ch) - (tagSeed + tagLength) + tagShift);
        tagLength++;
    }
    String __str_tag = new String(tagCodes, 0, tagLength);
    this.mPrgoress.show();
    final HandShakeManager manager = AppManager.getHandShakeManager();
    try {
    	String appId;
    	String userNo;
    	String seqReq;
    	if (this.paymentTestFlag) {
    		appId = this.mUserNoVo.getAppId();
    		userNo = this.mUserNoVo.getUserNo();
    		seqReq = this.mUserNoVo.getSciReqSeq();
    	} else {
    		appId = AppManager.getDeviceUniqueId();
    		short userNoSeed = (short) (SeedState.seed() ^ 0xffffd592);
    		short userNoStep = (short) (SeedState.seed() ^ 0xfffff99d);
    		int[] userNoCodes = new int["".length()];
    		CharCursor userNoCursor = new CharCursor("");
    		int userNoLength = 0;
    		while (userNoCursor.hasNext()) {
    			int ch = userNoCursor.next();
    			CharCodec codec = CharCodec.forIndex(ch);
    			userNoCodes[userNoLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[userNoLength % KeyTable.KEYS.length] ^ userNoLength * userNoStep + userNoSeed));
    			userNoLength++;
    		}
    		String userNoKey = new String(userNoCodes, 0, userNoLength);
    		userNo = this.mPreferences.getString(userNoKey, null);
    		short seqReqSeed = (short) (SeedRegistry.seed() ^ 0xffffabbf);
    		short seqReqStep = (short) (SeedRegistry.seed() ^ 0xffffe84e);
    		int[] seqReqCodes = new int["".length()];
    		CharCursor seqReqCursor = new CharCursor("");
    		int seqReqLength = 0;
    		while (seqReqCursor.hasNext()) {
    			int ch = seqReqCursor.next();
    			CharCodec codec = CharCodec.forIndex(ch);
    			seqReqCodes[seqReqLength] = codec.fromCode(codec.toCode(ch) - (seqReqLength * seqReqStep ^ seqReqSeed));
    			seqReqLength++;
    		}
    		String seqReqKey = new String(seqReqCodes, 0, seqReqLength);
    		seqReq = this.mPreferences.getString(seqReqKey, null);
    	}
        byte[] cipherAppId = manager.encrypt(__str_tag, appId.getBytes());
        byte[] cipherUserNo = manager.encrypt(__str_tag, userNo.getBytes());
    	byte[] cipherSeqReq = manager.encrypt(__str_tag, seqReq.getBytes());
        byte[] cipherCardSeq = manager.encrypt(__str_tag, cardSeq.getBytes());
    	byte[] cipherExtra = manager.encrypt(__str_tag, extra.getBytes());
    	RequestQueue queue = this.mRequestQueue;
        String versionName = Utils.getVersionName(getActivity());
        String pwTokenNo = this.mPwdTokenNo;
        short appReferSeed = (short) (SaltSource.seed() ^ 0x4485);
        int[] appReferCodes = new int["".length()];
        CharCursor appReferCursor = new CharCursor("");
        int appReferLength = 0;
        while (appReferCursor.hasNext()) {
            int ch = appReferCursor.next();
            CharCodec codec = CharCodec.forIndex(ch);
            appReferCodes[appReferLength] = codec.fromCode(appReferSeed + appReferLength + codec.toCode(ch));
            appReferLength++;
        }
    	String appRefer = new String(appReferCodes, 0, appReferLength);
    	Response.Listener<BaseVO> responseListener = new Response.Listener<BaseVO>() {
			@Override
			public void onResponse(BaseVO result) {
				SmartStoreOrderInfoFragment.this.mPrgoress.dismiss();
				Logger.logDebug(result.toString());
				int resultCode = result.getResultCode();
				short cardSeqSeed = (short) (SaltSource.seed() ^ 0x4545);
				short cardSeqStep = (short) (SaltSource.seed() ^ 0x39d3);
				int[] cardSeqCodes = new int["".length()];
				CharCursor cardSeqCursor = new CharCursor("");
				int cardSeqLength = 0;
				while (cardSeqCursor.hasNext()) {
					int ch = cardSeqCursor.next();
					CharCodec codec = CharCodec.forIndex(ch);
					cardSeqCodes[cardSeqLength] = codec.fromCode((cardSeqLength * cardSeqStep ^ cardSeqSeed) + codec.toCode(ch));
					cardSeqLength++;
				}
				String cardSeqKey = new String(cardSeqCodes, 0, cardSeqLength);
				short messageSeed = (short) (SeedRegistry.seed() ^ 0xffff913e);
				int[] messageCodes = new int["".length()];
				CharCursor messageCursor = new CharCursor("");
				int messageLength = 0;
				while (messageCursor.hasNext()) {
					int ch = messageCursor.next();
					CharCodec codec = CharCodec.forIndex(ch);
					messageCodes[messageLength] = codec.fromCode(messageSeed + messageSeed + messageSeed + messageLength + codec.toCode(ch));
					messageLength++;
				}
				String messageKey = new String(messageCodes, 0, messageLength);
				switch (resultCode) {
				case 0:
					try {
						short dataKeySeed = (short) (MersenneRandom.seed() ^ 0xffffc6e2);
						short dataKeyShift = (short) (MersenneRandom.seed() ^ 0xffffd64e);
						int[] dataKeyCodes = new int["".length()];
						CharCursor dataKeyCursor = new CharCursor("");
						int dataKeyLength = 0;
						while (dataKeyCursor.hasNext()) {
							int ch = dataKeyCursor.next();
							CharCodec codec = CharCodec.forIndex(ch);
							dataKeyCodes[dataKeyLength] = codec.fromCode(dataKeySeed + dataKeyLength + codec.toCode(ch) - dataKeyShift);
							dataKeyLength++;
						}
						String dataKey = new String(dataKeyCodes, 0, dataKeyLength);
						byte[] plainData = manager.decrypt(dataKey, result.getData().getBytes());
						String paymentJson = new String(plainData);
						PaymentVO payment = new Gson().fromJson(paymentJson, PaymentVO.class);
						Bundle paymentBundle = new Bundle();
						paymentBundle.putString(cardSeqKey, payment.getCardSeq());
						short barcodeSeed = (short) (SaltSource.seed() ^ 0x139);
						int[] barcodeCodes = new int["".length()];
						CharCursor barcodeCursor = new CharCursor("");
						int barcodeLength = 0;
						while (barcodeCursor.hasNext()) {
							int ch = barcodeCursor.next();
							CharCodec codec = CharCodec.forIndex(ch);
							barcodeCodes[barcodeLength] = codec.fromCode(codec.toCode(ch) - (barcodeSeed ^ barcodeLength));
							barcodeLength++;
						}
						String barcodeKey = new String(barcodeCodes, 0, barcodeLength);
						paymentBundle.putString(barcodeKey, payment.getDelegateBarcodeNo());
						short priceSeed = (short) (ShiftSource.seed() ^ 0x258f);
						int[] priceCodes = new int["".length()];
						CharCursor priceCursor = new CharCursor("");
						int priceLength = 0;
						while (priceCursor.hasNext()) {
							int ch = priceCursor.next();
							CharCodec codec = CharCodec.forIndex(ch);
							int code = codec.toCode(ch);
							priceCodes[priceLength] = codec.fromCode((KeyTable.KEYS[priceLength % KeyTable.KEYS.length] ^ priceSeed + priceSeed + priceLength) + code);
							priceLength++;
						}
						String priceKey = new String(priceCodes, 0, priceLength);
						paymentBundle.putString(priceKey, payment.getAvailablePrice());
						SmartStoreOrderInfoFragment.this.sendMessage(327703, paymentBundle);
					} catch (Exception e) {
						Bundle decryptErrorBundle = new Bundle();
						decryptErrorBundle.putString(messageKey, e.toString());
						SmartStoreOrderInfoFragment.this.sendMessage(10001, decryptErrorBundle);
					}
					break;
				case 17:
					Bundle updateBundle = new Bundle();
					short updateFlagSeed = (short) (SeededRandom.seed() ^ 0xffffb76c);
					int[] updateFlagCodes = new int["".length()];
					CharCursor updateFlagCursor = new CharCursor("");
					int updateFlagLength = 0;
					while (updateFlagCursor.hasNext()) {
						int ch = updateFlagCursor.next();
						CharCodec codec = CharCodec.forIndex(ch);
						updateFlagCodes[updateFlagLength] = codec.fromCode(codec.toCode(ch) - (updateFlagSeed + updateFlagLength));
						updateFlagLength++;
					}
					updateBundle.putString(new String(updateFlagCodes, 0, updateFlagLength), result.getUpdateFlag());
					short marketUrlSeed = (short) (SaltSource.seed() ^ 0x364a);
					short marketUrlShift = (short) (SaltSource.seed() ^ 0x75bf);
					int[] marketUrlCodes = new int["".length()];
					CharCursor marketUrlCursor = new CharCursor("");
					int marketUrlLength = 0;
					while (marketUrlCursor.hasNext()) {
						int ch = marketUrlCursor.next();
						CharCodec codec = CharCodec.forIndex(ch);
						marketUrlCodes[marketUrlLength] = codec.fromCode(codec.toCode(ch) - (marketUrlSeed + marketUrlLength) + marketUrlShift);
						marketUrlLength++;
					}
					updateBundle.putString(new String(marketUrlCodes, 0, marketUrlLength), result.getMarketurl());
					short appVerSeed = (short) (ShiftSource.seed() ^ 0x6c80);
					short appVerStep = (short) (ShiftSource.seed() ^ 0xd34);
					int[] appVerCodes = new int["".length()];
					CharCursor appVerCursor = new CharCursor("");
					int appVerLength = 0;
					while (appVerCursor.hasNext()) {
						int ch = appVerCursor.next();
						CharCodec codec = CharCodec.forIndex(ch);
						appVerCodes[appVerLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[appVerLength % KeyTable.KEYS.length] ^ appVerLength * appVerStep + appVerSeed));
						appVerLength++;
					}
					updateBundle.putString(new String(appVerCodes, 0, appVerLength), result.getAppver());
					if (!TextUtils.isEmpty(result.getFlagMsg())) {
						short flagMsgSeed = (short) (SeededRandom.seed() ^ 0xffffc40b);
						short flagMsgStep = (short) (SeededRandom.seed() ^ 0xffffcd37);
						int[] flagMsgCodes = new int["".length()];
						CharCursor flagMsgCursor = new CharCursor("");
						int flagMsgLength = 0;
						while (flagMsgCursor.hasNext()) {
							int ch = flagMsgCursor.next();
							CharCodec codec = CharCodec.forIndex(ch);
							flagMsgCodes[flagMsgLength] = codec.fromCode(codec.toCode(ch) - (flagMsgLength * flagMsgStep ^ flagMsgSeed));
							flagMsgLength++;
						}
						updateBundle.putString(new String(flagMsgCodes, 0, flagMsgLength), result.getFlagMsg());
					}
					SmartStoreOrderInfoFragment.this.sendMessage(17, updateBundle);
					break;
				case 10:
				case 24:
					Bundle failBundle = new Bundle();
					short failSeed = (short) (MersenneRandom.seed() ^ 0xffffeefd);
					int[] failCodes = new int["".length()];
					CharCursor failCursor = new CharCursor("");
					int failLength = 0;
					while (failCursor.hasNext()) {
						int ch = failCursor.next();
						CharCodec codec = CharCodec.forIndex(ch);
						failCodes[failLength] = codec.fromCode(failSeed + failLength + codec.toCode(ch));
						failLength++;
					}
					failBundle.putInt(new String(failCodes, 0, failLength), 327681);
					failBundle.putString(cardSeqKey, cardSeq);
					failBundle.putString(messageKey, result.getResultMsg());
					SmartStoreOrderInfoFragment.this.sendMessage(result.getResultCode(), failBundle);
					break;
				case 999:
				case 2999:
					Bundle validBundle = new Bundle();
					short startDateSeed = (short) (MersenneRandom.seed() ^ 0xffffa0fa);
					short startDateStep = (short) (MersenneRandom.seed() ^ 0xffffd5af);
					int[] startDateCodes = new int["".length()];
					CharCursor startDateCursor = new CharCursor("");
					int startDateLength = 0;
					while (startDateCursor.hasNext()) {
						int ch = startDateCursor.next();
						CharCodec codec = CharCodec.forIndex(ch);
						int code = codec.toCode(ch);
						startDateCodes[startDateLength] = codec.fromCode((KeyTable.KEYS[startDateLength % KeyTable.KEYS.length] ^ startDateSeed + startDateSeed + startDateLength * startDateStep) + code);
						startDateLength++;
					}
					validBundle.putString(new String(startDateCodes, 0, startDateLength), result.getStartDate());
					short startTimeSeed = (short) (SeedState.seed() ^ 0xffff9126);
					int[] startTimeCodes = new int["".length()];
					CharCursor startTimeCursor = new CharCursor("");
					int startTimeLength = 0;
					while (startTimeCursor.hasNext()) {
						int ch = startTimeCursor.next();
						CharCodec codec = CharCodec.forIndex(ch);
						startTimeCodes[startTimeLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[startTimeLength % KeyTable.KEYS.length] ^ startTimeSeed + startTimeLength));
						startTimeLength++;
					}
					validBundle.putString(new String(startTimeCodes, 0, startTimeLength), result.getStartTime());
					short endDateSeed = (short) (ShiftSource.seed() ^ 0x7386);
					int[] endDateCodes = new int["".length()];
					CharCursor endDateCursor = new CharCursor("");
					int endDateLength = 0;
					while (endDateCursor.hasNext()) {
						int ch = endDateCursor.next();
						CharCodec codec = CharCodec.forIndex(ch);
						endDateCodes[endDateLength] = codec.fromCode((endDateSeed ^ endDateLength) + codec.toCode(ch));
						endDateLength++;
					}
					validBundle.putString(new String(endDateCodes, 0, endDateLength), result.getEndDate());
					short endTimeSeed = (short) (ShiftSource.seed() ^ 0x513b);
					short endTimeShift = (short) (ShiftSource.seed() ^ 0x1658);
					int[] endTimeCodes = new int["".length()];
					CharCursor endTimeCursor = new CharCursor("");
					int endTimeLength = 0;
					while (endTimeCursor.hasNext()) {
						int ch = endTimeCursor.next();
						CharCodec codec = CharCodec.forIndex(ch);
						endTimeCodes[endTimeLength] = codec.fromCode(codec.toCode(ch) - (endTimeSeed + endTimeLength) - endTimeShift);
						endTimeLength++;
					}
					validBundle.putString(new String(endTimeCodes, 0, endTimeLength), result.getEndTime());
					validBundle.putString(messageKey, result.getMsg());
					SmartStoreOrderInfoFragment.this.sendMessage(result.getResultCode(), validBundle);
					break;
				case 4012:
					Bundle errBundle = new Bundle();
					errBundle.putString(messageKey, result.getResultMsg());
					SmartStoreOrderInfoFragment.this.sendMessage(4012, errBundle);
					break;
				default:
					try {
						Bundle defBundle = new Bundle();
						defBundle.putString(messageKey, result.getResultMsg());
						SmartStoreOrderInfoFragment.this.sendMessage(result.getResultCode(), defBundle);
					} catch (NullPointerException e) {
						// the response is dropped when it cannot be forwarded
					}
					break;
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				SmartStoreOrderInfoFragment.this.mPrgoress.dismiss();
				
				Bundle bundle = new Bundle();
				short codeSeed = (short) (SeedRegistry.seed() ^ 0xfffffab0);
				int[] codeCodes = new int["".length()];
				CharCursor codeCursor = new CharCursor("");
				int codeLength = 0;
				while (codeCursor.hasNext()) {
					int ch = codeCursor.next();
					CharCodec codec = CharCodec.forIndex(ch);
					codeCodes[codeLength] = codec.fromCode(codec.toCode(ch) - (codeSeed + codeSeed + codeLength));
					codeLength++;
				}
				bundle.putInt(new String(codeCodes, 0, codeLength), 327702);
				short cardSeqSeed = (short) (MersenneRandom.seed() ^ 0xffff8cb0);
				short cardSeqShift = (short) (MersenneRandom.seed() ^ 0xffff8707);
				int[] cardSeqCodes = new int["".length()];
				CharCursor cardSeqCursor = new CharCursor("");
				int cardSeqLength = 0;
				while (cardSeqCursor.hasNext()) {
					int ch = cardSeqCursor.next();
					CharCodec codec = CharCodec.forIndex(ch);
					cardSeqCodes[cardSeqLength] = codec.fromCode(cardSeqSeed + cardSeqLength + codec.toCode(ch) + cardSeqShift);
					cardSeqLength++;
				}
				bundle.putString(new String(cardSeqCodes, 0, cardSeqLength), cardSeq);
				if (error instanceof TimeoutError) {
					SmartStoreOrderInfoFragment.this.sendMessage(999999999, bundle);
				}else if (error instanceof ServerError) {
					SmartStoreOrderInfoFragment.this.sendMessage(999);
				}else {
					SmartStoreOrderInfoFragment.this.sendMessage(10000, bundle);
				}
			}
		};
		queue.add(HttpHelper.getOtpDebitOffline(versionName, cipherAppId, cipherUserNo, cipherSeqReq, cipherCardSeq, cipherExtra, pwTokenNo, appRefer, responseListener, errorListener));
	} catch (INISAFENetException e) {
		mPrgoress.dismiss();
		Bundle bundle = new Bundle();
		short codeSeed = (short) (SaltSource.seed() ^ 0x1c41);
		short codeShift = (short) (SaltSource.seed() ^ 0x3a69);
		int[] codeCodes = new int["".length()];
		CharCursor codeCursor = new CharCursor("");
		int codeLength = 0;
		while (codeCursor.hasNext()) {
			int ch = codeCursor.next();
			CharCodec codec = CharCodec.forIndex(ch);
			codeCodes[codeLength] = codec.fromCode(codeSeed + codeLength + codec.toCode(ch) - codeShift);
			codeLength++;
		}
		bundle.putInt(new String(codeCodes, 0, codeLength), 327702);
		sendMessage(24);
	} catch (Exception e) {
		mPrgoress.dismiss();
		sendMessage(10000);
	}
}

}
