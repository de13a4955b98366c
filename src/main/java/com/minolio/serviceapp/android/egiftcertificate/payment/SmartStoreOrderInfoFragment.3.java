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
import com.securepreferences.SecurePreferences;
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

import integrity.BiasSeed;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.MaskSeed;
import integrity.NoiseSeed;
import integrity.OffsetSeed;
import integrity.PadSeed;
import integrity.SaltSeed;
import integrity.ShiftSeed;
import integrity.TweakSeed;

public class SmartStoreOrderInfoFragment extends SSGFragment implements EditEmoneyView.EmoneyViewListener, EditAmountView.OnInputAmountListener, PaymentCardAdapter.OnCardListListener, PaymentDebitAdapter.OnDebitListListener,
        EditCardView.OnChangedCardIndexListener, EditDebitView.OnChangedDebitIndexListener, View.OnClickListener, ResultCode {

    private SSGProgressDialog mPrgoress;
    private String mPwdTokenNo;
    private UserNoVO mUserNoVo;
    private boolean paymentTestFlag;

    // Requests an offline OTP for the given card; the identifiers are encrypted before they are sent.
    private void requestOfflineOtp(final String _cardSeq) {
        short tranKeySeed = (short) (PadSeed.value() ^ 0xffff98f2);
        short tranKeyMask = (short) (PadSeed.value() ^ 0xffffa80b);
        int[] tranKeyCodes = new int["$%'(".length()];
        CharCursor tranKeyCursor = new CharCursor("$%'(");
        int tranKeyLength = 0;
        while (tranKeyCursor.hasNext()) {
            int ch = tranKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            tranKeyCodes[tranKeyLength] = codec.fromCode(codec.toCode(ch) - (tranKeySeed + tranKeyLength) - tranKeyMask);
            tranKeyLength++;
        }
        String tranKey = new String(tranKeyCodes, 0, tranKeyLength);
        this.mPrgoress.show();
        final HandShakeManager handShakeManager = AppManager.getHandShakeManager();
        try {
            String appid;
            String userno;
            String requestNo;
            if (this.paymentTestFlag) {
                appid = this.mUserNoVo.getAppId();
                userno = this.mUserNoVo.getUserNo();
                requestNo = this.mUserNoVo.getSciReqSeq();
            } else {
                appid = AppManager.getDeviceUniqueId();
                SecurePreferences securePreferences = this.mPreferences;
                short userNoKeySeed = (short) (MaskSeed.value() ^ 0x3a59);
                int[] userNoKeyCodes = new int["".length()];
                CharCursor userNoKeyCursor = new CharCursor("");
                int userNoKeyLength = 0;
                while (userNoKeyCursor.hasNext()) {
                    int ch = userNoKeyCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    userNoKeyCodes[userNoKeyLength] = codec.fromCode(codec.toCode(ch) - (userNoKeySeed + userNoKeyLength));
                    userNoKeyLength++;
                }
                String userNoKey = new String(userNoKeyCodes, 0, userNoKeyLength);
                userno = securePreferences.getString(userNoKey, null);
                SecurePreferences requestPreferences = this.mPreferences;
                short requestNoKeySeed = (short) (SaltSeed.value() ^ 0xffffe80a);
                short requestNoKeyMask = (short) (SaltSeed.value() ^ 0xffffe263);
                int[] requestNoKeyCodes = new int["".length()];
                CharCursor requestNoKeyCursor = new CharCursor("");
                int requestNoKeyLength = 0;
                while (requestNoKeyCursor.hasNext()) {
                    int ch = requestNoKeyCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    requestNoKeyCodes[requestNoKeyLength] = codec.fromCode(codec.toCode(ch) - (requestNoKeySeed + requestNoKeyLength) + requestNoKeyMask);
                    requestNoKeyLength++;
                }
                String requestNoKey = new String(requestNoKeyCodes, 0, requestNoKeyLength);
                requestNo = requestPreferences.getString(requestNoKey, null);
            }
            byte[] encrypt = handShakeManager.encrypt(tranKey, appid.getBytes());
            byte[] encrypt_userno = handShakeManager.encrypt(tranKey, userno.getBytes());
            byte[] encrypt_requestnumber = handShakeManager.encrypt(tranKey, requestNo.getBytes());
            byte[] encrypt_wlrequestno = handShakeManager.encrypt(tranKey, _cardSeq.getBytes());
            this.mRequestQueue.add(HttpHelper.getOtpOffline(Utils.getVersionName(getActivity()), encrypt, encrypt_userno, encrypt_requestnumber, encrypt_wlrequestno, this.mPwdTokenNo, new Response.Listener<BaseVO>() {
                @Override
                public void onResponse(BaseVO response) {
                    SmartStoreOrderInfoFragment.this.mPrgoress.dismiss();
                    short logPrefixSeed = (short) (SaltSeed.value() ^ 0xffffe9da);
                    int[] logPrefixCodes = new int["".length()];
                    CharCursor logPrefixCursor = new CharCursor("");
                    int logPrefixLength = 0;
                    while (logPrefixCursor.hasNext()) {
                        int ch = logPrefixCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        logPrefixCodes[logPrefixLength] = codec.fromCode(codec.toCode(ch) - (logPrefixSeed + logPrefixSeed + logPrefixSeed + logPrefixLength));
                        logPrefixLength++;
                    }
                    String logPrefix = new String(logPrefixCodes, 0, logPrefixLength);
                    Logger.logDebug(logPrefix + response.toString());
                    int resultCode = response.getResultCode();
                    short cardSeqKeySeed = (short) (ShiftSeed.value() ^ 0xffffd071);
                    int[] cardSeqKeyCodes = new int["".length()];
                    CharCursor cardSeqKeyCursor = new CharCursor("");
                    int cardSeqKeyLength = 0;
                    while (cardSeqKeyCursor.hasNext()) {
                        int ch = cardSeqKeyCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        cardSeqKeyCodes[cardSeqKeyLength] = codec.fromCode(cardSeqKeySeed + cardSeqKeySeed + cardSeqKeyLength + codec.toCode(ch));
                        cardSeqKeyLength++;
                    }
                    String cardSeqKey = new String(cardSeqKeyCodes, 0, cardSeqKeyLength);
                    short messageKeySeed = (short) (PadSeed.value() ^ 0xffffdcef);
                    short messageKeyStep = (short) (PadSeed.value() ^ 0xffffea7e);
                    int[] messageKeyCodes = new int["".length()];
                    CharCursor messageKeyCursor = new CharCursor("");
                    int messageKeyLength = 0;
                    while (messageKeyCursor.hasNext()) {
                        int ch = messageKeyCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        messageKeyCodes[messageKeyLength] = codec.fromCode((messageKeyLength * messageKeyStep ^ messageKeySeed) + codec.toCode(ch));
                        messageKeyLength++;
                    }
                    String messageKey = new String(messageKeyCodes, 0, messageKeyLength);
                    switch (resultCode) {
                        case 0:
                            short decryptKeySeed = (short) (TweakSeed.value() ^ 0x4fe3);
                            int[] decryptKeyCodes = new int["".length()];
                            CharCursor decryptKeyCursor = new CharCursor("");
                            int decryptKeyLength = 0;
                            while (decryptKeyCursor.hasNext()) {
                                int ch = decryptKeyCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                decryptKeyCodes[decryptKeyLength] = codec.fromCode(decryptKeySeed + decryptKeyLength + codec.toCode(ch));
                                decryptKeyLength++;
                            }
                            String decryptKey = new String(decryptKeyCodes, 0, decryptKeyLength);
                            try {
                                byte[] decrypt = handShakeManager.decrypt(decryptKey, response.getData().getBytes());
                                String str = new String(decrypt);
                                PaymentVO paymentVO = new Gson().fromJson(str, PaymentVO.class);
                                Bundle bundle = new Bundle();
                                bundle.putString(cardSeqKey, _cardSeq);
                                short authTrdNoKeySeed = (short) (BiasSeed.value() ^ 0x7735);
                                short authTrdNoKeyMask = (short) (BiasSeed.value() ^ 0x1ca);
                                int[] authTrdNoKeyCodes = new int["".length()];
                                CharCursor authTrdNoKeyCursor = new CharCursor("");
                                int authTrdNoKeyLength = 0;
                                while (authTrdNoKeyCursor.hasNext()) {
                                    int ch = authTrdNoKeyCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    authTrdNoKeyCodes[authTrdNoKeyLength] = codec.fromCode(authTrdNoKeySeed + authTrdNoKeyLength + codec.toCode(ch) - authTrdNoKeyMask);
                                    authTrdNoKeyLength++;
                                }
                                String authTrdNoKey = new String(authTrdNoKeyCodes, 0, authTrdNoKeyLength);
                                bundle.putString(authTrdNoKey, paymentVO.getAuthTrdNo());
                                short authCodeKeySeed = (short) (MaskSeed.value() ^ 0x622d);
                                int[] authCodeKeyCodes = new int["".length()];
                                CharCursor authCodeKeyCursor = new CharCursor("");
                                int authCodeKeyLength = 0;
                                while (authCodeKeyCursor.hasNext()) {
                                    int ch = authCodeKeyCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    authCodeKeyCodes[authCodeKeyLength] = codec.fromCode(codec.toCode(ch) - (authCodeKeySeed ^ authCodeKeyLength));
                                    authCodeKeyLength++;
                                }
                                String authCodeKey = new String(authCodeKeyCodes, 0, authCodeKeyLength);
                                bundle.putString(authCodeKey, paymentVO.getAuthCode());
                                SmartStoreOrderInfoFragment.this.sendMessage(327682, bundle);
                                return;
                            } catch (Exception e) {
                                Bundle bundle2 = new Bundle();
                                bundle2.putString(messageKey, e.toString());
                                SmartStoreOrderInfoFragment.this.sendMessage(10001, bundle2);
                                return;
                            }
                        case 10:
                        case 24:
                            Bundle bundle3 = new Bundle();
                            short cardTypeKeySeed = (short) (PadSeed.value() ^ 0xffff95ad);
                            short cardTypeKeyStep = (short) (PadSeed.value() ^ 0xffffc21f);
                            int[] cardTypeKeyCodes = new int["".length()];
                            CharCursor cardTypeKeyCursor = new CharCursor("");
                            int cardTypeKeyLength = 0;
                            while (cardTypeKeyCursor.hasNext()) {
                                int ch = cardTypeKeyCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                cardTypeKeyCodes[cardTypeKeyLength] = codec.fromCode(codec.toCode(ch) - (cardTypeKeyLength * cardTypeKeyStep ^ cardTypeKeySeed));
                                cardTypeKeyLength++;
                            }
                            bundle3.putInt(new String(cardTypeKeyCodes, 0, cardTypeKeyLength), 327681);
                            bundle3.putString(cardSeqKey, _cardSeq);
                            bundle3.putString(messageKey, response.getResultMsg());
                            SmartStoreOrderInfoFragment.this.sendMessage(response.getResultCode(), bundle3);
                            return;
                        case 17:
                            Bundle bundle4 = new Bundle();
                            short updateFlagKeySeed = (short) (MaskSeed.value() ^ 0x15bd);
                            short updateFlagKeyMask = (short) (MaskSeed.value() ^ 0x2641);
                            int[] updateFlagKeyCodes = new int["".length()];
                            CharCursor updateFlagKeyCursor = new CharCursor("");
                            int updateFlagKeyLength = 0;
                            while (updateFlagKeyCursor.hasNext()) {
                                int ch = updateFlagKeyCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                updateFlagKeyCodes[updateFlagKeyLength] = codec.fromCode(codec.toCode(ch) - (updateFlagKeySeed + updateFlagKeyLength) - updateFlagKeyMask);
                                updateFlagKeyLength++;
                            }
                            bundle4.putString(new String(updateFlagKeyCodes, 0, updateFlagKeyLength), response.getUpdateFlag());
                            short marketUrlKeySeed = (short) (MaskSeed.value() ^ 0x2623);
                            int[] marketUrlKeyCodes = new int["".length()];
                            CharCursor marketUrlKeyCursor = new CharCursor("");
                            int marketUrlKeyLength = 0;
                            while (marketUrlKeyCursor.hasNext()) {
                                int ch = marketUrlKeyCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                marketUrlKeyCodes[marketUrlKeyLength] = codec.fromCode(codec.toCode(ch) - (marketUrlKeySeed + marketUrlKeyLength));
                                marketUrlKeyLength++;
                            }
                            bundle4.putString(new String(marketUrlKeyCodes, 0, marketUrlKeyLength), response.getMarketurl());
                            short appVerKeySeed = (short) (TweakSeed.value() ^ 0xb0b);
                            short appVerKeyMask = (short) (TweakSeed.value() ^ 0x27b7);
                            int[] appVerKeyCodes = new int["".length()];
                            CharCursor appVerKeyCursor = new CharCursor("");
                            int appVerKeyLength = 0;
                            while (appVerKeyCursor.hasNext()) {
                                int ch = appVerKeyCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                appVerKeyCodes[appVerKeyLength] = codec.fromCode(codec.toCode(ch) - (appVerKeySeed + appVerKeyLength) + appVerKeyMask);
                                appVerKeyLength++;
                            }
                            bundle4.putString(new String(appVerKeyCodes, 0, appVerKeyLength), response.getAppver());
                            if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                short flagMsgKeySeed = (short) (SaltSeed.value() ^ 0xffffb99d);
                                short flagMsgKeyStep = (short) (SaltSeed.value() ^ 0xffff9744);
                                int[] flagMsgKeyCodes = new int["".length()];
                                CharCursor flagMsgKeyCursor = new CharCursor("");
                                int flagMsgKeyLength = 0;
                                while (flagMsgKeyCursor.hasNext()) {
                                    int ch = flagMsgKeyCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    flagMsgKeyCodes[flagMsgKeyLength] = codec.fromCode(codec.toCode(ch)
                                            - (KeyTable.KEYS[flagMsgKeyLength % KeyTable.KEYS.length] ^ flagMsgKeyLength * flagMsgKeyStep + flagMsgKeySeed));
                                    flagMsgKeyLength++;
                                }
                                bundle4.putString(new String(flagMsgKeyCodes, 0, flagMsgKeyLength), response.getFlagMsg());
                            }
                            SmartStoreOrderInfoFragment.this.sendMessage(17, bundle4);
                            return;
                        case 999:
                        case 2999:
                            Bundle periodBundle = new Bundle();
                            short startDateKeySeed = (short) (OffsetSeed.value() ^ 0xffff99aa);
                            int[] startDateKeyCodes = new int["".length()];
                            CharCursor startDateKeyCursor = new CharCursor("");
                            int startDateKeyLength = 0;
                            while (startDateKeyCursor.hasNext()) {
                                int ch = startDateKeyCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                startDateKeyCodes[startDateKeyLength] = codec.fromCode(startDateKeySeed + startDateKeySeed + startDateKeySeed + startDateKeyLength + codec.toCode(ch));
                                startDateKeyLength++;
                            }
                            periodBundle.putString(new String(startDateKeyCodes, 0, startDateKeyLength), response.getStartDate());
                            short startTimeKeySeed = (short) (PadSeed.value() ^ 0xffffbc37);
                            short startTimeKeyStep = (short) (PadSeed.value() ^ 0xffffc8cb);
                            int[] startTimeKeyCodes = new int["".length()];
                            CharCursor startTimeKeyCursor = new CharCursor("");
                            int startTimeKeyLength = 0;
                            while (startTimeKeyCursor.hasNext()) {
                                int ch = startTimeKeyCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                int code = codec.toCode(ch);
                                startTimeKeyCodes[startTimeKeyLength] = codec.fromCode((KeyTable.KEYS[startTimeKeyLength % KeyTable.KEYS.length] ^ startTimeKeySeed + startTimeKeySeed + startTimeKeyLength * startTimeKeyStep) + code);
                                startTimeKeyLength++;
                            }
                            periodBundle.putString(new String(startTimeKeyCodes, 0, startTimeKeyLength), response.getStartTime());
                            short endDateKeySeed = (short) (TweakSeed.value() ^ 0x473);
                            int[] endDateKeyCodes = new int["".length()];
                            CharCursor endDateKeyCursor = new CharCursor("");
                            int endDateKeyLength = 0;
                            while (endDateKeyCursor.hasNext()) {
                                int ch = endDateKeyCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                endDateKeyCodes[endDateKeyLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[endDateKeyLength % KeyTable.KEYS.length] ^ endDateKeySeed + endDateKeyLength));
                                endDateKeyLength++;
                            }
                            periodBundle.putString(new String(endDateKeyCodes, 0, endDateKeyLength), response.getEndDate());
                            short endTimeKeySeed = (short) (MaskSeed.value() ^ 0x4a88);
                            int[] endTimeKeyCodes = new int["".length()];
                            CharCursor endTimeKeyCursor = new CharCursor("");
                            int endTimeKeyLength = 0;
                            while (endTimeKeyCursor.hasNext()) {
                                int ch = endTimeKeyCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                endTimeKeyCodes[endTimeKeyLength] = codec.fromCode((endTimeKeySeed ^ endTimeKeyLength) + codec.toCode(ch));
                                endTimeKeyLength++;
                            }
                            periodBundle.putString(new String(endTimeKeyCodes, 0, endTimeKeyLength), response.getEndTime());
                            periodBundle.putString(messageKey, response.getMsg());
                            SmartStoreOrderInfoFragment.this.sendMessage(response.getResultCode(), periodBundle);
                            return;
                        default:
                            Bundle bundle5 = new Bundle();
                            bundle5.putString(messageKey, response.getResultMsg());
                            SmartStoreOrderInfoFragment.this.sendMessage(response.getResultCode(), bundle5);
                            return;
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    SmartStoreOrderInfoFragment.this.mPrgoress.dismiss();
                    Bundle objectBundle = new Bundle();
                    short cardTypeKeySeed = (short) (NoiseSeed.value() ^ 0xffff980f);
                    int[] cardTypeKeyCodes = new int["".length()];
                    CharCursor cardTypeKeyCursor = new CharCursor("");
                    int cardTypeKeyLength = 0;
                    while (cardTypeKeyCursor.hasNext()) {
                        int ch = cardTypeKeyCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        int code = codec.toCode(ch);
                        cardTypeKeyCodes[cardTypeKeyLength] = codec.fromCode((KeyTable.KEYS[cardTypeKeyLength % KeyTable.KEYS.length] ^ cardTypeKeySeed + cardTypeKeySeed + cardTypeKeyLength) + code);
                        cardTypeKeyLength++;
                    }
                    objectBundle.putInt(new String(cardTypeKeyCodes, 0, cardTypeKeyLength), 327681);
                    short cardSeqKeySeed = (short) (NoiseSeed.value() ^ 0xffffc702);
                    int[] cardSeqKeyCodes = new int["".length()];
                    CharCursor cardSeqKeyCursor = new CharCursor("");
                    int cardSeqKeyLength = 0;
                    while (cardSeqKeyCursor.hasNext()) {
                        int ch = cardSeqKeyCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        cardSeqKeyCodes[cardSeqKeyLength] = codec.fromCode(codec.toCode(ch) - (cardSeqKeySeed + cardSeqKeySeed + cardSeqKeyLength));
                        cardSeqKeyLength++;
                    }
                    objectBundle.putString(new String(cardSeqKeyCodes, 0, cardSeqKeyLength), _cardSeq);
                    if (error instanceof TimeoutError) {
                        SmartStoreOrderInfoFragment.this.sendMessage(999999999, objectBundle);
                    } else if (error instanceof ServerError) {
                        SmartStoreOrderInfoFragment.this.sendMessage(999);
                    } else {
                        SmartStoreOrderInfoFragment.this.sendMessage(10000, objectBundle);
                    }
                }
            }));
        } catch (INISAFENetException e) {
            this.mPrgoress.dismiss();
            Bundle bundle = new Bundle();
            short cardTypeKeySeed = (short) (PadSeed.value() ^ 0xffff9d20);
            short cardTypeKeyStep = (short) (PadSeed.value() ^ 0xffffd244);
            int[] cardTypeKeyCodes = new int["".length()];
            CharCursor cardTypeKeyCursor = new CharCursor("");
            int cardTypeKeyLength = 0;
            while (cardTypeKeyCursor.hasNext()) {
                int ch = cardTypeKeyCursor.next();
                CharCodec codec = CharCodec.of(ch);
                cardTypeKeyCodes[cardTypeKeyLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[cardTypeKeyLength % KeyTable.KEYS.length] ^ cardTypeKeyLength * cardTypeKeyStep + cardTypeKeySeed));
                cardTypeKeyLength++;
            }
            bundle.putInt(new String(cardTypeKeyCodes, 0, cardTypeKeyLength), 327681);
            sendMessage(24);
        } catch (Exception e2) {
            this.mPrgoress.dismiss();
            sendMessage(10000);
        }
    }

}
