package com.minolio.serviceapp.android.egiftcertificate.payment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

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
import com.minolio.serviceapp.android.egiftcertificate.utils.DBManager;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.RandomSource;
import integrity.SeedMixer;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import integrity.SeedTable;
import app.integrity.SeededRandom;

public class SmartStoreOrderInfoFragment extends SSGFragment implements EditEmoneyView.EmoneyViewListener,
        EditAmountView.OnInputAmountListener, PaymentCardAdapter.OnCardListListener,
        PaymentDebitAdapter.OnDebitListListener, EditCardView.OnChangedCardIndexListener,
        EditDebitView.OnChangedDebitIndexListener, View.OnClickListener, ResultCode {

    private SSGProgressDialog mPrgoress;
    private String mStrExpireDate;
    private UserNoVO mUserNoVo;
    private String mainCard;
    private ImageView mivCouponIco;
    // 추가된 레이아웃
    private long emoneyAmount;
    private boolean paymentTestFlag;

    private void confirmOfflineOtp(String _cardSeq, String _authTrdNo, String _authCode) {
        // String constants are decoded at runtime
        String lordaraKey;
        {
            short seed = (short) (RandomSource.seed() ^ 0xfffff412);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.fromCode(codec.toCode(c) - (seed ^ n));
                n++;
            }
            lordaraKey = new String(codes, 0, n);
        }
        String couponTagLog;
        {
            short seed = (short) (SeedState.seed() ^ 0x37b1);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                int code = codec.toCode(c);
                codes[n] = codec.fromCode((KeyTable.keys[n % KeyTable.keys.length] ^ seed + seed + n) + code);
                n++;
            }
            couponTagLog = new String(codes, 0, n);
        }
        String expireDateLog;
        {
            short seed = (short) (MersenneRandom.seed() ^ 0xffff8c86);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.fromCode(codec.toCode(c) - (seed + seed + n));
                n++;
            }
            expireDateLog = new String(codes, 0, n);
        }
        mPrgoress.show();
        HandShakeManager handShakeManager = AppManager.getHandShakeManager();
        try {

            String appId = null;
            String userNo = null;
            String sciReqSeq = null;

            if (paymentTestFlag) {
                appId = mUserNoVo.getAppId();
                userNo = mUserNoVo.getUserNo();
                sciReqSeq = mUserNoVo.getSciReqSeq();
            } else {
                appId = AppManager.getDeviceUniqueId();
                String userNoKey;
                {
                    short seed = (short) (SeedRegistry.seed() ^ 0xffff9d84);
                    short step = (short) (SeedRegistry.seed() ^ 0xffffd334);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.of(c);
                        codes[n] = codec.fromCode(seed + n + codec.toCode(c) + step);
                        n++;
                    }
                    userNoKey = new String(codes, 0, n);
                }
                userNo = mPreferences.getString(userNoKey, null);
                String sciReqSeqKey;
                {
                    short seed = (short) (SeedTable.seed() ^ 0x76f9);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.of(c);
                        codes[n] = codec.fromCode(codec.toCode(c) - (seed + seed + seed + n));
                        n++;
                    }
                    sciReqSeqKey = new String(codes, 0, n);
                }
                sciReqSeq = mPreferences.getString(sciReqSeqKey, null);
            }

            byte[] encAppId = handShakeManager.encrypt(lordaraKey, appId.getBytes());
            byte[] encUserNo = handShakeManager.encrypt(lordaraKey, userNo.getBytes());
            byte[] encSciReqSeq = handShakeManager.encrypt(lordaraKey, sciReqSeq.getBytes());
            byte[] encCardSeq = handShakeManager.encrypt(lordaraKey, _cardSeq.getBytes());
            byte[] encAuthTrdNo = handShakeManager.encrypt(lordaraKey, _authTrdNo.getBytes());
            byte[] encAuthCode = handShakeManager.encrypt(lordaraKey, _authCode.getBytes());
            DBManager dbManager = AppManager.getDBManager();
            String tableName;
            {
                short seed = (short) (MersenneRandom.seed() ^ 0xffff9704);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CharCodec codec = CharCodec.of(c);
                    codes[n] = codec.fromCode(seed + seed + n + codec.toCode(c));
                    n++;
                }
                tableName = new String(codes, 0, n);
            }
            String columnName;
            {
                short seed = (short) (SeededRandom.seed() ^ 0xffffb4bf);
                short step = (short) (SeededRandom.seed() ^ 0xffff81b8);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CharCodec codec = CharCodec.of(c);
                    codes[n] = codec.fromCode((n * step ^ seed) + codec.toCode(c));
                    n++;
                }
                columnName = new String(codes, 0, n);
            }
            mStrExpireDate = dbManager.queryColumnValue(tableName, _cardSeq, columnName, true);

            Logger.logDebug(expireDateLog + mStrExpireDate);
            byte[] encExpirDt = handShakeManager.encrypt(lordaraKey, mStrExpireDate.getBytes());

            /** 추가된 레이아웃 */
            byte[] encCardSeq2; // 메인카드 정보
            byte[] encEmoneyAmount; // 이머니결제금액

            if (emoneyAmount != 0 && !TextUtils.isEmpty(mainCard)) {
                encCardSeq2 = handShakeManager.encrypt(lordaraKey, mainCard.getBytes());
                encEmoneyAmount = handShakeManager.encrypt(lordaraKey, String.valueOf(emoneyAmount).getBytes());
            } else {
                encCardSeq2 = null;
                encEmoneyAmount = null;
            }

            int couponTag = (Integer) mivCouponIco.getTag();
            Logger.logDebug(couponTagLog + couponTag);
            byte[] encCpnTen; // 회수권 쿠폰
            if (couponTag == 1) {
                String cpnTen;
                {
                    short seed = (short) (SeedRegistry.seed() ^ 0xffff9be6);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.of(c);
                        codes[n] = codec.fromCode(seed + seed + seed + n + codec.toCode(c));
                        n++;
                    }
                    cpnTen = new String(codes, 0, n);
                }
                encCpnTen = handShakeManager.encrypt(lordaraKey, cpnTen.getBytes());
                String cpnTenLog;
                {
                    short seed = (short) (SeedState.seed() ^ 0x1d44);
                    short step = (short) (SeedState.seed() ^ 0x2a04);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.of(c);
                        int code = codec.toCode(c);
                        codes[n] = codec.fromCode((KeyTable.keys[n % KeyTable.keys.length] ^ seed + seed + n * step) + code);
                        n++;
                    }
                    cpnTenLog = new String(codes, 0, n);
                }
                Logger.logDebug(cpnTenLog);
            } else {
                String cpnTen;
                {
                    short seed = (short) (SeedState.seed() ^ 0xc0d);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.of(c);
                        codes[n] = codec.fromCode(codec.toCode(c) - (KeyTable.keys[n % KeyTable.keys.length] ^ seed + n));
                        n++;
                    }
                    cpnTen = new String(codes, 0, n);
                }
                encCpnTen = handShakeManager.encrypt(lordaraKey, cpnTen.getBytes());
                String cpnTenLog;
                {
                    short seed = (short) (SeedTable.seed() ^ 0x76ba);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.of(c);
                        codes[n] = codec.fromCode((seed ^ n) + codec.toCode(c));
                        n++;
                    }
                    cpnTenLog = new String(codes, 0, n);
                }
                Logger.logDebug(cpnTenLog);
            }

            /** End */
            byte[] encDeviceId = handShakeManager.encrypt(lordaraKey, Utils.getDeviceId2(getActivity()).getBytes());
            byte[] encDeviceInfo = handShakeManager.encrypt(lordaraKey, Utils.getDeviceInfo(getActivity()).getBytes());

            RequestQueue mRequestQueue = this.mRequestQueue;

            String appVer = Utils.getVersionName(getActivity());
            String apiKey;
            {
                short seed = (short) (RandomSource.seed() ^ 0xffffe390);
                short step = (short) (RandomSource.seed() ^ 0xffff9c6f);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CharCodec codec = CharCodec.of(c);
                    codes[n] = codec.fromCode(codec.toCode(c) - (seed + n) - step);
                    n++;
                }
                apiKey = new String(codes, 0, n);
            }

            mRequestQueue.add(HttpHelper.getConfirmOtpOffline(appVer, encAppId, encUserNo, encSciReqSeq, encCardSeq,
                    encAuthTrdNo, encAuthCode, encExpirDt, encCardSeq2, encEmoneyAmount, encCpnTen, encDeviceId,
                    encDeviceInfo, apiKey, new Response.Listener<BaseVO>() {
                        @Override
                        public void onResponse(BaseVO vo) {
                            mPrgoress.dismiss();
                            Logger.logDebug(vo.toString());
                            int resultCode = vo.getResultCode();
                            String cardSeqKey;
                            {
                                short seed = (short) (SeededRandom.seed() ^ 0xffffbe47);
                                short step = (short) (SeededRandom.seed() ^ 0xffffbe3c);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int c = cursor.next();
                                    CharCodec codec = CharCodec.of(c);
                                    codes[n] = codec.fromCode(seed + n + codec.toCode(c) + step);
                                    n++;
                                }
                                cardSeqKey = new String(codes, 0, n);
                            }
                            String rtnMsg;
                            {
                                short seed = (short) (RandomSource.seed() ^ 0xfffff405);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int c = cursor.next();
                                    CharCodec codec = CharCodec.of(c);
                                    codes[n] = codec.fromCode(codec.toCode(c) - (seed + seed + seed + n));
                                    n++;
                                }
                                rtnMsg = new String(codes, 0, n);
                            }
                            switch (resultCode) {
                                case 0: {
                                    try {
                                        String successLog;
                                        {
                                            short seed = (short) (SeedRegistry.seed() ^ 0xffff90f4);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int c = cursor.next();
                                                CharCodec codec = CharCodec.of(c);
                                                codes[n] = codec.fromCode(seed + n + codec.toCode(c));
                                                n++;
                                            }
                                            successLog = new String(codes, 0, n);
                                        }
                                        Logger.logDebug(successLog);
                                        String decryptKey;
                                        {
                                            short seed = (short) (RandomSource.seed() ^ 0xffffdd27);
                                            short step = (short) (RandomSource.seed() ^ 0xffff85c3);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int c = cursor.next();
                                                CharCodec codec = CharCodec.of(c);
                                                codes[n] = codec.fromCode(seed + n + codec.toCode(c) - step);
                                                n++;
                                            }
                                            decryptKey = new String(codes, 0, n);
                                        }
                                        String data = vo.getData();
                                        byte[] decrypt = handShakeManager.decrypt(decryptKey, data.getBytes());
                                        String decryptData = new String(decrypt);
                                        PaymentVO paymentVO = new Gson().fromJson(decryptData, PaymentVO.class);
                                        Logger.logDebug(paymentVO.toString());
                                        Bundle bundle = new Bundle();
                                        bundle.putString(cardSeqKey, paymentVO.getCardSeq());
                                        {
                                            short seed = (short) (SeedRegistry.seed() ^ 0xffff9ab2);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int c = cursor.next();
                                                CharCodec codec = CharCodec.of(c);
                                                codes[n] = codec.fromCode(codec.toCode(c) - (seed ^ n));
                                                n++;
                                            }
                                            bundle.putString(new String(codes, 0, n), paymentVO.getDelegateBarcodeNo());
                                        }
                                        {
                                            short seed = (short) (RandomSource.seed() ^ 0xfffff52f);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int c = cursor.next();
                                                CharCodec codec = CharCodec.of(c);
                                                int code = codec.toCode(c);
                                                codes[n] = codec.fromCode((KeyTable.keys[n % KeyTable.keys.length] ^ seed + seed + n) + code);
                                                n++;
                                            }
                                            bundle.putString(new String(codes, 0, n), paymentVO.getAvailablePrice());
                                        }
                                        sendMessage(327686, bundle);
                                    } catch (Exception e) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString(rtnMsg, e.toString());
                                        sendMessage(10001, bundle);
                                    }
                                    break;
                                }
                                case 10:
                                case 24: {
                                    Bundle bundle = new Bundle();
                                    {
                                        short seed = (short) (SeedTable.seed() ^ 0x2b9);
                                        short step = (short) (SeedTable.seed() ^ 0x6b74);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int c = cursor.next();
                                            CharCodec codec = CharCodec.of(c);
                                            codes[n] = codec.fromCode(codec.toCode(c) - (seed + n) + step);
                                            n++;
                                        }
                                        bundle.putInt(new String(codes, 0, n), 327683);
                                    }
                                    bundle.putString(cardSeqKey, _cardSeq);
                                    {
                                        short seed = (short) (SeedRegistry.seed() ^ 0xffffa82b);
                                        short step = (short) (SeedRegistry.seed() ^ 0xffffcd10);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int c = cursor.next();
                                            CharCodec codec = CharCodec.of(c);
                                            codes[n] = codec.fromCode(codec.toCode(c) - (KeyTable.keys[n % KeyTable.keys.length] ^ n * step + seed));
                                            n++;
                                        }
                                        bundle.putString(new String(codes, 0, n), _authTrdNo);
                                    }
                                    {
                                        short seed = (short) (SeedState.seed() ^ 0x1127);
                                        short step = (short) (SeedState.seed() ^ 0x388);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int c = cursor.next();
                                            CharCodec codec = CharCodec.of(c);
                                            codes[n] = codec.fromCode(codec.toCode(c) - (n * step ^ seed));
                                            n++;
                                        }
                                        bundle.putString(new String(codes, 0, n), _authCode);
                                    }
                                    bundle.putString(rtnMsg, vo.getResultMsg());
                                    sendMessage(vo.getResultCode(), bundle);
                                    break;
                                }
                                case 17: {
                                    Bundle bundle = new Bundle();
                                    {
                                        short seed = (short) (SeedTable.seed() ^ 0x391d);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int c = cursor.next();
                                            CharCodec codec = CharCodec.of(c);
                                            codes[n] = codec.fromCode(codec.toCode(c) - (KeyTable.keys[n % KeyTable.keys.length] ^ seed + n));
                                            n++;
                                        }
                                        bundle.putString(new String(codes, 0, n), vo.getUpdateFlag());
                                    }
                                    {
                                        short seed = (short) (SeedRegistry.seed() ^ 0xffff84ce);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int c = cursor.next();
                                            CharCodec codec = CharCodec.of(c);
                                            codes[n] = codec.fromCode((seed ^ n) + codec.toCode(c));
                                            n++;
                                        }
                                        bundle.putString(new String(codes, 0, n), vo.getMarketurl());
                                    }
                                    {
                                        short seed = (short) (SeededRandom.seed() ^ 0xffffe89f);
                                        short step = (short) (SeededRandom.seed() ^ 0xffffb80b);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int c = cursor.next();
                                            CharCodec codec = CharCodec.of(c);
                                            codes[n] = codec.fromCode(codec.toCode(c) - (seed + n) - step);
                                            n++;
                                        }
                                        bundle.putString(new String(codes, 0, n), vo.getAppver());
                                    }
                                    if (!TextUtils.isEmpty(vo.getFlagMsg())) {
                                        short seed = (short) (SeededRandom.seed() ^ 0xfffff725);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int c = cursor.next();
                                            CharCodec codec = CharCodec.of(c);
                                            codes[n] = codec.fromCode(codec.toCode(c) - (seed + n));
                                            n++;
                                        }
                                        bundle.putString(new String(codes, 0, n), vo.getFlagMsg());
                                    }
                                    sendMessage(17, bundle);
                                    break;
                                }
                                case 999:
                                case 2999: {
                                    Bundle bundle = new Bundle();
                                    {
                                        short seed = (short) (RandomSource.seed() ^ 0xfffff4b5);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int c = cursor.next();
                                            CharCodec codec = CharCodec.of(c);
                                            codes[n] = codec.fromCode(seed + seed + n + codec.toCode(c));
                                            n++;
                                        }
                                        bundle.putString(new String(codes, 0, n), vo.getStartDate());
                                    }
                                    {
                                        short seed = (short) (SeedMixer.seed() ^ 0x2ab);
                                        short step = (short) (SeedMixer.seed() ^ 0x1c18);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int c = cursor.next();
                                            CharCodec codec = CharCodec.of(c);
                                            codes[n] = codec.fromCode((n * step ^ seed) + codec.toCode(c));
                                            n++;
                                        }
                                        bundle.putString(new String(codes, 0, n), vo.getStartTime());
                                    }
                                    {
                                        short seed = (short) (SeedRegistry.seed() ^ 0xffff9e24);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int c = cursor.next();
                                            CharCodec codec = CharCodec.of(c);
                                            codes[n] = codec.fromCode(seed + seed + seed + n + codec.toCode(c));
                                            n++;
                                        }
                                        bundle.putString(new String(codes, 0, n), vo.getEndDate());
                                    }
                                    {
                                        short seed = (short) (SeedState.seed() ^ 0x7aad);
                                        short step = (short) (SeedState.seed() ^ 0x74dc);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int c = cursor.next();
                                            CharCodec codec = CharCodec.of(c);
                                            int code = codec.toCode(c);
                                            codes[n] = codec.fromCode((KeyTable.keys[n % KeyTable.keys.length] ^ seed + seed + n * step) + code);
                                            n++;
                                        }
                                        bundle.putString(new String(codes, 0, n), vo.getEndTime());
                                    }
                                    bundle.putString(rtnMsg, vo.getMsg());
                                    sendMessage(vo.getResultCode(), bundle);
                                    break;
                                }
                                default: {
                                    Bundle bundle = new Bundle();
                                    bundle.putString(rtnMsg, vo.getResultMsg());
                                    sendMessage(vo.getResultCode(), bundle);
                                    break;
                                }
                            }
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            mPrgoress.dismiss();
                            Bundle bundle = new Bundle();
                            {
                                short seed = (short) (SeedTable.seed() ^ 0x4cdb);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int c = cursor.next();
                                    CharCodec codec = CharCodec.of(c);
                                    codes[n] = codec.fromCode(codec.toCode(c) - (seed + seed + n));
                                    n++;
                                }
                                bundle.putInt(new String(codes, 0, n), 327683);
                            }
                            {
                                short seed = (short) (SeedSource.seed() ^ 0xfffffc48);
                                short step = (short) (SeedSource.seed() ^ 0xffff96dc);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int c = cursor.next();
                                    CharCodec codec = CharCodec.of(c);
                                    codes[n] = codec.fromCode(seed + n + codec.toCode(c) + step);
                                    n++;
                                }
                                bundle.putString(new String(codes, 0, n), _cardSeq);
                            }
                            {
                                short seed = (short) (MersenneRandom.seed() ^ 0xffffa4c2);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int c = cursor.next();
                                    CharCodec codec = CharCodec.of(c);
                                    codes[n] = codec.fromCode(codec.toCode(c) - (seed + seed + seed + n));
                                    n++;
                                }
                                bundle.putString(new String(codes, 0, n), _authTrdNo);
                            }
                            {
                                short seed = (short) (SeedMixer.seed() ^ 0x470b);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int c = cursor.next();
                                    CharCodec codec = CharCodec.of(c);
                                    codes[n] = codec.fromCode(seed + seed + n + codec.toCode(c));
                                    n++;
                                }
                                bundle.putString(new String(codes, 0, n), _authCode);
                            }
                            if (error instanceof TimeoutError) {
                                sendMessage(999999999, bundle);
                            } else if (error instanceof ServerError) { // 서버장애로 인해 실패했을 경우
                                sendMessage(999);
                            } else { // 네트워크장애
                                sendMessage(10000, bundle);
                            }
                        }
                    }));
        } catch (INISAFENetException e) {
            mPrgoress.dismiss();
            Bundle bundle = new Bundle();
            {
                short seed = (short) (SeedRegistry.seed() ^ 0xffffbc4e);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CharCodec codec = CharCodec.of(c);
                    codes[n] = codec.fromCode(codec.toCode(c) - (seed + n));
                    n++;
                }
                bundle.putInt(new String(codes, 0, n), 327683);
            }
            sendMessage(24);
        } catch (Exception e) {
            mPrgoress.dismiss();
            sendMessage(10000);
        }
    }
}
