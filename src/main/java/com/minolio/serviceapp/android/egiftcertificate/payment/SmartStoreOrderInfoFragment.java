package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.SeededRandom2;

import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DemandCardInfo;
import com.minolio.serviceapp.android.egiftcertificate.api.model.EMoneyModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.NointinfCardInfo;
import com.minolio.serviceapp.android.egiftcertificate.api.model.SmartStoreVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.UserNoVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGProgressDialog;
import com.minolio.serviceapp.android.egiftcertificate.widget.SSGEditText;

import java.util.ArrayList;
import android.os.Bundle;
import android.text.TextUtils;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.PaymentVO;
import com.minolio.serviceapp.android.egiftcertificate.utils.DBManager;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import app.integrity.MersenneRandom;
import app.integrity.RandomSource;
import integrity.SeedMixer;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import integrity.SeedTable;
import app.integrity.SeededRandom;
import com.securepreferences.SecurePreferences;
import integrity.BiasSeed;
import integrity.MaskSeed;
import integrity.NoiseSeed;
import integrity.OffsetSeed;
import integrity.PadSeed;
import integrity.SaltSeed;
import integrity.ShiftSeed;
import integrity.TweakSeed;
import android.text.Editable;
import android.text.TextWatcher;
import codec.BiasSource;
import codec.KeyTable;
import codec.MaskSource;
import codec.NoiseSource;
import codec.OffsetSource;
import codec.SaltSource;
import codec.SeedSource;
import codec.ShiftSource;
import codec.StepSource;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import decoder.PadSource;
import app.integrity.Random2;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import integrity.NonceSource;
import integrity.PepperSource;
import integrity.TweakSource;
import integrity.BaseSeed;
import integrity.KeySeed;
import integrity.MixSeed;
import integrity.StepSeed;
import com.minolio.android.widget.wheel.AbstractWheel;
import com.minolio.android.widget.wheel.OnWheelChangedListener;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGTextPickerDialog;
import codec.KeySource;
import codec.MixSource;
import android.app.Activity;
import com.minolio.serviceapp.android.egiftcertificate.mobileweb.BreakdownDetail;
import integrity.XorSource;
import android.os.SystemClock;
import decoder.SeedGenerator;
import decoder.SeedHolder;
import decoder.SeedProvider;
import decoder.SeedStore;
import decoder.SeedSupplier;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class SmartStoreOrderInfoFragment extends SSGFragment implements EditEmoneyView.EmoneyViewListener,
        EditAmountView.OnInputAmountListener, PaymentCardAdapter.OnCardListListener,
        PaymentDebitAdapter.OnDebitListListener, EditCardView.OnChangedCardIndexListener,
        EditDebitView.OnChangedDebitIndexListener, View.OnClickListener, ResultCode {
    private final int REQ_SMART_STORE_ORDER_INFO = 51001;
    private final int REQ_SMART_STORE_PAYMETHOD_INFO = 51002;
    private final int SEL_USER_NO = 50008;
    private final String PAYMETHOD_BV;
    private boolean isAvailableDebitList;
    private long mCardInsMonAmount;
    private String[] mCardInsMonDisp;
    private DemandCardInfo mDemandCardInfo;
    private EditAmountView mEditAmountView;
    private EditCardView mEditCardView;
    private EditDebitView mEditDebitView;
    private EditEmoneyView mEditEmoneyView;
    private ImageView mIvCouponInfo;
    private LinearLayout mLlCouponLayout;
    PayMethod mPayMethod;
    private RelativeLayout mLayoutCard;
    private RelativeLayout mLayoutDebit;
    private RelativeLayout mLayoutEmoney;
    private TextView mTextGoodsName;
    private TextView mTextTotalPrice;
    private LinearLayout cashInfoCheckLayout;
    private boolean mIsUseSsgmoney;
    private Button mButtonPayments;
    private String mReqType;
    private boolean mFirstPage;
    private SmartStoreVO mSmartStoreVO;
    private UserNoVO mUserNoVo;
    private String mOrderAmount;
    private boolean isAvailableCardList;
    private long moneyUseAmt;
    private long moneyWaitAmt;
    private String moneyUseAmtMsg;
    private String moneyWaitAmtMsg;
    private int mFirstPagePaymethodBv;
    private int mSecondPagePaymethodBv;
    private int textPickermIndex;
    private ArrayList<CardModel> mCards;
    private ArrayList<DebitModel> mDebits;
    private String mMchMid;
    private String mMchOrderId;
    private long cardAmount;
    private String mSelectPayNm;
    private String mainCard;
    private long retentionLimit;
    private SSGProgressDialog mPrgoress;
    private String mPwdTokenNo;
    private long mLastClickTime;
    private static final int REQ_BARCODE_OTP = 327681;
    private static final int RES_BARCODE_OTP_SUCCESS = 327682;
    private static final int REQ_BARCODE_OTP_CONFIRM = 327683;
    private static final int RES_BARCODE_CONFIRM_OTP_SUCCESS = 327686;
    private static final int REQ_BARCODE_NUMBER = 327684;
    private static final int RES_BARCODE_NUMBER_SUCCESS = 327685;
    private static final int REQ_BARCODE_DEBIT_NUMBER = 327702;
    private static final int RES_BARCODE_DEBIT_NUMBER_SUCCESS = 327703;
    private long availablePrice;
    private EMoneyModel mEmoney;
    private String mTermId;
    private String mStrExpireDate;
    private ImageView mivCouponIco;
    private TextView mTvCouponComment;
    private long emoneyAmount;
    private long debitAmount;
    private String mGoodsNm;
    private NointinfCardInfo mNointinf;
    public static final int RESULT_CODE_DO_REFRESH = 50102;
    private LinearLayout cashInfoLayout;
    private LinearLayout cashNumLayout;
    private TextView paymentInfoText;
    private ImageView cashCheck;
    private SSGEditText cashNumEditText;
    private String moneyLimitYn;
    private String mSignData;
    private boolean paymentTestFlag;
    private static final int ERROR_DEBIT_BARCODE = 4012;


	private final static int PAYMENT_PWD_ACTIVITY_ID = 22;
	// 전자서명 인식 처리
	private final static int REQ_SIGN_ACTIVITY_ID = 60;

    public SmartStoreOrderInfoFragment() {
        // Decodes the payment-method key at runtime.
        short seedMask = (short) (SeededRandom2.getRandomSeed() ^ 0x3019);
        short stepKey = (short) (SeededRandom2.getRandomSeed() ^ 0xfff);
        int[] codePoints = new int[".Hs\r8x\u0001+Ucw0".length()];
        CharCursor cursor = new CharCursor(".Hs\r8x\u0001+Ucw0");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            codePoints[count] = codec.encode(codec.decode(ch) - (count * stepKey ^ seedMask));
            count++;
        }
        PAYMETHOD_BV = new String(codePoints, 0, count);
        availablePrice = 0;
        mFirstPage = true;
        mFirstPagePaymethodBv = 0;
        mSecondPagePaymethodBv = 0;
        emoneyAmount = 0;
        cardAmount = 0;
        debitAmount = 0;
        mIsUseSsgmoney = false;
        mLastClickTime = 0;
        moneyUseAmt = 0;
        moneyWaitAmt = 0;
        retentionLimit = 0;
        mSignData = "";
        paymentTestFlag = false;
    }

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
                codes[n] = codec.fromCode((integrity.KeyTable.keys[n % integrity.KeyTable.keys.length] ^ seed + seed + n) + code);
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
                        codes[n] = codec.fromCode((integrity.KeyTable.keys[n % integrity.KeyTable.keys.length] ^ seed + seed + n * step) + code);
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
                        codes[n] = codec.fromCode(codec.toCode(c) - (integrity.KeyTable.keys[n % integrity.KeyTable.keys.length] ^ seed + n));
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
                                                codes[n] = codec.fromCode((integrity.KeyTable.keys[n % integrity.KeyTable.keys.length] ^ seed + seed + n) + code);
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
                                            codes[n] = codec.fromCode(codec.toCode(c) - (integrity.KeyTable.keys[n % integrity.KeyTable.keys.length] ^ n * step + seed));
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
                                            codes[n] = codec.fromCode(codec.toCode(c) - (integrity.KeyTable.keys[n % integrity.KeyTable.keys.length] ^ seed + n));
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
                                            codes[n] = codec.fromCode((integrity.KeyTable.keys[n % integrity.KeyTable.keys.length] ^ seed + seed + n * step) + code);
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
                                short seed = (short) (integrity.SeedSource.seed() ^ 0xfffffc48);
                                short step = (short) (integrity.SeedSource.seed() ^ 0xffff96dc);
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
                                            - (integrity.KeyTable.KEYS[flagMsgKeyLength % integrity.KeyTable.KEYS.length] ^ flagMsgKeyLength * flagMsgKeyStep + flagMsgKeySeed));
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
                                startTimeKeyCodes[startTimeKeyLength] = codec.fromCode((integrity.KeyTable.KEYS[startTimeKeyLength % integrity.KeyTable.KEYS.length] ^ startTimeKeySeed + startTimeKeySeed + startTimeKeyLength * startTimeKeyStep) + code);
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
                                endDateKeyCodes[endDateKeyLength] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.KEYS[endDateKeyLength % integrity.KeyTable.KEYS.length] ^ endDateKeySeed + endDateKeyLength));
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
                        cardTypeKeyCodes[cardTypeKeyLength] = codec.fromCode((integrity.KeyTable.KEYS[cardTypeKeyLength % integrity.KeyTable.KEYS.length] ^ cardTypeKeySeed + cardTypeKeySeed + cardTypeKeyLength) + code);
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
                cardTypeKeyCodes[cardTypeKeyLength] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.KEYS[cardTypeKeyLength % integrity.KeyTable.KEYS.length] ^ cardTypeKeyLength * cardTypeKeyStep + cardTypeKeySeed));
                cardTypeKeyLength++;
            }
            bundle.putInt(new String(cardTypeKeyCodes, 0, cardTypeKeyLength), 327681);
            sendMessage(24);
        } catch (Exception e2) {
            this.mPrgoress.dismiss();
            sendMessage(10000);
        }
    }


	private void initViews(View parentView) {
		setHeader(R.string.online_payment, parentView);
		paymentInfoText = (TextView) parentView.findViewById(R.id.payment_info_13);

		mButtonPayments = (Button) parentView.findViewById(R.id.btn_bottom);
		mButtonPayments.setOnClickListener(this);
		mTextGoodsName = (TextView) parentView.findViewById(R.id.tv_goods_name);
		mTextTotalPrice = (TextView) parentView.findViewById(R.id.tv_total_price);
		
		cashInfoLayout = (LinearLayout)parentView.findViewById(R.id.ll_cash_info);
		cashInfoCheckLayout = (LinearLayout)parentView.findViewById(R.id.ll_cash_info_check);
		cashInfoCheckLayout.setOnClickListener(this);
		cashCheck = (ImageView)parentView.findViewById(R.id.iv_cash_check);
		cashNumLayout = (LinearLayout)parentView.findViewById(R.id.ll_cash_num);
		cashNumEditText = (SSGEditText)parentView.findViewById(R.id.et_cash_num);
		
		cashNumEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(s.length() == 11)Utils.hideKeyboard(SmartStoreOrderInfoFragment.this.getActivity());
			}
		});
		
		mLlCouponLayout = (LinearLayout) parentView.findViewById(R.id.ll_coupon_layout);
		mivCouponIco = (ImageView) parentView.findViewById(R.id.iv_coupon_ico);
		mivCouponIco.setTag(0);
		mivCouponIco.setOnClickListener(this);
		mTvCouponComment = (TextView) parentView.findViewById(R.id.tv_coupon_comment);
		mIvCouponInfo = (ImageView) parentView.findViewById(R.id.iv_coupon_info);
		mIvCouponInfo.setOnClickListener(this);
		mLayoutEmoney = (RelativeLayout) parentView.findViewById(R.id.layout_ssgmoney);
		mLayoutEmoney.setOnClickListener(this);
		mLayoutCard = (RelativeLayout) parentView.findViewById(R.id.layout_card);
		mLayoutCard.setOnClickListener(this);
		mLayoutDebit = (RelativeLayout) parentView.findViewById(R.id.layout_debit);
		mLayoutDebit.setOnClickListener(this);
		mEditEmoneyView = (EditEmoneyView) parentView.findViewById(R.id.edit_emoney);
		mEditEmoneyView.setListener(this);
		mEditCardView = (EditCardView) parentView.findViewById(R.id.edit_card);
		mEditCardView.setCardListListener(this);
		mEditCardView.setOnChangedCardIndexListener(this);
		mEditDebitView=(EditDebitView)parentView.findViewById(R.id.edit_debit);
		mEditDebitView.setDebitListListener(this);
		mEditDebitView.setOnChangedDebitIndexListener(this);
		mEditAmountView = (EditAmountView) parentView.findViewById(R.id.ip_layout_price);
		mEditAmountView.setOnInputAmountListener(this);
		mPrgoress = new SSGProgressDialog(getActivity());

		short flagKeySeed = (short) (SeedSource.value() ^ 0xffffe8f8);
		int[] flagKeyCodes = new int["".length()];
		CharCursor flagKeyCursor = new CharCursor("");
		int flagKeyLength = 0;
		while (flagKeyCursor.hasNext()) {
			int ch = flagKeyCursor.next();
			CharCodec codec = CharCodec.of(ch);
			flagKeyCodes[flagKeyLength] = codec.charOf((flagKeySeed ^ flagKeyLength) + codec.codeOf(ch));
			flagKeyLength++;
		}
		boolean cashCheckFlag = mPreferences.getBoolean(new String(flagKeyCodes, 0, flagKeyLength), true);

		short valueKeySeed = (short) (SaltSource.value() ^ 0xffffad58);
		short valueKeyShift = (short) (SaltSource.value() ^ 0xffff8ddb);
		int[] valueKeyCodes = new int["".length()];
		CharCursor valueKeyCursor = new CharCursor("");
		int valueKeyLength = 0;
		while (valueKeyCursor.hasNext()) {
			int ch = valueKeyCursor.next();
			CharCodec codec = CharCodec.of(ch);
			valueKeyCodes[valueKeyLength] = codec.charOf(codec.codeOf(ch) - (valueKeySeed + valueKeyLength) - valueKeyShift);
			valueKeyLength++;
		}
		String valueKey = new String(valueKeyCodes, 0, valueKeyLength);

		short defaultSeed = (short) (MaskSource.value() ^ 0x40f6);
		int[] defaultCodes = new int["".length()];
		CharCursor defaultCursor = new CharCursor("");
		int defaultLength = 0;
		while (defaultCursor.hasNext()) {
			int ch = defaultCursor.next();
			CharCodec codec = CharCodec.of(ch);
			defaultCodes[defaultLength] = codec.charOf(codec.codeOf(ch) - (defaultSeed + defaultLength));
			defaultLength++;
		}
		String defaultValue = new String(defaultCodes, 0, defaultLength);

		String storedValue = mPreferences.getString(valueKey, defaultValue);
		if(cashCheckFlag && defaultValue.equals(storedValue)){
			cashInfoCheckLayout.setSelected(true);
			updateCashCheckbox();
		}
	}

	private void refreshPaymentState() {
		updateOrderInfo();
		applyPaymentMethod();
		if (mPayMethod == PayMethod.CARD || mPayMethod == PayMethod.BOTH) {
			refreshCardView();
			applyPaymentAmounts();
		} else if (mPayMethod == PayMethod.DEBIT || mPayMethod == PayMethod.DEBIT_BOTH) {
			updateDebitView();
			applyPaymentAmounts();
		}else if (mPayMethod == PayMethod.SSG_MONEY) {
			applyPaymentAmounts();
		}
	}
	
	
	
	private boolean checkCashInput(){
		short reqTypeSeed = (short) (OffsetSource.value() ^ 0xfffff05b);
		short reqTypeShift = (short) (OffsetSource.value() ^ 0xfffff9d3);
		int[] reqTypeCodes = new int["".length()];
		CharCursor reqTypeCursor = new CharCursor("");
		int reqTypeLength = 0;
		while (reqTypeCursor.hasNext()) {
			int ch = reqTypeCursor.next();
			CharCodec codec = CharCodec.of(ch);
			reqTypeCodes[reqTypeLength] = codec.charOf(codec.codeOf(ch) - (reqTypeSeed + reqTypeLength) + reqTypeShift);
			reqTypeLength++;
		}
		if(new String(reqTypeCodes, 0, reqTypeLength).equals(mReqType))return true;
		Utils.hideKeyboard(getActivity());
		if(cashInfoCheckLayout.isSelected()){
			if(!Utils.matchesPattern(cashNumEditText.getText().toString())){
				SSGToast.showResourceToast(getActivity(), R.string.smart_store_cash_error, 0);
				return false;
			}
		}
		
		return true;
	}

	/**
	 * 주문금액을 기준으로 결제수단별 금액을 설정하고 결제수단 화면에 반영한다.
	 */
	private void applyPaymentAmounts() {
		long orderAmount = Long.parseLong(mSmartStoreVO.getOrderAmount());
		cardAmount = orderAmount;
		debitAmount = orderAmount;
		if (mPayMethod == PayMethod.SSG_MONEY) {
			if (orderAmount >= availablePrice) {
				// 금액 제한
				emoneyAmount = availablePrice;
			} else {
				// 주문금액과 동일하게 설정한다.
				emoneyAmount = orderAmount;
			}
		} else {
			// 계좌를 사용하지 않는다.
			emoneyAmount = 0;
		}

		short payMethodSeed = (short) (ShiftSource.value() ^ 0x5634);
		int[] payMethodCodes = new int["".length()];
		CharCursor payMethodCursor = new CharCursor("");
		int payMethodLength = 0;
		while (payMethodCursor.hasNext()) {
			int ch = payMethodCursor.next();
			CharCodec codec = CharCodec.of(ch);
			payMethodCodes[payMethodLength] = codec.charOf(payMethodSeed + payMethodSeed + payMethodLength + codec.codeOf(ch));
			payMethodLength++;
		}
		String payMethodLabel = new String(payMethodCodes, 0, payMethodLength);
		Logger.logDebug(payMethodLabel + mSmartStoreVO.getPaymethodBv());

		short availableSeed = (short) (StepSource.value() ^ 0x1a9f);
		short availableStep = (short) (StepSource.value() ^ 0x426);
		int[] availableCodes = new int["".length()];
		CharCursor availableCursor = new CharCursor("");
		int availableLength = 0;
		while (availableCursor.hasNext()) {
			int ch = availableCursor.next();
			CharCodec codec = CharCodec.of(ch);
			availableCodes[availableLength] = codec.charOf((availableLength * availableStep ^ availableSeed) + codec.codeOf(ch));
			availableLength++;
		}
		String availableLabel = new String(availableCodes, 0, availableLength);
		Logger.logDebug(availableLabel + this.availablePrice);

		short emoneySeed = (short) (NoiseSource.value() ^ 0xffffaf6a);
		int[] emoneyCodes = new int["".length()];
		CharCursor emoneyCursor = new CharCursor("");
		int emoneyLength = 0;
		while (emoneyCursor.hasNext()) {
			int ch = emoneyCursor.next();
			CharCodec codec = CharCodec.of(ch);
			emoneyCodes[emoneyLength] = codec.charOf(emoneySeed + emoneySeed + emoneySeed + emoneyLength + codec.codeOf(ch));
			emoneyLength++;
		}
		String emoneyLabel = new String(emoneyCodes, 0, emoneyLength);
		Logger.logDebug(emoneyLabel + this.emoneyAmount);

		short orderSeed = (short) (ShiftSource.value() ^ 0x1323);
		short orderStep = (short) (ShiftSource.value() ^ 0x67c0);
		int[] orderCodes = new int["".length()];
		CharCursor orderCursor = new CharCursor("");
		int orderLength = 0;
		while (orderCursor.hasNext()) {
			int ch = orderCursor.next();
			CharCodec codec = CharCodec.of(ch);
			int code = codec.codeOf(ch);
			orderCodes[orderLength] = codec.charOf((KeyTable.values[orderLength % KeyTable.values.length] ^ orderSeed + orderSeed + orderLength * orderStep) + code);
			orderLength++;
		}
		String orderLabel = new String(orderCodes, 0, orderLength);
		Logger.logDebug(orderLabel + orderAmount);


		mEditEmoneyView.setEmoneyData(mSmartStoreVO.getPaymethodBv(), availablePrice, emoneyAmount, orderAmount,moneyLimitYn,moneyUseAmt,moneyWaitAmt,retentionLimit);
		if (mPayMethod == PayMethod.CARD || mPayMethod == PayMethod.BOTH) {

			mEditCardView.applyCardAmount(cardAmount, mDemandCardInfo);
		} else if (mPayMethod == PayMethod.DEBIT || mPayMethod == PayMethod.DEBIT_BOTH) {
			mEditDebitView.setDebitAmount2(debitAmount);
		}
		updatePayButtonColor();
	}

	private void updatePayButtonColor() {
		if (mPayMethod == PayMethod.CARD || mPayMethod == PayMethod.BOTH) {
			if (emoneyAmount + (mEditCardView.isCurrentDiscountUse() ? cardAmount : 0) == Long.parseLong(mSmartStoreVO.getOrderAmount())) {
				// 주문금액과 일치하면 결제 가능하도록 한다.
				mButtonPayments.setTextColor(getResources().getColor(R.color.white));
			} else {
				// 불가능하게 한다.
				mButtonPayments.setTextColor(getResources().getColor(R.color.darkGrayishBlue));
			}
		} 
		else if (mPayMethod == PayMethod.DEBIT || mPayMethod == PayMethod.DEBIT_BOTH) {
			if (emoneyAmount + (mEditDebitView.isCurrentDiscountUse() ? debitAmount : 0) == Long.parseLong(mSmartStoreVO.getOrderAmount())) {
				// 주문금액과 일치하면 결제 가능하도록 한다.
				mButtonPayments.setTextColor(getResources().getColor(R.color.white));
			} else {
				// 불가능하게 한다.
				mButtonPayments.setTextColor(getResources().getColor(R.color.darkGrayishBlue));
			}
		}
		else if (mPayMethod == PayMethod.SSG_MONEY) {
			if (emoneyAmount == Long.parseLong(mSmartStoreVO.getOrderAmount())) {
				// 주문금액과 같으면 사용가능하도록 흰색으로 지정한다.
				mButtonPayments.setTextColor(getResources().getColor(R.color.white));
			} else {
				// 사용 불가능하도록 짙은 회색으로 지정한다.
				mButtonPayments.setTextColor(getResources().getColor(R.color.darkGrayishBlue));
			}
		} 
		else {
			// 사용 불가능하도록 짙은 회색으로 지정한다.
			mButtonPayments.setTextColor(getResources().getColor(R.color.darkGrayishBlue));
		}
	}

	private void updateOrderInfo() {
		if (mSmartStoreVO == null) {
			return;
		}
		mTextGoodsName.setText(mSmartStoreVO.getGoodsNm());

		short checkKeySeed = (short) (SeedSource.value() ^ 0xffff905b);
		int[] checkKeyCodes = new int["".length()];
		CharCursor checkKeyCursor = new CharCursor("");
		int checkKeyLength = 0;
		while (checkKeyCursor.hasNext()) {
			int ch = checkKeyCursor.next();
			CharCodec codec = CharCodec.of(ch);
			int code = codec.codeOf(ch);
			checkKeyCodes[checkKeyLength] = codec.charOf((KeyTable.values[checkKeyLength % KeyTable.values.length] ^ checkKeySeed + checkKeySeed + checkKeyLength) + code);
			checkKeyLength++;
		}
		String checkKey = new String(checkKeyCodes, 0, checkKeyLength);

		short checkValueSeed = (short) (BiasSource.value() ^ 0xffff9205);
		int[] checkValueCodes = new int["".length()];
		CharCursor checkValueCursor = new CharCursor("");
		int checkValueLength = 0;
		while (checkValueCursor.hasNext()) {
			int ch = checkValueCursor.next();
			CharCodec codec = CharCodec.of(ch);
			checkValueCodes[checkValueLength] = codec.charOf(codec.codeOf(ch) - (checkValueSeed + checkValueSeed + checkValueLength));
			checkValueLength++;
		}
		String checkValue = new String(checkValueCodes, 0, checkValueLength);

		if(checkValue.equals(mPreferences.getString(checkKey, checkValue))&& TextUtils.isEmpty(cashNumEditText.getText())){
			String phoneNumber = Utils.getLine1PhoneNumber(getActivity());

			short fallbackKeySeed = (short) (MaskSource.value() ^ 0x7cab);
			short fallbackKeyShift = (short) (MaskSource.value() ^ 0x359e);
			int[] fallbackKeyCodes = new int["".length()];
			CharCursor fallbackKeyCursor = new CharCursor("");
			int fallbackKeyLength = 0;
			while (fallbackKeyCursor.hasNext()) {
				int ch = fallbackKeyCursor.next();
				CharCodec codec = CharCodec.of(ch);
				fallbackKeyCodes[fallbackKeyLength] = codec.charOf(fallbackKeySeed + fallbackKeyLength + codec.codeOf(ch) + fallbackKeyShift);
				fallbackKeyLength++;
			}
			String fallbackValue = mPreferences.getString(new String(fallbackKeyCodes, 0, fallbackKeyLength), phoneNumber);

			short valueKeySeed = (short) (SaltSource.value() ^ 0xffffded8);
			int[] valueKeyCodes = new int["".length()];
			CharCursor valueKeyCursor = new CharCursor("");
			int valueKeyLength = 0;
			while (valueKeyCursor.hasNext()) {
				int ch = valueKeyCursor.next();
				CharCodec codec = CharCodec.of(ch);
				valueKeyCodes[valueKeyLength] = codec.charOf(codec.codeOf(ch) - (valueKeySeed + valueKeySeed + valueKeySeed + valueKeyLength));
				valueKeyLength++;
			}
			cashNumEditText.setText(mPreferences.getString(new String(valueKeyCodes, 0, valueKeyLength), fallbackValue));
		}
		String amountStr = null;
		try{
			amountStr = getString(R.string.payment_won, Utils.formatGroupedNumber(mSmartStoreVO.getOrderAmount()));
		}catch (Exception ex){
			short amountSeed = (short) (ShiftSource.value() ^ 0x642);
			int[] amountCodes = new int["".length()];
			CharCursor amountCursor = new CharCursor("");
			int amountLength = 0;
			while (amountCursor.hasNext()) {
				int ch = amountCursor.next();
				CharCodec codec = CharCodec.of(ch);
				amountCodes[amountLength] = codec.charOf(amountSeed + amountSeed + amountLength + codec.codeOf(ch));
				amountLength++;
			}
			amountStr = getString(R.string.payment_won, new String(amountCodes, 0, amountLength));
		}
		mTextTotalPrice.setText(amountStr);
	}

	/**
	 * 결제수단 영역의 표시 여부를 갱신한다.
	 * @param visible 결제수단 영역 표시 여부
	 * @param prgoressVisibility 결제수단 구분 값
	 */
	private void updatePaymentLayout(boolean visible, int prgoressVisibility) {
		if (visible) {
			cashInfoLayout.setVisibility(View.VISIBLE);
			if(prgoressVisibility  == 6){
				mLayoutEmoney.setVisibility(View.GONE);
				paymentInfoText.setVisibility(View.GONE);
			}else if(prgoressVisibility == 7 || prgoressVisibility == 8 || prgoressVisibility == 9){
				mLayoutEmoney.setVisibility(View.VISIBLE);
				paymentInfoText.setVisibility(View.GONE);
			}
			else{
				mLayoutEmoney.setVisibility(View.VISIBLE);
				paymentInfoText.setVisibility(View.VISIBLE);
			}
			mLayoutCard.setVisibility(View.VISIBLE);
			mLayoutDebit.setVisibility(View.VISIBLE);
			mButtonPayments.setVisibility(View.GONE);
			if(prgoressVisibility == 3 || prgoressVisibility == 8){
				mLayoutDebit.setVisibility(View.GONE);
				String v = getResources().getString(R.string.payment_info_15);
				paymentInfoText.setText(v);
			}else if(prgoressVisibility == 5 || prgoressVisibility == 9){
				mLayoutCard.setVisibility(View.GONE);
				String v = getResources().getString(R.string.payment_info_14);
				paymentInfoText.setText(v);
			}
		} else {
			cashInfoLayout.setVisibility(View.GONE);
			mLayoutEmoney.setVisibility(View.GONE);
			mLayoutCard.setVisibility(View.GONE);
			mLayoutDebit.setVisibility(View.GONE);
			paymentInfoText.setVisibility(View.GONE);
			mButtonPayments.setVisibility(View.VISIBLE);
		}

		short reqTypeSeed = (short) (ShiftSource.value() ^ 0x4fe7);
		int[] reqTypeCodes = new int["".length()];
		CharCursor reqTypeCursor = new CharCursor("");
		int reqTypeLength = 0;
		while (reqTypeCursor.hasNext()) {
			int ch = reqTypeCursor.next();
			CharCodec codec = CharCodec.of(ch);
			reqTypeCodes[reqTypeLength] = codec.charOf(codec.codeOf(ch) - (KeyTable.values[reqTypeLength % KeyTable.values.length] ^ reqTypeSeed + reqTypeLength));
			reqTypeLength++;
		}
		if(new String(reqTypeCodes, 0, reqTypeLength).equals(mReqType)){
			cashInfoLayout.setVisibility(View.GONE);
		}
	}

	private void requestSelUserNo() {
		// Decode the encryption key
		short keyBase = (short) (decoder.MaskSource.value() ^ 0xffff8ac5);
		short keyStep = (short) (decoder.MaskSource.value() ^ 0xffff802a);
		int[] keyCodes = new int["".length()];
		CharCursor keyCursor = new CharCursor("");
		int keyLength = 0;
		while (keyCursor.hasNext()) {
			int ch = keyCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			keyCodes[keyLength] = codec.charOf((keyLength * keyStep ^ keyBase) + codec.codeOf(ch));
			keyLength++;
		}
		String key = new String(keyCodes, 0, keyLength);

		// Decode the log message
		short logSeed = (short) (decoder.SaltSource.value() ^ 0xffffb3ad);
		int[] logCodes = new int["".length()];
		CharCursor logCursor = new CharCursor("");
		int logLength = 0;
		while (logCursor.hasNext()) {
			int ch = logCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			logCodes[logLength] = codec.charOf(logSeed + logSeed + logSeed + logLength + codec.codeOf(ch));
			logLength++;
		}
		Logger.logDebug(new String(logCodes, 0, logLength));
		mProgress.show();

		HandShakeManager manager = AppManager.getHandShakeManager();
		byte[] uid;
		SecurePreferences sp;
		try
		{
			uid = manager.encrypt(key, AppManager.getDeviceUniqueId().getBytes());
			sp = mPreferences;
		} catch (INISAFENetException e) {
			mProgress.dismiss();
			sendMessage(24);
			return;
		} catch (Exception e) {
			mProgress.dismiss();
			sendMessage(10000);
			return;
		}

		// Decode the preference key of the password
		short pwdKeyBase = (short) (decoder.ShiftSource.value() ^ 0xfffffa0c);
		short pwdKeyStep = (short) (decoder.ShiftSource.value() ^ 0xffffe78e);
		int[] pwdKeyCodes = new int["".length()];
		CharCursor pwdKeyCursor = new CharCursor("");
		int pwdKeyLength = 0;
		while (pwdKeyCursor.hasNext()) {
			int ch = pwdKeyCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			int code = codec.codeOf(ch);
			pwdKeyCodes[pwdKeyLength] = codec.charOf((decoder.KeyTable.KEYS[pwdKeyLength % decoder.KeyTable.KEYS.length] ^ pwdKeyBase + pwdKeyBase + pwdKeyLength * pwdKeyStep) + code);
			pwdKeyLength++;
		}
		String pwdKey = new String(pwdKeyCodes, 0, pwdKeyLength);

		byte[] pwd;
		try {
			pwd = manager.encrypt(key, sp.getString(pwdKey, null).getBytes());
			sp = mPreferences;
		} catch (INISAFENetException e) {
			mProgress.dismiss();
			sendMessage(24);
			return;
		} catch (Exception e) {
			mProgress.dismiss();
			sendMessage(10000);
			return;
		}

		// Decode the preference key of the user number
		short userNoKeySeed = (short) (decoder.ShiftSource.value() ^ 0xfffffb56);
		int[] userNoKeyCodes = new int["".length()];
		CharCursor userNoKeyCursor = new CharCursor("");
		int userNoKeyLength = 0;
		while (userNoKeyCursor.hasNext()) {
			int ch = userNoKeyCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			userNoKeyCodes[userNoKeyLength] = codec.charOf(codec.codeOf(ch) - (decoder.KeyTable.KEYS[userNoKeyLength % decoder.KeyTable.KEYS.length] ^ userNoKeySeed + userNoKeyLength));
			userNoKeyLength++;
		}
		String userNoKey = new String(userNoKeyCodes, 0, userNoKeyLength);

		try {
			byte[] userNo = manager.encrypt(key, sp.getString(userNoKey, null).getBytes());
			mRequestQueue
					.add(HttpHelper
							.getSelUserNo(Utils
									.getVersionName(getActivity()), uid, pwd,
									userNo,
									new Response.Listener<UserNoVO>() {
										@Override
										public void onResponse(
												UserNoVO userNoVo) {
											short prefixBase = (short) (decoder.OffsetSource.value() ^ 0x14fa);
											short prefixStep = (short) (decoder.OffsetSource.value() ^ 0x3fbc);
											int[] prefixCodes = new int["".length()];
											CharCursor prefixCursor = new CharCursor("");
											int prefixLength = 0;
											while (prefixCursor.hasNext()) {
												int ch = prefixCursor.next();
												CharCodec codec = CharCodec.forChar(ch);
												prefixCodes[prefixLength] = codec.charOf(prefixBase + prefixLength + codec.codeOf(ch) + prefixStep);
												prefixLength++;
											}
											String prefix = new String(prefixCodes, 0, prefixLength);

											Logger.logDebug(prefix
													+ userNoVo.toString());
											mProgress.dismiss();
											int resultCode = userNoVo.getResultCode();

											if (resultCode == 0) {
												Bundle bundle = new Bundle();

												try {
													mUserNoVo = userNoVo;
													paymentTestFlag = true;
												} catch (Exception e) {
													sendMessage(10000);
													return;
												}

												short indexKeyBase = (short) (decoder.MaskSource.value() ^ 0xffffb3af);
												short indexKeyStep = (short) (decoder.MaskSource.value() ^ 0xffffe575);
												int[] indexKeyCodes = new int["".length()];
												CharCursor indexKeyCursor = new CharCursor("");
												int indexKeyLength = 0;
												while (indexKeyCursor.hasNext()) {
													int ch = indexKeyCursor.next();
													CharCodec codec = CharCodec.forChar(ch);
													indexKeyCodes[indexKeyLength] = codec.charOf(codec.codeOf(ch) - (indexKeyBase + indexKeyLength) + indexKeyStep);
													indexKeyLength++;
												}
												String indexKey = new String(indexKeyCodes, 0, indexKeyLength);

												try {
													bundle.putInt(indexKey, 0);
													sendMessage(
															51001,
															bundle);
												} catch (Exception e) {
													sendMessage(10000);
												}

											} else if (resultCode == 17) {
												Bundle bundle = new Bundle();

												short updateFlagSeed = (short) (decoder.OffsetSource.value() ^ 0x7115);
												int[] updateFlagCodes = new int["".length()];
												CharCursor updateFlagCursor = new CharCursor("");
												int updateFlagLength = 0;
												while (updateFlagCursor.hasNext()) {
													int ch = updateFlagCursor.next();
													CharCodec codec = CharCodec.forChar(ch);
													updateFlagCodes[updateFlagLength] = codec.charOf(codec.codeOf(ch) - (decoder.KeyTable.KEYS[updateFlagLength % decoder.KeyTable.KEYS.length] ^ updateFlagSeed + updateFlagLength));
													updateFlagLength++;
												}
												bundle.putString(new String(updateFlagCodes, 0, updateFlagLength),
														userNoVo
																.getUpdateFlag());

												short marketUrlSeed = (short) (decoder.OffsetSource.value() ^ 0x5ff5);
												int[] marketUrlCodes = new int["".length()];
												CharCursor marketUrlCursor = new CharCursor("");
												int marketUrlLength = 0;
												while (marketUrlCursor.hasNext()) {
													int ch = marketUrlCursor.next();
													CharCodec codec = CharCodec.forChar(ch);
													marketUrlCodes[marketUrlLength] = codec.charOf((marketUrlSeed ^ marketUrlLength) + codec.codeOf(ch));
													marketUrlLength++;
												}
												bundle.putString(new String(marketUrlCodes, 0, marketUrlLength),
														userNoVo
																.getMarketurl());

												short appVerBase = (short) (PadSource.value() ^ 0x62b4);
												short appVerStep = (short) (PadSource.value() ^ 0x324c);
												int[] appVerCodes = new int["".length()];
												CharCursor appVerCursor = new CharCursor("");
												int appVerLength = 0;
												while (appVerCursor.hasNext()) {
													int ch = appVerCursor.next();
													CharCodec codec = CharCodec.forChar(ch);
													appVerCodes[appVerLength] = codec.charOf(codec.codeOf(ch) - (appVerBase + appVerLength) - appVerStep);
													appVerLength++;
												}
												bundle.putString(new String(appVerCodes, 0, appVerLength),
														userNoVo.getAppver());

												if (!TextUtils
														.isEmpty(userNoVo
																.getFlagMsg())) {
													short flagMsgSeed = (short) (decoder.BiasSource.value() ^ 0xffff978a);
													int[] flagMsgCodes = new int["".length()];
													CharCursor flagMsgCursor = new CharCursor("");
													int flagMsgLength = 0;
													while (flagMsgCursor.hasNext()) {
														int ch = flagMsgCursor.next();
														CharCodec codec = CharCodec.forChar(ch);
														flagMsgCodes[flagMsgLength] = codec.charOf(codec.codeOf(ch) - (flagMsgSeed + flagMsgLength));
														flagMsgLength++;
													}
													bundle.putString(new String(flagMsgCodes, 0, flagMsgLength),
															userNoVo.getFlagMsg());
												}
												sendMessage(
														17,
														bundle);

											} else if (resultCode == 24) {
												sendMessage(24);
											} else {
												short msgKeySeed = (short) (PadSource.value() ^ 0x2d74);
												int[] msgKeyCodes = new int["".length()];
												CharCursor msgKeyCursor = new CharCursor("");
												int msgKeyLength = 0;
												while (msgKeyCursor.hasNext()) {
													int ch = msgKeyCursor.next();
													CharCodec codec = CharCodec.forChar(ch);
													msgKeyCodes[msgKeyLength] = codec.charOf(codec.codeOf(ch) - (msgKeySeed + msgKeySeed + msgKeySeed + msgKeyLength));
													msgKeyLength++;
												}
												String msgKey = new String(msgKeyCodes, 0, msgKeyLength);

												if (resultCode == 999
														|| resultCode == 2999) {

													Bundle bundle = new Bundle();

													short startDateSeed = (short) (decoder.TweakSource.value() ^ 0x37e1);
													int[] startDateCodes = new int["".length()];
													CharCursor startDateCursor = new CharCursor("");
													int startDateLength = 0;
													while (startDateCursor.hasNext()) {
														int ch = startDateCursor.next();
														CharCodec codec = CharCodec.forChar(ch);
														startDateCodes[startDateLength] = codec.charOf(startDateSeed + startDateSeed + startDateLength + codec.codeOf(ch));
														startDateLength++;
													}
													bundle.putString(new String(startDateCodes, 0, startDateLength),
															userNoVo
																	.getStartDate());

													short startTimeBase = (short) (decoder.OffsetSource.value() ^ 0x418f);
													short startTimeStep = (short) (decoder.OffsetSource.value() ^ 0x5eb6);
													int[] startTimeCodes = new int["".length()];
													CharCursor startTimeCursor = new CharCursor("");
													int startTimeLength = 0;
													while (startTimeCursor.hasNext()) {
														int ch = startTimeCursor.next();
														CharCodec codec = CharCodec.forChar(ch);
														startTimeCodes[startTimeLength] = codec.charOf((startTimeLength * startTimeStep ^ startTimeBase) + codec.codeOf(ch));
														startTimeLength++;
													}
													bundle.putString(new String(startTimeCodes, 0, startTimeLength),
															userNoVo
																	.getStartTime());

													short endDateSeed = (short) (decoder.ShiftSource.value() ^ 0xffff91f4);
													int[] endDateCodes = new int["".length()];
													CharCursor endDateCursor = new CharCursor("");
													int endDateLength = 0;
													while (endDateCursor.hasNext()) {
														int ch = endDateCursor.next();
														CharCodec codec = CharCodec.forChar(ch);
														endDateCodes[endDateLength] = codec.charOf(endDateSeed + endDateSeed + endDateSeed + endDateLength + codec.codeOf(ch));
														endDateLength++;
													}
													bundle.putString(new String(endDateCodes, 0, endDateLength),
															userNoVo
																	.getEndDate());

													short endTimeBase = (short) (PadSource.value() ^ 0x4b04);
													short endTimeStep = (short) (PadSource.value() ^ 0x7cb1);
													int[] endTimeCodes = new int["".length()];
													CharCursor endTimeCursor = new CharCursor("");
													int endTimeLength = 0;
													while (endTimeCursor.hasNext()) {
														int ch = endTimeCursor.next();
														CharCodec codec = CharCodec.forChar(ch);
														int code = codec.codeOf(ch);
														endTimeCodes[endTimeLength] = codec.charOf((decoder.KeyTable.KEYS[endTimeLength % decoder.KeyTable.KEYS.length] ^ endTimeBase + endTimeBase + endTimeLength * endTimeStep) + code);
														endTimeLength++;
													}
													bundle.putString(new String(endTimeCodes, 0, endTimeLength),
															userNoVo
																	.getEndTime());

													bundle.putString(msgKey,
															userNoVo
																	.getMsg());

													sendMessage(
															userNoVo
																	.getResultCode(),
															bundle);
												} else {
													Bundle bundle = new Bundle();
													if (userNoVo.getResultMsg() != null) {
														bundle.putString(msgKey,
																userNoVo
																		.getResultMsg());
													} else {
														bundle.putString(msgKey,
																getResources()
																		.getString(R.string.error_msg_network));
													}
													sendMessage(
															userNoVo
																	.getResultCode(),
															bundle);

												}
											}
										}
									}

		, new Response.ErrorListener() {
		@Override
		public void onErrorResponse (VolleyError error){
			mProgress.dismiss();
			if (error instanceof TimeoutError) {
				sendMessage(999999999);
			} else if (error instanceof ServerError) {
				sendMessage(999);
			} else {
				sendMessage(10000);
			}
		}
	}) )
	;
	} catch(
	INISAFENetException e) {
		mProgress.dismiss();
		sendMessage(24);
	} catch (Exception e) {
		mProgress.dismiss();
		sendMessage(10000);
	}
}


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

        short mchMidSeed = (short) (integrity.SeedSource.getConstant() ^ 0xffff95d7);
        int[] mchMidCodes = new int["".length()];
        CharCursor mchMidCursor = new CharCursor("");
        int mchMidLength = 0;
        while (mchMidCursor.hasNext()) {
            int ch = mchMidCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            int encoded = codec.encode(ch);
            mchMidCodes[mchMidLength] = codec.decode((integrity.KeyTable.table[mchMidLength % integrity.KeyTable.table.length] ^ mchMidSeed + mchMidSeed + mchMidLength) + encoded);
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
                payReqCodes[payReqLength] = codec.decode((integrity.KeyTable.table[payReqLength % integrity.KeyTable.table.length] ^ payReqSeed + payReqSeed + payReqLength * payReqStep) + encoded);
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
                                    msgKeyCodes[msgKeyLength] = codec.decode((integrity.KeyTable.table[msgKeyLength % integrity.KeyTable.table.length] ^ msgKeySeed + msgKeySeed + msgKeyLength * msgKeyStep) + encoded);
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

                                        short flagSeed = (short) (integrity.SeedSource.getConstant() ^ 0xffffe28e);
                                        short flagOffset = (short) (integrity.SeedSource.getConstant() ^ 0xffff84e2);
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
                                            marketCodes[marketLength] = codec.decode(codec.encode(ch) - (integrity.KeyTable.table[marketLength % integrity.KeyTable.table.length] ^ marketLength * marketStep + marketSeed));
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
                                            startDateCodes[startDateLength] = codec.decode(codec.encode(ch) - (integrity.KeyTable.table[startDateLength % integrity.KeyTable.table.length] ^ startDateSeed + startDateLength));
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
                msgKeyCodes[msgKeyLength] = codec.decode(codec.encode(ch) - (integrity.KeyTable.table[msgKeyLength % integrity.KeyTable.table.length] ^ msgKeySeed + msgKeyLength));
                msgKeyLength++;
            }
            String msg_key = new String(msgKeyCodes, 0, msgKeyLength);

            String msg_value = e.toString();

            bundle.putString(msg_key, msg_value);

            sendMessage(10001, bundle);
        }
    }

    private void refreshCardView() {
        mEditCardView.setEmoneyHoldAmount(availablePrice);
        mEditCardView.addCards(mCards, mNointinf);
        mEditCardView.applyCardAmount(cardAmount, mDemandCardInfo);
    }

    private void updateDebitView() {
        mEditDebitView.setEmoneyHoldAmount(availablePrice);
        mEditDebitView.addDebits(mDebits);
        mEditDebitView.setDebitAmount2(debitAmount);
    }

    private void resolvePayMethod() {
        switch (mSmartStoreVO.getPaymethodBv()) {
            case 1:
                mPayMethod = PayMethod.SSG_MONEY;
                break;
            case 2:
                mPayMethod = PayMethod.CARD;
                break;
            case 3:
                mPayMethod = PayMethod.BOTH;
                break;
            case 4:
                mPayMethod = PayMethod.DEBIT;
                break;
            case 5:
                mPayMethod = PayMethod.DEBIT_BOTH;
                break;
            case 6:
                mPayMethod = PayMethod.CARD_DEBIT;
                break;
            default:
                mPayMethod = PayMethod.ALL;
                break;
        }
    }

    private void applyPaymentSplit(PayMethod method, long cardAmount) {
        if (method == null) {
            return;
        }

        // Long.parseLong throws NumberFormatException if the order amount is null or not a plain
        // integer, so this method fails before any field changes.
        long totalPrice = Long.parseLong(mSmartStoreVO.getOrderAmount());

        if (method == PayMethod.CARD || method == PayMethod.BOTH
                || method == PayMethod.DEBIT || method == PayMethod.DEBIT_BOTH) {

            // E-money is capped at the available balance and card or debit covers the rest. With a
            // total of 50000, a card amount of 10000 and 30000 available, e-money becomes 30000
            // and card becomes 20000.
            if ((totalPrice - cardAmount) > availablePrice) {
                emoneyAmount = availablePrice;
                this.cardAmount = totalPrice - availablePrice;
                // Card and debit amounts are always set to the same value, whichever method is
                // active.
                debitAmount = totalPrice - availablePrice;
            } else {
                this.cardAmount = cardAmount;
                debitAmount = cardAmount;
                emoneyAmount = totalPrice - cardAmount;
            }
        } else if (method == PayMethod.SSG_MONEY) {
            // For SSG_MONEY, the argument is the e-money amount, despite its name. With a total of
            // 50000 and an argument of 20000, card and debit become 30000.
            emoneyAmount = cardAmount;
            this.cardAmount = totalPrice - cardAmount;
            debitAmount = totalPrice - cardAmount;
        } else {
            // Any other method leaves the amounts and the views unchanged.
            return;
        }

        // 값 반영
        mEditEmoneyView.setPayMethodByType(mSmartStoreVO.getPaymethodBv(), availablePrice, emoneyAmount, totalPrice);
        mEditCardView.applyCardAmount(this.cardAmount, mDemandCardInfo);
        mEditDebitView.setDebitAmount2(debitAmount);
        updatePayButtonColor();
    }

    private void updateCashCheckbox() {
        if (this.cashInfoCheckLayout.isSelected()) {
            this.cashCheck.setImageResource(R.drawable.img_checkbox_select_smartstore);
            this.cashNumLayout.setVisibility(View.VISIBLE);
        } else {
            this.cashCheck.setImageResource(R.drawable.img_checkbox_default_smartstore);
            this.cashNumLayout.setVisibility(View.GONE);
        }
    }

    private void submitPayment() {
        int state;

        // bundle key, decoded at runtime
        short keySeed = (short) (Random2.seed() ^ 0x3463);
        int[] keyChars = new int["?<L=+<G".length()];
        CharCursor keyCursor = new CharCursor("?<L=+<G");
        int keyLength = 0;
        while (keyCursor.hasNext()) {
            int c = keyCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            keyChars[keyLength] = codec.encode(keySeed + keyLength + codec.decode(c));
            keyLength++;
        }
        String seqKey = new String(keyChars, 0, keyLength);

        // 결제수단에 따른 상태변화
        switch (mSecondPagePaymethodBv) {
            case 2:
            case 3:
                int position = mEditCardView.getCurrentPosition();
                // get throws if the view's position is outside mCards.
                CardModel model = mCards.get(position);

                Bundle cardSeqData = new Bundle();
                cardSeqData.putString(seqKey, model.getCardSeq());

                // This is the default card state. A matching card code switches it to 327684, the
                // same state the e-money path sends.
                state = 327681;

                mSelectPayNm = model.getCardNickNm();

                // card code to compare with, decoded at runtime
                short codeSeed = (short) (integrity.SeedSource.seed() ^ 0xffffb730);
                int[] codeChars = new int["y\nww".length()];
                CharCursor codeCursor = new CharCursor("y\nww");
                int codeLength = 0;
                while (codeCursor.hasNext()) {
                    int c = codeCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    codeChars[codeLength] = codec.encode(codec.decode(c) - (codeSeed ^ codeLength));
                    codeLength++;
                }
                // compareTo returning 0 means the strings are exactly equal. A null card code
                // throws NullPointerException here.
                if (model.getAnylinkCardCd().compareTo(new String(codeChars, 0, codeLength)) == 0) {
                    state = 327684;
                }

                sendMessage(state, cardSeqData);
                break;
            case 4:
            case 5:
                // This reuses the position variable declared under case 2, because switch cases
                // share one block scope.
                position = mEditDebitView.getCurrentPosition();
                DebitModel debitModel = mDebits.get(position);

                Bundle debitData = new Bundle();
                debitData.putString(seqKey, debitModel.getDebitCardSeq());

                state = 327702;
                // Only method 5 adds the main card entry to the bundle.
                if (mSecondPagePaymethodBv == 5) {
                    // main card key, decoded at runtime
                    short mainSeed = (short) (SeededRandom.getRandomInt() ^ 0xffff8fca);
                    short mainOffset = (short) (SeededRandom.getRandomInt() ^ 0xffff8a4b);
                    int[] mainChars = new int["mtusi|ObimA^n_".length()];
                    CharCursor mainCursor = new CharCursor("mtusi|ObimA^n_");
                    int mainLength = 0;
                    while (mainCursor.hasNext()) {
                        int c = mainCursor.next();
                        CharCodec codec = CharCodec.forChar(c);
                        mainChars[mainLength] = codec.encode(mainSeed + mainLength + codec.decode(c) - mainOffset);
                        mainLength++;
                    }
                    debitData.putString(new String(mainChars, 0, mainLength), mainCard);
                }

                mSelectPayNm = debitModel.getDebitFirmNm();
                sendMessage(state, debitData);

                break;

            default:
                mSelectPayNm = getString(R.string.ssg_meney);
                // The e-money path sends the state without a bundle.
                sendMessage(327684);
        }
    }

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
    			userNoCodes[userNoLength] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.KEYS[userNoLength % integrity.KeyTable.KEYS.length] ^ userNoLength * userNoStep + userNoSeed));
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
        short appReferSeed = (short) (integrity.SaltSource.seed() ^ 0x4485);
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
				short cardSeqSeed = (short) (integrity.SaltSource.seed() ^ 0x4545);
				short cardSeqStep = (short) (integrity.SaltSource.seed() ^ 0x39d3);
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
						short barcodeSeed = (short) (integrity.SaltSource.seed() ^ 0x139);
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
						short priceSeed = (short) (integrity.ShiftSource.seed() ^ 0x258f);
						int[] priceCodes = new int["".length()];
						CharCursor priceCursor = new CharCursor("");
						int priceLength = 0;
						while (priceCursor.hasNext()) {
							int ch = priceCursor.next();
							CharCodec codec = CharCodec.forIndex(ch);
							int code = codec.toCode(ch);
							priceCodes[priceLength] = codec.fromCode((integrity.KeyTable.KEYS[priceLength % integrity.KeyTable.KEYS.length] ^ priceSeed + priceSeed + priceLength) + code);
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
					short marketUrlSeed = (short) (integrity.SaltSource.seed() ^ 0x364a);
					short marketUrlShift = (short) (integrity.SaltSource.seed() ^ 0x75bf);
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
					short appVerSeed = (short) (integrity.ShiftSource.seed() ^ 0x6c80);
					short appVerStep = (short) (integrity.ShiftSource.seed() ^ 0xd34);
					int[] appVerCodes = new int["".length()];
					CharCursor appVerCursor = new CharCursor("");
					int appVerLength = 0;
					while (appVerCursor.hasNext()) {
						int ch = appVerCursor.next();
						CharCodec codec = CharCodec.forIndex(ch);
						appVerCodes[appVerLength] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.KEYS[appVerLength % integrity.KeyTable.KEYS.length] ^ appVerLength * appVerStep + appVerSeed));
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
						startDateCodes[startDateLength] = codec.fromCode((integrity.KeyTable.KEYS[startDateLength % integrity.KeyTable.KEYS.length] ^ startDateSeed + startDateSeed + startDateLength * startDateStep) + code);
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
						startTimeCodes[startTimeLength] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.KEYS[startTimeLength % integrity.KeyTable.KEYS.length] ^ startTimeSeed + startTimeLength));
						startTimeLength++;
					}
					validBundle.putString(new String(startTimeCodes, 0, startTimeLength), result.getStartTime());
					short endDateSeed = (short) (integrity.ShiftSource.seed() ^ 0x7386);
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
					short endTimeSeed = (short) (integrity.ShiftSource.seed() ^ 0x513b);
					short endTimeShift = (short) (integrity.ShiftSource.seed() ^ 0x1658);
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
		short codeSeed = (short) (integrity.SaltSource.seed() ^ 0x1c41);
		short codeShift = (short) (integrity.SaltSource.seed() ^ 0x3a69);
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

    private boolean validatePaymentMethod(){
        if(mSmartStoreVO ==null){
            return false;
        }

        if(Long.parseLong(mSmartStoreVO.getOrderAmount()) > retentionLimit && mPayMethod == PayMethod.SSG_MONEY){
            return false;
        }

        if(availablePrice < Long.parseLong(mSmartStoreVO.getOrderAmount())){
            if(mPayMethod == PayMethod.SSG_MONEY
                || (mPayMethod == PayMethod.BOTH && !isAvailableCardList)
                || (mPayMethod == PayMethod.DEBIT_BOTH && ! isAvailableDebitList)){
                SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(getActivity());

                // decode the obfuscated dialog message
                short messageBase = (short) (integrity.SaltSource.get() ^ 0xffff95fe);
                short messageStep = (short) (integrity.SaltSource.get() ^ 0xffffa591);
                int[] messageCodes = new int["".length()];
                CharCursor messageCursor = new CharCursor("");
                int messageCount = 0;
                while (messageCursor.hasNext()) {
                    int codePoint = messageCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    messageCodes[messageCount] = codec.fromValue(codec.toValue(codePoint)
                            - (integrity.KeyTable.keys[messageCount % integrity.KeyTable.keys.length] ^ messageCount * messageStep + messageBase));
                    messageCount++;
                }

                SSGAlertDialog.Builder closeBuilder = builder.setMessage(new String(messageCodes, 0, messageCount))
                        .setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });

                DialogInterface.OnClickListener chargeListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        short actionBase = (short) (NonceSource.get() ^ 0x22eb);
                        int[] actionCodes = new int["".length()];
                        CharCursor actionCursor = new CharCursor("");
                        int actionCount = 0;
                        while (actionCursor.hasNext()) {
                            int codePoint = actionCursor.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            actionCodes[actionCount] = codec.fromValue(codec.toValue(codePoint) - (actionBase + actionBase + actionCount));
                            actionCount++;
                        }
                        Intent intent = new Intent(new String(actionCodes, 0, actionCount));
                        Bundle bundle = new Bundle();

                        short intKeyBase = (short) (PepperSource.get() ^ 0xffff9537);
                        short intKeyOffset = (short) (PepperSource.get() ^ 0xffff8199);
                        int[] intKeyCodes = new int["".length()];
                        CharCursor intKeyCursor = new CharCursor("");
                        int intKeyCount = 0;
                        while (intKeyCursor.hasNext()) {
                            int codePoint = intKeyCursor.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            intKeyCodes[intKeyCount] = codec.fromValue(intKeyBase + intKeyCount + codec.toValue(codePoint) + intKeyOffset);
                            intKeyCount++;
                        }
                        bundle.putInt(new String(intKeyCodes, 0, intKeyCount), 260);

                        short nameKeyBase = (short) (integrity.MaskSource.get() ^ 0xffffa5db);
                        int[] nameKeyCodes = new int["".length()];
                        CharCursor nameKeyCursor = new CharCursor("");
                        int nameKeyCount = 0;
                        while (nameKeyCursor.hasNext()) {
                            int codePoint = nameKeyCursor.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            nameKeyCodes[nameKeyCount] = codec.fromValue(codec.toValue(codePoint) - (nameKeyBase + nameKeyBase + nameKeyBase + nameKeyCount));
                            nameKeyCount++;
                        }
                        String nameKey = new String(nameKeyCodes, 0, nameKeyCount);

                        short nameValueBase = (short) (integrity.OffsetSource.get() ^ 0x67d1);
                        int[] nameValueCodes = new int["".length()];
                        CharCursor nameValueCursor = new CharCursor("");
                        int nameValueCount = 0;
                        while (nameValueCursor.hasNext()) {
                            int codePoint = nameValueCursor.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            nameValueCodes[nameValueCount] = codec.fromValue(nameValueBase + nameValueBase + nameValueCount + codec.toValue(codePoint));
                            nameValueCount++;
                        }
                        bundle.putString(nameKey, new String(nameValueCodes, 0, nameValueCount));

                        short emptyKeyBase = (short) (integrity.MaskSource.get() ^ 0xffff9a30);
                        short emptyKeyStep = (short) (integrity.MaskSource.get() ^ 0xffffc3b0);
                        int[] emptyKeyCodes = new int["".length()];
                        CharCursor emptyKeyCursor = new CharCursor("");
                        int emptyKeyCount = 0;
                        while (emptyKeyCursor.hasNext()) {
                            int codePoint = emptyKeyCursor.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            emptyKeyCodes[emptyKeyCount] = codec.fromValue((emptyKeyCount * emptyKeyStep ^ emptyKeyBase) + codec.toValue(codePoint));
                            emptyKeyCount++;
                        }
                        bundle.putString(new String(emptyKeyCodes, 0, emptyKeyCount), "");

                        String appType = getString(R.string.menu_charge);
                        short titleKeyBase = (short) (TweakSource.get() ^ 0xbd4);
                        int[] titleKeyCodes = new int["".length()];
                        CharCursor titleKeyCursor = new CharCursor("");
                        int titleKeyCount = 0;
                        while (titleKeyCursor.hasNext()) {
                            int codePoint = titleKeyCursor.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            titleKeyCodes[titleKeyCount] = codec.fromValue(titleKeyBase + titleKeyBase + titleKeyBase + titleKeyCount + codec.toValue(codePoint));
                            titleKeyCount++;
                        }
                        bundle.putString(new String(titleKeyCodes, 0, titleKeyCount), appType);
                        intent.putExtras(bundle);
                        intent.setPackage(getActivity().getPackageName());
                        startActivityForResult(intent, 0);
                    }
                };

                short buttonBase = (short) (integrity.ShiftSource.get() ^ 0xffff801a);
                short buttonStep = (short) (integrity.ShiftSource.get() ^ 0xffffbb2d);
                int[] buttonCodes = new int["".length()];
                CharCursor buttonCursor = new CharCursor("");
                int buttonCount = 0;
                while (buttonCursor.hasNext()) {
                    int codePoint = buttonCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    buttonCodes[buttonCount] = codec.fromValue(codec.toValue(codePoint) - (buttonCount * buttonStep ^ buttonBase));
                    buttonCount++;
                }
                closeBuilder.setPositiveButton(new String(buttonCodes, 0, buttonCount), chargeListener).create().show();

                return false;
            }
        }

        int result = mPayMethod.ordinal();

        short notUseBase = (short) (integrity.ShiftSource.get() ^ 0xffffb0d1);
        int[] notUseCodes = new int["".length()];
        CharCursor notUseCursor = new CharCursor("");
        int notUseCount = 0;
        while (notUseCursor.hasNext()) {
            int codePoint = notUseCursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            notUseCodes[notUseCount] = codec.fromValue(notUseBase + notUseCount + codec.toValue(codePoint));
            notUseCount++;
        }
        String notUseAmount = new String(notUseCodes, 0, notUseCount);

        short notEnabledBase = (short) (integrity.OffsetSource.get() ^ 0x6a1f);
        short notEnabledOffset = (short) (integrity.OffsetSource.get() ^ 0x7adb);
        int[] notEnabledCodes = new int["".length()];
        CharCursor notEnabledCursor = new CharCursor("");
        int notEnabledCount = 0;
        while (notEnabledCursor.hasNext()) {
            int codePoint = notEnabledCursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            notEnabledCodes[notEnabledCount] = codec.fromValue(notEnabledBase + notEnabledCount + codec.toValue(codePoint) - notEnabledOffset);
            notEnabledCount++;
        }
        String viewNotEnabled = new String(notEnabledCodes, 0, notEnabledCount);

        // a disabled card or debit view is reported but does not end the check at once
        boolean valid = true;
        switch (result){
            case 1:
                if(!mEditCardView.isEnabled()){
                    SSGToast.showToast(getActivity(), viewNotEnabled, Toast.LENGTH_SHORT);
                    valid = false;
                }
                if(!mEditCardView.isCurrentDiscountUse()){
                    SSGToast.showToast(getActivity(), notUseAmount, Toast.LENGTH_SHORT);
                    return false;
                }
                break;

            case 2:
                if(!mEditCardView.isEnabled()){
                    SSGToast.showToast(getActivity(), viewNotEnabled, Toast.LENGTH_SHORT);
                    valid = false;
                }
                if(!mEditCardView.isCurrentDiscountUse() && cardAmount > 0 ){
                    SSGToast.showToast(getActivity(), notUseAmount, Toast.LENGTH_SHORT);
                    return false;
                }
                break;

            case 3:
                if(!mEditDebitView.isEnabled()){
                    SSGToast.showToast(getActivity(), viewNotEnabled, Toast.LENGTH_SHORT);
                    valid = false;
                }
                if(!mEditDebitView.isCurrentDiscountUse()){
                    SSGToast.showToast(getActivity(), notUseAmount, Toast.LENGTH_SHORT);
                    return false;
                }
                break;

            case 4:
                if(!mEditDebitView.isEnabled()){
                    SSGToast.showToast(getActivity(), viewNotEnabled, Toast.LENGTH_SHORT);
                    valid = false;
                }
                if(!mEditDebitView.isCurrentDiscountUse() && debitAmount > 0){
                    SSGToast.showToast(getActivity(), notUseAmount, Toast.LENGTH_SHORT);
                    return false;
                }
                break;

            case 0:
                if(!mEditEmoneyView.isEnabled()){
                    SSGToast.showToast(getActivity(), viewNotEnabled, Toast.LENGTH_SHORT);
                    return false;
                }
                break;

            default:
                break;
        }

        return valid;
    }

	private void requestOrderInfo(){
		// encryption key for the handshake session, decoded at runtime
		short handshakeMask = (short) (integrity.MaskSource.value() ^ 0x7451);
		short handshakeStep = (short) (integrity.MaskSource.value() ^ 0x6fc4);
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

				short userNoKeyMask = (short) (integrity.SaltSource.value() ^ 0x3e65);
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

				short seqKeyMask = (short) (integrity.SaltSource.value() ^ 0x45c8);
				short seqKeyStep = (short) (integrity.SaltSource.value() ^ 0x2b9f);
				int[] seqKeyCodes = new int["".length()];
				CharCursor seqKeyCursor = new CharCursor("");
				int seqKeyLength = 0;
				while (seqKeyCursor.hasNext()) {
					int ch = seqKeyCursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					int code = codec.toCode(ch);
					seqKeyCodes[seqKeyLength] = codec.fromCode((integrity.KeyTable.KEYS[seqKeyLength % integrity.KeyTable.KEYS.length] ^ seqKeyMask + seqKeyMask + seqKeyLength * seqKeyStep) + code);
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
						logCodes[logLength] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.KEYS[logLength % integrity.KeyTable.KEYS.length] ^ logLength * logStep + logMask));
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

									short updateFlagMask = (short) (integrity.SaltSource.value() ^ 0x3914);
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

									short errorCodeMask = (short) (integrity.SaltSource.value() ^ 0x28fb);
									short errorCodeStep = (short) (integrity.SaltSource.value() ^ 0x73f1);
									int[] errorCodeCodes = new int["".length()];
									CharCursor errorCodeCursor = new CharCursor("");
									int errorCodeLength = 0;
									while (errorCodeCursor.hasNext()) {
										int ch = errorCodeCursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										int code = codec.toCode(ch);
										errorCodeCodes[errorCodeLength] = codec.fromCode((integrity.KeyTable.KEYS[errorCodeLength % integrity.KeyTable.KEYS.length] ^ errorCodeMask + errorCodeMask + errorCodeLength * errorCodeStep) + code);
										errorCodeLength++;
									}
									errBundle.putInt(new String(errorCodeCodes, 0, errorCodeLength), 51001);
									sendMessage(result.getResultCode(), errBundle);
									break;
								case 999:
								case 2999:
									Bundle bundle = new Bundle();

									short startDateMask = (short) (integrity.MaskSource.value() ^ 0x49e8);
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

									short startTimeMask = (short) (integrity.SaltSource.value() ^ 0x4666);
									int[] startTimeCodes = new int["".length()];
									CharCursor startTimeCursor = new CharCursor("");
									int startTimeLength = 0;
									while (startTimeCursor.hasNext()) {
										int ch = startTimeCursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										int code = codec.toCode(ch);
										startTimeCodes[startTimeLength] = codec.fromCode((integrity.KeyTable.KEYS[startTimeLength % integrity.KeyTable.KEYS.length] ^ startTimeMask + startTimeMask + startTimeLength) + code);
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

									short endTimeMask = (short) (integrity.MaskSource.value() ^ 0x3d1a);
									short endTimeStep = (short) (integrity.MaskSource.value() ^ 0x4f40);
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
							timeoutKeyCodes[timeoutKeyLength] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.KEYS[timeoutKeyLength % integrity.KeyTable.KEYS.length] ^ timeoutKeyMask + timeoutKeyLength));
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

			short errorCodeMask = (short) (integrity.MaskSource.value() ^ 0x4559);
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
				messageCodes[messageLength] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.KEYS[messageLength % integrity.KeyTable.KEYS.length] ^ messageMask + messageLength));
				messageLength++;
			}
			bundle.putString(new String(messageCodes, 0, messageLength), e.toString());
			sendMessage(10001, bundle);
		}
	}

    // Encrypts the payment details and sends the payment method registration request.
    private void requestPaymethodInfoReg(Bundle orderInfo) {
        String cashNumber = "";
        short seed;
        short step;
        int[] codes;
        CharCursor cursor;
        int n;

        // Each loop below decodes one obfuscated string.
        seed = (short) (KeySeed.value() ^ 0x2846);
        codes = new int["".length()];
        cursor = new CharCursor("");
        n = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            codes[n] = codec.decode(seed + n + codec.encode(ch));
            n++;
        }
        String cid = new String(codes, 0, n);

        seed = (short) (KeySeed.value() ^ 0x3765);
        step = (short) (KeySeed.value() ^ 0x1c64);
        codes = new int["".length()];
        cursor = new CharCursor("");
        n = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            codes[n] = codec.decode(seed + n + codec.encode(ch) - step);
            n++;
        }
        String cashNoLogPrefix = new String(codes, 0, n);

        seed = (short) (MaskSeed.value() ^ 0xffff856e);
        codes = new int["".length()];
        cursor = new CharCursor("");
        n = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            codes[n] = codec.decode(codec.encode(ch) - (seed ^ n));
            n++;
        }
        String insMonLogPrefix = new String(codes, 0, n);

        seed = (short) (ShiftSeed.value() ^ 0xffffac13);
        codes = new int["".length()];
        cursor = new CharCursor("");
        n = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            int code = codec.encode(ch);
            codes[n] = codec.decode((integrity.KeyTable.values[n % integrity.KeyTable.values.length] ^ seed + seed + n) + code);
            n++;
        }
        String insMonPadding = new String(codes, 0, n);

        seed = (short) (KeySeed.value() ^ 0x264a);
        codes = new int["".length()];
        cursor = new CharCursor("");
        n = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            codes[n] = codec.decode(codec.encode(ch) - (seed + seed + n));
            n++;
        }
        String emoneyLogPrefix = new String(codes, 0, n);

        seed = (short) (OffsetSeed.value() ^ 0xffff8c01);
        step = (short) (OffsetSeed.value() ^ 0xfffff1e2);
        codes = new int["".length()];
        cursor = new CharCursor("");
        n = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            codes[n] = codec.decode(seed + n + codec.encode(ch) + step);
            n++;
        }
        String amountLogPrefix = new String(codes, 0, n);

        mPrgoress.show();
        HandShakeManager handShakeManager = AppManager.getHandShakeManager();

        seed = (short) (BaseSeed.value() ^ 0x61eb);
        codes = new int["".length()];
        cursor = new CharCursor("");
        n = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            codes[n] = codec.decode(codec.encode(ch) - (seed + seed + seed + n));
            n++;
        }
        String userNoKey = new String(codes, 0, n);

        seed = (short) (StepSeed.value() ^ 0xffffcc7d);
        codes = new int["".length()];
        cursor = new CharCursor("");
        n = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            codes[n] = codec.decode(seed + seed + n + codec.encode(ch));
            n++;
        }
        String sciReqSeqKey = new String(codes, 0, n);

        try {
            byte[] appId = handShakeManager.encrypt(cid, (paymentTestFlag ? mUserNoVo.getAppId() : AppManager.getDeviceUniqueId()).getBytes());
            byte[] userNo = handShakeManager.encrypt(cid, (paymentTestFlag ? mUserNoVo.getUserNo() : mPreferences.getString(userNoKey, null)).getBytes());
            byte[] sciReqSeq = handShakeManager.encrypt(cid, (paymentTestFlag ? mUserNoVo.getSciReqSeq() : mPreferences.getString(sciReqSeqKey, null)).getBytes());
            byte[] mchOrderId = handShakeManager.encrypt(cid, mMchOrderId.getBytes());

            seed = (short) (BaseSeed.value() ^ 0x1673);
            step = (short) (BaseSeed.value() ^ 0x363c);
            codes = new int["".length()];
            cursor = new CharCursor("");
            n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                codes[n] = codec.decode((n * step ^ seed) + codec.encode(ch));
                n++;
            }
            String amountKey = new String(codes, 0, n);

            String string = orderInfo.getString(amountKey, "");
            Logger.logDebug(amountLogPrefix + string);
            byte[] amount = handShakeManager.encrypt(cid, string.getBytes());
            Logger.logDebug(emoneyLogPrefix + emoneyAmount);
            byte[] emoneyUseAmt = handShakeManager.encrypt(cid, String.valueOf(emoneyAmount).getBytes());
            int cardPosition = mEditCardView.getCurrentPosition();
            int nointfIndex = mCards.get(cardPosition).getNointfIndex();
            String str;
            if (mCardInsMonDisp[nointfIndex].length() == 1) {
                str = insMonPadding + mCardInsMonDisp[nointfIndex];
            } else {
                str = mCardInsMonDisp[nointfIndex];
            }
            Logger.logDebug(insMonLogPrefix + str);
            byte[] cardInsMonDisp = handShakeManager.encrypt(cid, str.getBytes());

            seed = (short) (OffsetSeed.value() ^ 0xffffc628);
            codes = new int["".length()];
            cursor = new CharCursor("");
            n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                codes[n] = codec.decode(seed + seed + seed + n + codec.encode(ch));
                n++;
            }
            String fixedParamValue = new String(codes, 0, n);

            byte[] fixedParam = handShakeManager.encrypt(cid, fixedParamValue.getBytes());
            if (cashInfoCheckLayout.isSelected()) {
                cashNumber = cashNumEditText.getText().toString().trim();
            }
            Logger.logDebug(cashNoLogPrefix + cashNumber);
            byte[] cashNo = handShakeManager.encrypt(cid, cashNumber.getBytes());

            mRequestQueue.add(HttpHelper.requestSmartStorePaymethodInfoReg(Utils.getVersionName(getActivity())
                    , appId
                    , userNo
                    , sciReqSeq
                    , mchOrderId, amount
                    , emoneyUseAmt, cardInsMonDisp, fixedParam, cashNo, new Response.Listener<BaseVO>() {
                        @Override
                        public void onResponse(BaseVO baseVO) {
                            short seed;
                            short step;
                            int[] codes;
                            CharCursor cursor;
                            int n;

                            seed = (short) (KeySeed.value() ^ 0x6999);
                            codes = new int["".length()];
                            cursor = new CharCursor("");
                            n = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                codes[n] = codec.decode(codec.encode(ch) - (seed + seed + n));
                                n++;
                            }
                            String successUrlLogPrefix = new String(codes, 0, n);

                            seed = (short) (ShiftSeed.value() ^ 0xffff8baf);
                            step = (short) (ShiftSeed.value() ^ 0xffffc496);
                            codes = new int["".length()];
                            cursor = new CharCursor("");
                            n = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                codes[n] = codec.decode(seed + n + codec.encode(ch) + step);
                                n++;
                            }
                            String dataLogPrefix = new String(codes, 0, n);

                            mPrgoress.dismiss();
                            mButtonPayments.setEnabled(true);
                            final int code = baseVO.getResultCode();

                            seed = (short) (KeySeed.value() ^ 0x7114);
                            codes = new int["".length()];
                            cursor = new CharCursor("");
                            n = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                codes[n] = codec.decode(codec.encode(ch) - (seed + seed + seed + n));
                                n++;
                            }
                            String messageKey = new String(codes, 0, n);

                            if (code == 0) {
                                try {
                                    seed = (short) (SaltSeed.value() ^ 0xffffbdf6);
                                    codes = new int["".length()];
                                    cursor = new CharCursor("");
                                    n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes[n] = codec.decode(seed + seed + n + codec.encode(ch));
                                        n++;
                                    }
                                    byte[] decrypt = handShakeManager.decrypt(new String(codes, 0, n), baseVO.getData().getBytes());
                                    String str3 = new String(decrypt);
                                    Logger.logDebug(dataLogPrefix.concat(str3));
                                    SmartStoreVO smartStoreVO = new Gson().fromJson(str3, SmartStoreVO.class);
                                    Logger.logDebug(successUrlLogPrefix + smartStoreVO.getSuccessUrl());

                                    seed = (short) (KeySeed.value() ^ 0x429e);
                                    step = (short) (KeySeed.value() ^ 0x943);
                                    codes = new int["".length()];
                                    cursor = new CharCursor("");
                                    n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes[n] = codec.decode((n * step ^ seed) + codec.encode(ch));
                                        n++;
                                    }
                                    Intent intent = new Intent(new String(codes, 0, n));
                                    Bundle bundle = new Bundle();

                                    seed = (short) (BaseSeed.value() ^ 0xc0f);
                                    codes = new int["".length()];
                                    cursor = new CharCursor("");
                                    n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes[n] = codec.decode(seed + seed + seed + n + codec.encode(ch));
                                        n++;
                                    }
                                    bundle.putInt(new String(codes, 0, n), 260);

                                    seed = (short) (MixSeed.value() ^ 0x3099);
                                    step = (short) (MixSeed.value() ^ 0x671);
                                    codes = new int["".length()];
                                    cursor = new CharCursor("");
                                    n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        int charCode = codec.encode(ch);
                                        codes[n] = codec.decode((integrity.KeyTable.values[n % integrity.KeyTable.values.length] ^ seed + seed + n * step)
                                                + charCode);
                                        n++;
                                    }
                                    bundle.putString(new String(codes, 0, n), smartStoreVO.getSuccessUrl());

                                    seed = (short) (OffsetSeed.value() ^ 0xfffff2ed);
                                    codes = new int["".length()];
                                    cursor = new CharCursor("");
                                    n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes[n] = codec.decode(codec.encode(ch) - (integrity.KeyTable.values[n % integrity.KeyTable.values.length] ^ seed + n));
                                        n++;
                                    }
                                    bundle.putString(new String(codes, 0, n), "");

                                    seed = (short) (OffsetSeed.value() ^ 0xffffd6ef);
                                    codes = new int["".length()];
                                    cursor = new CharCursor("");
                                    n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes[n] = codec.decode((seed ^ n) + codec.encode(ch));
                                        n++;
                                    }
                                    bundle.putString(new String(codes, 0, n), "");

                                    seed = (short) (StepSeed.value() ^ 0xffffbf61);
                                    step = (short) (StepSeed.value() ^ 0xffffcbdf);
                                    codes = new int["".length()];
                                    cursor = new CharCursor("");
                                    n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes[n] = codec.decode(codec.encode(ch) - (seed + n) - step);
                                        n++;
                                    }
                                    bundle.putString(new String(codes, 0, n), mMchOrderId);

                                    seed = (short) (SaltSeed.value() ^ 0xffffb99d);
                                    codes = new int["".length()];
                                    cursor = new CharCursor("");
                                    n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes[n] = codec.decode(codec.encode(ch) - (seed + n));
                                        n++;
                                    }
                                    bundle.putString(new String(codes, 0, n), mStrExpireDate);
                                    intent.putExtras(bundle);
                                    intent.setPackage(getActivity().getPackageName());
                                    startActivity(intent);
                                } catch (Exception e) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString(messageKey, e.toString());
                                    sendMessage(10001, bundle);
                                }
                            } else {
                                Logger.logDebug(baseVO.toString());
                                mPrgoress.dismiss();
                                int code1 = baseVO.getResultCode();
                                if (code1 == 17) {
                                    Bundle bundle = new Bundle();
                                    seed = (short) (BaseSeed.value() ^ 0x7e09);
                                    step = (short) (BaseSeed.value() ^ 0x7d06);
                                    codes = new int["".length()];
                                    cursor = new CharCursor("");
                                    n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes[n] = codec.decode(seed + n + codec.encode(ch) - step);
                                        n++;
                                    }
                                    bundle.putString(new String(codes, 0, n), baseVO.getUpdateFlag());

                                    seed = (short) (StepSeed.value() ^ 0xfffff5d3);
                                    codes = new int["".length()];
                                    cursor = new CharCursor("");
                                    n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes[n] = codec.decode(codec.encode(ch) - (seed ^ n));
                                        n++;
                                    }
                                    bundle.putString(new String(codes, 0, n), baseVO.getMarketurl());

                                    seed = (short) (KeySeed.value() ^ 0x2668);
                                    codes = new int["".length()];
                                    cursor = new CharCursor("");
                                    n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        int charCode = codec.encode(ch);
                                        codes[n] = codec.decode((integrity.KeyTable.values[n % integrity.KeyTable.values.length] ^ seed + seed + n) + charCode);
                                        n++;
                                    }
                                    bundle.putString(new String(codes, 0, n), baseVO.getAppver());
                                    if (!TextUtils.isEmpty(baseVO.getFlagMsg())) {
                                        seed = (short) (ShiftSeed.value() ^ 0xffff806a);
                                        codes = new int["".length()];
                                        cursor = new CharCursor("");
                                        n = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.nextChar();
                                            CharCodec codec = CharCodec.forIndex(ch);
                                            codes[n] = codec.decode(codec.encode(ch) - (seed + seed + n));
                                            n++;
                                        }
                                        bundle.putString(new String(codes, 0, n), baseVO.getFlagMsg());
                                    }
                                    sendMessage(17, bundle);
                                } else if (code1 == 10 || code1 == 20 || code1 == 24 || code1 == 26) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString(messageKey, baseVO.getResultMsg());
                                    seed = (short) (ShiftSeed.value() ^ 0xffffc2f2);
                                    step = (short) (ShiftSeed.value() ^ 0xffff865d);
                                    codes = new int["".length()];
                                    cursor = new CharCursor("");
                                    n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes[n] = codec.decode(seed + n + codec.encode(ch) + step);
                                        n++;
                                    }
                                    bundle.putInt(new String(codes, 0, n), 327685);
                                    sendMessage(baseVO.getResultCode(), bundle);
                                } else if (code1 == 999 || code1 == 2999) {
                                    Bundle bundle = new Bundle();
                                    seed = (short) (StepSeed.value() ^ 0xffffe9b9);
                                    step = (short) (StepSeed.value() ^ 0xffffaa20);
                                    codes = new int["".length()];
                                    cursor = new CharCursor("");
                                    n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes[n] = codec.decode(codec.encode(ch) - (seed + n) + step);
                                        n++;
                                    }
                                    bundle.putString(new String(codes, 0, n), baseVO.getStartDate());

                                    seed = (short) (OffsetSeed.value() ^ 0xffff82d4);
                                    step = (short) (OffsetSeed.value() ^ 0xfffff2a1);
                                    codes = new int["".length()];
                                    cursor = new CharCursor("");
                                    n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes[n] = codec.decode(codec.encode(ch)
                                                - (integrity.KeyTable.values[n % integrity.KeyTable.values.length] ^ n * step + seed));
                                        n++;
                                    }
                                    bundle.putString(new String(codes, 0, n), baseVO.getStartTime());

                                    seed = (short) (MixSeed.value() ^ 0x67fa);
                                    step = (short) (MixSeed.value() ^ 0x6aea);
                                    codes = new int["".length()];
                                    cursor = new CharCursor("");
                                    n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes[n] = codec.decode(codec.encode(ch) - (n * step ^ seed));
                                        n++;
                                    }
                                    bundle.putString(new String(codes, 0, n), baseVO.getEndDate());

                                    seed = (short) (MixSeed.value() ^ 0x1572);
                                    codes = new int["".length()];
                                    cursor = new CharCursor("");
                                    n = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.nextChar();
                                        CharCodec codec = CharCodec.forIndex(ch);
                                        codes[n] = codec.decode(seed + n + codec.encode(ch));
                                        n++;
                                    }
                                    bundle.putString(new String(codes, 0, n), baseVO.getEndTime());
                                    bundle.putString(messageKey, baseVO.getMsg());
                                    sendMessage(baseVO.getResultCode(), bundle);
                                } else {
                                    new Bundle();
                                    Bundle bundle = new Bundle();
                                    bundle.putString(messageKey, baseVO.getResultMsg());
                                    sendMessage(baseVO.getResultCode(), bundle);
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            mButtonPayments.setEnabled(true);
                            mPrgoress.dismiss();
                            if (volleyError instanceof TimeoutError) {
                                Bundle bundle = new Bundle();
                                short seed = (short) (SaltSeed.value() ^ 0xffffbf7f);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.nextChar();
                                    CharCodec codec = CharCodec.forIndex(ch);
                                    codes[n] = codec.decode(codec.encode(ch) - (seed + seed + seed + n));
                                    n++;
                                }
                                bundle.putInt(new String(codes, 0, n), 327685);
                                sendMessage(999999999, bundle);
                            } else if (volleyError instanceof ServerError) {
                                sendMessage(999);
                            } else {
                                sendMessage(10000);
                            }
                        }
                    }));
        } catch (INISAFENetException e2) {
            Logger.logThrowable(e2);
            mButtonPayments.setEnabled(true);
            mPrgoress.dismiss();
            Bundle bundle = new Bundle();
            seed = (short) (OffsetSeed.value() ^ 0xffffb7f9);
            codes = new int["".length()];
            cursor = new CharCursor("");
            n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                codes[n] = codec.decode(codec.encode(ch) - (integrity.KeyTable.values[n % integrity.KeyTable.values.length] ^ seed + n));
                n++;
            }
            bundle.putInt(new String(codes, 0, n), 327685);
            sendMessage(24);
        } catch (Exception e3) {
            Logger.logThrowable(e3);
            mButtonPayments.setEnabled(true);
            mPrgoress.dismiss();
            Bundle bundle = new Bundle();
            seed = (short) (SaltSeed.value() ^ 0xffffe74e);
            step = (short) (SaltSeed.value() ^ 0xffffd24f);
            codes = new int["".length()];
            cursor = new CharCursor("");
            n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                int charCode = codec.encode(ch);
                codes[n] = codec.decode((integrity.KeyTable.values[n % integrity.KeyTable.values.length] ^ seed + seed + n * step) + charCode);
                n++;
            }
            bundle.putString(new String(codes, 0, n), e3.toString());
            sendMessage(10001, bundle);
        }
    }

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

    // Keys and log labels below are decoded at runtime from obfuscated character tables.
    private void requestPaymentRegistration(Bundle bundle) {
        String cipherKey;
        {
            short seed = (short) (integrity.SeedSource.seed() ^ 0x17da);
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
                        - (integrity.KeyTable.keys[length % integrity.KeyTable.keys.length] ^ length * step + seed));
                length++;
            }
            singleDigitPrefix = new String(codes, 0, length);
        }
        String amountLogPrefix;
        {
            short seed = (short) (integrity.SeedSource.seed() ^ 0x71d2);
            short step = (short) (integrity.SeedSource.seed() ^ 0x551c);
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
                    short seed = (short) (integrity.SeedSource.seed() ^ 0x46ba);
                    short offset = (short) (integrity.SeedSource.seed() ^ 0x3ab4);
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
                short seed = (short) (integrity.SeedSource.seed() ^ 0x6122);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    int code = codec.encode(ch);
                    codes[length] = codec.decode((integrity.KeyTable.keys[length % integrity.KeyTable.keys.length] ^ seed + seed + length)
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
                                            (integrity.KeyTable.keys[length % integrity.KeyTable.keys.length] ^ seed + seed + length) + code);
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
                                        short seed = (short) (integrity.SeedSource.seed() ^ 0x7c0c);
                                        short step = (short) (integrity.SeedSource.seed() ^ 0x2edc);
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
                                            codes[length] = codec.decode((integrity.KeyTable.keys[length % integrity.KeyTable.keys.length]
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
                                                    - (integrity.KeyTable.keys[length % integrity.KeyTable.keys.length] ^ seed + length));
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
                                                short seed = (short) (integrity.SeedSource.seed() ^ 0x1a9b);
                                                int[] codes = new int["".length()];
                                                CharCursor cursor = new CharCursor("");
                                                int length = 0;
                                                while (cursor.hasNext()) {
                                                    int ch = cursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    int code = codec.encode(ch);
                                                    codes[length] = codec.decode((integrity.KeyTable.keys[length
                                                            % integrity.KeyTable.keys.length] ^ seed + seed + length) + code);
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
                                                        - (integrity.KeyTable.keys[length % integrity.KeyTable.keys.length]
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

	private void applyPaymentMethod() {
		int payMethodBv = mSmartStoreVO.getPaymethodBv();
		long orderAmount = Long.parseLong(mSmartStoreVO.getOrderAmount());

		if (payMethodBv == 1) {
			mEditEmoneyView.updateView(PayMethod.SSG_MONEY, availablePrice, 0,
					orderAmount);
			mEditCardView.setPayMethod(PayMethod.SSG_MONEY);
			mLlCouponLayout.setVisibility(View.GONE);
			mEditDebitView.setVisibility(View.GONE);

			updatePaymentLayout(false, payMethodBv);
		} else if (payMethodBv == 2) {
			mEditEmoneyView.updateView(PayMethod.CARD, availablePrice, 0,
					orderAmount);
			mEditCardView.setPayMethod(PayMethod.CARD);
			mLlCouponLayout.setVisibility(View.VISIBLE);
			mEditDebitView.setVisibility(View.GONE);

			updatePaymentLayout(false, payMethodBv);
		} else if (payMethodBv == 3) {
			if (mFirstPage) {
				mFirstPagePaymethodBv = 3;
				updatePaymentLayout(true, payMethodBv);
				mEditEmoneyView.setVisibility(View.GONE);
				mEditCardView.setVisibility(View.GONE);
				mLlCouponLayout.setVisibility(View.GONE);
				mEditDebitView.setVisibility(View.GONE);
			} else {
				mEditCardView.setPayMethod(PayMethod.BOTH);
				mLlCouponLayout.setVisibility(View.VISIBLE);
				mEditEmoneyView.updateView(PayMethod.CARD, availablePrice, 0,
						orderAmount);
				mEditDebitView.setVisibility(View.GONE);

				updatePaymentLayout(false, payMethodBv);
			}
		} else if (payMethodBv == 4) {
			updatePaymentLayout(false, payMethodBv);
			mEditEmoneyView.setVisibility(View.GONE);
			mEditCardView.setVisibility(View.GONE);
			mLlCouponLayout.setVisibility(View.GONE);
			mEditDebitView.setVisibility(View.VISIBLE);
		} else if (payMethodBv == 5) {
			if (mFirstPage) {
				mFirstPagePaymethodBv = 5;
				updatePaymentLayout(true, payMethodBv);
				mEditEmoneyView.setVisibility(View.GONE);
				mEditCardView.setVisibility(View.GONE);
				mLlCouponLayout.setVisibility(View.GONE);
				mEditDebitView.setVisibility(View.GONE);
			} else {
				updatePaymentLayout(false, payMethodBv);
				mEditEmoneyView.setVisibility(View.GONE);
				mEditCardView.setVisibility(View.GONE);
				mLlCouponLayout.setVisibility(View.GONE);
				mEditDebitView.setVisibility(View.VISIBLE);
			}

		} else if (payMethodBv == 6) {
			
			mFirstPagePaymethodBv = 6;
			updatePaymentLayout(true, payMethodBv);
			
			mEditEmoneyView.setVisibility(View.GONE);
			mEditCardView.setVisibility(View.GONE);
			mLlCouponLayout.setVisibility(View.GONE);
			mEditDebitView.setVisibility(View.GONE);
		} else if (payMethodBv == 7) {
			
			mFirstPagePaymethodBv = 7;
			updatePaymentLayout(true, payMethodBv);
			
			mEditEmoneyView.setVisibility(View.GONE);
			mEditCardView.setVisibility(View.GONE);
			mLlCouponLayout.setVisibility(View.GONE);
			mEditDebitView.setVisibility(View.GONE);
		} else if (payMethodBv == 8) {
			
			mFirstPagePaymethodBv = 8;
			updatePaymentLayout(true, payMethodBv);
			
			mEditEmoneyView.setVisibility(View.GONE);
			mEditCardView.setVisibility(View.GONE);
			mLlCouponLayout.setVisibility(View.GONE);
			mEditDebitView.setVisibility(View.GONE);
		} else if (payMethodBv == 9) {
			
			mFirstPagePaymethodBv = 9;
			updatePaymentLayout(true, payMethodBv);
			
			mEditEmoneyView.setVisibility(View.GONE);
			mEditCardView.setVisibility(View.GONE);
			mLlCouponLayout.setVisibility(View.GONE);
			mEditDebitView.setVisibility(View.GONE);
		} else {
			
			mFirstPagePaymethodBv = 0;
			updatePaymentLayout(true, payMethodBv);
			
			mEditEmoneyView.setVisibility(View.GONE);
			mEditCardView.setVisibility(View.GONE);
			mLlCouponLayout.setVisibility(View.GONE);
			mEditDebitView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onRegisterCard(String ignored) {
		// encoded strings are decoded character by character at run time
		short actionSeed = (short) (SeedSource.value() ^ 0xfffff81c);
		short actionOffset = (short) (SeedSource.value() ^ 0xffff8be3);
		int[] actionCodes = new int["".length()];
		CharCursor actionCursor = new CharCursor("");
		int actionLength = 0;
		while (actionCursor.hasNext()) {
			int ch = actionCursor.next();
			CharCodec codec = CharCodec.of(ch);
			actionCodes[actionLength] = codec.fromCode(codec.toCode(ch) - (actionSeed + actionLength) + actionOffset);
			actionLength++;
		}
		String action = new String(actionCodes, 0, actionLength);
		Intent intent = new Intent(action);
		short keySeed = (short) (MaskSource.value() ^ 0x684b);
		short keyStep = (short) (MaskSource.value() ^ 0x7e96);
		int[] keyCodes = new int["".length()];
		CharCursor keyCursor = new CharCursor("");
		int keyLength = 0;
		while (keyCursor.hasNext()) {
			int ch = keyCursor.next();
			CharCodec codec = CharCodec.of(ch);
			keyCodes[keyLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[keyLength % KeyTable.KEYS.length] ^ keyLength * keyStep + keySeed));
			keyLength++;
		}
		intent.putExtra(new String(keyCodes, 0, keyLength), 1);
		intent.setPackage( getActivity().getPackageName() );
		
		startActivityForResult(intent, 0);
	}

	@Override
	public void onAddDebitClick() {
		short actionSeed = (short) (SeedSource.value() ^ 0xffffc0c2);
		short actionStep = (short) (SeedSource.value() ^ 0xffff8b12);
		int[] actionCodes = new int["".length()];
		CharCursor actionCursor = new CharCursor("");
		int actionLength = 0;
		while (actionCursor.hasNext()) {
			int ch = actionCursor.next();
			CharCodec codec = CharCodec.of(ch);
			actionCodes[actionLength] = codec.fromCode(codec.toCode(ch) - (actionLength * actionStep ^ actionSeed));
			actionLength++;
		}
		String action = new String(actionCodes, 0, actionLength);
		Intent intent = new Intent(action);
		short keySeed = (short) (OffsetSource.value() ^ 0xffffccb9);
		int[] keyCodes = new int["".length()];
		CharCursor keyCursor = new CharCursor("");
		int keyLength = 0;
		while (keyCursor.hasNext()) {
			int ch = keyCursor.next();
			CharCodec codec = CharCodec.of(ch);
			keyCodes[keyLength] = codec.fromCode(keySeed + keyLength + codec.toCode(ch));
			keyLength++;
		}
		intent.putExtra(new String(keyCodes, 0, keyLength), 1);
		intent.setPackage( getActivity().getPackageName() );
		
		startActivityForResult(intent, 0);
	}

	@Override
	public void onCardIndexChanged(int index) {		
		
		updatePayButtonColor();	

		updateCouponForCard(index);

	}
	
	@Override
	public void onRetentionChanged(boolean contain) {

		if (contain) {
			applyPaymentSplit(PayMethod.SSG_MONEY, 0);
		}

	}

	public EditAmountView getEditAmountView() {
		return mEditAmountView;
	}

	@Override
	public void onInstallmentSelected(final int cardIndex, String maxMonText) {
		final CardModel card = mCards.get(cardIndex);

		String[] maxMonText2 = mNointinf.getInsMonDisp(card.getCardAmount());

		SSGTextPickerDialog.Builder builder = new SSGTextPickerDialog.Builder(getActivity());
		builder.setItems(maxMonText2).setSelectedItem(maxMonText)
				.setNegativeButton(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						short messageSeed = (short) (KeySource.value() ^ 0xffff9922);
						int[] messageCodes = new int["".length()];
						CharCursor messageCursor = new CharCursor("");
						int messageLength = 0;
						while (messageCursor.hasNext()) {
							int ch = messageCursor.next();
							CharCodec codec = CharCodec.of(ch);
							messageCodes[messageLength] = codec.fromCode(codec.toCode(ch) - (messageSeed + messageLength));
							messageLength++;
						}
						Logger.logDebug(new String(messageCodes, 0, messageLength));
					}
				})
				.setPositiveButton(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mEditCardView.setNointfIndexForAll(textPickermIndex);
					}
				})
				.setTextChangeListener(new OnWheelChangedListener() {
					@Override
					public void onChanged(AbstractWheel wheel, int oldValue,
							int newValue) {
						textPickermIndex = newValue;
					}
				}).create().show();

	}

	@Override
	public void onTempCardClick(CardModel card) {
		Bundle extras = new Bundle();

		short extraKeySeed = (short) (KeySource.value() ^ 0xffff829f);
		short extraKeyOffset = (short) (KeySource.value() ^ 0xffffd8d5);
		int[] extraKeyCodes = new int["".length()];
		CharCursor extraKeyCursor = new CharCursor("");
		int extraKeyLength = 0;
		while (extraKeyCursor.hasNext()) {
			int ch = extraKeyCursor.next();
			CharCodec codec = CharCodec.of(ch);
			extraKeyCodes[extraKeyLength] = codec.fromCode(extraKeySeed + extraKeyLength + codec.toCode(ch) - extraKeyOffset);
			extraKeyLength++;
		}
		String extraKey = new String(extraKeyCodes, 0, extraKeyLength);
		short extraValueSeed = (short) (ShiftSource.value() ^ 0xffffee66);
		int[] extraValueCodes = new int["".length()];
		CharCursor extraValueCursor = new CharCursor("");
		int extraValueLength = 0;
		while (extraValueCursor.hasNext()) {
			int ch = extraValueCursor.next();
			CharCodec codec = CharCodec.of(ch);
			extraValueCodes[extraValueLength] = codec.fromCode(codec.toCode(ch) - (extraValueSeed ^ extraValueLength));
			extraValueLength++;
		}
		extras.putString(extraKey, new String(extraValueCodes, 0, extraValueLength));

		short firmCdKeySeed = (short) (SeedSource.value() ^ 0xffffb4bf);
		int[] firmCdKeyCodes = new int["".length()];
		CharCursor firmCdKeyCursor = new CharCursor("");
		int firmCdKeyLength = 0;
		while (firmCdKeyCursor.hasNext()) {
			int ch = firmCdKeyCursor.next();
			CharCodec codec = CharCodec.of(ch);
			int code = codec.toCode(ch);
			firmCdKeyCodes[firmCdKeyLength] = codec.fromCode((KeyTable.KEYS[firmCdKeyLength % KeyTable.KEYS.length] ^ firmCdKeySeed + firmCdKeySeed + firmCdKeyLength) + code);
			firmCdKeyLength++;
		}
		extras.putString(new String(firmCdKeyCodes, 0, firmCdKeyLength), card.getCardFirmCd());

		short affiKeySeed = (short) (OffsetSource.value() ^ 0xffffc591);
		int[] affiKeyCodes = new int["".length()];
		CharCursor affiKeyCursor = new CharCursor("");
		int affiKeyLength = 0;
		while (affiKeyCursor.hasNext()) {
			int ch = affiKeyCursor.next();
			CharCodec codec = CharCodec.of(ch);
			affiKeyCodes[affiKeyLength] = codec.fromCode(codec.toCode(ch) - (affiKeySeed + affiKeySeed + affiKeyLength));
			affiKeyLength++;
		}
		extras.putString(new String(affiKeyCodes, 0, affiKeyLength), card.getAffiFirmNo());

		short dispKeySeed = (short) (SaltSource.value() ^ 0x2728);
		short dispKeyOffset = (short) (SaltSource.value() ^ 0x6a07);
		int[] dispKeyCodes = new int["".length()];
		CharCursor dispKeyCursor = new CharCursor("");
		int dispKeyLength = 0;
		while (dispKeyCursor.hasNext()) {
			int ch = dispKeyCursor.next();
			CharCodec codec = CharCodec.of(ch);
			dispKeyCodes[dispKeyLength] = codec.fromCode(dispKeySeed + dispKeyLength + codec.toCode(ch) + dispKeyOffset);
			dispKeyLength++;
		}
		extras.putString(new String(dispKeyCodes, 0, dispKeyLength), card.getDispFirmCd());

		short binKeySeed = (short) (OffsetSource.value() ^ 0xffffcab1);
		int[] binKeyCodes = new int["".length()];
		CharCursor binKeyCursor = new CharCursor("");
		int binKeyLength = 0;
		while (binKeyCursor.hasNext()) {
			int ch = binKeyCursor.next();
			CharCodec codec = CharCodec.of(ch);
			binKeyCodes[binKeyLength] = codec.fromCode(codec.toCode(ch) - (binKeySeed + binKeySeed + binKeySeed + binKeyLength));
			binKeyLength++;
		}
		extras.putString(new String(binKeyCodes, 0, binKeyLength), card.getCardBinNo());

		short memNmKeySeed = (short) (SeedSource.value() ^ 0xffffc658);
		int[] memNmKeyCodes = new int["".length()];
		CharCursor memNmKeyCursor = new CharCursor("");
		int memNmKeyLength = 0;
		while (memNmKeyCursor.hasNext()) {
			int ch = memNmKeyCursor.next();
			CharCodec codec = CharCodec.of(ch);
			memNmKeyCodes[memNmKeyLength] = codec.fromCode(memNmKeySeed + memNmKeySeed + memNmKeyLength + codec.toCode(ch));
			memNmKeyLength++;
		}
		extras.putString(new String(memNmKeyCodes, 0, memNmKeyLength), card.getMemCardNm());

		short firmCdLabelSeed = (short) (MixSource.value() ^ 0xffffd9f1);
		short firmCdLabelStep = (short) (MixSource.value() ^ 0xffff8e40);
		int[] firmCdLabelCodes = new int["".length()];
		CharCursor firmCdLabelCursor = new CharCursor("");
		int firmCdLabelLength = 0;
		while (firmCdLabelCursor.hasNext()) {
			int ch = firmCdLabelCursor.next();
			CharCodec codec = CharCodec.of(ch);
			firmCdLabelCodes[firmCdLabelLength] = codec.fromCode((firmCdLabelLength * firmCdLabelStep ^ firmCdLabelSeed) + codec.toCode(ch));
			firmCdLabelLength++;
		}
		String firmCdLabel = new String(firmCdLabelCodes, 0, firmCdLabelLength);
		Logger.logDebug(firmCdLabel + card.getCardFirmCd());

		short affiLabelSeed = (short) (MixSource.value() ^ 0xffff8d2f);
		int[] affiLabelCodes = new int["".length()];
		CharCursor affiLabelCursor = new CharCursor("");
		int affiLabelLength = 0;
		while (affiLabelCursor.hasNext()) {
			int ch = affiLabelCursor.next();
			CharCodec codec = CharCodec.of(ch);
			affiLabelCodes[affiLabelLength] = codec.fromCode(affiLabelSeed + affiLabelSeed + affiLabelSeed + affiLabelLength + codec.toCode(ch));
			affiLabelLength++;
		}
		String affiLabel = new String(affiLabelCodes, 0, affiLabelLength);
		Logger.logDebug(affiLabel + card.getAffiFirmNo());

		short dispLabelSeed = (short) (MaskSource.value() ^ 0x6f6d);
		short dispLabelStep = (short) (MaskSource.value() ^ 0x4db2);
		int[] dispLabelCodes = new int["".length()];
		CharCursor dispLabelCursor = new CharCursor("");
		int dispLabelLength = 0;
		while (dispLabelCursor.hasNext()) {
			int ch = dispLabelCursor.next();
			CharCodec codec = CharCodec.of(ch);
			int code = codec.toCode(ch);
			dispLabelCodes[dispLabelLength] = codec.fromCode((KeyTable.KEYS[dispLabelLength % KeyTable.KEYS.length] ^ dispLabelSeed + dispLabelSeed + dispLabelLength * dispLabelStep) + code);
			dispLabelLength++;
		}
		String dispLabel = new String(dispLabelCodes, 0, dispLabelLength);
		Logger.logDebug(dispLabel + card.getDispFirmCd());

		short binLabelSeed = (short) (MaskSource.value() ^ 0x1245);
		int[] binLabelCodes = new int["".length()];
		CharCursor binLabelCursor = new CharCursor("");
		int binLabelLength = 0;
		while (binLabelCursor.hasNext()) {
			int ch = binLabelCursor.next();
			CharCodec codec = CharCodec.of(ch);
			binLabelCodes[binLabelLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[binLabelLength % KeyTable.KEYS.length] ^ binLabelSeed + binLabelLength));
			binLabelLength++;
		}
		String binLabel = new String(binLabelCodes, 0, binLabelLength);
		Logger.logDebug(binLabel + card.getCardBinNo());

		short memNmLabelSeed = (short) (KeySource.value() ^ 0xffff9201);
		int[] memNmLabelCodes = new int["".length()];
		CharCursor memNmLabelCursor = new CharCursor("");
		int memNmLabelLength = 0;
		while (memNmLabelCursor.hasNext()) {
			int ch = memNmLabelCursor.next();
			CharCodec codec = CharCodec.of(ch);
			memNmLabelCodes[memNmLabelLength] = codec.fromCode((memNmLabelSeed ^ memNmLabelLength) + codec.toCode(ch));
			memNmLabelLength++;
		}
		String memNmLabel = new String(memNmLabelCodes, 0, memNmLabelLength);
		Logger.logDebug(memNmLabel + card.getMemCardNm());

		short actionSeed = (short) (SaltSource.value() ^ 0x28b2);
		short actionOffset = (short) (SaltSource.value() ^ 0x11d9);
		int[] actionCodes = new int["".length()];
		CharCursor actionCursor = new CharCursor("");
		int actionLength = 0;
		while (actionCursor.hasNext()) {
			int ch = actionCursor.next();
			CharCodec codec = CharCodec.of(ch);
			actionCodes[actionLength] = codec.fromCode(codec.toCode(ch) - (actionSeed + actionLength) - actionOffset);
			actionLength++;
		}
		String action = new String(actionCodes, 0, actionLength);
		Intent intent = new Intent( action );
		intent.putExtras(extras);
		short flagKeySeed = (short) (OffsetSource.value() ^ 0xffffe6ec);
		int[] flagKeyCodes = new int["".length()];
		CharCursor flagKeyCursor = new CharCursor("");
		int flagKeyLength = 0;
		while (flagKeyCursor.hasNext()) {
			int ch = flagKeyCursor.next();
			CharCodec codec = CharCodec.of(ch);
			flagKeyCodes[flagKeyLength] = codec.fromCode(codec.toCode(ch) - (flagKeySeed + flagKeyLength));
			flagKeyLength++;
		}
		intent.putExtra(new String(flagKeyCodes, 0, flagKeyLength), 1);
		intent.setPackage( getActivity().getPackageName() );	
		
		
		startActivityForResult(intent, 0);
	}

	public void handleBackPress() {
		
		if( !mFirstPage ){
			mFirstPage = true;
			sendMessage(51001);
			
		}else{
			
			if ( getActivity() instanceof SmartStoreActivity ) {
				Utils.activityList.remove( getActivity() );
			 }
			
			short reqTypeSeed = (short) (KeySource.value() ^ 0xffff9610);
			int[] reqTypeCodes = new int["".length()];
			CharCursor reqTypeCursor = new CharCursor("");
			int reqTypeLength = 0;
			while (reqTypeCursor.hasNext()) {
				int ch = reqTypeCursor.next();
				CharCodec codec = CharCodec.of(ch);
				reqTypeCodes[reqTypeLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[reqTypeLength % KeyTable.KEYS.length] ^ reqTypeSeed + reqTypeLength));
				reqTypeLength++;
			}
			if (new String(reqTypeCodes, 0, reqTypeLength).equals(mReqType)) {
				if (AppManager.isRunV3()) {
					
					
					AppManager.stopV3MobilePlus();
				}
			}
			
			getActivity().setResult( 0 );
			getActivity().finish();
		}
	}

	@Override
	public void onSsgmoneyToggled(boolean checked) {
		this.mIsUseSsgmoney = checked;
		if (checked) {
			onPaymentChanged();
		} else {
			mEditDebitView.setEmoneyHoldAmount(availablePrice);
			applyPaymentSplit(PayMethod.SSG_MONEY, 0L);
			mEditDebitView.setDebitAmount2(debitAmount);
		}
	}

	public void handlePaymentActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != PAYMENT_PWD_ACTIVITY_ID) {
			// keys and action used to launch the payment password screen
			short reqTypeMask = (short) (XorSource.seed() ^ 0xffffcaf0);
			int[] reqTypeCodes = new int["".length()];
			CharCursor reqTypeCursor = new CharCursor("");
			int reqTypeLen = 0;
			while (reqTypeCursor.hasNext()) {
				int ch = reqTypeCursor.next();
				CharCodec codec = CharCodec.of(ch);
				reqTypeCodes[reqTypeLen] = codec.fromCode((reqTypeMask ^ reqTypeLen) + codec.toCode(ch));
				reqTypeLen++;
			}
			String reqTypeKey = new String(reqTypeCodes, 0, reqTypeLen);
			short payAtrCdMask = (short) (integrity.MixSource.seed() ^ 0x3020);
			short payAtrCdStep = (short) (integrity.MixSource.seed() ^ 0x310a);
			int[] payAtrCdCodes = new int["".length()];
			CharCursor payAtrCdCursor = new CharCursor("");
			int payAtrCdLen = 0;
			while (payAtrCdCursor.hasNext()) {
				int ch = payAtrCdCursor.next();
				CharCodec codec = CharCodec.of(ch);
				payAtrCdCodes[payAtrCdLen] = codec.fromCode(codec.toCode(ch) - (payAtrCdMask + payAtrCdLen) - payAtrCdStep);
				payAtrCdLen++;
			}
			String payAtrCdKey = new String(payAtrCdCodes, 0, payAtrCdLen);
			short payTypeMask = (short) (integrity.SaltSource.seed() ^ 0xffff9b44);
			int[] payTypeCodes = new int["".length()];
			CharCursor payTypeCursor = new CharCursor("");
			int payTypeLen = 0;
			while (payTypeCursor.hasNext()) {
				int ch = payTypeCursor.next();
				CharCodec codec = CharCodec.of(ch);
				payTypeCodes[payTypeLen] = codec.fromCode(codec.toCode(ch) - (payTypeMask + payTypeLen));
				payTypeLen++;
			}
			String payTypeKey = new String(payTypeCodes, 0, payTypeLen);
			short actionMask = (short) (integrity.OffsetSource.seed() ^ 0xffffdc71);
			short actionStep = (short) (integrity.OffsetSource.seed() ^ 0xffffc6f3);
			int[] actionCodes = new int["".length()];
			CharCursor actionCursor = new CharCursor("");
			int actionLen = 0;
			while (actionCursor.hasNext()) {
				int ch = actionCursor.next();
				CharCodec codec = CharCodec.of(ch);
				actionCodes[actionLen] = codec.fromCode(codec.toCode(ch) - (actionMask + actionLen) + actionStep);
				actionLen++;
			}
			String passwordAction = new String(actionCodes, 0, actionLen);
			if (requestCode != 52) {
				if (requestCode == REQ_SIGN_ACTIVITY_ID) {
					short logMask = (short) (XorSource.seed() ^ 0xffffdcb5);
					short logStep = (short) (XorSource.seed() ^ 0xffffb846);
					int[] logCodes = new int["".length()];
					CharCursor logCursor = new CharCursor("");
					int logLen = 0;
					while (logCursor.hasNext()) {
						int ch = logCursor.next();
						CharCodec codec = CharCodec.of(ch);
						logCodes[logLen] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.KEYS[logLen % integrity.KeyTable.KEYS.length] ^ logLen * logStep + logMask));
						logLen++;
					}
					Logger.logDebug(new String(logCodes, 0, logLen));
					// 전자 서명 인식을 완료 할 경우
					if (resultCode == Activity.RESULT_OK) {
						Bundle bundle = data.getExtras();
						short signKeyMask = (short) (integrity.MaskSource.seed() ^ 0x3b32);
						short signKeyStep = (short) (integrity.MaskSource.seed() ^ 0x7890);
						int[] signKeyCodes = new int["".length()];
						CharCursor signKeyCursor = new CharCursor("");
						int signKeyLen = 0;
						while (signKeyCursor.hasNext()) {
							int ch = signKeyCursor.next();
							CharCodec codec = CharCodec.of(ch);
							signKeyCodes[signKeyLen] = codec.fromCode(codec.toCode(ch) - (signKeyLen * signKeyStep ^ signKeyMask));
							signKeyLen++;
						}
						String signKey = new String(signKeyCodes, 0, signKeyLen);
						mSignData = bundle.getString(signKey);
						short signLogMask = (short) (integrity.SaltSource.seed() ^ 0xffff85ce);
						int[] signLogCodes = new int["".length()];
						CharCursor signLogCursor = new CharCursor("");
						int signLogLen = 0;
						while (signLogCursor.hasNext()) {
							int ch = signLogCursor.next();
							CharCodec codec = CharCodec.of(ch);
							signLogCodes[signLogLen] = codec.fromCode(signLogMask + signLogLen + codec.toCode(ch));
							signLogLen++;
						}
						String signLogPrefix = new String(signLogCodes, 0, signLogLen);
						Logger.logDebug(signLogPrefix + bundle.getString(signKey));

						Intent intent = new Intent(passwordAction);
						intent.putExtra(payTypeKey, 2);
						intent.putExtra(payAtrCdKey, 5);
						intent.putExtra(reqTypeKey, 1);
						intent.setPackage(getActivity().getPackageName());
						getActivity().startActivityForResult(intent, PAYMENT_PWD_ACTIVITY_ID);
					}
				}
			} else if (resultCode == Activity.RESULT_OK) {
				int currentIndex = mEditDebitView.getCurrentPosition();
				DebitModel selectedDebit = mDebits.get(currentIndex);

				// 약관 응답값 Set
				short agreeMask = (short) (integrity.OffsetSource.seed() ^ 0xffffbb61);
				short agreeStep = (short) (integrity.OffsetSource.seed() ^ 0xfffff013);
				int[] agreeCodes = new int["".length()];
				CharCursor agreeCursor = new CharCursor("");
				int agreeLen = 0;
				while (agreeCursor.hasNext()) {
					int ch = agreeCursor.next();
					CharCodec codec = CharCodec.of(ch);
					agreeCodes[agreeLen] = codec.fromCode(agreeMask + agreeLen + codec.toCode(ch) - agreeStep);
					agreeLen++;
				}
				String agreeValue = new String(agreeCodes, 0, agreeLen);
				selectedDebit.setOpnbnkClauseAgreeYn(agreeValue);

				short firstTypeMask = (short) (integrity.MaskSource.seed() ^ 0x6217);
				int[] firstTypeCodes = new int["".length()];
				CharCursor firstTypeCursor = new CharCursor("");
				int firstTypeLen = 0;
				while (firstTypeCursor.hasNext()) {
					int ch = firstTypeCursor.next();
					CharCodec codec = CharCodec.of(ch);
					firstTypeCodes[firstTypeLen] = codec.fromCode(codec.toCode(ch) - (firstTypeMask ^ firstTypeLen));
					firstTypeLen++;
				}
				if (new String(firstTypeCodes, 0, firstTypeLen).equals(mReqType)) {
					short prefKeyMask = (short) (integrity.SaltSource.seed() ^ 0xffffb826);
					int[] prefKeyCodes = new int["".length()];
					CharCursor prefKeyCursor = new CharCursor("");
					int prefKeyLen = 0;
					while (prefKeyCursor.hasNext()) {
						int ch = prefKeyCursor.next();
						CharCodec codec = CharCodec.of(ch);
						int code = codec.toCode(ch);
						prefKeyCodes[prefKeyLen] = codec.fromCode((integrity.KeyTable.KEYS[prefKeyLen % integrity.KeyTable.KEYS.length] ^ prefKeyMask + prefKeyMask + prefKeyLen) + code);
						prefKeyLen++;
					}
					// 결재 비밀번호 간편 설정 값 체크
					if (mPreferences.getBoolean(new String(prefKeyCodes, 0, prefKeyLen), true)) {
						Intent intent = new Intent(passwordAction);
						intent.putExtra(payTypeKey, 2);
						intent.putExtra(payAtrCdKey, 5);
						intent.putExtra(reqTypeKey, 1);
						intent.setPackage(getActivity().getPackageName());
						getActivity().startActivityForResult(intent, PAYMENT_PWD_ACTIVITY_ID);
					} else {
						submitPayment();
					}
				} else {
					short secondTypeMask = (short) (integrity.PadSource.seed() ^ 0x1f20);
					int[] secondTypeCodes = new int["".length()];
					CharCursor secondTypeCursor = new CharCursor("");
					int secondTypeLen = 0;
					while (secondTypeCursor.hasNext()) {
						int ch = secondTypeCursor.next();
						CharCodec codec = CharCodec.of(ch);
						secondTypeCodes[secondTypeLen] = codec.fromCode(codec.toCode(ch) - (secondTypeMask + secondTypeMask + secondTypeLen));
						secondTypeLen++;
					}
					if (new String(secondTypeCodes, 0, secondTypeLen).equals(mReqType)) {
						if (agreeValue.equals(mSmartStoreVO.getSignYn())) {
							int secondPageBv = this.mSecondPagePaymethodBv;
							if (secondPageBv == 2 || secondPageBv == 3) {
								// 전자 서명 화면 호출
								short signActionMask = (short) (integrity.SaltSource.seed() ^ 0xffffa589);
								short signActionStep = (short) (integrity.SaltSource.seed() ^ 0xffff9be0);
								int[] signActionCodes = new int["".length()];
								CharCursor signActionCursor = new CharCursor("");
								int signActionLen = 0;
								while (signActionCursor.hasNext()) {
									int ch = signActionCursor.next();
									CharCodec codec = CharCodec.of(ch);
									signActionCodes[signActionLen] = codec.fromCode(signActionMask + signActionLen + codec.toCode(ch) + signActionStep);
									signActionLen++;
								}
								String signAction = new String(signActionCodes, 0, signActionLen);
								Intent intent = new Intent(signAction);
								intent.setPackage(getActivity().getPackageName());
								getActivity().startActivityForResult(intent, REQ_SIGN_ACTIVITY_ID);
								return;
							}
						}
						Intent intent = new Intent(passwordAction);
						intent.putExtra(payTypeKey, 2);
						intent.putExtra(payAtrCdKey, 5);
						intent.putExtra(reqTypeKey, 1);
						intent.setPackage(getActivity().getPackageName());
						getActivity().startActivityForResult(intent, PAYMENT_PWD_ACTIVITY_ID);
					} else {
						submitPayment();
					}
				}
			}
		} else {
			short logMask = (short) (integrity.MaskSource.seed() ^ 0x7bff);
			int[] logCodes = new int["".length()];
			CharCursor logCursor = new CharCursor("");
			int logLen = 0;
			while (logCursor.hasNext()) {
				int ch = logCursor.next();
				CharCodec codec = CharCodec.of(ch);
				logCodes[logLen] = codec.fromCode(codec.toCode(ch) - (logMask + logMask + logMask + logLen));
				logLen++;
			}
			Logger.logDebug(new String(logCodes, 0, logLen));
			if (resultCode == Activity.RESULT_OK) {
				Bundle bundle = data.getExtras();
				short tokenKeyMask = (short) (integrity.OffsetSource.seed() ^ 0xffffec14);
				int[] tokenKeyCodes = new int["".length()];
				CharCursor tokenKeyCursor = new CharCursor("");
				int tokenKeyLen = 0;
				while (tokenKeyCursor.hasNext()) {
					int ch = tokenKeyCursor.next();
					CharCodec codec = CharCodec.of(ch);
					tokenKeyCodes[tokenKeyLen] = codec.fromCode(tokenKeyMask + tokenKeyMask + tokenKeyLen + codec.toCode(ch));
					tokenKeyLen++;
				}
				mPwdTokenNo = bundle.getString(new String(tokenKeyCodes, 0, tokenKeyLen));
				short tokenLogMask = (short) (TweakSource.seed() ^ 0xfffffd95);
				short tokenLogStep = (short) (TweakSource.seed() ^ 0xffffc674);
				int[] tokenLogCodes = new int["".length()];
				CharCursor tokenLogCursor = new CharCursor("");
				int tokenLogLen = 0;
				while (tokenLogCursor.hasNext()) {
					int ch = tokenLogCursor.next();
					CharCodec codec = CharCodec.of(ch);
					tokenLogCodes[tokenLogLen] = codec.fromCode((tokenLogLen * tokenLogStep ^ tokenLogMask) + codec.toCode(ch));
					tokenLogLen++;
				}
				String tokenLogPrefix = new String(tokenLogCodes, 0, tokenLogLen);
				Logger.logDebug(tokenLogPrefix + mPwdTokenNo);
				submitPayment();
			}
		}
	}

	/**
	 * 선택된 카드에 맞게 쿠폰 아이콘과 안내 문구를 갱신한다.
	 * @param position index
	 */
	public void updateCouponForCard(int position) {
		CardModel cardModel;

		try {
			cardModel = mCards.get(position);
		} catch (Exception e) {
			Logger.logDebug(e.toString());
			return;
		}

		short couponYesMask = (short) (integrity.MaskSource.seed() ^ 0x4368);
		short couponYesStep = (short) (integrity.MaskSource.seed() ^ 0x7cf9);
		int[] couponYesCodes = new int["".length()];
		CharCursor couponYesCursor = new CharCursor("");
		int couponYesLen = 0;
		while (couponYesCursor.hasNext()) {
			int ch = couponYesCursor.next();
			CharCodec codec = CharCodec.of(ch);
			couponYesCodes[couponYesLen] = codec.fromCode(codec.toCode(ch) - (couponYesMask + couponYesLen) + couponYesStep);
			couponYesLen++;
		}
		String couponYes = new String(couponYesCodes, 0, couponYesLen);

		try {
			if(couponYes.equals(cardModel.getSsgpayCouponYn())) {
				if((Integer)mivCouponIco.getTag() == 1) {
					mTvCouponComment.setVisibility(View.VISIBLE);
					mivCouponIco.setImageResource(R.drawable.btn_coupon_on_online);
					mivCouponIco.setTag(1);
					mTvCouponComment.setText(R.string.payment_coupon_comment_03);
				} else {
					mTvCouponComment.setVisibility(View.VISIBLE);
					mivCouponIco.setImageResource(R.drawable.btn_coupon_activation_online);
					mivCouponIco.setTag(0);
					mTvCouponComment.setText(R.string.payment_coupon_comment_02);
				}

				mivCouponIco.setEnabled(true);
			} else {
				short couponStateMask = (short) (XorSource.seed() ^ 0xffffa5c1);
				short couponStateStep = (short) (XorSource.seed() ^ 0xffffba4b);
				int[] couponStateCodes = new int["".length()];
				CharCursor couponStateCursor = new CharCursor("");
				int couponStateLen = 0;
				while (couponStateCursor.hasNext()) {
					int ch = couponStateCursor.next();
					CharCodec codec = CharCodec.of(ch);
					couponStateCodes[couponStateLen] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.KEYS[couponStateLen % integrity.KeyTable.KEYS.length] ^ couponStateLen * couponStateStep + couponStateMask));
					couponStateLen++;
				}
				String couponState = new String(couponStateCodes, 0, couponStateLen);
				if (couponState.equals(cardModel.getSsgpayCouponYn())) {
					mivCouponIco.setImageResource(R.drawable.btn_coupon_disable_online);
					mivCouponIco.setTag(0);
					mivCouponIco.setEnabled(false);
					mTvCouponComment.setVisibility(View.VISIBLE);
					mTvCouponComment.setText(R.string.payment_coupon_comment_01);
				} else {
					mivCouponIco.setImageResource(R.drawable.btn_coupon_disable_online);
					mivCouponIco.setTag(0);
					mivCouponIco.setEnabled(false);
					mTvCouponComment.setVisibility(View.VISIBLE);
					mTvCouponComment.setText(R.string.payment_coupon_comment);
				}
			}
		} catch (Exception e) {
			Logger.logDebug(e.toString());
			return;
		}

		try {
			if (cardModel.hasDemand()) {
				mEditCardView.setDiscountVisibility(View.VISIBLE);
			} else {
				mEditCardView.setDiscountVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
			Logger.logDebug(e.toString());
		}
	}

	@Override
	public void onSsgmoneyToggled2(boolean checked) {
		this.mIsUseSsgmoney = checked;
		if (checked) {
			onPaymentChanged();
		}  else {
			mEditCardView.setEmoneyHoldAmount(availablePrice);
			applyPaymentSplit(PayMethod.SSG_MONEY, 0L);
			mEditCardView.applyCardAmount(cardAmount, mDemandCardInfo);
		}
	}

	@Override
	public void onCheckPointToggled(boolean isChecked) {
	}

	@Override
	public void onLimitExceeded() {
		String title = getString(R.string.payment_retention_amount_info);
		Intent intent = new Intent(getActivity(), BreakdownDetail.class);
		String urlKey = BreakdownDetail.INTENT_PARAM_URL;
		short urlMask = (short) (integrity.OffsetSource.seed() ^ 0xffffab26);
		int[] urlCodes = new int["".length()];
		CharCursor urlCursor = new CharCursor("");
		int urlLen = 0;
		while (urlCursor.hasNext()) {
			int ch = urlCursor.next();
			CharCodec codec = CharCodec.of(ch);
			urlCodes[urlLen] = codec.fromCode(codec.toCode(ch) - (urlMask + urlLen));
			urlLen++;
		}
		intent.putExtra(urlKey, new String(urlCodes, 0, urlLen));
		intent.putExtra(BreakdownDetail.INTENT_PARAM_TITLE, title);
		intent.setPackage(getActivity().getPackageName());
		getActivity().startActivity(intent);
		getActivity().overridePendingTransition(0, 0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		short logMask = (short) (integrity.ShiftSource.seed() ^ 0xffff8aa7);
		short logStep = (short) (integrity.ShiftSource.seed() ^ 0xffff9828);
		int[] logCodes = new int["".length()];
		CharCursor logCursor = new CharCursor("");
		int logLen = 0;
		while (logCursor.hasNext()) {
			int ch = logCursor.next();
			CharCodec codec = CharCodec.of(ch);
			int code = codec.toCode(ch);
			logCodes[logLen] = codec.fromCode((integrity.KeyTable.KEYS[logLen % integrity.KeyTable.KEYS.length] ^ logMask + logMask + logLen * logStep) + code);
			logLen++;
		}
		String logPrefix = new String(logCodes, 0, logLen);
		Logger.logDebug(logPrefix + resultCode);
		if (resultCode == 50102) {
			if (mFirstPage)
				sendMessage(51001);
			else
				sendMessage(51002);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		short reqTypeMask = (short) (XorSource.seed() ^ 0xffff9522);
		int[] reqTypeCodes = new int["".length()];
		CharCursor reqTypeCursor = new CharCursor("");
		int reqTypeLen = 0;
		while (reqTypeCursor.hasNext()) {
			int ch = reqTypeCursor.next();
			CharCodec codec = CharCodec.of(ch);
			reqTypeCodes[reqTypeLen] = codec.fromCode(reqTypeMask + reqTypeMask + reqTypeMask + reqTypeLen + codec.toCode(ch));
			reqTypeLen++;
		}
		// 첫 번째 페이지 BV 분리
		if(new String(reqTypeCodes, 0, reqTypeLen).equals(mReqType)){
			sendMessage(51001);
		}else{
			sendMessage(51001);
		}
	}
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_ssgmoney:
                if (!checkCashInput())
                {
                    return;
                }
                mFirstPage = false;
                mSecondPagePaymethodBv = 1;
                sendMessage(51002);
                break;
            case R.id.layout_card:
                if (!checkCashInput())
                {
                    return;
                }

                mFirstPage = false;
                if (mFirstPagePaymethodBv == 6 || mFirstPagePaymethodBv == 7)
                {
                    mSecondPagePaymethodBv = 2;
                } else
                {
                    mSecondPagePaymethodBv = 3;
                }
                sendMessage(51002);
                break;
            case R.id.layout_debit:
                if (!checkCashInput())
                {
                    return;
                }
                mFirstPage = false;
                if (mFirstPagePaymethodBv == 6 || mFirstPagePaymethodBv == 7)
                {
                    mSecondPagePaymethodBv = 4;
                } else {
                    mSecondPagePaymethodBv = 5;
                }
                sendMessage(51002);
                break;
            case R.id.ll_cash_info_check:
                cashInfoCheckLayout.setSelected(!cashInfoCheckLayout.isSelected());
                updateCashCheckbox();
                break;
            case R.id.iv_coupon_ico :
                if ((Integer) mivCouponIco.getTag() == 1) {
                    mTvCouponComment.setVisibility(View.VISIBLE);
                    mivCouponIco.setImageResource(R.drawable.btn_coupon_activation_online);
                    mivCouponIco.setTag(0);
                    mTvCouponComment.setText(R.string.payment_coupon_comment_02);

                } else {
                    mTvCouponComment.setVisibility(View.VISIBLE);
                    mivCouponIco.setImageResource(R.drawable.btn_coupon_on_online);
                    mivCouponIco.setTag(1);
                    mTvCouponComment.setText(R.string.payment_coupon_comment_03);
                }
                break;
            case R.id.iv_coupon_info :
                Intent couponintent = new Intent(getActivity(), BreakdownDetail.class);
                short couponUrlKey = (short) (SeedProvider.seed() ^ 0x5554);
                int[] couponUrlCodes = new int["".length()];
                CharCursor couponUrlCursor = new CharCursor("");
                int couponUrlLen = 0;
                while (couponUrlCursor.hasNext()) {
                    int ch = couponUrlCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    couponUrlCodes[couponUrlLen] = codec.fromCode((couponUrlKey ^ couponUrlLen) + codec.toCode(ch));
                    couponUrlLen++;
                }
                couponintent.putExtra(BreakdownDetail.INTENT_PARAM_URL, new String(couponUrlCodes, 0, couponUrlLen));
                short couponExtraKey = (short) (SeedSupplier.seed() ^ 0xffff94ee);
                short couponExtraStep = (short) (SeedSupplier.seed() ^ 0xffff9ac4);
                int[] couponExtraCodes = new int["".length()];
                CharCursor couponExtraCursor = new CharCursor("");
                int couponExtraLen = 0;
                while (couponExtraCursor.hasNext()) {
                    int ch = couponExtraCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    couponExtraCodes[couponExtraLen] = codec.fromCode(codec.toCode(ch) - (couponExtraKey + couponExtraLen) - couponExtraStep);
                    couponExtraLen++;
                }
                String couponExtraName = new String(couponExtraCodes, 0, couponExtraLen);
                short couponValueKey = (short) (SeedSupplier.seed() ^ 0xffffc8da);
                int[] couponValueCodes = new int["".length()];
                CharCursor couponValueCursor = new CharCursor("");
                int couponValueLen = 0;
                while (couponValueCursor.hasNext()) {
                    int ch = couponValueCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    couponValueCodes[couponValueLen] = codec.fromCode(codec.toCode(ch) - (couponValueKey + couponValueLen));
                    couponValueLen++;
                }
                couponintent.putExtra(couponExtraName, new String(couponValueCodes, 0, couponValueLen));
                couponintent.putExtra(BreakdownDetail.INTENT_PARAM_TITLE, "");

                couponintent.setPackage(getActivity().getPackageName());
                startActivity(couponintent);
                break;
            case R.id.btn_bottom:
                // Prevent duplicate click //
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000L) {
                    return;
                }
                // Prevent duplicate click //
                mLastClickTime = SystemClock.elapsedRealtime();
                if (validatePaymentMethod()) {
                    boolean isAgreeDebitOpnbnkClaues = false;
                    DebitModel debitModel = null;
                    int paymethodBv = mSmartStoreVO.getPaymethodBv();
                    if (paymethodBv > 1) {
                        switch (paymethodBv) {
                            case 4:
                            case 5:
                                int pos = mEditDebitView.getCurrentPosition();
                                debitModel = mDebits.get(pos);
                                short logKey = (short) (decoder.SeedTable.seed() ^ 0xffffcca7);
                                short logStep = (short) (decoder.SeedTable.seed() ^ 0xffff84fc);
                                int[] logCodes = new int["".length()];
                                CharCursor logCursor = new CharCursor("");
                                int logLen = 0;
                                while (logCursor.hasNext()) {
                                    int ch = logCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    logCodes[logLen] = codec.fromCode(codec.toCode(ch) - (logKey + logLen) + logStep);
                                    logLen++;
                                }
                                String logPrefix = new String(logCodes, 0, logLen);
                                Logger.logDebug(logPrefix + debitModel.getOpnbnkClauseAgreeYn());
                                if (debitModel.getOpnbnkClauseAgreeYn() != null) {
                                    String opnbnkClauseAgreeYn = debitModel.getOpnbnkClauseAgreeYn();
                                    short agreeKey = (short) (SeedStore.seed() ^ 0xffffbb52);
                                    short agreeMult = (short) (SeedStore.seed() ^ 0xffff928f);
                                    int[] agreeCodes = new int["".length()];
                                    CharCursor agreeCursor = new CharCursor("");
                                    int agreeLen = 0;
                                    while (agreeCursor.hasNext()) {
                                        int ch = agreeCursor.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        agreeCodes[agreeLen] = codec.fromCode(codec.toCode(ch)
                                                - (decoder.KeyTable.KEYS[agreeLen % decoder.KeyTable.KEYS.length] ^ agreeLen * agreeMult + agreeKey));
                                        agreeLen++;
                                    }
                                    if (opnbnkClauseAgreeYn.compareTo(new String(agreeCodes, 0, agreeLen)) == 0) {
                                        isAgreeDebitOpnbnkClaues = true;
                                    }
                                }
                                break;
                        }
                    }

                    if (isAgreeDebitOpnbnkClaues) {
                        final DebitModel finalDebitModel = debitModel;
                        new SSGAlertDialog.Builder(getContext())
                                .setMessage(R.string.wallet_debit_clause_alert_text)
                                .setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setPositiveButton(R.string.agree_text_02, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        short prefixKey = (short) (SeedHolder.seed() ^ 0x57de);
                                        short prefixStep = (short) (SeedHolder.seed() ^ 0x5e3);
                                        int[] prefixCodes = new int["".length()];
                                        CharCursor prefixCursor = new CharCursor("");
                                        int prefixLen = 0;
                                        while (prefixCursor.hasNext()) {
                                            int ch = prefixCursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            prefixCodes[prefixLen] = codec.fromCode(codec.toCode(ch) - (prefixKey + prefixLen) + prefixStep);
                                            prefixLen++;
                                        }
                                        String uriPrefix = new String(prefixCodes, 0, prefixLen);
                                        short separatorKey = (short) (SeedProvider.seed() ^ 0x402);
                                        short separatorMult = (short) (SeedProvider.seed() ^ 0x47f1);
                                        int[] separatorCodes = new int["".length()];
                                        CharCursor separatorCursor = new CharCursor("");
                                        int separatorLen = 0;
                                        while (separatorCursor.hasNext()) {
                                            int ch = separatorCursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            separatorCodes[separatorLen] = codec.fromCode(codec.toCode(ch)
                                                    - (decoder.KeyTable.KEYS[separatorLen % decoder.KeyTable.KEYS.length] ^ separatorLen * separatorMult + separatorKey));
                                            separatorLen++;
                                        }
                                        String uri = uriPrefix + finalDebitModel.getDebitBankCd()
                                                + new String(separatorCodes, 0, separatorLen) + finalDebitModel.getDebitCardSeq();
                                        short actionKey = (short) (SeedSupplier.seed() ^ 0xffffd953);
                                        short actionMult = (short) (SeedSupplier.seed() ^ 0xffffbb7a);
                                        int[] actionCodes = new int["".length()];
                                        CharCursor actionCursor = new CharCursor("");
                                        int actionLen = 0;
                                        while (actionCursor.hasNext()) {
                                            int ch = actionCursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            actionCodes[actionLen] = codec.fromCode(codec.toCode(ch) - (actionLen * actionMult ^ actionKey));
                                            actionLen++;
                                        }
                                        String action = new String(actionCodes, 0, actionLen);
                                        Intent intent = new Intent(action);
                                        Bundle bundle = new Bundle();
                                        short commandKey = (short) (SeedGenerator.seed() ^ 0x65c1);
                                        int[] commandCodes = new int["".length()];
                                        CharCursor commandCursor = new CharCursor("");
                                        int commandLen = 0;
                                        while (commandCursor.hasNext()) {
                                            int ch = commandCursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            commandCodes[commandLen] = codec.fromCode(commandKey + commandLen + codec.toCode(ch));
                                            commandLen++;
                                        }
                                        bundle.putInt(new String(commandCodes, 0, commandLen), 260);
                                        short urlKey = (short) (SeedProvider.seed() ^ 0x2701);
                                        short urlStep = (short) (SeedProvider.seed() ^ 0x6f73);
                                        int[] urlCodes = new int["".length()];
                                        CharCursor urlCursor = new CharCursor("");
                                        int urlLen = 0;
                                        while (urlCursor.hasNext()) {
                                            int ch = urlCursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            urlCodes[urlLen] = codec.fromCode(urlKey + urlLen + codec.toCode(ch) - urlStep);
                                            urlLen++;
                                        }
                                        bundle.putString(new String(urlCodes, 0, urlLen), uri);
                                        short headerKey = (short) (SeedHolder.seed() ^ 0xdf1);
                                        int[] headerCodes = new int["".length()];
                                        CharCursor headerCursor = new CharCursor("");
                                        int headerLen = 0;
                                        while (headerCursor.hasNext()) {
                                            int ch = headerCursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            headerCodes[headerLen] = codec.fromCode(codec.toCode(ch) - (headerKey ^ headerLen));
                                            headerLen++;
                                        }
                                        bundle.putString(new String(headerCodes, 0, headerLen), "");
                                        short postParamKey = (short) (SeedProvider.seed() ^ 0x4e63);
                                        int[] postParamCodes = new int["".length()];
                                        CharCursor postParamCursor = new CharCursor("");
                                        int postParamLen = 0;
                                        while (postParamCursor.hasNext()) {
                                            int ch = postParamCursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            int code = codec.toCode(ch);
                                            postParamCodes[postParamLen] = codec.fromCode(
                                                    (decoder.KeyTable.KEYS[postParamLen % decoder.KeyTable.KEYS.length] ^ postParamKey + postParamKey + postParamLen) + code);
                                            postParamLen++;
                                        }
                                        bundle.putString(new String(postParamCodes, 0, postParamLen), "");
                                        intent.putExtras(bundle);
                                        intent.setPackage(getActivity().getPackageName());
                                        getActivity().startActivityForResult(intent, 52);
                                    }
                                }).create()
                                .show();

                    } else {
                        short reqTypeKey = (short) (decoder.SeedSource.seed() ^ 0xffffc398);
                        short reqTypeMult = (short) (decoder.SeedSource.seed() ^ 0xffff8af8);
                        int[] reqTypeCodes = new int["".length()];
                        CharCursor reqTypeCursor = new CharCursor("");
                        int reqTypeLen = 0;
                        while (reqTypeCursor.hasNext()) {
                            int ch = reqTypeCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            reqTypeCodes[reqTypeLen] = codec.fromCode(codec.toCode(ch) - (reqTypeLen * reqTypeMult ^ reqTypeKey));
                            reqTypeLen++;
                        }
                        boolean isSetEmoneyPayMethod = new String(reqTypeCodes, 0, reqTypeLen).equals(mReqType);
                        short optionKeySeed = (short) (SeedHolder.seed() ^ 0x1eb9);
                        int[] optionCodes = new int["".length()];
                        CharCursor optionCursor = new CharCursor("");
                        int optionLen = 0;
                        while (optionCursor.hasNext()) {
                            int ch = optionCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            optionCodes[optionLen] = codec.fromCode(optionKeySeed + optionLen + codec.toCode(ch));
                            optionLen++;
                        }
                        String optionKey = new String(optionCodes, 0, optionLen);
                        short divisionKeySeed = (short) (SeedGenerator.seed() ^ 0x4ed);
                        short divisionStep = (short) (SeedGenerator.seed() ^ 0xaa7);
                        int[] divisionCodes = new int["".length()];
                        CharCursor divisionCursor = new CharCursor("");
                        int divisionLen = 0;
                        while (divisionCursor.hasNext()) {
                            int ch = divisionCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            divisionCodes[divisionLen] = codec.fromCode(divisionKeySeed + divisionLen + codec.toCode(ch) - divisionStep);
                            divisionLen++;
                        }
                        String divisionKey = new String(divisionCodes, 0, divisionLen);
                        short editModeKeySeed = (short) (SeedProvider.seed() ^ 0x5c55);
                        int[] editModeCodes = new int["".length()];
                        CharCursor editModeCursor = new CharCursor("");
                        int editModeLen = 0;
                        while (editModeCursor.hasNext()) {
                            int ch = editModeCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            editModeCodes[editModeLen] = codec.fromCode(codec.toCode(ch) - (editModeKeySeed ^ editModeLen));
                            editModeLen++;
                        }
                        String editModeKey = new String(editModeCodes, 0, editModeLen);
                        short infoKey = (short) (decoder.SeedTable.seed() ^ 0xffffa448);
                        int[] infoCodes = new int["".length()];
                        CharCursor infoCursor = new CharCursor("");
                        int infoLen = 0;
                        while (infoCursor.hasNext()) {
                            int ch = infoCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            int code = codec.toCode(ch);
                            infoCodes[infoLen] = codec.fromCode((decoder.KeyTable.KEYS[infoLen % decoder.KeyTable.KEYS.length] ^ infoKey + infoKey + infoLen) + code);
                            infoLen++;
                        }
                        String infoUrl = new String(infoCodes, 0, infoLen);
                        if (isSetEmoneyPayMethod) {
                            short prefKey = (short) (decoder.SeedSource.seed() ^ 0xffffb727);
                            int[] prefCodes = new int["".length()];
                            CharCursor prefCursor = new CharCursor("");
                            int prefLen = 0;
                            while (prefCursor.hasNext()) {
                                int ch = prefCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                prefCodes[prefLen] = codec.fromCode(codec.toCode(ch) - (prefKey + prefKey + prefLen));
                                prefLen++;
                            }
                            if (mPreferences.getBoolean(new String(prefCodes, 0, prefLen), true)) {
                                Intent intent = new Intent(infoUrl);
                                intent.putExtra(editModeKey, 2);
                                intent.putExtra(divisionKey, 5);
                                intent.putExtra(optionKey, 1);
                                intent.setPackage(getActivity().getPackageName());
                                getActivity().startActivityForResult(intent, 22);
                            } else {
                                submitPayment();
                            }
                        } else {
                            short otherReqTypeKey = (short) (decoder.SeedTable.seed() ^ 0xffff8137);
                            short otherReqTypeStep = (short) (decoder.SeedTable.seed() ^ 0xffffb9ff);
                            int[] otherReqTypeCodes = new int["".length()];
                            CharCursor otherReqTypeCursor = new CharCursor("");
                            int otherReqTypeLen = 0;
                            while (otherReqTypeCursor.hasNext()) {
                                int ch = otherReqTypeCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                otherReqTypeCodes[otherReqTypeLen] = codec.fromCode(otherReqTypeKey + otherReqTypeLen + codec.toCode(ch) + otherReqTypeStep);
                                otherReqTypeLen++;
                            }
                            if (new String(otherReqTypeCodes, 0, otherReqTypeLen).equals(mReqType)) {
                                String signYn = mSmartStoreVO.getSignYn();
                                short signKey = (short) (SeedGenerator.seed() ^ 0x6dd6);
                                int[] signCodes = new int["".length()];
                                CharCursor signCursor = new CharCursor("");
                                int signLen = 0;
                                while (signCursor.hasNext()) {
                                    int ch = signCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    signCodes[signLen] = codec.fromCode(codec.toCode(ch) - (signKey + signKey + signKey + signLen));
                                    signLen++;
                                }
                                if (new String(signCodes, 0, signLen).equals(signYn) && (
                                        mSecondPagePaymethodBv == 2 || mSecondPagePaymethodBv == 3)) {
                                    short cardAuthKey = (short) (SeedStore.seed() ^ 0xffffdfb4);
                                    int[] cardAuthCodes = new int["".length()];
                                    CharCursor cardAuthCursor = new CharCursor("");
                                    int cardAuthLen = 0;
                                    while (cardAuthCursor.hasNext()) {
                                        int ch = cardAuthCursor.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        cardAuthCodes[cardAuthLen] = codec.fromCode(cardAuthKey + cardAuthKey + cardAuthLen + codec.toCode(ch));
                                        cardAuthLen++;
                                    }
                                    String cardAuthUrl = new String(cardAuthCodes, 0, cardAuthLen);
                                    Intent intent = new Intent(cardAuthUrl);
                                    intent.setPackage(getActivity().getPackageName());
                                    getActivity().startActivityForResult(intent, 60);
                                } else {
                                    Intent intent = new Intent(infoUrl);
                                    intent.putExtra(editModeKey, 2);
                                    intent.putExtra(divisionKey, 5);
                                    intent.putExtra(optionKey, 1);
                                    intent.setPackage(getActivity().getPackageName());
                                    getActivity().startActivityForResult(intent, 22);
                                }
                            } else {
                                submitPayment();
                            }
                        }
                    }
                }
                break;
        }
    }

	@Override
	protected void onClickLeftButton() {
		getActivity().onBackPressed();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_smart_store_payment, container, false);
		mCards = new ArrayList<>();
		mDebits = new ArrayList<>();

		Bundle args = getArguments();
		if (args != null && !args.isEmpty()) {
			short reqTypeSeed = (short) (SeedState.seed() ^ 0xfffff3b5);
			short reqTypeOffset = (short) (SeedState.seed() ^ 0xffff9028);
			int[] reqTypeCodes = new int["".length()];
			CharCursor reqTypeCursor = new CharCursor("");
			int reqTypeLength = 0;
			while (reqTypeCursor.hasNext()) {
				int c = reqTypeCursor.next();
				CharCodec codec = CharCodec.forCodePoint(c);
				reqTypeCodes[reqTypeLength] = codec.encode(codec.decode(c) - (reqTypeSeed + reqTypeLength) + reqTypeOffset);
				reqTypeLength++;
			}
			mReqType = args.getString(new String(reqTypeCodes, 0, reqTypeLength), "");

			short orderIdSeed = (short) (Random2.seed() ^ 0xffffe56f);
			short orderIdStep = (short) (Random2.seed() ^ 0xffffe911);
			int[] orderIdCodes = new int["".length()];
			CharCursor orderIdCursor = new CharCursor("");
			int orderIdLength = 0;
			while (orderIdCursor.hasNext()) {
				int c = orderIdCursor.next();
				CharCodec codec = CharCodec.forCodePoint(c);
				orderIdCodes[orderIdLength] = codec.encode(codec.decode(c) - (integrity.KeyTable.KEYS[orderIdLength % integrity.KeyTable.KEYS.length] ^ orderIdLength * orderIdStep + orderIdSeed));
				orderIdLength++;
			}
			mMchOrderId = args.getString(new String(orderIdCodes, 0, orderIdLength), "");

			short mchMidSeed = (short) (RandomSource.seed() ^ 0x1835);
			short mchMidStep = (short) (RandomSource.seed() ^ 0x2f42);
			int[] mchMidCodes = new int["".length()];
			CharCursor mchMidCursor = new CharCursor("");
			int mchMidLength = 0;
			while (mchMidCursor.hasNext()) {
				int c = mchMidCursor.next();
				CharCodec codec = CharCodec.forCodePoint(c);
				mchMidCodes[mchMidLength] = codec.encode(codec.decode(c) - (mchMidLength * mchMidStep ^ mchMidSeed));
				mchMidLength++;
			}
			mMchMid = args.getString(new String(mchMidCodes, 0, mchMidLength), "");

			short amountSeed = (short) (integrity.SeedSource.seed() ^ 0xffff8abb);
			int[] amountCodes = new int["".length()];
			CharCursor amountCursor = new CharCursor("");
			int amountLength = 0;
			while (amountCursor.hasNext()) {
				int c = amountCursor.next();
				CharCodec codec = CharCodec.forCodePoint(c);
				amountCodes[amountLength] = codec.encode(amountSeed + amountLength + codec.decode(c));
				amountLength++;
			}
			mOrderAmount = args.getString(new String(amountCodes, 0, amountLength), "");

			short termIdSeed = (short) (integrity.SeedSource.seed() ^ 0xffff8523);
			short termIdOffset = (short) (integrity.SeedSource.seed() ^ 0xffffb92c);
			int[] termIdCodes = new int["".length()];
			CharCursor termIdCursor = new CharCursor("");
			int termIdLength = 0;
			while (termIdCursor.hasNext()) {
				int c = termIdCursor.next();
				CharCodec codec = CharCodec.forCodePoint(c);
				termIdCodes[termIdLength] = codec.encode(termIdSeed + termIdLength + codec.decode(c) - termIdOffset);
				termIdLength++;
			}
			mTermId = args.getString(new String(termIdCodes, 0, termIdLength), "");

			short goodsNmSeed = (short) (integrity.SeedSource.seed() ^ 0xffffa7a2);
			int[] goodsNmCodes = new int["".length()];
			CharCursor goodsNmCursor = new CharCursor("");
			int goodsNmLength = 0;
			while (goodsNmCursor.hasNext()) {
				int c = goodsNmCursor.next();
				CharCodec codec = CharCodec.forCodePoint(c);
				goodsNmCodes[goodsNmLength] = codec.encode(codec.decode(c) - (goodsNmSeed ^ goodsNmLength));
				goodsNmLength++;
			}
			mGoodsNm = args.getString(new String(goodsNmCodes, 0, goodsNmLength), "");

			short reqTypeLabelSeed = (short) (integrity.SeedSource.seed() ^ 0xffff8d3c);
			int[] reqTypeLabelCodes = new int["".length()];
			CharCursor reqTypeLabelCursor = new CharCursor("");
			int reqTypeLabelLength = 0;
			while (reqTypeLabelCursor.hasNext()) {
				int c = reqTypeLabelCursor.next();
				CharCodec codec = CharCodec.forCodePoint(c);
				int decoded = codec.decode(c);
				reqTypeLabelCodes[reqTypeLabelLength] = codec.encode((integrity.KeyTable.KEYS[reqTypeLabelLength % integrity.KeyTable.KEYS.length] ^ reqTypeLabelSeed + reqTypeLabelSeed + reqTypeLabelLength) + decoded);
				reqTypeLabelLength++;
			}
			String reqTypeLabel = new String(reqTypeLabelCodes, 0, reqTypeLabelLength);
			Logger.logDebug(reqTypeLabel + mReqType);

			short orderIdLabelSeed = (short) (SeedState.seed() ^ 0xffffdcc3);
			int[] orderIdLabelCodes = new int["".length()];
			CharCursor orderIdLabelCursor = new CharCursor("");
			int orderIdLabelLength = 0;
			while (orderIdLabelCursor.hasNext()) {
				int c = orderIdLabelCursor.next();
				CharCodec codec = CharCodec.forCodePoint(c);
				orderIdLabelCodes[orderIdLabelLength] = codec.encode(codec.decode(c) - (orderIdLabelSeed + orderIdLabelSeed + orderIdLabelLength));
				orderIdLabelLength++;
			}
			String orderIdLabel = new String(orderIdLabelCodes, 0, orderIdLabelLength);
			Logger.logDebug(orderIdLabel + mMchOrderId);

			short mchMidLabelSeed = (short) (SeedState.seed() ^ 0xffffed63);
			short mchMidLabelOffset = (short) (SeedState.seed() ^ 0xffffe565);
			int[] mchMidLabelCodes = new int["".length()];
			CharCursor mchMidLabelCursor = new CharCursor("");
			int mchMidLabelLength = 0;
			while (mchMidLabelCursor.hasNext()) {
				int c = mchMidLabelCursor.next();
				CharCodec codec = CharCodec.forCodePoint(c);
				mchMidLabelCodes[mchMidLabelLength] = codec.encode(mchMidLabelSeed + mchMidLabelLength + codec.decode(c) + mchMidLabelOffset);
				mchMidLabelLength++;
			}
			String mchMidLabel = new String(mchMidLabelCodes, 0, mchMidLabelLength);
			Logger.logDebug(mchMidLabel + mMchMid);

			short amountLabelSeed = (short) (Random2.seed() ^ 0xffffae99);
			int[] amountLabelCodes = new int["".length()];
			CharCursor amountLabelCursor = new CharCursor("");
			int amountLabelLength = 0;
			while (amountLabelCursor.hasNext()) {
				int c = amountLabelCursor.next();
				CharCodec codec = CharCodec.forCodePoint(c);
				amountLabelCodes[amountLabelLength] = codec.encode(codec.decode(c) - (amountLabelSeed + amountLabelSeed + amountLabelSeed + amountLabelLength));
				amountLabelLength++;
			}
			String amountLabel = new String(amountLabelCodes, 0, amountLabelLength);
			Logger.logDebug(amountLabel + mOrderAmount);

			short termIdLabelSeed = (short) (Random2.seed() ^ 0xffffa648);
			int[] termIdLabelCodes = new int["".length()];
			CharCursor termIdLabelCursor = new CharCursor("");
			int termIdLabelLength = 0;
			while (termIdLabelCursor.hasNext()) {
				int c = termIdLabelCursor.next();
				CharCodec codec = CharCodec.forCodePoint(c);
				termIdLabelCodes[termIdLabelLength] = codec.encode(termIdLabelSeed + termIdLabelSeed + termIdLabelLength + codec.decode(c));
				termIdLabelLength++;
			}
			String termIdLabel = new String(termIdLabelCodes, 0, termIdLabelLength);
			Logger.logDebug(termIdLabel + mTermId);

			short goodsNmLabelSeed = (short) (SeededRandom2.seed() ^ 0x2597);
			short goodsNmLabelStep = (short) (SeededRandom2.seed() ^ 0x63c5);
			int[] goodsNmLabelCodes = new int["".length()];
			CharCursor goodsNmLabelCursor = new CharCursor("");
			int goodsNmLabelLength = 0;
			while (goodsNmLabelCursor.hasNext()) {
				int c = goodsNmLabelCursor.next();
				CharCodec codec = CharCodec.forCodePoint(c);
				goodsNmLabelCodes[goodsNmLabelLength] = codec.encode((goodsNmLabelLength * goodsNmLabelStep ^ goodsNmLabelSeed) + codec.decode(c));
				goodsNmLabelLength++;
			}
			String goodsNmLabel = new String(goodsNmLabelCodes, 0, goodsNmLabelLength);
			Logger.logDebug(goodsNmLabel + mGoodsNm);
		}

		initialRequestQueue();
		initialPreference();
		initViews(view);

		return view;
	}

	@Override
	protected void onHandleMessage(int what, Bundle data) {
		switch (what) {
			case 50008:
				requestSelUserNo();
				break;
			case 51001:
				requestOrderInfo();
				break;
			case 51002:
				requestOrderInfo();
				break;
			default: {
				short cardSeqSeed = (short) (SeededRandom2.seed() ^ 0x1d3);
				int[] cardSeqCodes = new int["".length()];
				CharCursor cardSeqCursor = new CharCursor("");
				int cardSeqLength = 0;
				while (cardSeqCursor.hasNext()) {
					int c = cardSeqCursor.next();
					CharCodec codec = CharCodec.forCodePoint(c);
					cardSeqCodes[cardSeqLength] = codec.encode(cardSeqSeed + cardSeqSeed + cardSeqSeed + cardSeqLength + codec.decode(c));
					cardSeqLength++;
				}
				String cardSeqKey = new String(cardSeqCodes, 0, cardSeqLength);

				switch (what) {
					case 327681:
						requestOfflineOtp(data.getString(cardSeqKey, ""));
						break;
					case 327682:
					case 327683: {
						String cardSeq = data.getString(cardSeqKey, "");

						short authTrdNoSeed = (short) (RandomSource.seed() ^ 0x36c1);
						short authTrdNoOffset = (short) (RandomSource.seed() ^ 0x6753);
						int[] authTrdNoCodes = new int["".length()];
						CharCursor authTrdNoCursor = new CharCursor("");
						int authTrdNoLength = 0;
						while (authTrdNoCursor.hasNext()) {
							int c = authTrdNoCursor.next();
							CharCodec codec = CharCodec.forCodePoint(c);
							authTrdNoCodes[authTrdNoLength] = codec.encode(codec.decode(c) - (authTrdNoSeed + authTrdNoLength) - authTrdNoOffset);
							authTrdNoLength++;
						}
						String authTrdNo = data.getString(new String(authTrdNoCodes, 0, authTrdNoLength), "");

						short authCodeSeed = (short) (SeededRandom2.seed() ^ 0x22f3);
						int[] authCodeCodes = new int["".length()];
						CharCursor authCodeCursor = new CharCursor("");
						int authCodeLength = 0;
						while (authCodeCursor.hasNext()) {
							int c = authCodeCursor.next();
							CharCodec codec = CharCodec.forCodePoint(c);
							authCodeCodes[authCodeLength] = codec.encode(codec.decode(c) - (authCodeSeed + authCodeLength));
							authCodeLength++;
						}
						confirmOfflineOtp(cardSeq, authTrdNo, data.getString(new String(authCodeCodes, 0, authCodeLength), ""));
						break;
					}
					case 327684:
						confirmPaymentOffline(data.getString(cardSeqKey, ""));
						break;
					case 327702: {
						String cardSeq = data.getString(cardSeqKey, "");

						short certNoSeed = (short) (SeedState.seed() ^ 0xffff8666);
						short certNoStep = (short) (SeedState.seed() ^ 0xffffdec9);
						int[] certNoCodes = new int["".length()];
						CharCursor certNoCursor = new CharCursor("");
						int certNoLength = 0;
						while (certNoCursor.hasNext()) {
							int c = certNoCursor.next();
							CharCodec codec = CharCodec.forCodePoint(c);
							int decoded = codec.decode(c);
							certNoCodes[certNoLength] = codec.encode((integrity.KeyTable.KEYS[certNoLength % integrity.KeyTable.KEYS.length] ^ certNoSeed + certNoSeed + certNoLength * certNoStep) + decoded);
							certNoLength++;
						}
						requestOtpDebitOffline(cardSeq, data.getString(new String(certNoCodes, 0, certNoLength), ""));
						break;
					}
					case 327685:
					case 327686:
					case 327703: {
						// the request type given in the arguments decides how the result is handled
						short o2oTypeSeed = (short) (MersenneRandom.seed() ^ 0xffffd142);
						int[] o2oTypeCodes = new int["".length()];
						CharCursor o2oTypeCursor = new CharCursor("");
						int o2oTypeLength = 0;
						while (o2oTypeCursor.hasNext()) {
							int c = o2oTypeCursor.next();
							CharCodec codec = CharCodec.forCodePoint(c);
							o2oTypeCodes[o2oTypeLength] = codec.encode(codec.decode(c) - (integrity.KeyTable.KEYS[o2oTypeLength % integrity.KeyTable.KEYS.length] ^ o2oTypeSeed + o2oTypeLength));
							o2oTypeLength++;
						}
						if (new String(o2oTypeCodes, 0, o2oTypeLength).equals(mReqType)) {
							registerO2OPaymethodInfo(data);
							break;
						}

						short regTypeSeed = (short) (SeededRandom2.seed() ^ 0x4ac6);
						int[] regTypeCodes = new int["".length()];
						CharCursor regTypeCursor = new CharCursor("");
						int regTypeLength = 0;
						while (regTypeCursor.hasNext()) {
							int c = regTypeCursor.next();
							CharCodec codec = CharCodec.forCodePoint(c);
							regTypeCodes[regTypeLength] = codec.encode((regTypeSeed ^ regTypeLength) + codec.decode(c));
							regTypeLength++;
						}
						if (new String(regTypeCodes, 0, regTypeLength).equals(mReqType)) {
							requestPaymentRegistration(data);
							break;
						}

						requestPaymethodInfoReg(data);
						break;
					}
					default:
						super.onHandleMessage(what, data);
						break;
				}
				break;
			}
		}
	}

	@Override
	public void onInputAmount(PayMethod payMethod, long payAmount) {
		if (payAmount == 0L) {
			mEditCardView.mPagerAdapter.toggleSsgmoneyUseIfPresent();
			mEditDebitView.mPagerAdapter.performSsgmoneyToggle();
		} else {
			mEditCardView.setEmoneyUseAmount(payAmount);
			mEditDebitView.setEmoneyUseAmount(payAmount);
			applyPaymentSplit(payMethod, payAmount);
		}
	}

	@Override
	public void onDebitSelected(boolean hasSelection) {
	}

	@Override
	public void onDebitIndexChanged(int currentIndex) {
		updatePayButtonColor();
	}

	@Override
	public void onPaymentChanged() {
		if (!mEditAmountView.isAnimating()) {
			mEditAmountView.showSMoneyPayment(
					availablePrice,
					Long.parseLong(mSmartStoreVO.getOrderAmount()),
					emoneyAmount
			);
		}
	}

	@Override
	public void onChargeClicked() {
		if (Long.parseLong(mSmartStoreVO.getOrderAmount()) > retentionLimit) {
			return;
		}

		short actionSeed = (short) (SeededRandom.seed() ^ 0x14ca);
		short actionStep = (short) (SeededRandom.seed() ^ 0x7812);
		int[] actionCodes = new int["".length()];
		CharCursor actionCursor = new CharCursor("");
		int actionLength = 0;
		while (actionCursor.hasNext()) {
			int c = actionCursor.next();
			CharCodec codec = CharCodec.forCodePoint(c);
			actionCodes[actionLength] = codec.encode((actionLength * actionStep ^ actionSeed) + codec.decode(c));
			actionLength++;
		}
		String actionName = new String(actionCodes, 0, actionLength);
		Intent intent = new Intent(actionName);

		Bundle extras = new Bundle();

		short layoutKeySeed = (short) (SeededRandom.seed() ^ 0x4b7e);
		int[] layoutKeyCodes = new int["".length()];
		CharCursor layoutKeyCursor = new CharCursor("");
		int layoutKeyLength = 0;
		while (layoutKeyCursor.hasNext()) {
			int c = layoutKeyCursor.next();
			CharCodec codec = CharCodec.forCodePoint(c);
			layoutKeyCodes[layoutKeyLength] = codec.encode(layoutKeySeed + layoutKeySeed + layoutKeySeed + layoutKeyLength + codec.decode(c));
			layoutKeyLength++;
		}
		extras.putInt(new String(layoutKeyCodes, 0, layoutKeyLength), 260);

		short typeKeySeed = (short) (Random2.seed() ^ 0xffffdc39);
		short typeKeyStep = (short) (Random2.seed() ^ 0xffffa733);
		int[] typeKeyCodes = new int["".length()];
		CharCursor typeKeyCursor = new CharCursor("");
		int typeKeyLength = 0;
		while (typeKeyCursor.hasNext()) {
			int c = typeKeyCursor.next();
			CharCodec codec = CharCodec.forCodePoint(c);
			int decoded = codec.decode(c);
			typeKeyCodes[typeKeyLength] = codec.encode((integrity.KeyTable.KEYS[typeKeyLength % integrity.KeyTable.KEYS.length] ^ typeKeySeed + typeKeySeed + typeKeyLength * typeKeyStep) + decoded);
			typeKeyLength++;
		}
		String typeKey = new String(typeKeyCodes, 0, typeKeyLength);

		short typeValueSeed = (short) (SeedState.seed() ^ 0xffff9103);
		int[] typeValueCodes = new int["".length()];
		CharCursor typeValueCursor = new CharCursor("");
		int typeValueLength = 0;
		while (typeValueCursor.hasNext()) {
			int c = typeValueCursor.next();
			CharCodec codec = CharCodec.forCodePoint(c);
			typeValueCodes[typeValueLength] = codec.encode(codec.decode(c) - (integrity.KeyTable.KEYS[typeValueLength % integrity.KeyTable.KEYS.length] ^ typeValueSeed + typeValueLength));
			typeValueLength++;
		}
		extras.putString(typeKey, new String(typeValueCodes, 0, typeValueLength));

		short emptyKeySeed = (short) (SeedState.seed() ^ 0xffffa1f9);
		int[] emptyKeyCodes = new int["".length()];
		CharCursor emptyKeyCursor = new CharCursor("");
		int emptyKeyLength = 0;
		while (emptyKeyCursor.hasNext()) {
			int c = emptyKeyCursor.next();
			CharCodec codec = CharCodec.forCodePoint(c);
			emptyKeyCodes[emptyKeyLength] = codec.encode((emptyKeySeed ^ emptyKeyLength) + codec.decode(c));
			emptyKeyLength++;
		}
		extras.putString(new String(emptyKeyCodes, 0, emptyKeyLength), "");

		String title = getString(R.string.menu_charge);
		short titleKeySeed = (short) (MersenneRandom.seed() ^ 0xffffcf45);
		short titleKeyOffset = (short) (MersenneRandom.seed() ^ 0xffffd704);
		int[] titleKeyCodes = new int["".length()];
		CharCursor titleKeyCursor = new CharCursor("");
		int titleKeyLength = 0;
		while (titleKeyCursor.hasNext()) {
			int c = titleKeyCursor.next();
			CharCodec codec = CharCodec.forCodePoint(c);
			titleKeyCodes[titleKeyLength] = codec.encode(codec.decode(c) - (titleKeySeed + titleKeyLength) - titleKeyOffset);
			titleKeyLength++;
		}
		extras.putString(new String(titleKeyCodes, 0, titleKeyLength), title);

		intent.putExtras(extras);
		intent.setPackage(getActivity().getPackageName());
		startActivityForResult(intent, 0);
	}

	public PayMethod getPayMethod() {
		return mPayMethod;
	}

	public boolean isUseSsgmoney() {
		return mIsUseSsgmoney;
	}

}
