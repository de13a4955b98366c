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

import integrity.BaseSeed;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.CharSeed;
import integrity.KeySeed;
import integrity.KeyTable;
import integrity.MaskSeed;
import integrity.OffsetSeed;
import integrity.ShiftSeed;
import integrity.StepSeed;
import integrity.ValueSeed;

public class WalletFragment extends LockFragment implements ResultCode, View.OnClickListener, OnPanelListener, BarcodePanel.onBarcodePanelListener{

    private SecurePreferences							mPreferences				;
    private RequestQueue								mRequestQueue				;

    private String										mPwdTokenNo					;
    private boolean										bMiddleExpandBarcodeZoom	;
    private boolean 									bBottomExpandBarcodeZoom 	;

    private View										mOpenedView;

    private CreditCardPanel mMiddlePanel;
    private DebitPanel mBottomPanel;
    private BarcodePanel mBarcodePanel;
    private void requestDebitOtpOffline(String _cardSeq, String payment) {

        // 인코딩된 문자열 상수 복원
        short txIdSeed = (short) (BaseSeed.seed() ^ 0x362a);
        short txIdOffset = (short) (BaseSeed.seed() ^ 0x3a7e);
        int[] txIdChars = new int["".length()];
        CharCursor txIdCursor = new CharCursor("");
        int txIdLen = 0;
        while (txIdCursor.hasNext()) {
            int codePoint = txIdCursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            txIdChars[txIdLen] = codec.fromValue(codec.toValue(codePoint) - (txIdSeed + txIdLen) - txIdOffset);
            txIdLen++;
        }
        String szTxId = new String(txIdChars, 0, txIdLen);

        short encKeySeed = (short) (MaskSeed.seed() ^ 0x3e45);
        int[] encKeyChars = new int["cdfg".length()];
        CharCursor encKeyCursor = new CharCursor("cdfg");
        int encKeyLen = 0;
        while (encKeyCursor.hasNext()) {
            int codePoint = encKeyCursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            encKeyChars[encKeyLen] = codec.fromValue(codec.toValue(codePoint) - (encKeySeed + encKeyLen));
            encKeyLen++;
        }
        String szEncKey = new String(encKeyChars, 0, encKeyLen);

        short logTagSeed = (short) (ShiftSeed.seed() ^ 0xfffff599);
        short logTagOffset = (short) (ShiftSeed.seed() ^ 0xffffd9c1);
        int[] logTagChars = new int["".length()];
        CharCursor logTagCursor = new CharCursor("");
        int logTagLen = 0;
        while (logTagCursor.hasNext()) {
            int codePoint = logTagCursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            logTagChars[logTagLen] = codec.fromValue(codec.toValue(codePoint) - (logTagSeed + logTagLen) + logTagOffset);
            logTagLen++;
        }
        String szLogTag = new String(logTagChars, 0, logTagLen);

        HandShakeManager hsm = AppManager.getHandShakeManager();

        try {
            short sidKeySeed = (short) (OffsetSeed.seed() ^ 0xffff8aa8);
            short sidKeyOffset = (short) (OffsetSeed.seed() ^ 0xffff913a);
            int[] sidKeyChars = new int["".length()];
            CharCursor sidKeyCursor = new CharCursor("");
            int sidKeyLen = 0;
            while (sidKeyCursor.hasNext()) {
                int codePoint = sidKeyCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                sidKeyChars[sidKeyLen] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.keys[sidKeyLen % KeyTable.keys.length] ^ sidKeyLen * sidKeyOffset + sidKeySeed));
                sidKeyLen++;
            }
            String szSidKey = new String(sidKeyChars, 0, sidKeyLen);

            byte[] enc_sid = hsm.encrypt(szEncKey, mPreferences.getString(szSidKey, "").getBytes());
            byte[] enc_did = hsm.encrypt(szEncKey, AppManager.getDeviceUniqueId().getBytes());

            short uidKeySeed = (short) (ShiftSeed.seed() ^ 0xffffc62a);
            short uidKeyOffset = (short) (ShiftSeed.seed() ^ 0xffffc476);
            int[] uidKeyChars = new int["".length()];
            CharCursor uidKeyCursor = new CharCursor("");
            int uidKeyLen = 0;
            while (uidKeyCursor.hasNext()) {
                int codePoint = uidKeyCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                uidKeyChars[uidKeyLen] = codec.fromValue(codec.toValue(codePoint) - (uidKeyLen * uidKeyOffset ^ uidKeySeed));
                uidKeyLen++;
            }
            String szUidKey = new String(uidKeyChars, 0, uidKeyLen);

