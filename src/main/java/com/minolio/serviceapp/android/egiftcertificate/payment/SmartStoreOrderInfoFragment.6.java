package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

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
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.UserNoVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGProgressDialog;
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

public class SmartStoreOrderInfoFragment extends SSGFragment implements EditEmoneyView.EmoneyViewListener,
        EditAmountView.OnInputAmountListener, PaymentCardAdapter.OnCardListListener,
        PaymentDebitAdapter.OnDebitListListener, EditCardView.OnChangedCardIndexListener,
        EditDebitView.OnChangedDebitIndexListener, View.OnClickListener, ResultCode {

    private String mMchMid;
    private String mMchOrderId;
    private String mOrderAmount;
    private String mTermId;
    private String mGoodsNm;
    private UserNoVO mUserNoVo;

    private Button mButtonPayments;

    private SSGProgressDialog mPrgoress;

    private boolean paymentTestFlag = false;
    private String mSelectPayNm;


    private void registerO2OPaymethodInfo(Bundle paymephodInfos) {

        // Every key and label below is decoded at run time from an obfuscated string.
        short enctypeSeed = (short) (MersenneRandom.nextInt() ^ 0xffff8335);
        int[] enctypeCodes = new int["HIKL".length()];
        CharCursor enctypeCursor = new CharCursor("HIKL");
        int enctypeLength = 0;
        while (enctypeCursor.hasNext()) {
            int ch = enctypeCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            enctypeCodes[enctypeLength] = codec.decode(codec.encode(ch) - (enctypeSeed ^ enctypeLength));
            enctypeLength++;
        }

        String enctype = new String(enctypeCodes, 0, enctypeLength);

        short mchMidSeed = (short) (SeedSource.getConstant() ^ 0xffff95d7);
        int[] mchMidCodes = new int["".length()];
        CharCursor mchMidCursor = new CharCursor("");
        int mchMidLength = 0;
        while (mchMidCursor.hasNext()) {
            int ch = mchMidCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            int encoded = codec.encode(ch);
            mchMidCodes[mchMidLength] = codec.decode((KeyTable.table[mchMidLength % KeyTable.table.length] ^ mchMidSeed + mchMidSeed + mchMidLength) + encoded);
            mchMidLength++;
        }

        final String mchMid = new String(mchMidCodes, 0, mchMidLength);

        short goodsNmSeed = (short) (SeededRandom.getRandomInt() ^ 0xffffe9cc);
        int[] goodsNmCodes = new int["".length()];
        CharCursor goodsNmCursor = new CharCursor("");
        int goodsNmLength = 0;
        while (goodsNmCursor.hasNext()) {
            int ch = goodsNmCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            goodsNmCodes[goodsNmLength] = codec.decode(codec.encode(ch) - (goodsNmSeed + goodsNmSeed + goodsNmLength));
            goodsNmLength++;
        }

        final String goodsNM = new String(goodsNmCodes, 0, goodsNmLength);

        short termIdSeed = (short) (SeedState.getKey() ^ 0xffffa71d);
        short termIdOffset = (short) (SeedState.getKey() ^ 0xffffdd20);
        int[] termIdCodes = new int["".length()];
        CharCursor termIdCursor = new CharCursor("");
        int termIdLength = 0;
        while (termIdCursor.hasNext()) {
            int ch = termIdCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            termIdCodes[termIdLength] = codec.decode(termIdSeed + termIdLength + codec.encode(ch) + termIdOffset);
            termIdLength++;
        }

        final String termId = new String(termIdCodes, 0, termIdLength);

        short orderAmountSeed = (short) (SeedRegistry.getSeed() ^ 0xffffaf02);
        int[] orderAmountCodes = new int["".length()];
        CharCursor orderAmountCursor = new CharCursor("");
        int orderAmountLength = 0;
        while (orderAmountCursor.hasNext()) {
            int ch = orderAmountCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            orderAmountCodes[orderAmountLength] = codec.decode(codec.encode(ch) - (orderAmountSeed + orderAmountSeed + orderAmountSeed + orderAmountLength));
            orderAmountLength++;
        }
        final String orderAmount = new String(orderAmountCodes, 0, orderAmountLength);

        short requestIdSeed = (short) (RandomSource.nextInt2() ^ 0x7b6c);
        int[] requestIdCodes = new int["".length()];
        CharCursor requestIdCursor = new CharCursor("");
        int requestIdLength = 0;
        while (requestIdCursor.hasNext()) {
            int ch = requestIdCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            requestIdCodes[requestIdLength] = codec.decode(requestIdSeed + requestIdSeed + requestIdLength + codec.encode(ch));
            requestIdLength++;
        }
        final String requestId = new String(requestIdCodes, 0, requestIdLength);

        mPrgoress.show();
        final HandShakeManager han = AppManager.getHandShakeManager();

        try {

            String appId;
            String userNo;
            String seqNo;

            if(paymentTestFlag) {
                appId = mUserNoVo.getAppId();
                userNo = mUserNoVo.getUserNo();
                seqNo = mUserNoVo.getSciReqSeq();
            }else {

                appId = AppManager.getDeviceUniqueId();

                short userNoSeed = (short) (SeedState.getKey() ^ 0xffff9281);
                short userNoStep = (short) (SeedState.getKey() ^ 0xffff86d6);
                int[] userNoCodes = new int["".length()];
                CharCursor userNoCursor = new CharCursor("");
                int userNoLength = 0;
                while (userNoCursor.hasNext()) {
                    int ch = userNoCursor.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    userNoCodes[userNoLength] = codec.decode((userNoLength * userNoStep ^ userNoSeed) + codec.encode(ch));
                    userNoLength++;
                }
                final String userNo2 = new String(userNoCodes, 0, userNoLength);
                userNo = mPreferences.getString(userNo2, null);

                short seqSeed = (short) (SeedRegistry.getSeed() ^ 0xffffa1ba);
                int[] seqCodes = new int["".length()];
                CharCursor seqCursor = new CharCursor("");
                int seqLength = 0;
                while (seqCursor.hasNext()) {
                    int ch = seqCursor.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    seqCodes[seqLength] = codec.decode(seqSeed + seqSeed + seqSeed + seqLength + codec.encode(ch));
                    seqLength++;
                }
                final String seq2 = new String(seqCodes, 0, seqLength);
                seqNo = mPreferences.getString(seq2, null);
            }

            byte[] rId = han.encrypt(enctype, appId.getBytes());

            byte[] eId = han.encrypt(enctype, userNo.getBytes());

            byte[] seqNoEnc = han.encrypt(enctype, seqNo.getBytes());

            byte[] mId = han.encrypt(enctype, mMchOrderId.getBytes());

            short payReqSeed = (short) (Random2.nextInt() ^ 0x7b7f);
            short payReqStep = (short) (Random2.nextInt() ^ 0x6869);
            int[] payReqCodes = new int["".length()];
            CharCursor payReqCursor = new CharCursor("");
            int payReqLength = 0;
            while (payReqCursor.hasNext()) {
                int ch = payReqCursor.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                int encoded = codec.encode(ch);
                payReqCodes[payReqLength] = codec.decode((KeyTable.table[payReqLength % KeyTable.table.length] ^ payReqSeed + payReqSeed + payReqLength * payReqStep) + encoded);
                payReqLength++;
            }
            final String payReqSeqNo = new String(payReqCodes, 0, payReqLength);
            String transactionId = paymephodInfos.getString(payReqSeqNo, "");

            Logger.logDebug(requestId + transactionId);

            byte[] pId = han.encrypt(enctype, transactionId.getBytes());

            Logger.logDebug(orderAmount + mOrderAmount);
            Logger.logDebug(termId + mTermId);
            Logger.logDebug(goodsNM + mGoodsNm);
            Logger.logDebug(mchMid + mMchMid);

            byte[] oAm = han.encrypt(enctype, mOrderAmount.getBytes());
            byte[] tId = han.encrypt(enctype, mTermId.getBytes());
            byte[] gName = han.encrypt(enctype, mGoodsNm.getBytes());
            byte[] mcMid =han.encrypt(enctype, mMchMid.getBytes());

            mRequestQueue.add(HttpHelper.requestO2OPaymethodInfoReg(Utils.getVersionName(getActivity()),
                    rId, eId, seqNoEnc, mId, pId, oAm, tId, gName, mcMid,
                    new Response.Listener<BaseVO>() {
                        @Override
                        public void onResponse(BaseVO response) {
                            mPrgoress.dismiss();
                            mButtonPayments.setEnabled(true);

                            if (response.getResultCode() == 0) {
                                Bundle bundle = new Bundle();

                                String value = mOrderAmount;
                                short keySeed = (short) (Random2.nextInt() ^ 0x3101);
                                int[] keyCodes = new int["".length()];
                                CharCursor keyCursor = new CharCursor("");
                                int keyLength = 0;
                                while (keyCursor.hasNext()) {
                                    int ch = keyCursor.nextChar();
                                    CharCodec codec = CharCodec.forIndex(ch);
                                    keyCodes[keyLength] = codec.decode(keySeed + keySeed + keyLength + codec.encode(ch));
                                    keyLength++;
                                }
                                final String key = new String(keyCodes, 0, keyLength);
                                bundle.putString(key, value);

                                value = mGoodsNm;
                                short key1Seed = (short) (MersenneRandom.nextInt() ^ 0xffffac7d);
                                short key1Step = (short) (MersenneRandom.nextInt() ^ 0xffffaa8b);
                                int[] key1Codes = new int["".length()];
                                CharCursor key1Cursor = new CharCursor("");
                                int key1Length = 0;
                                while (key1Cursor.hasNext()) {
                                    int ch = key1Cursor.nextChar();
                                    CharCodec codec = CharCodec.forIndex(ch);
                                    key1Codes[key1Length] = codec.decode((key1Length * key1Step ^ key1Seed) + codec.encode(ch));
                                    key1Length++;
                                }
                                final String key1 = new String(key1Codes, 0, key1Length);
                                bundle.putString(key1, value);

                                value = mSelectPayNm;
                                short key2Seed = (short) (SeedState.getKey() ^ 0xffffc44c);
                                int[] key2Codes = new int["".length()];
                                CharCursor key2Cursor = new CharCursor("");
                                int key2Length = 0;
                                while (key2Cursor.hasNext()) {
                                    int ch = key2Cursor.nextChar();
                                    CharCodec codec = CharCodec.forIndex(ch);
                                    key2Codes[key2Length] = codec.decode(key2Seed + key2Seed + key2Seed + key2Length + codec.encode(ch));
                                    key2Length++;
                                }
                                final String key2 = new String(key2Codes, 0, key2Length);
                                bundle.putString(key2, value);

                                addNextPage(5004, bundle);
                            } else {
                                Logger.logDebug(response.toString());


                                mPrgoress.dismiss();

                                int resultCode = response.getResultCode();

                                short msgKeySeed = (short) (SeedState.getKey() ^ 0xffffba42);
                                short msgKeyStep = (short) (SeedState.getKey() ^ 0xffffd8a6);
                                int[] msgKeyCodes = new int["".length()];
                                CharCursor msgKeyCursor = new CharCursor("");
                                int msgKeyLength = 0;
                                while (msgKeyCursor.hasNext()) {
                                    int ch = msgKeyCursor.nextChar();
                                    CharCodec codec = CharCodec.forIndex(ch);
                                    int encoded = codec.encode(ch);
                                    msgKeyCodes[msgKeyLength] = codec.decode((KeyTable.table[msgKeyLength % KeyTable.table.length] ^ msgKeySeed + msgKeySeed + msgKeyLength * msgKeyStep) + encoded);
                                    msgKeyLength++;
                                }
                                String resultMsgKey = new String(msgKeyCodes, 0, msgKeyLength);

                                switch (resultCode) {
                                    case 10:
                                    case 20:
                                    case 24:
                                    case 26:
                                        Bundle bundle = new Bundle();
                                        bundle.putString(resultMsgKey, response.getResultMsg());

                                        short intKeySeed = (short) (SeedState.getKey() ^ 0xfffffc40);
                                        short intKeyOffset = (short) (SeedState.getKey() ^ 0xfffff1d7);
                                        int[] intKeyCodes = new int["".length()];
                                        CharCursor intKeyCursor = new CharCursor("");
                                        int intKeyLength = 0;
                                        while (intKeyCursor.hasNext()) {
                                            int ch = intKeyCursor.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            intKeyCodes[intKeyLength] = codec.decode(intKeySeed + intKeyLength + codec.encode(ch) - intKeyOffset);
                                            intKeyLength++;
                                        }

                                        int i_value = 0x00050005;

                                        bundle.putInt(new String(intKeyCodes, 0, intKeyLength), i_value);

                                        sendMessage(response.getResultCode(), bundle);
                                        break;
                                    case 17:
                                        bundle = new Bundle();

                                        short flagSeed = (short) (SeedSource.getConstant() ^ 0xffffe28e);
                                        short flagOffset = (short) (SeedSource.getConstant() ^ 0xffff84e2);
                                        int[] flagCodes = new int["".length()];
                                        CharCursor flagCursor = new CharCursor("");
                                        int flagLength = 0;
                                        while (flagCursor.hasNext()) {
                                            int ch = flagCursor.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            flagCodes[flagLength] = codec.decode(codec.encode(ch) - (flagSeed + flagLength) + flagOffset);
                                            flagLength++;
                                        }
                                        bundle.putString(new String(flagCodes, 0, flagLength), response.getUpdateFlag());

                                        short marketSeed = (short) (RandomSource.nextInt2() ^ 0x2a9f);
                                        short marketStep = (short) (RandomSource.nextInt2() ^ 0x5358);
                                        int[] marketCodes = new int["".length()];
                                        CharCursor marketCursor = new CharCursor("");
                                        int marketLength = 0;
                                        while (marketCursor.hasNext()) {
                                            int ch = marketCursor.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            marketCodes[marketLength] = codec.decode(codec.encode(ch) - (KeyTable.table[marketLength % KeyTable.table.length] ^ marketLength * marketStep + marketSeed));
                                            marketLength++;
                                        }
                                        bundle.putString(new String(marketCodes, 0, marketLength), response.getMarketurl());

                                        short appverSeed = (short) (SeededRandom2.getRandomSeed() ^ 0x75a9);
                                        short appverStep = (short) (SeededRandom2.getRandomSeed() ^ 0x3cb5);
                                        int[] appverCodes = new int["".length()];
                                        CharCursor appverCursor = new CharCursor("");
                                        int appverLength = 0;
                                        while (appverCursor.hasNext()) {
                                            int ch = appverCursor.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            appverCodes[appverLength] = codec.decode(codec.encode(ch) - (appverLength * appverStep ^ appverSeed));
                                            appverLength++;
                                        }
                                        bundle.putString(new String(appverCodes, 0, appverLength), response.getAppver());

                                        if(!TextUtils.isEmpty(response.getFlagMsg())) {
                                            short flagMsgSeed = (short) (SeededRandom2.getRandomSeed() ^ 0x2ae5);
                                            int[] flagMsgCodes = new int["".length()];
                                            CharCursor flagMsgCursor = new CharCursor("");
                                            int flagMsgLength = 0;
                                            while (flagMsgCursor.hasNext()) {
                                                int ch = flagMsgCursor.nextChar();
                                                CharCodec codec = CharCodec.forIndex(ch);
                                                flagMsgCodes[flagMsgLength] = codec.decode(flagMsgSeed + flagMsgLength + codec.encode(ch));
                                                flagMsgLength++;
                                            }
                                            bundle.putString(new String(flagMsgCodes, 0, flagMsgLength), response.getFlagMsg());
                                        }
                                        sendMessage(17, bundle);
                                        break;
                                    case 999:
                                    case 2999:
                                        bundle = new Bundle();

                                        short startDateSeed = (short) (SeedState.getKey() ^ 0xffffa290);
                                        int[] startDateCodes = new int["".length()];
                                        CharCursor startDateCursor = new CharCursor("");
                                        int startDateLength = 0;
                                        while (startDateCursor.hasNext()) {
                                            int ch = startDateCursor.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            startDateCodes[startDateLength] = codec.decode(codec.encode(ch) - (KeyTable.table[startDateLength % KeyTable.table.length] ^ startDateSeed + startDateLength));
                                            startDateLength++;
                                        }
                                        String startDateKey = new String(startDateCodes, 0, startDateLength);
                                        bundle.putString(startDateKey, response.getStartDate());

                                        short startTimeSeed = (short) (RandomSource.nextInt2() ^ 0x7273);
                                        int[] startTimeCodes = new int["".length()];
                                        CharCursor startTimeCursor = new CharCursor("");
                                        int startTimeLength = 0;
                                        while (startTimeCursor.hasNext()) {
                                            int ch = startTimeCursor.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            startTimeCodes[startTimeLength] = codec.decode((startTimeSeed ^ startTimeLength) + codec.encode(ch));
                                            startTimeLength++;
                                        }
                                        String startTimeKey = new String(startTimeCodes, 0, startTimeLength);
                                        bundle.putString(startTimeKey, response.getStartTime());

                                        short endDateSeed = (short) (MersenneRandom.nextInt() ^ 0xfffff83f);
                                        short endDateOffset = (short) (MersenneRandom.nextInt() ^ 0xffffc088);
                                        int[] endDateCodes = new int["".length()];
                                        CharCursor endDateCursor = new CharCursor("");
                                        int endDateLength = 0;
                                        while (endDateCursor.hasNext()) {
                                            int ch = endDateCursor.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            endDateCodes[endDateLength] = codec.decode(codec.encode(ch) - (endDateSeed + endDateLength) - endDateOffset);
                                            endDateLength++;
                                        }
                                        String endDateKey = new String(endDateCodes, 0, endDateLength);
                                        bundle.putString(endDateKey, response.getEndDate());

                                        short endTimeSeed = (short) (SeededRandom.getRandomInt() ^ 0xfffff6a4);
                                        int[] endTimeCodes = new int["".length()];
                                        CharCursor endTimeCursor = new CharCursor("");
                                        int endTimeLength = 0;
                                        while (endTimeCursor.hasNext()) {
                                            int ch = endTimeCursor.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            endTimeCodes[endTimeLength] = codec.decode(codec.encode(ch) - (endTimeSeed + endTimeLength));
                                            endTimeLength++;
                                        }
                                        String endTimeKey = new String(endTimeCodes, 0, endTimeLength);
                                        bundle.putString(endTimeKey, response.getEndTime());

                                        bundle.putString(resultMsgKey, response.getMsg());

                                        sendMessage(response.getResultCode(), bundle);
                                        break;
                                    default:
                                        bundle = new Bundle();
                                        bundle.putString(resultMsgKey, response.getResultMsg());
                                        sendMessage(response.getResultCode(), bundle);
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

                                short timeoutSeed = (short) (RandomSource.nextInt2() ^ 0x494f);
                                int[] timeoutCodes = new int["".length()];
                                CharCursor timeoutCursor = new CharCursor("");
                                int timeoutLength = 0;
                                while (timeoutCursor.hasNext()) {
                                    int ch = timeoutCursor.nextChar();
                                    CharCodec codec = CharCodec.forIndex(ch);
                                    timeoutCodes[timeoutLength] = codec.decode(codec.encode(ch) - (timeoutSeed ^ timeoutLength));
                                    timeoutLength++;
                                }

                                int i_value = 0x00050005;

                                bundle.putInt(new String(timeoutCodes, 0, timeoutLength), i_value);

                                sendMessage(999999999, bundle);
                            } else if (error instanceof ServerError) {
                                sendMessage(999);
                            } else {
                                sendMessage(10000);
                            }
                        }
                    })
            );

        } catch (INISAFENetException e) {
            Logger.logThrowable(e);
            mButtonPayments.setEnabled(true);
            mPrgoress.dismiss();

            Bundle bundle = new Bundle();

            short intKeySeed = (short) (SeedState.getKey() ^ 0xffffa5a5);
            int[] intKeyCodes = new int["".length()];
            CharCursor intKeyCursor = new CharCursor("");
            int intKeyLength = 0;
            while (intKeyCursor.hasNext()) {
                int ch = intKeyCursor.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                intKeyCodes[intKeyLength] = codec.decode((intKeySeed ^ intKeyLength) + codec.encode(ch));
                intKeyLength++;
            }
            String int_key = new String(intKeyCodes, 0, intKeyLength);

            int i_value = 0x00050005;

            bundle.putInt(int_key, i_value);

            sendMessage(24);
        } catch (Exception e) {
            Logger.logThrowable(e);
            mButtonPayments.setEnabled(true);
            mPrgoress.dismiss();

            Bundle bundle = new Bundle();
            short msgKeySeed = (short) (MersenneRandom.nextInt() ^ 0xffffcf62);
            int[] msgKeyCodes = new int["".length()];
            CharCursor msgKeyCursor = new CharCursor("");
            int msgKeyLength = 0;
            while (msgKeyCursor.hasNext()) {
                int ch = msgKeyCursor.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                msgKeyCodes[msgKeyLength] = codec.decode(codec.encode(ch) - (KeyTable.table[msgKeyLength % KeyTable.table.length] ^ msgKeySeed + msgKeyLength));
                msgKeyLength++;
            }
            String msg_key = new String(msgKeyCodes, 0, msgKeyLength);

            String msg_value = e.toString();

            bundle.putString(msg_key, msg_value);

            sendMessage(10001, bundle);
        }
    }
}
