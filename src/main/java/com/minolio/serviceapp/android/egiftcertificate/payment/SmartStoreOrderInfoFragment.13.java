package com.minolio.serviceapp.android.egiftcertificate.payment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.minolio.serviceapp.android.egiftcertificate.api.model.SmartStoreVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.UserNoVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGProgressDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.widget.SSGEditText;

import java.util.ArrayList;

import integrity.BaseSeed;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeySeed;
import integrity.KeyTable;
import integrity.OffsetSeed;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

public class SmartStoreOrderInfoFragment extends SSGFragment implements EditEmoneyView.EmoneyViewListener,
        EditAmountView.OnInputAmountListener, PaymentCardAdapter.OnCardListListener,
        PaymentDebitAdapter.OnDebitListListener, EditCardView.OnChangedCardIndexListener,
        EditDebitView.OnChangedDebitIndexListener, View.OnClickListener, ResultCode {

    private LinearLayout cashInfoCheckLayout;

    private SSGEditText cashNumEditText;

    private Button mButtonPayments;

    private String[] mCardInsMonDisp;

    private ArrayList<CardModel> mCards;

    private EditCardView mEditCardView;

    private String mMchOrderId;

    private SSGProgressDialog mPrgoress;

    private String mStrExpireDate;

    private UserNoVO mUserNoVo;

    private long emoneyAmount;

    private String mSignData;

    private boolean paymentTestFlag;

    // Keys and log labels below are decoded at runtime from obfuscated character tables.
    private void requestPaymentRegistration(Bundle bundle) {
        String cipherKey;
        {
            short seed = (short) (SeedSource.seed() ^ 0x17da);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.decode((seed ^ length) + codec.encode(ch));
                length++;
            }
            cipherKey = new String(codes, 0, length);
        }
        String signDataLogPrefix;
        {
            short seed = (short) (SeedState.seed() ^ 0x59e3);
            short offset = (short) (SeedState.seed() ^ 0x4133);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.decode(codec.encode(ch) - (seed + length) - offset);
                length++;
            }
            signDataLogPrefix = new String(codes, 0, length);
        }
        String cashNumberLogPrefix;
        {
            short seed = (short) (SeedRegistry.seed() ^ 0xfffffa7f);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.decode(codec.encode(ch) - (seed + length));
                length++;
            }
            cashNumberLogPrefix = new String(codes, 0, length);
        }
        String installmentLogPrefix;
        {
            short seed = (short) (RandomSource.seed() ^ 0xffff9642);
            short offset = (short) (RandomSource.seed() ^ 0xffffeb57);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.decode(codec.encode(ch) - (seed + length) + offset);
                length++;
            }
            installmentLogPrefix = new String(codes, 0, length);
        }
        String singleDigitPrefix;
        {
            short seed = (short) (SeededRandom.seed() ^ 0x542a);
            short step = (short) (SeededRandom.seed() ^ 0x61fa);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.decode(codec.encode(ch)
                        - (KeyTable.keys[length % KeyTable.keys.length] ^ length * step + seed));
                length++;
            }
            singleDigitPrefix = new String(codes, 0, length);
        }
        String amountLogPrefix;
        {
            short seed = (short) (SeedSource.seed() ^ 0x71d2);
            short step = (short) (SeedSource.seed() ^ 0x551c);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.decode(codec.encode(ch) - (length * step ^ seed));
                length++;
            }
            amountLogPrefix = new String(codes, 0, length);
        }
        String bundleValueLogPrefix;
        {
            short seed = (short) (RandomSource.seed() ^ 0xffffaef8);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.decode(seed + length + codec.encode(ch));
                length++;
            }
            bundleValueLogPrefix = new String(codes, 0, length);
        }
        mPrgoress.show();
        final HandShakeManager handShakeManager = AppManager.getHandShakeManager();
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
                String userNoPrefKey;
                {
                    short seed = (short) (SeedSource.seed() ^ 0x46ba);
                    short offset = (short) (SeedSource.seed() ^ 0x3ab4);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        codes[length] = codec.decode(seed + length + codec.encode(ch) - offset);
                        length++;
                    }
                    userNoPrefKey = new String(codes, 0, length);
                }
                userNo = mPreferences.getString(userNoPrefKey, null);
                String sciReqSeqPrefKey;
                {
                    short seed = (short) (SeedRegistry.seed() ^ 0xffffae7b);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        codes[length] = codec.decode(codec.encode(ch) - (seed ^ length));
                        length++;
                    }
                    sciReqSeqPrefKey = new String(codes, 0, length);
                }
                sciReqSeq = mPreferences.getString(sciReqSeqPrefKey, null);
            }
            byte[] encryptedAppId = handShakeManager.encrypt(cipherKey, appId.getBytes());
            byte[] encryptedUserNo = handShakeManager.encrypt(cipherKey, userNo.getBytes());
            byte[] encryptedSciReqSeq = handShakeManager.encrypt(cipherKey, sciReqSeq.getBytes());
            byte[] encryptedOrderId = handShakeManager.encrypt(cipherKey, mMchOrderId.getBytes());

            String bundleValueKey;
            {
                short seed = (short) (SeedSource.seed() ^ 0x6122);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    int code = codec.encode(ch);
                    codes[length] = codec.decode((KeyTable.keys[length % KeyTable.keys.length] ^ seed + seed + length)
                            + code);
                    length++;
                }
                bundleValueKey = new String(codes, 0, length);
            }
            String bundleValue = bundle.getString(bundleValueKey, "");
            Logger.logDebug(bundleValueLogPrefix + bundleValue);
            byte[] encryptedBundleValue = handShakeManager.encrypt(cipherKey, bundleValue.getBytes());

            Logger.logDebug(amountLogPrefix + emoneyAmount);
            byte[] encryptedAmount = handShakeManager.encrypt(cipherKey, String.valueOf(emoneyAmount).getBytes());

            int cardIndex = mEditCardView.getCurrentPosition();
            int nointfIndex = mCards.get(cardIndex).getNointfIndex();
            String installment;
            if (mCardInsMonDisp[nointfIndex].length() == 1) {
                installment = singleDigitPrefix + mCardInsMonDisp[nointfIndex];
            } else {
                installment = mCardInsMonDisp[nointfIndex];
            }
            Logger.logDebug(installmentLogPrefix + installment);
            byte[] encryptedInstallment = handShakeManager.encrypt(cipherKey, installment.getBytes());

            String fixedValue;
            {
                short seed = (short) (KeySeed.seed() ^ 0xffff97ef);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes[length] = codec.decode(codec.encode(ch) - (seed + seed + length));
                    length++;
                }
                fixedValue = new String(codes, 0, length);
            }
            byte[] encryptedFixedValue = handShakeManager.encrypt(cipherKey, fixedValue.getBytes());

            String cashData;
            if (cashInfoCheckLayout.isSelected()) {
                cashData = cashNumEditText.getText().toString().trim();
            } else {
                cashData = "";
            }
            Logger.logDebug(cashNumberLogPrefix + cashData);
            byte[] encryptedCashNumber = handShakeManager.encrypt(cipherKey, cashData.getBytes());

            Logger.logDebug(signDataLogPrefix + mSignData);
            byte[] encryptedSignData = TextUtils.isEmpty(mSignData) ? handShakeManager.encrypt(cipherKey, "".getBytes())
                    : handShakeManager.encrypt(cipherKey, mSignData.getBytes());

            mRequestQueue.add(HttpHelper.requestSsgTPaymetReg(Utils.getVersionName(getActivity()), encryptedAppId,
                    encryptedUserNo, encryptedSciReqSeq, encryptedOrderId, encryptedBundleValue, encryptedAmount,
                    encryptedInstallment, encryptedFixedValue, encryptedCashNumber, encryptedSignData,
                    new Response.Listener<BaseVO>() {

                        @Override
                        public void onResponse(BaseVO vo) {
                            String successUrlLogPrefix;
                            {
                                short seed = (short) (KeySeed.seed() ^ 0xffffc12e);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int length = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    int code = codec.encode(ch);
                                    codes[length] = codec.decode(
                                            (KeyTable.keys[length % KeyTable.keys.length] ^ seed + seed + length) + code);
                                    length++;
                                }
                                successUrlLogPrefix = new String(codes, 0, length);
                            }
                            String responseLogPrefix;
                            {
                                short seed = (short) (RandomSource.seed() ^ 0xffff8b46);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int length = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    codes[length] = codec.decode(codec.encode(ch) - (seed + seed + length));
                                    length++;
                                }
                                responseLogPrefix = new String(codes, 0, length);
                            }
                            mPrgoress.dismiss();
                            mButtonPayments.setEnabled(true);
                            int resultCode = vo.getResultCode();
                            String messageKey;
                            {
                                short seed = (short) (SeededRandom.seed() ^ 0x1c2a);
                                short offset = (short) (SeededRandom.seed() ^ 0x6422);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int length = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    codes[length] = codec.decode(seed + length + codec.encode(ch) + offset);
                                    length++;
                                }
                                messageKey = new String(codes, 0, length);
                            }
                            if (resultCode == 0) {
                                try {
                                    String decryptKey;
                                    {
                                        short seed = (short) (RandomSource.seed() ^ 0xfffff7d8);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int length = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            codes[length] = codec.decode(codec.encode(ch) - (seed + seed + seed + length));
                                            length++;
                                        }
                                        decryptKey = new String(codes, 0, length);
                                    }
                                    byte[] decryptedData = handShakeManager.decrypt(decryptKey, vo.getData().getBytes());

                                    String jsonStr = new String(decryptedData);
                                    Logger.logDebug(responseLogPrefix.concat(jsonStr));

                                    SmartStoreVO smartStoreVO = new Gson().fromJson(jsonStr, SmartStoreVO.class);
                                    Logger.logDebug(successUrlLogPrefix + smartStoreVO.getSuccessUrl());

                                    String intentAction;
                                    {
                                        short seed = (short) (SeedState.seed() ^ 0x889);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int length = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            codes[length] = codec.decode(seed + seed + length + codec.encode(ch));
                                            length++;
                                        }
                                        intentAction = new String(codes, 0, length);
                                    }
                                    Intent i = new Intent(intentAction);
                                    Bundle resultBundle = new Bundle();

                                    String resultCodeKey;
                                    {
                                        short seed = (short) (SeedSource.seed() ^ 0x7c0c);
                                        short step = (short) (SeedSource.seed() ^ 0x2edc);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int length = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            codes[length] = codec.decode((length * step ^ seed) + codec.encode(ch));
                                            length++;
                                        }
                                        resultCodeKey = new String(codes, 0, length);
                                    }
                                    resultBundle.putInt(resultCodeKey, 260);

                                    String successUrlKey;
                                    {
                                        short seed = (short) (SeedRegistry.seed() ^ 0xffffab89);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int length = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            codes[length] = codec.decode(seed + seed + seed + length + codec.encode(ch));
                                            length++;
                                        }
                                        successUrlKey = new String(codes, 0, length);
                                    }
                                    resultBundle.putString(successUrlKey, smartStoreVO.getSuccessUrl());

                                    String firstBlankKey;
                                    {
                                        short seed = (short) (KeySeed.seed() ^ 0xffffd396);
                                        short step = (short) (KeySeed.seed() ^ 0xffffa76c);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int length = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            int code = codec.encode(ch);
                                            codes[length] = codec.decode((KeyTable.keys[length % KeyTable.keys.length]
                                                    ^ seed + seed + length * step) + code);
                                            length++;
                                        }
                                        firstBlankKey = new String(codes, 0, length);
                                    }
                                    resultBundle.putString(firstBlankKey, "");

                                    String secondBlankKey;
                                    {
                                        short seed = (short) (KeySeed.seed() ^ 0xfffff59f);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int length = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            codes[length] = codec.decode(codec.encode(ch)
                                                    - (KeyTable.keys[length % KeyTable.keys.length] ^ seed + length));
                                            length++;
                                        }
                                        secondBlankKey = new String(codes, 0, length);
                                    }
                                    resultBundle.putString(secondBlankKey, "");

                                    String orderIdKey;
                                    {
                                        short seed = (short) (SeedState.seed() ^ 0x6b6c);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int length = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            codes[length] = codec.decode((seed ^ length) + codec.encode(ch));
                                            length++;
                                        }
                                        orderIdKey = new String(codes, 0, length);
                                    }
                                    resultBundle.putString(orderIdKey, mMchOrderId);

                                    String expireDateKey;
                                    {
                                        short seed = (short) (KeySeed.seed() ^ 0xffffbf90);
                                        short offset = (short) (KeySeed.seed() ^ 0xffffbeeb);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int length = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            codes[length] = codec.decode(codec.encode(ch) - (seed + length) - offset);
                                            length++;
                                        }
                                        expireDateKey = new String(codes, 0, length);
                                    }
                                    resultBundle.putString(expireDateKey, mStrExpireDate);
                                    i.putExtras(resultBundle);
                                    i.setPackage(getActivity().getPackageName());
                                    startActivity(i);
                                } catch (Exception e) {
                                    Bundle errorBundle = new Bundle();
                                    errorBundle.putString(messageKey, e.toString());
                                    sendMessage(10001, errorBundle);
                                }
                            } else {
                                Logger.logDebug(vo.toString());
                                mPrgoress.dismiss();
                                switch (vo.getResultCode()) {
                                    case 17: {
                                        Bundle updateBundle = new Bundle();
                                        String updateFlagKey;
                                        {
                                            short seed = (short) (RandomSource.seed() ^ 0xffffe7e9);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int length = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                codes[length] = codec.decode(seed + length + codec.encode(ch));
                                                length++;
                                            }
                                            updateFlagKey = new String(codes, 0, length);
                                        }
                                        updateBundle.putString(updateFlagKey, vo.getUpdateFlag());
                                        String marketUrlKey;
                                        {
                                            short seed = (short) (SeedRegistry.seed() ^ 0xffff8411);
                                            short offset = (short) (SeedRegistry.seed() ^ 0xffff9bf6);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int length = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                codes[length] = codec.decode(seed + length + codec.encode(ch) - offset);
                                                length++;
                                            }
                                            marketUrlKey = new String(codes, 0, length);
                                        }
                                        updateBundle.putString(marketUrlKey, vo.getMarketurl());
                                        String appVersionKey;
                                        {
                                            short seed = (short) (SeedState.seed() ^ 0x6bb8);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int length = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                codes[length] = codec.decode(codec.encode(ch) - (seed ^ length));
                                                length++;
                                            }
                                            appVersionKey = new String(codes, 0, length);
                                        }
                                        updateBundle.putString(appVersionKey, vo.getAppver());
                                        if (!TextUtils.isEmpty(vo.getFlagMsg())) {
                                            String flagMsgKey;
                                            {
                                                short seed = (short) (SeedSource.seed() ^ 0x1a9b);
                                                int[] codes = new int["".length()];
                                                CharCursor cursor = new CharCursor("");
                                                int length = 0;
                                                while (cursor.hasNext()) {
                                                    int ch = cursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    int code = codec.encode(ch);
                                                    codes[length] = codec.decode((KeyTable.keys[length
                                                            % KeyTable.keys.length] ^ seed + seed + length) + code);
                                                    length++;
                                                }
                                                flagMsgKey = new String(codes, 0, length);
                                            }
                                            updateBundle.putString(flagMsgKey, vo.getFlagMsg());
                                        }
                                        sendMessage(17, updateBundle);
                                        break;
                                    }
                                    case 999:
                                    case 2999: {
                                        Bundle periodBundle = new Bundle();
                                        String startDateKey;
                                        {
                                            short seed = (short) (KeySeed.seed() ^ 0xffffad90);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int length = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                codes[length] = codec.decode(codec.encode(ch) - (seed + length));
                                                length++;
                                            }
                                            startDateKey = new String(codes, 0, length);
                                        }
                                        periodBundle.putString(startDateKey, vo.getStartDate());
                                        String startTimeKey;
                                        {
                                            short seed = (short) (OffsetSeed.seed() ^ 0xffffc0ff);
                                            short offset = (short) (OffsetSeed.seed() ^ 0xffff827b);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int length = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                codes[length] = codec.decode(codec.encode(ch) - (seed + length) + offset);
                                                length++;
                                            }
                                            startTimeKey = new String(codes, 0, length);
                                        }
                                        periodBundle.putString(startTimeKey, vo.getStartTime());
                                        String endDateKey;
                                        {
                                            short seed = (short) (SeededRandom.seed() ^ 0xbe5);
                                            short step = (short) (SeededRandom.seed() ^ 0x1527);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int length = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                codes[length] = codec.decode(codec.encode(ch)
                                                        - (KeyTable.keys[length % KeyTable.keys.length]
                                                                ^ length * step + seed));
                                                length++;
                                            }
                                            endDateKey = new String(codes, 0, length);
                                        }
                                        periodBundle.putString(endDateKey, vo.getEndDate());
                                        String endTimeKey;
                                        {
                                            short seed = (short) (SeededRandom.seed() ^ 0x3a76);
                                            short step = (short) (SeededRandom.seed() ^ 0x4ea3);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int length = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                codes[length] = codec.decode(codec.encode(ch) - (length * step ^ seed));
                                                length++;
                                            }
                                            endTimeKey = new String(codes, 0, length);
                                        }
                                        periodBundle.putString(endTimeKey, vo.getEndTime());
                                        periodBundle.putString(messageKey, vo.getMsg());
                                        sendMessage(vo.getResultCode(), periodBundle);
                                        break;
                                    }
                                    case 10:
                                    case 20:
                                    case 24:
                                    case 26: {
                                        Bundle b = new Bundle();
                                        b.putString(messageKey, vo.getResultMsg());
                                        String errorCodeKey;
                                        {
                                            short seed = (short) (OffsetSeed.seed() ^ 0xffffbb15);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int length = 0;
                                            while (cursor.hasNext()) {
                                                int ch = cursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                codes[length] = codec.decode(codec.encode(ch) - (seed + seed + length));
                                                length++;
                                            }
                                            errorCodeKey = new String(codes, 0, length);
                                        }
                                        b.putInt(errorCodeKey, 327685);
                                        sendMessage(vo.getResultCode(), b);
                                        break;
                                    }
                                    default: {
                                        new Bundle();
                                        Bundle errorBundle = new Bundle();
                                        errorBundle.putString(messageKey, vo.getResultMsg());
                                        sendMessage(vo.getResultCode(), errorBundle);
                                        break;
                                    }
                                }
                            }
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            mButtonPayments.setEnabled(true);
                            mPrgoress.dismiss();
                            if (error instanceof TimeoutError) {
                                Bundle b = new Bundle();
                                String errorCodeKey;
                                {
                                    short seed = (short) (SeedRegistry.seed() ^ 0xffffaf59);
                                    short offset = (short) (SeedRegistry.seed() ^ 0xfffff50e);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int length = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        codes[length] = codec.decode(seed + length + codec.encode(ch) + offset);
                                        length++;
                                    }
                                    errorCodeKey = new String(codes, 0, length);
                                }
                                b.putInt(errorCodeKey, 327685);
                                sendMessage(999999999, b);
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
            Bundle errorBundle = new Bundle();
            String errorCodeKey;
            {
                short seed = (short) (SeedState.seed() ^ 0x1c11);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes[length] = codec.decode(codec.encode(ch) - (seed + seed + seed + length));
                    length++;
                }
                errorCodeKey = new String(codes, 0, length);
            }
            errorBundle.putInt(errorCodeKey, 327685);
            sendMessage(24);
        } catch (Exception e) {
            Logger.logThrowable(e);
            mButtonPayments.setEnabled(true);
            mPrgoress.dismiss();
            Bundle errorBundle = new Bundle();
            String messageKey;
            {
                short seed = (short) (BaseSeed.seed() ^ 0xffffe57c);
                short offset = (short) (BaseSeed.seed() ^ 0xffffdeea);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes[length] = codec.decode(seed + length + codec.encode(ch) + offset);
                    length++;
                }
                messageKey = new String(codes, 0, length);
            }
            errorBundle.putString(messageKey, e.toString());
            sendMessage(10001, errorBundle);
        }
    }
}
