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
import com.minolio.serviceapp.android.egiftcertificate.api.model.UserNoVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGProgressDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import app.integrity.CharCursor;
import app.integrity.KeyTable;
import app.integrity.SeededRandom;
import app.integrity.CharCodec;
import app.integrity.RandomSource;
import app.integrity.MersenneRandom;
import app.integrity.SeedSource;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import app.integrity.Random2;
import app.integrity.SeededRandom2;

public class SmartStoreOrderInfoFragment extends SSGFragment
                                implements EditEmoneyView.EmoneyViewListener,
                                EditAmountView.OnInputAmountListener,
                                PaymentCardAdapter.OnCardListListener,
                                PaymentDebitAdapter.OnDebitListListener,
                                EditCardView.OnChangedCardIndexListener,
                                EditDebitView.OnChangedDebitIndexListener,
                                View.OnClickListener, ResultCode {

    private long emoneyAmount;
    private String mainCard;
    private SSGProgressDialog mPrgoress;
    private boolean paymentTestFlag = false;

    private String mPwdTokenNo;

    private UserNoVO mUserNoVo;

    private void confirmPaymentOffline(String orderNo) {
        // Strings used below are decoded at run time from their protected form.
        String encryptKey;
        {
            short seed = (short) (MersenneRandom.seed() ^ 0xfffff1b8);
            short offset = (short) (MersenneRandom.seed() ^ 0xffffc424);
            int[] chars = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                chars[length] = codec.encode(codec.decode(c) - (length * offset ^ seed));
                length++;
            }
            encryptKey = new String(chars, 0, length);
        }
        String mainCardLogPrefix;
        {
            short seed = (short) (SeedSource.seed() ^ 0xffff9c8f);
            int[] chars = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                chars[length] = codec.encode(seed + length + codec.decode(c));
                length++;
            }
            mainCardLogPrefix = new String(chars, 0, length);
        }
        String emoneyLogPrefix;
        {
            short seed = (short) (RandomSource.seed() ^ 0x2445);
            short offset = (short) (RandomSource.seed() ^ 0x6787);
            int[] chars = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                chars[length] = codec.encode(seed + length + codec.decode(c) - offset);
                length++;
            }
            emoneyLogPrefix = new String(chars, 0, length);
        }
        String orderNoLogPrefix;
        {
            short seed = (short) (SeededRandom.seed() ^ 0xffff88f0);
            int[] chars = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                chars[length] = codec.encode(codec.decode(c) - (seed ^ length));
                length++;
            }
            orderNoLogPrefix = new String(chars, 0, length);
        }
        mPrgoress.show();

        String entryMessage;
        {
            short seed = (short) (SeedState.seed() ^ 0xfffff714);
            int[] chars = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                int decoded = codec.decode(c);
                chars[length] = codec.encode((KeyTable.keys[length % KeyTable.keys.length] ^ seed + seed + length) + decoded);
                length++;
            }
            entryMessage = new String(chars, 0, length);
        }
        Logger.logDebug(entryMessage);
        HandShakeManager handShakeManager = AppManager.getHandShakeManager();

        try {
            String appID = "";
            String userNo = "";
            String sciReqSeq = "";

            if (paymentTestFlag) {
                appID = mUserNoVo.getAppId();
                userNo = mUserNoVo.getUserNo();
                sciReqSeq = mUserNoVo.getSciReqSeq();
            } else {
                appID = AppManager.getDeviceUniqueId();
                String userNoKey;
                {
                    short seed = (short) (SeedRegistry.seed() ^ 0xffffb560);
                    int[] chars = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.of(c);
                        chars[length] = codec.encode(codec.decode(c) - (seed + seed + length));
                        length++;
                    }
                    userNoKey = new String(chars, 0, length);
                }
                userNo = mPreferences.getString(userNoKey, null);
                String sciReqSeqKey;
                {
                    short seed = (short) (SeedSource.seed() ^ 0xffffc45b);
                    short offset = (short) (SeedSource.seed() ^ 0xffffb6dc);
                    int[] chars = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.of(c);
                        chars[length] = codec.encode(seed + length + codec.decode(c) + offset);
                        length++;
                    }
                    sciReqSeqKey = new String(chars, 0, length);
                }
                sciReqSeq = mPreferences.getString(sciReqSeqKey, null);
            }
            byte[] appIdEnc = handShakeManager.encrypt(encryptKey, appID.getBytes());
            byte[] userNoEnc = handShakeManager.encrypt(encryptKey, userNo.getBytes());
            byte[] sciReqSeqEnc = handShakeManager.encrypt(encryptKey, sciReqSeq.getBytes());
            byte[] idEncryptCardNo = null;

            Logger.logDebug(orderNoLogPrefix + orderNo);
            byte[] orderNoEnc = (!TextUtils.isEmpty(orderNo) ? handShakeManager.encrypt(encryptKey, orderNo.getBytes()) : null);
            Logger.logDebug(emoneyLogPrefix + emoneyAmount);
            Logger.logDebug(mainCardLogPrefix + mainCard);
            byte[] mainCardEnc = (!(0 == emoneyAmount) && !TextUtils.isEmpty(mainCard) ? handShakeManager.encrypt(encryptKey, mainCard.getBytes()) : null);


            String app = Utils.getVersionName(getActivity());
            String multiMedia;
            {
                short seed = (short) (Random2.seed() ^ 0x885);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CharCodec codec = CharCodec.of(c);
                    chars[length] = codec.encode(codec.decode(c) - (seed + seed + seed + length));
                    length++;
                }
                multiMedia = new String(chars, 0, length);
            }


            mRequestQueue.add(HttpHelper.getConfirmPaymentOffline(app, appIdEnc, userNoEnc, sciReqSeqEnc, idEncryptCardNo, orderNoEnc, mainCardEnc, mPwdTokenNo, multiMedia, new Response.Listener<BaseVO>() {
                @Override
                public void onResponse(BaseVO response) {
                    String paymentLogPrefix;
                    {
                        short seed = (short) (SeedSource.seed() ^ 0xffff98fc);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int length = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CharCodec codec = CharCodec.of(c);
                            chars[length] = codec.encode(codec.decode(c) - (seed + seed + seed + length));
                            length++;
                        }
                        paymentLogPrefix = new String(chars, 0, length);
                    }

                    mPrgoress.dismiss();

                    Logger.logDebug(response.toString());
                    final int ERROR_DECRYPT = 10001;
                    int resultCode = response.getResultCode();
                    String messageKey;
                    {
                        short seed = (short) (SeedState.seed() ^ 0xffffcb44);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int length = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CharCodec codec = CharCodec.of(c);
                            chars[length] = codec.encode(seed + seed + length + codec.decode(c));
                            length++;
                        }
                        messageKey = new String(chars, 0, length);
                    }

                    // 결제 성공
                    if (resultCode == 0) {

                        String successLogMessage;
                        {
                            short seed = (short) (SeedRegistry.seed() ^ 0xffff8555);
                            short offset = (short) (SeedRegistry.seed() ^ 0xffff8096);
                            int[] chars = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int c = cursor.next();
                                CharCodec codec = CharCodec.of(c);
                                chars[length] = codec.encode(codec.decode(c) - (length * offset ^ seed));
                                length++;
                            }
                            successLogMessage = new String(chars, 0, length);
                        }

                        try {
                            Logger.logDebug(successLogMessage);
                            String decryptKey;
                            {
                                short seed = (short) (SeedState.seed() ^ 0xffffeea0);
                                int[] chars = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int length = 0;
                                while (cursor.hasNext()) {
                                    int c = cursor.next();
                                    CharCodec codec = CharCodec.of(c);
                                    chars[length] = codec.encode(seed + length + codec.decode(c));
                                    length++;
                                }
                                decryptKey = new String(chars, 0, length);
                            }
                            byte[] certBuff = handShakeManager.decrypt(decryptKey, response.getData().getBytes());
                            String cert = new String(certBuff);

                            Gson gson = new Gson();
                            PaymentVO payment = gson.fromJson(cert, PaymentVO.class);
                            Logger.logDebug(paymentLogPrefix
                                    + payment.toString());
                            Bundle bun = new Bundle();
                            String cardSeqKey;
                            {
                                short seed = (short) (MersenneRandom.seed() ^ 0xffff84c3);
                                short offset = (short) (MersenneRandom.seed() ^ 0xfffffe47);
                                int[] chars = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int length = 0;
                                while (cursor.hasNext()) {
                                    int c = cursor.next();
                                    CharCodec codec = CharCodec.of(c);
                                    chars[length] = codec.encode(seed + length + codec.decode(c) - offset);
                                    length++;
                                }
                                cardSeqKey = new String(chars, 0, length);
                            }
                            bun.putString(cardSeqKey, payment.getCardSeq());
                            String barcodeKey;
                            {
                                short seed = (short) (SeededRandom2.seed() ^ 0x5afa);
                                int[] chars = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int length = 0;
                                while (cursor.hasNext()) {
                                    int c = cursor.next();
                                    CharCodec codec = CharCodec.of(c);
                                    chars[length] = codec.encode(codec.decode(c) - (seed ^ length));
                                    length++;
                                }
                                barcodeKey = new String(chars, 0, length);
                            }
                            bun.putString(barcodeKey,
                                    payment.getDelegateBarcodeNo());
                            String availablePriceKey;
                            {
                                short seed = (short) (SeedRegistry.seed() ^ 0xfffffa0a);
                                int[] chars = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int length = 0;
                                while (cursor.hasNext()) {
                                    int c = cursor.next();
                                    CharCodec codec = CharCodec.of(c);
                                    int decoded = codec.decode(c);
                                    chars[length] = codec.encode((KeyTable.keys[length % KeyTable.keys.length] ^ seed + seed + length) + decoded);
                                    length++;
                                }
                                availablePriceKey = new String(chars, 0, length);
                            }
                            bun.putString(availablePriceKey,
                                    payment.getAvailablePrice());

                            sendMessage(327685, bun);
                        } catch (Exception e) {
                            Bundle bun = new Bundle();
                            bun.putString(messageKey, e.toString());
                            sendMessage(ERROR_DECRYPT, bun);
                        }

                    } else if (resultCode == 10 || resultCode == 24) {
                        Bundle bun = new Bundle();
                        String resultCodeKey;
                        {
                            short seed = (short) (Random2.seed() ^ 0x4aac);
                            short offset = (short) (Random2.seed() ^ 0x7be8);
                            int[] chars = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int c = cursor.next();
                                CharCodec codec = CharCodec.of(c);
                                chars[length] = codec.encode(codec.decode(c) - (KeyTable.keys[length % KeyTable.keys.length] ^ length * offset + seed));
                                length++;
                            }
                            resultCodeKey = new String(chars, 0, length);
                        }
                        bun.putInt(resultCodeKey, 327684);
                        bun.putString(messageKey,
                                response.getResultMsg());
                        sendMessage(response.getResultCode(), bun);
                    } else if (resultCode == 17) {
                        Bundle bun = new Bundle();
                        String updateFlagKey;
                        {
                            short seed = (short) (Random2.seed() ^ 0x77ef);
                            int[] chars = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int c = cursor.next();
                                CharCodec codec = CharCodec.of(c);
                                chars[length] = codec.encode((seed ^ length) + codec.decode(c));
                                length++;
                            }
                            updateFlagKey = new String(chars, 0, length);
                        }
                        bun.putString(updateFlagKey, response.getUpdateFlag());
                        String marketUrlKey;
                        {
                            short seed = (short) (SeededRandom2.seed() ^ 0x4311);
                            short offset = (short) (SeededRandom2.seed() ^ 0x1582);
                            int[] chars = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int c = cursor.next();
                                CharCodec codec = CharCodec.of(c);
                                chars[length] = codec.encode(codec.decode(c) - (seed + length) - offset);
                                length++;
                            }
                            marketUrlKey = new String(chars, 0, length);
                        }
                        bun.putString(marketUrlKey, response.getMarketurl());
                        String appVerKey;
                        {
                            short seed = (short) (SeededRandom.seed() ^ 0xffffbdd8);
                            int[] chars = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int c = cursor.next();
                                CharCodec codec = CharCodec.of(c);
                                chars[length] = codec.encode(codec.decode(c) - (seed + length));
                                length++;
                            }
                            appVerKey = new String(chars, 0, length);
                        }
                        bun.putString(appVerKey, response.getAppver());
                        if (!TextUtils.isEmpty(response.getFlagMsg())) {
                            String flagMsgKey;
                            {
                                short seed = (short) (RandomSource.seed() ^ 0x47b1);
                                short offset = (short) (RandomSource.seed() ^ 0x2ef3);
                                int[] chars = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int length = 0;
                                while (cursor.hasNext()) {
                                    int c = cursor.next();
                                    CharCodec codec = CharCodec.of(c);
                                    chars[length] = codec.encode(codec.decode(c) - (seed + length) + offset);
                                    length++;
                                }
                                flagMsgKey = new String(chars, 0, length);
                            }
                            bun.putString(flagMsgKey, response.getFlagMsg());
                        }
                        sendMessage(17, bun);
                    } else if (resultCode == 999 || resultCode == 2999) {
                        Bundle bun = new Bundle();
                        String startDateKey;
                        {
                            short seed = (short) (SeededRandom2.seed() ^ 0x279f);
                            short offset = (short) (SeededRandom2.seed() ^ 0x5a8a);
                            int[] chars = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int c = cursor.next();
                                CharCodec codec = CharCodec.of(c);
                                chars[length] = codec.encode((length * offset ^ seed) + codec.decode(c));
                                length++;
                            }
                            startDateKey = new String(chars, 0, length);
                        }
                        bun.putString(startDateKey, response.getStartDate());
                        String startTimeKey;
                        {
                            short seed = (short) (SeedState.seed() ^ 0xffffe774);
                            int[] chars = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int c = cursor.next();
                                CharCodec codec = CharCodec.of(c);
                                chars[length] = codec.encode(seed + seed + seed + length + codec.decode(c));
                                length++;
                            }
                            startTimeKey = new String(chars, 0, length);
                        }
                        bun.putString(startTimeKey, response.getStartTime());
                        String endDateKey;
                        {
                            short seed = (short) (SeedRegistry.seed() ^ 0xffffe877);
                            short offset = (short) (SeedRegistry.seed() ^ 0xffffc8c8);
                            int[] chars = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int c = cursor.next();
                                CharCodec codec = CharCodec.of(c);
                                int decoded = codec.decode(c);
                                chars[length] = codec.encode((KeyTable.keys[length % KeyTable.keys.length] ^ seed + seed + length * offset) + decoded);
                                length++;
                            }
                            endDateKey = new String(chars, 0, length);
                        }
                        bun.putString(endDateKey, response.getEndDate());
                        String endTimeKey;
                        {
                            short seed = (short) (SeededRandom2.seed() ^ 0x454f);
                            int[] chars = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int c = cursor.next();
                                CharCodec codec = CharCodec.of(c);
                                chars[length] = codec.encode(codec.decode(c) - (KeyTable.keys[length % KeyTable.keys.length] ^ seed + length));
                                length++;
                            }
                            endTimeKey = new String(chars, 0, length);
                        }
                        bun.putString(endTimeKey, response.getEndTime());
                        bun.putString(messageKey, response.getMsg());
                        sendMessage(response.getResultCode(), bun);
                    } else {

                        Bundle bun = new Bundle();
                        bun.putString(messageKey, response.getResultMsg());
                        sendMessage(response.getResultCode(), bun);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    mPrgoress.dismiss();
                    Bundle bun = new Bundle();
                    String resultCodeKey;
                    {
                        short seed = (short) (SeededRandom2.seed() ^ 0x66ed);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int length = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CharCodec codec = CharCodec.of(c);
                            chars[length] = codec.encode(codec.decode(c) - (seed + seed + length));
                            length++;
                        }
                        resultCodeKey = new String(chars, 0, length);
                    }
                    bun.putInt(resultCodeKey, 327684);
                    if (error instanceof TimeoutError) {
                        sendMessage(999999999, bun);
                    } else if (error instanceof ServerError) {
                        sendMessage(999);
                    } else {
                        sendMessage(10000, bun);
                    }
                }
            }));

        } catch (INISAFENetException e) {
            mPrgoress.dismiss();
            Bundle bun = new Bundle();
            String resultCodeKey;
            {
                short seed = (short) (SeededRandom.seed() ^ 0xffffec60);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CharCodec codec = CharCodec.of(c);
                    chars[length] = codec.encode(seed + seed + length + codec.decode(c));
                    length++;
                }
                resultCodeKey = new String(chars, 0, length);
            }
            bun.putInt(resultCodeKey, 327684);
            sendMessage(24);
        } catch (Exception e) {
            mPrgoress.dismiss();
            sendMessage(10000);
        }

    }
}
