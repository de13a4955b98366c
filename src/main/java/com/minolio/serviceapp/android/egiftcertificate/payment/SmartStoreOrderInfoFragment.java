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

}