            byte[] enc_uid = hsm.encrypt(szEncKey, mPreferences.getString(szUidKey, "").getBytes());
            byte[] enc_cardSeq = hsm.encrypt(szEncKey, _cardSeq.getBytes());
            byte[] enc_payment = hsm.encrypt(szEncKey, payment.getBytes());

            short plnErrCdSeed = (short) (KeySeed.seed() ^ 0xffffedcc);
            int[] plnErrCdChars = new int["".length()];
            CharCursor plnErrCdCursor = new CharCursor("");
            int plnErrCdLen = 0;
            while (plnErrCdCursor.hasNext()) {
                int codePoint = plnErrCdCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                plnErrCdChars[plnErrCdLen] = codec.fromValue(plnErrCdSeed + plnErrCdLen + codec.toValue(codePoint));
                plnErrCdLen++;
            }
            String szPlnErrCd = new String(plnErrCdChars, 0, plnErrCdLen);

            if ( ((WalletActivity)getActivity()).mNoticationType == 1102 ) {
                ((WalletActivity)getActivity()).mNoticationType = 0;

                short noticeErrCdSeed = (short) (MaskSeed.seed() ^ 0x4e9d);
                short noticeErrCdOffset = (short) (MaskSeed.seed() ^ 0x473a);
                int[] noticeErrCdChars = new int["".length()];
                CharCursor noticeErrCdCursor = new CharCursor("");
                int noticeErrCdLen = 0;
                while (noticeErrCdCursor.hasNext()) {
                    int codePoint = noticeErrCdCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    noticeErrCdChars[noticeErrCdLen] = codec.fromValue(noticeErrCdSeed + noticeErrCdLen + codec.toValue(codePoint) - noticeErrCdOffset);
                    noticeErrCdLen++;
                }
                szPlnErrCd = new String(noticeErrCdChars, 0, noticeErrCdLen);
            }

            Logger.logDebug(szLogTag + szPlnErrCd);

