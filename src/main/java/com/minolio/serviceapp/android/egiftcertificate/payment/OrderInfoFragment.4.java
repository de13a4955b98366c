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
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.NointinfCardInfo;
import com.minolio.serviceapp.android.egiftcertificate.api.model.OrderModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.PaymentVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.UserNoVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGPayProgressDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.util.ArrayList;

import app.integrity.Bf;
import app.integrity.KV;
import app.integrity.Nf;
import app.integrity.Qe;
import app.integrity.VM;
import app.integrity.XM;
import app.integrity.Zp;
import app.integrity.dq;
import app.integrity.rq;
import app.integrity.xh;
import app.integrity.zf;

public class OrderInfoFragment extends SSGFragment implements EditEmoneyView.EmoneyViewListener,
        View.OnClickListener, EditAmountView.OnInputAmountListener,
        PaymentCardAdapter.OnCardListListener, PaymentDebitAdapter.OnDebitListListener,
        EditCardView.OnChangedCardIndexListener, EditDebitView.OnChangedDebitIndexListener,  ResultCode{

    private EditCardView mEditCardView;

    private OrderModel mOrderInfo;

    private Button mButtonPayments;

    private String mPwdTokenNo;

    private SSGPayProgressDialog mPayPrgoress;

    int mWebType;

    UserNoVO mUserNoVo;

    private ArrayList<CardModel> mCards;
    private long emoneyAmount;
    private long cardAmount;

    private boolean paymentTestFlag;

    private NointinfCardInfo mNointinf;

    private void requestOnlineOtp() {
        String installmentFlagCode;
        {
            short seed = (short) (zf.xA() ^ 0x236);
            short offset = (short) (zf.xA() ^ 0x39ce);
            int[] codes = new int["".length()];
            Bf cursor = new Bf("");
            int count = 0;
            while (cursor.kF()) {
                int ch = cursor.NF();
                Qe codec = Qe.xA(ch);
                codes[count] = codec.KE(codec.zE(ch) - (KV.xA[count % KV.xA.length] ^ count * offset + seed));
                count++;
            }
            installmentFlagCode = new String(codes, 0, count);
        }
        String discountUseCode;
        {
            short seed = (short) (xh.xA() ^ 0x5de7);
            short offset = (short) (xh.xA() ^ 0x4a6d);
            int[] codes = new int["".length()];
            Bf cursor = new Bf("");
            int count = 0;
            while (cursor.kF()) {
                int ch = cursor.NF();
                Qe codec = Qe.xA(ch);
                codes[count] = codec.KE(codec.zE(ch) - (count * offset ^ seed));
                count++;
            }
            discountUseCode = new String(codes, 0, count);
        }
        String key;
        {
            short seed = (short) (VM.xA() ^ 0x6462);
            int[] codes = new int["".length()];
            Bf cursor = new Bf("");
            int count = 0;
            while (cursor.kF()) {
                int ch = cursor.NF();
                Qe codec = Qe.xA(ch);
                codes[count] = codec.KE(seed + count + codec.zE(ch));
                count++;
            }
            key = new String(codes, 0, count);
        }
        String installmentLogPrefix;
        {
            short seed = (short) (rq.xA() ^ 0xffffcd72);
            short offset = (short) (rq.xA() ^ 0xffff8e74);
            int[] codes = new int["".length()];
            Bf cursor = new Bf("");
            int count = 0;
            while (cursor.kF()) {
                int ch = cursor.NF();
                Qe codec = Qe.xA(ch);
                codes[count] = codec.KE(seed + count + codec.zE(ch) - offset);
                count++;
            }
            installmentLogPrefix = new String(codes, 0, count);
        }
        String cardIndexLogPrefix;
        {
            short seed = (short) (VM.xA() ^ 0x7115);
            int[] codes = new int["".length()];
            Bf cursor = new Bf("");
            int count = 0;
            while (cursor.kF()) {
                int ch = cursor.NF();
                Qe codec = Qe.xA(ch);
                codes[count] = codec.KE(codec.zE(ch) - (seed ^ count));
                count++;
            }
            cardIndexLogPrefix = new String(codes, 0, count);
        }
        {
            short seed = (short) (XM.xA() ^ 0xffffd247);
            int[] codes = new int["".length()];
            Bf cursor = new Bf("");
            int count = 0;
            while (cursor.kF()) {
                int ch = cursor.NF();
                Qe codec = Qe.xA(ch);
                int value = codec.zE(ch);
                codes[count] = codec.KE((KV.xA[count % KV.xA.length] ^ seed + seed + count) + value);
                count++;
            }
            Logger.logDebug(new String(codes, 0, count));
        }
        mPayPrgoress.show();
        HandShakeManager mng = AppManager.getHandShakeManager();
        try {
            String appId;
            String userNo;
            String sciReqSeq;
            if (paymentTestFlag) {
                appId = mUserNoVo.getAppId();
                userNo = mUserNoVo.getUserNo();
                sciReqSeq = mUserNoVo.getSciReqSeq();
            } else {
                appId = AppManager.getDeviceUniqueId();
                String userNoKey;
                {
                    short seed = (short) (dq.xA() ^ 0xffffe3bf);
                    int[] codes = new int["".length()];
                    Bf cursor = new Bf("");
                    int count = 0;
                    while (cursor.kF()) {
                        int ch = cursor.NF();
                        Qe codec = Qe.xA(ch);
                        codes[count] = codec.KE(codec.zE(ch) - (seed + seed + count));
                        count++;
                    }
                    userNoKey = new String(codes, 0, count);
                }
                userNo = mPreferences.getString(userNoKey, null);
                String sciReqSeqKey;
                {
                    short seed = (short) (rq.xA() ^ 0xffffbc2d);
                    short offset = (short) (rq.xA() ^ 0xffffeeb0);
                    int[] codes = new int["".length()];
                    Bf cursor = new Bf("");
                    int count = 0;
                    while (cursor.kF()) {
                        int ch = cursor.NF();
                        Qe codec = Qe.xA(ch);
                        codes[count] = codec.KE(seed + count + codec.zE(ch) + offset);
                        count++;
                    }
                    sciReqSeqKey = new String(codes, 0, count);
                }
                sciReqSeq = mPreferences.getString(sciReqSeqKey, null);
            }
            byte[] encryptedAppId = mng.encrypt(key, appId.getBytes());
            byte[] encryptedUserNo = mng.encrypt(key, userNo.getBytes());
            byte[] encryptedSciReqSeq = mng.encrypt(key, sciReqSeq.getBytes());
            byte[] encryptedReqId = mng.encrypt(key, mOrderInfo.getReqId().getBytes());
            byte[] encryptedCardCode = null;
            byte[] encryptedDisCnt = null;
            byte[] encryptedCardAmount = null;
            byte[] encryptedMonth = null;
            if (1 < mOrderInfo.getPaymethodBv()) {
                int cardIndex = mEditCardView.getCurrentPosition();
                CardModel card = mCards.get(cardIndex);
                String discountLogSeparator;
                {
                    short seed = (short) (xh.xA() ^ 0x300d);
                    int[] codes = new int["".length()];
                    Bf cursor = new Bf("");
                    int count = 0;
                    while (cursor.kF()) {
                        int ch = cursor.NF();
                        Qe codec = Qe.xA(ch);
                        codes[count] = codec.KE(codec.zE(ch) - (seed + seed + seed + count));
                        count++;
                    }
                    discountLogSeparator = new String(codes, 0, count);
                }
                Logger.logDebug(cardIndexLogPrefix + cardIndex + discountLogSeparator + card.getMchDiscountUseYn());
                if (card.getMchDiscountUseYn().compareTo(discountUseCode) == 0 && 0 < cardAmount) {
                    encryptedCardCode = mng.encrypt(key, card.getCardSeq().getBytes());

                    byte[] monthBytes;
                    if(card.getNointfIndex() == 0){
                        String defaultMonth;
                        {
                            short seed = (short) (zf.xA() ^ 0x5c91);
                            int[] codes = new int["".length()];
                            Bf cursor = new Bf("");
                            int count = 0;
                            while (cursor.kF()) {
                                int ch = cursor.NF();
                                Qe codec = Qe.xA(ch);
                                codes[count] = codec.KE(seed + seed + count + codec.zE(ch));
                                count++;
                            }
                            defaultMonth = new String(codes, 0, count);
                        }
                        monthBytes = defaultMonth.getBytes();
                    }else{
                        String monthFormat;
                        {
                            short seed = (short) (rq.xA() ^ 0xffffb741);
                            short offset = (short) (rq.xA() ^ 0xffffa4fa);
                            int[] codes = new int["".length()];
                            Bf cursor = new Bf("");
                            int count = 0;
                            while (cursor.kF()) {
                                int ch = cursor.NF();
                                Qe codec = Qe.xA(ch);
                                codes[count] = codec.KE((count * offset ^ seed) + codec.zE(ch));
                                count++;
                            }
                            monthFormat = new String(codes, 0, count);
                        }
                        monthBytes = String.format(monthFormat, card.getNointfIndex()+1).getBytes();
                    }
                    encryptedMonth = mng.encrypt(key, monthBytes);

                    String installmentMonth;
                    {
                        short seed = (short) (Nf.xA() ^ 0xffffc507);
                        int[] codes = new int["".length()];
                        Bf cursor = new Bf("");
                        int count = 0;
                        while (cursor.kF()) {
                            int ch = cursor.NF();
                            Qe codec = Qe.xA(ch);
                            codes[count] = codec.KE(seed + seed + seed + count + codec.zE(ch));
                            count++;
                        }
                        installmentMonth = new String(codes, 0, count);
                    }
                    if (installmentFlagCode.equals(card.getInstallmentFlag())) {
                        installmentMonth = card.getCardInsMon();
                    }
                    Logger.logDebug(installmentLogPrefix + installmentMonth);
                    String[] nointinf = mNointinf.getNointinf(card.getMchCardCode(), card.getCardAmount(), mOrderInfo.getMchMid(), card.getCardInstlMinAmt(), installmentMonth);
                    encryptedCardAmount = mng.encrypt(key, String.valueOf(cardAmount).getBytes());
                    String selectedNointinf = nointinf[card.getNointfIndex()];
                    String nointMarker;
                    {
                        short seed = (short) (Zp.xA() ^ 0xfffffba5);
                        short offset = (short) (Zp.xA() ^ 0xffffcc39);
                        int[] codes = new int["".length()];
                        Bf cursor = new Bf("");
                        int count = 0;
                        while (cursor.kF()) {
                            int ch = cursor.NF();
                            Qe codec = Qe.xA(ch);
                            int value = codec.zE(ch);
                            codes[count] = codec.KE((KV.xA[count % KV.xA.length] ^ seed + seed + count * offset) + value);
                            count++;
                        }
                        nointMarker = new String(codes, 0, count);
                    }

                    if(selectedNointinf.contains(nointMarker)){
                        encryptedDisCnt = mng.encrypt(key, installmentFlagCode.getBytes());
                    }else{
                        encryptedDisCnt = mng.encrypt(key, discountUseCode.getBytes());
                    }
                }
            }

            String webType = null;

            // Only these web payment types send a web type value
            if (mWebType == 3 || mWebType == 131 || mWebType == 136) {
                short seed = (short) (Nf.xA() ^ 0xffff9b47);
                int[] codes = new int["".length()];
                Bf cursor = new Bf("");
                int count = 0;
                while (cursor.kF()) {
                    int ch = cursor.NF();
                    Qe codec = Qe.xA(ch);
                    codes[count] = codec.KE(codec.zE(ch) - (KV.xA[count % KV.xA.length] ^ seed + count));
                    count++;
                }
                webType = new String(codes, 0, count);
            }

            mRequestQueue.add(HttpHelper.getOnlineOtpRequest(Utils.getVersionName(getActivity()),
                    encryptedAppId,
                    encryptedUserNo,
                    encryptedSciReqSeq,
                    encryptedReqId,
                    encryptedCardCode,
                    encryptedCardAmount,
                    encryptedMonth,
                    encryptedDisCnt,
                    webType,
                    mPwdTokenNo,
                    new Response.Listener<BaseVO>() {
                        @Override
                        public void onResponse(BaseVO response) {
                            String authCodeLogPrefix;
                            {
                                short seed = (short) (xh.xA() ^ 0x32a6);
                                short offset = (short) (xh.xA() ^ 0x4b4d);
                                int[] codes = new int["".length()];
                                Bf cursor = new Bf("");
                                int count = 0;
                                while (cursor.kF()) {
                                    int ch = cursor.NF();
                                    Qe codec = Qe.xA(ch);
                                    codes[count] = codec.KE(codec.zE(ch) - (count * offset ^ seed));
                                    count++;
                                }
                                authCodeLogPrefix = new String(codes, 0, count);
                            }
                            String authTrdNoLogPrefix;
                            {
                                short seed = (short) (XM.xA() ^ 0xffff9986);
                                int[] codes = new int["".length()];
                                Bf cursor = new Bf("");
                                int count = 0;
                                while (cursor.kF()) {
                                    int ch = cursor.NF();
                                    Qe codec = Qe.xA(ch);
                                    codes[count] = codec.KE(seed + count + codec.zE(ch));
                                    count++;
                                }
                                authTrdNoLogPrefix = new String(codes, 0, count);
                            }
                            Logger.logDebug(response.toString());
                            try {
                                if (response.getResultCode() != 0) {
                                    mButtonPayments.setEnabled(true);
                                    Logger.logDebug(response.toString());
                                    mPayPrgoress.dismiss();
                                    String msgKey;
                                    {
                                        short seed = (short) (xh.xA() ^ 0x3dc9);
                                        int[] codes = new int["".length()];
                                        Bf cursor = new Bf("");
                                        int count = 0;
                                        while (cursor.kF()) {
                                            int ch = cursor.NF();
                                            Qe codec = Qe.xA(ch);
                                            codes[count] = codec.KE(codec.zE(ch) - (seed + seed + count));
                                            count++;
                                        }
                                        msgKey = new String(codes, 0, count);
                                    }
                                    switch (response.getResultCode()) {
                                        case 10:
                                        case 20:
                                        case 24:
                                        case 26:
                                            Bundle data = new Bundle();
                                            data.putString(msgKey, response.getResultMsg());
                                            sendMessage(response.getResultCode(), data);
                                            return;
                                        case 17:
                                            Bundle bData = new Bundle();
                                            String updateFlagKey;
                                            {
                                                short seed = (short) (VM.xA() ^ 0x7026);
                                                short offset = (short) (VM.xA() ^ 0x62e7);
                                                int[] codes = new int["".length()];
                                                Bf cursor = new Bf("");
                                                int count = 0;
                                                while (cursor.kF()) {
                                                    int ch = cursor.NF();
                                                    Qe codec = Qe.xA(ch);
                                                    int value = codec.zE(ch);
                                                    codes[count] = codec.KE((KV.xA[count % KV.xA.length] ^ seed + seed + count * offset) + value);
                                                    count++;
                                                }
                                                updateFlagKey = new String(codes, 0, count);
                                            }
                                            bData.putString(updateFlagKey, response.getUpdateFlag());
                                            String marketUrlKey;
                                            {
                                                short seed = (short) (rq.xA() ^ 0xfffffd66);
                                                int[] codes = new int["".length()];
                                                Bf cursor = new Bf("");
                                                int count = 0;
                                                while (cursor.kF()) {
                                                    int ch = cursor.NF();
                                                    Qe codec = Qe.xA(ch);
                                                    codes[count] = codec.KE(codec.zE(ch) - (KV.xA[count % KV.xA.length] ^ seed + count));
                                                    count++;
                                                }
                                                marketUrlKey = new String(codes, 0, count);
                                            }
                                            bData.putString(marketUrlKey, response.getMarketurl());
                                            String appVerKey;
                                            {
                                                short seed = (short) (zf.xA() ^ 0x55dd);
                                                int[] codes = new int["".length()];
                                                Bf cursor = new Bf("");
                                                int count = 0;
                                                while (cursor.kF()) {
                                                    int ch = cursor.NF();
                                                    Qe codec = Qe.xA(ch);
                                                    codes[count] = codec.KE((seed ^ count) + codec.zE(ch));
                                                    count++;
                                                }
                                                appVerKey = new String(codes, 0, count);
                                            }
                                            bData.putString(appVerKey, response.getAppver());
                                            if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                                String flagMsgKey;
                                                {
                                                    short seed = (short) (Nf.xA() ^ 0xffffd861);
                                                    short offset = (short) (Nf.xA() ^ 0xffffc1f5);
                                                    int[] codes = new int["".length()];
                                                    Bf cursor = new Bf("");
                                                    int count = 0;
                                                    while (cursor.kF()) {
                                                        int ch = cursor.NF();
                                                        Qe codec = Qe.xA(ch);
                                                        codes[count] = codec.KE(codec.zE(ch) - (seed + count) - offset);
                                                        count++;
                                                    }
                                                    flagMsgKey = new String(codes, 0, count);
                                                }
                                                bData.putString(flagMsgKey, response.getFlagMsg());
                                            }
                                            sendMessage(17, bData);
                                            return;
                                        case 999:
                                        case 2999:
                                            Bundle sData = new Bundle();
                                            String startDateKey;
                                            {
                                                short seed = (short) (VM.xA() ^ 0x2aa);
                                                int[] codes = new int["".length()];
                                                Bf cursor = new Bf("");
                                                int count = 0;
                                                while (cursor.kF()) {
                                                    int ch = cursor.NF();
                                                    Qe codec = Qe.xA(ch);
                                                    codes[count] = codec.KE(codec.zE(ch) - (seed + seed + seed + count));
                                                    count++;
                                                }
                                                startDateKey = new String(codes, 0, count);
                                            }
                                            sData.putString(startDateKey, response.getStartDate());
                                            String startTimeKey;
                                            {
                                                short seed = (short) (rq.xA() ^ 0xffffb19d);
                                                int[] codes = new int["".length()];
                                                Bf cursor = new Bf("");
                                                int count = 0;
                                                while (cursor.kF()) {
                                                    int ch = cursor.NF();
                                                    Qe codec = Qe.xA(ch);
                                                    codes[count] = codec.KE(seed + seed + count + codec.zE(ch));
                                                    count++;
                                                }
                                                startTimeKey = new String(codes, 0, count);
                                            }
                                            sData.putString(startTimeKey, response.getStartTime());
                                            String endDateKey;
                                            {
                                                short seed = (short) (Nf.xA() ^ 0xffff8cce);
                                                short offset = (short) (Nf.xA() ^ 0xffff88f4);
                                                int[] codes = new int["".length()];
                                                Bf cursor = new Bf("");
                                                int count = 0;
                                                while (cursor.kF()) {
                                                    int ch = cursor.NF();
                                                    Qe codec = Qe.xA(ch);
                                                    codes[count] = codec.KE((count * offset ^ seed) + codec.zE(ch));
                                                    count++;
                                                }
                                                endDateKey = new String(codes, 0, count);
                                            }
                                            sData.putString(endDateKey, response.getEndDate());
                                            String endTimeKey;
                                            {
                                                short seed = (short) (zf.xA() ^ 0x61a);
                                                int[] codes = new int["".length()];
                                                Bf cursor = new Bf("");
                                                int count = 0;
                                                while (cursor.kF()) {
                                                    int ch = cursor.NF();
                                                    Qe codec = Qe.xA(ch);
                                                    codes[count] = codec.KE(seed + seed + seed + count + codec.zE(ch));
                                                    count++;
                                                }
                                                endTimeKey = new String(codes, 0, count);
                                            }
                                            sData.putString(endTimeKey, response.getEndTime());
                                            sData.putString(msgKey, response.getMsg());
                                            sendMessage(response.getResultCode(), sData);
                                            return;
                                        default:
                                            Bundle data2 = new Bundle();
                                            PaymentVO paymentResult = new PaymentVO();
                                            mOrderInfo.setEmoneyAmount(String.valueOf(emoneyAmount));
                                            mOrderInfo.setCardAmount(String.valueOf(cardAmount));
                                            paymentResult.setOrder(mOrderInfo);
                                            paymentResult.setResultCode(response.getResultCode());
                                            String paymentKey;
                                            {
                                                short seed = (short) (xh.xA() ^ 0x18c1);
                                                short offset = (short) (xh.xA() ^ 0x17bf);
                                                int[] codes = new int["".length()];
                                                Bf cursor = new Bf("");
                                                int count = 0;
                                                while (cursor.kF()) {
                                                    int ch = cursor.NF();
                                                    Qe codec = Qe.xA(ch);
                                                    codes[count] = codec.KE(seed + count + codec.zE(ch) + offset);
                                                    count++;
                                                }
                                                paymentKey = new String(codes, 0, count);
                                            }
                                            data2.putParcelable(paymentKey, paymentResult);
                                            sendMessage(50005, data2);
                                            return;
                                    }
                                } else {
                                    String decryptKey;
                                    {
                                        short seed = (short) (Zp.xA() ^ 0xfffff9d4);
                                        short offset = (short) (Zp.xA() ^ 0xffffad4f);
                                        int[] codes = new int["".length()];
                                        Bf cursor = new Bf("");
                                        int count = 0;
                                        while (cursor.kF()) {
                                            int ch = cursor.NF();
                                            Qe codec = Qe.xA(ch);
                                            codes[count] = codec.KE(seed + count + codec.zE(ch) - offset);
                                            count++;
                                        }
                                        decryptKey = new String(codes, 0, count);
                                    }
                                    PaymentVO vo = new Gson().fromJson(new String(mng.decrypt(decryptKey, response.getData().getBytes())), PaymentVO.class);
                                    Bundle data4 = new Bundle();
                                    Logger.logDebug(authTrdNoLogPrefix + vo.getAuthTrdNo());
                                    Logger.logDebug(authCodeLogPrefix + vo.getAuthCode());
                                    String authTrdNoKey;
                                    {
                                        short seed = (short) (rq.xA() ^ 0xffffce29);
                                        int[] codes = new int["".length()];
                                        Bf cursor = new Bf("");
                                        int count = 0;
                                        while (cursor.kF()) {
                                            int ch = cursor.NF();
                                            Qe codec = Qe.xA(ch);
                                            codes[count] = codec.KE(codec.zE(ch) - (seed ^ count));
                                            count++;
                                        }
                                        authTrdNoKey = new String(codes, 0, count);
                                    }
                                    data4.putString(authTrdNoKey, vo.getAuthTrdNo());
                                    String authCodeKey;
                                    {
                                        short seed = (short) (dq.xA() ^ 0xffff8961);
                                        int[] codes = new int["".length()];
                                        Bf cursor = new Bf("");
                                        int count = 0;
                                        while (cursor.kF()) {
                                            int ch = cursor.NF();
                                            Qe codec = Qe.xA(ch);
                                            int value = codec.zE(ch);
                                            codes[count] = codec.KE((KV.xA[count % KV.xA.length] ^ seed + seed + count) + value);
                                            count++;
                                        }
                                        authCodeKey = new String(codes, 0, count);
                                    }
                                    data4.putString(authCodeKey, vo.getAuthCode());
                                    sendMessage(50006, data4);
                                    return;
                                }
                            } catch (Exception e) {
                                Logger.logThrowable(e);
                                mButtonPayments.setEnabled(true);
                                mPayPrgoress.dismiss();
                                sendMessage(10000);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            mPayPrgoress.dismiss();
                            mButtonPayments.setEnabled(true);
                            if (error instanceof TimeoutError) {
                                Bundle data5 = new Bundle();
                                String apiErrorKey;
                                {
                                    short seed = (short) (xh.xA() ^ 0x4abe);
                                    int[] codes = new int["".length()];
                                    Bf cursor = new Bf("");
                                    int count = 0;
                                    while (cursor.kF()) {
                                        int ch = cursor.NF();
                                        Qe codec = Qe.xA(ch);
                                        codes[count] = codec.KE(codec.zE(ch) - (seed + count));
                                        count++;
                                    }
                                    apiErrorKey = new String(codes, 0, count);
                                }
                                data5.putInt(apiErrorKey, 50003);
                                sendMessage(999999999, data5);
                            } else if (error instanceof ServerError) {
                                sendMessage(999);
                            } else {
                                sendMessage(10000);
                            }
                        }
                    }));
        } catch (INISAFENetException ie) {
            Logger.logThrowable(ie);
            mButtonPayments.setEnabled(true);
            mPayPrgoress.dismiss();
            sendMessage(24);
        } catch (Exception e) {
            Logger.logThrowable(e);
            mButtonPayments.setEnabled(true);
            mPayPrgoress.dismiss();
            Bundle data6 = new Bundle();
            String errorKey;
            {
                short seed = (short) (XM.xA() ^ 0xffffcfd9);
                int[] codes = new int["".length()];
                Bf cursor = new Bf("");
                int count = 0;
                while (cursor.kF()) {
                    int ch = cursor.NF();
                    Qe codec = Qe.xA(ch);
                    codes[count] = codec.KE((seed ^ count) + codec.zE(ch));
                    count++;
                }
                errorKey = new String(codes, 0, count);
            }
            data6.putString(errorKey, e.toString());
            sendMessage(10001, data6);
        }
    }
}