            mRequestQueue.cancelAll(szTxId);
            mRequestQueue.add(
                    HttpHelper.getOtpDebitOffline(
                            Utils.getVersionName(getActivity()),
                            enc_did,
                            enc_sid,
                            enc_uid,
                            enc_cardSeq,
                            enc_payment,
                            mPwdTokenNo,
                            szPlnErrCd,
                            new Response.Listener<BaseVO>() {
                                @Override
                                public void onResponse(BaseVO response) {

                                    short tokenLogSeed = (short) (StepSeed.seed() ^ 0xffffa520);
                                    int[] tokenLogChars = new int["".length()];
                                    CharCursor tokenLogCursor = new CharCursor("");
                                    int tokenLogLen = 0;
                                    while (tokenLogCursor.hasNext()) {
                                        int codePoint = tokenLogCursor.next();
                                        CharCodec codec = CharCodec.of(codePoint);
                                        tokenLogChars[tokenLogLen] = codec.fromValue((tokenLogSeed ^ tokenLogLen) + codec.toValue(codePoint));
                                        tokenLogLen++;
                                    }
                                    String szTokenLogTag = new String(tokenLogChars, 0, tokenLogLen);

                                    Logger.logDebug(response.toString());

                                    int resultCode = response.getResultCode();

                                    short cardSeqKeySeed = (short) (MaskSeed.seed() ^ 0x2cc2);
                                    short cardSeqKeyOffset = (short) (MaskSeed.seed() ^ 0x1b73);
                                    int[] cardSeqKeyChars = new int["".length()];
                                    CharCursor cardSeqKeyCursor = new CharCursor("");
                                    int cardSeqKeyLen = 0;
                                    while (cardSeqKeyCursor.hasNext()) {
                                        int codePoint = cardSeqKeyCursor.next();
                                        CharCodec codec = CharCodec.of(codePoint);
                                        cardSeqKeyChars[cardSeqKeyLen] = codec.fromValue(codec.toValue(codePoint) - (cardSeqKeySeed + cardSeqKeyLen) - cardSeqKeyOffset);
                                        cardSeqKeyLen++;
                                    }
                                    String szCardSeqKey = new String(cardSeqKeyChars, 0, cardSeqKeyLen);

                                    short messageKeySeed = (short) (MaskSeed.seed() ^ 0x7136);
                                    int[] messageKeyChars = new int["".length()];
                                    CharCursor messageKeyCursor = new CharCursor("");
                                    int messageKeyLen = 0;
                                    while (messageKeyCursor.hasNext()) {
                                        int codePoint = messageKeyCursor.next();
                                        CharCodec codec = CharCodec.of(codePoint);
                                        messageKeyChars[messageKeyLen] = codec.fromValue(codec.toValue(codePoint) - (messageKeySeed + messageKeyLen));
                                        messageKeyLen++;
                                    }
                                    String szMessageKey = new String(messageKeyChars, 0, messageKeyLen);

                                    switch (resultCode) {


                                        case 0:

                                            try {
                                                short decKeySeed = (short) (MaskSeed.seed() ^ 0x594c);
                                                int[] decKeyChars = new int["\t\n\f\r".length()];
                                                CharCursor decKeyCursor = new CharCursor("\t\n\f\r");
                                                int decKeyLen = 0;
                                                while (decKeyCursor.hasNext()) {
                                                    int codePoint = decKeyCursor.next();
                                                    CharCodec codec = CharCodec.of(codePoint);
                                                    decKeyChars[decKeyLen] = codec.fromValue(codec.toValue(codePoint) - (decKeySeed + decKeySeed + decKeySeed + decKeyLen));
                                                    decKeyLen++;
                                                }
                                                String szDecKey = new String(decKeyChars, 0, decKeyLen);

                                                byte[] decDBytes = hsm.decrypt(szDecKey, response.getData().getBytes());

                                                // 1. 결과 값 파싱
                                                String json = new String(decDBytes);
                                                Gson gson = new Gson();
                                                PaymentVO vo = gson.fromJson(json, PaymentVO.class);

                                                mPwdTokenNo = vo.getPwdTokenNo();

                                                Logger.logDebug(szTokenLogTag);

                                                Bundle data = new Bundle();
                                                data.putString(szCardSeqKey, vo.getCardSeq());

                                                short barcodeKeySeed = (short) (CharSeed.seed() ^ 0xfffff33b);
                                                int[] barcodeKeyChars = new int["".length()];
                                                CharCursor barcodeKeyCursor = new CharCursor("");
                                                int barcodeKeyLen = 0;
                                                while (barcodeKeyCursor.hasNext()) {
                                                    int codePoint = barcodeKeyCursor.next();
                                                    CharCodec codec = CharCodec.of(codePoint);
                                                    barcodeKeyChars[barcodeKeyLen] = codec.fromValue(barcodeKeySeed + barcodeKeySeed + barcodeKeyLen + codec.toValue(codePoint));
                                                    barcodeKeyLen++;
                                                }
                                                String szBarcodeKey = new String(barcodeKeyChars, 0, barcodeKeyLen);
                                                data.putString(szBarcodeKey, vo.getDelegateBarcodeNo());

                                                short availableKeySeed = (short) (ShiftSeed.seed() ^ 0xffffe0eb);
                                                short availableKeyOffset = (short) (ShiftSeed.seed() ^ 0xffffc47e);
                                                int[] availableKeyChars = new int["".length()];
                                                CharCursor availableKeyCursor = new CharCursor("");
                                                int availableKeyLen = 0;
                                                while (availableKeyCursor.hasNext()) {
                                                    int codePoint = availableKeyCursor.next();
                                                    CharCodec codec = CharCodec.of(codePoint);
                                                    availableKeyChars[availableKeyLen] = codec.fromValue((availableKeyLen * availableKeyOffset ^ availableKeySeed) + codec.toValue(codePoint));
                                                    availableKeyLen++;
                                                }
                                                String szAvailableKey = new String(availableKeyChars, 0, availableKeyLen);
                                                data.putString(szAvailableKey, vo.getAvailablePrice());

                                                short pointKeySeed = (short) (OffsetSeed.seed() ^ 0xffffd3a6);
                                                int[] pointKeyChars = new int["".length()];
                                                CharCursor pointKeyCursor = new CharCursor("");
                                                int pointKeyLen = 0;
                                                while (pointKeyCursor.hasNext()) {
                                                    int codePoint = pointKeyCursor.next();
                                                    CharCodec codec = CharCodec.of(codePoint);
                                                    pointKeyChars[pointKeyLen] = codec.fromValue(pointKeySeed + pointKeySeed + pointKeySeed + pointKeyLen + codec.toValue(codePoint));
                                                    pointKeyLen++;
                                                }
                                                String szPointKey = new String(pointKeyChars, 0, pointKeyLen);
                                                data.putString(szPointKey, vo.getSsgPointCustSt());

                                                WalletFragment.this.sendMessage(327703, data);

                                            } catch ( Exception e) {
                                                Bundle bundle = new Bundle();
                                                bundle.putString(szMessageKey, e.toString());
                                                WalletFragment.this.sendMessage(10001, bundle);
                                            }

                                            break;

                                        case 10:
                                        case 24:

                                            Bundle data = new Bundle();

                                            short noticeKeySeed = (short) (CharSeed.seed() ^ 0xffffcfba);
                                            short noticeKeyOffset = (short) (CharSeed.seed() ^ 0xffff888b);
                                            int[] noticeKeyChars = new int["".length()];
                                            CharCursor noticeKeyCursor = new CharCursor("");
                                            int noticeKeyLen = 0;
                                            while (noticeKeyCursor.hasNext()) {
                                                int codePoint = noticeKeyCursor.next();
                                                CharCodec codec = CharCodec.of(codePoint);
                                                noticeKeyChars[noticeKeyLen] = codec.fromValue(noticeKeySeed + noticeKeyLen + codec.toValue(codePoint) + noticeKeyOffset);
                                                noticeKeyLen++;
                                            }
                                            data.putInt(new String(noticeKeyChars, 0, noticeKeyLen), 327681);
                                            data.putString(szCardSeqKey, _cardSeq);
                                            data.putString(szMessageKey, response.getResultMsg());
                                            WalletFragment.this.sendMessage(response.getResultCode(), data);

                                            break;

                                        case 17:

                                            data = new Bundle();

                                            short updateFlagKeySeed = (short) (ValueSeed.seed() ^ 0x2561);
                                            short updateFlagKeyOffset = (short) (ValueSeed.seed() ^ 0x5161);
                                            int[] updateFlagKeyChars = new int["".length()];
                                            CharCursor updateFlagKeyCursor = new CharCursor("");
                                            int updateFlagKeyLen = 0;
                                            while (updateFlagKeyCursor.hasNext()) {
                                                int codePoint = updateFlagKeyCursor.next();
                                                CharCodec codec = CharCodec.of(codePoint);
                                                updateFlagKeyChars[updateFlagKeyLen] = codec.fromValue(updateFlagKeySeed + updateFlagKeyLen + codec.toValue(codePoint) - updateFlagKeyOffset);
                                                updateFlagKeyLen++;
                                            }
                                            data.putString(new String(updateFlagKeyChars, 0, updateFlagKeyLen), response.getUpdateFlag());

                                            short marketUrlKeySeed = (short) (KeySeed.seed() ^ 0xffffbe91);
                                            int[] marketUrlKeyChars = new int["".length()];
                                            CharCursor marketUrlKeyCursor = new CharCursor("");
                                            int marketUrlKeyLen = 0;
                                            while (marketUrlKeyCursor.hasNext()) {
                                                int codePoint = marketUrlKeyCursor.next();
                                                CharCodec codec = CharCodec.of(codePoint);
                                                marketUrlKeyChars[marketUrlKeyLen] = codec.fromValue(codec.toValue(codePoint) - (marketUrlKeySeed ^ marketUrlKeyLen));
                                                marketUrlKeyLen++;
                                            }
                                            data.putString(new String(marketUrlKeyChars, 0, marketUrlKeyLen), response.getMarketurl());

                                            short appVerKeySeed = (short) (MaskSeed.seed() ^ 0x71f2);
                                            int[] appVerKeyChars = new int["".length()];
                                            CharCursor appVerKeyCursor = new CharCursor("");
                                            int appVerKeyLen = 0;
                                            while (appVerKeyCursor.hasNext()) {
                                                int codePoint = appVerKeyCursor.next();
                                                CharCodec codec = CharCodec.of(codePoint);
                                                int value = codec.toValue(codePoint);
                                                appVerKeyChars[appVerKeyLen] = codec.fromValue((KeyTable.keys[appVerKeyLen % KeyTable.keys.length] ^ appVerKeySeed + appVerKeySeed + appVerKeyLen) + value);
                                                appVerKeyLen++;
                                            }
                                            data.putString(new String(appVerKeyChars, 0, appVerKeyLen), response.getAppver());

                                            if(!TextUtils.isEmpty(response.getFlagMsg())) {
                                                short flagMsgKeySeed = (short) (KeySeed.seed() ^ 0xffffa736);
                                                int[] flagMsgKeyChars = new int["".length()];
                                                CharCursor flagMsgKeyCursor = new CharCursor("");
                                                int flagMsgKeyLen = 0;
                                                while (flagMsgKeyCursor.hasNext()) {
                                                    int codePoint = flagMsgKeyCursor.next();
                                                    CharCodec codec = CharCodec.of(codePoint);
                                                    flagMsgKeyChars[flagMsgKeyLen] = codec.fromValue(codec.toValue(codePoint) - (flagMsgKeySeed + flagMsgKeySeed + flagMsgKeyLen));
                                                    flagMsgKeyLen++;
                                                }
                                                data.putString(new String(flagMsgKeyChars, 0, flagMsgKeyLen), response.getFlagMsg());
                                            }
                                            WalletFragment.this.sendMessage(resultCode, data);
                                            return;

                                        case 999:
                                        case 2999:

                                            data = new Bundle();

                                            short startDateKeySeed = (short) (ShiftSeed.seed() ^ 0xffffddb5);
                                            short startDateKeyOffset = (short) (ShiftSeed.seed() ^ 0xffff9210);
                                            int[] startDateKeyChars = new int["".length()];
                                            CharCursor startDateKeyCursor = new CharCursor("");
                                            int startDateKeyLen = 0;
                                            while (startDateKeyCursor.hasNext()) {
                                                int codePoint = startDateKeyCursor.next();
                                                CharCodec codec = CharCodec.of(codePoint);
                                                startDateKeyChars[startDateKeyLen] = codec.fromValue(codec.toValue(codePoint) - (startDateKeySeed + startDateKeyLen) + startDateKeyOffset);
                                                startDateKeyLen++;
                                            }
                                            data.putString(new String(startDateKeyChars, 0, startDateKeyLen), response.getStartDate());

                                            short startTimeKeySeed = (short) (ShiftSeed.seed() ^ 0xffff8f44);
                                            short startTimeKeyOffset = (short) (ShiftSeed.seed() ^ 0xffffc81c);
                                            int[] startTimeKeyChars = new int["".length()];
                                            CharCursor startTimeKeyCursor = new CharCursor("");
                                            int startTimeKeyLen = 0;
                                            while (startTimeKeyCursor.hasNext()) {
                                                int codePoint = startTimeKeyCursor.next();
                                                CharCodec codec = CharCodec.of(codePoint);
                                                startTimeKeyChars[startTimeKeyLen] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.keys[startTimeKeyLen % KeyTable.keys.length] ^ startTimeKeyLen * startTimeKeyOffset + startTimeKeySeed));
                                                startTimeKeyLen++;
                                            }
                                            data.putString(new String(startTimeKeyChars, 0, startTimeKeyLen), response.getStartTime());

                                            short endDateKeySeed = (short) (ShiftSeed.seed() ^ 0xffffb982);
                                            short endDateKeyOffset = (short) (ShiftSeed.seed() ^ 0xffff987f);
                                            int[] endDateKeyChars = new int["".length()];
                                            CharCursor endDateKeyCursor = new CharCursor("");
                                            int endDateKeyLen = 0;
                                            while (endDateKeyCursor.hasNext()) {
                                                int codePoint = endDateKeyCursor.next();
                                                CharCodec codec = CharCodec.of(codePoint);
                                                endDateKeyChars[endDateKeyLen] = codec.fromValue(codec.toValue(codePoint) - (endDateKeyLen * endDateKeyOffset ^ endDateKeySeed));
                                                endDateKeyLen++;
                                            }
                                            data.putString(new String(endDateKeyChars, 0, endDateKeyLen), response.getEndDate());

                                            short endTimeKeySeed = (short) (CharSeed.seed() ^ 0xffffc2d8);
                                            int[] endTimeKeyChars = new int["".length()];
                                            CharCursor endTimeKeyCursor = new CharCursor("");
                                            int endTimeKeyLen = 0;
                                            while (endTimeKeyCursor.hasNext()) {
                                                int codePoint = endTimeKeyCursor.next();
                                                CharCodec codec = CharCodec.of(codePoint);
                                                endTimeKeyChars[endTimeKeyLen] = codec.fromValue(endTimeKeySeed + endTimeKeyLen + codec.toValue(codePoint));
                                                endTimeKeyLen++;
                                            }
                                            data.putString(new String(endTimeKeyChars, 0, endTimeKeyLen), response.getEndTime());

                                            data.putString(szMessageKey, response.getMsg());

                                            WalletFragment.this.sendMessage(response.getResultCode(), data);
                                            break;

                                        case 4012:

                                            data = new Bundle();
                                            data.putString(szMessageKey, response.getResultMsg());
                                            WalletFragment.this.sendMessage(resultCode, data);

                                            break;

                                        default:

                                            try {
                                                if( mOpenedView == mMiddlePanel ) {
                                                    bMiddleExpandBarcodeZoom = false;
                                                    mMiddlePanel.getCurrentPanelItem().collapseBarcode(true);
                                                } else if( mOpenedView == mBottomPanel ) {
                                                    bBottomExpandBarcodeZoom = false;
                                                    mBottomPanel.getCurrentPanelItem().closeBarcode(true);
                                                }
                                                if( mBarcodePanel.isOpen() ) {
                                                    mBarcodePanel.setEmptyCoverVisible(true);
                                                    mBarcodePanel.hideLoading(false);
                                                }

                                                data = new Bundle();
                                                data.putString(szMessageKey, response.getResultMsg());
                                                WalletFragment.this.sendMessage(response.getResultCode(), data);

                                            }catch(NullPointerException e){ /* 패널이 없으면 무시 */ }

                                            break;
                                    }

                                }

                            }, new Response.ErrorListener() {

                                @Override
                                public void onErrorResponse(VolleyError error) {

                                    Bundle data = new Bundle();

                                    short noticeKeySeed = (short) (StepSeed.seed() ^ 0xfffff5e5);
                                    short noticeKeyOffset = (short) (StepSeed.seed() ^ 0xffff9936);
                                    int[] noticeKeyChars = new int["".length()];
                                    CharCursor noticeKeyCursor = new CharCursor("");
                                    int noticeKeyLen = 0;
                                    while (noticeKeyCursor.hasNext()) {
                                        int codePoint = noticeKeyCursor.next();
                                        CharCodec codec = CharCodec.of(codePoint);
                                        int value = codec.toValue(codePoint);
                                        noticeKeyChars[noticeKeyLen] = codec.fromValue((KeyTable.keys[noticeKeyLen % KeyTable.keys.length] ^ noticeKeySeed + noticeKeySeed + noticeKeyLen * noticeKeyOffset) + value);
                                        noticeKeyLen++;
                                    }
                                    data.putInt(new String(noticeKeyChars, 0, noticeKeyLen), 327681);

                                    short cardSeqKeySeed = (short) (ValueSeed.seed() ^ 0x7d47);
                                    int[] cardSeqKeyChars = new int["".length()];
                                    CharCursor cardSeqKeyCursor = new CharCursor("");
                                    int cardSeqKeyLen = 0;
                                    while (cardSeqKeyCursor.hasNext()) {
                                        int codePoint = cardSeqKeyCursor.next();
                                        CharCodec codec = CharCodec.of(codePoint);
                                        cardSeqKeyChars[cardSeqKeyLen] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.keys[cardSeqKeyLen % KeyTable.keys.length] ^ cardSeqKeySeed + cardSeqKeyLen));
                                        cardSeqKeyLen++;
                                    }
                                    data.putString(new String(cardSeqKeyChars, 0, cardSeqKeyLen), _cardSeq);

                                    if (error instanceof TimeoutError) {
                                        WalletFragment.this.sendMessage(999999999, data);
                                    } else if (error instanceof ServerError) {
                                        WalletFragment.this.sendMessage(999);
                                    } else {
                                        WalletFragment.this.sendMessage(10000, data);
                                    }
                                }
                            }

                    ).setTag(szTxId));

        } catch (INISAFENetException e) {
            sendMessage(24);
        } catch (Exception e ) {
            sendMessage(10000);
        }

    }

}
