package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DemandCardInfo;
import com.minolio.serviceapp.android.egiftcertificate.api.model.NointinfCardInfo;
import com.minolio.serviceapp.android.egiftcertificate.api.model.OrderModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.OrderVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.UserNoVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGPayProgressDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.Random2;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import app.integrity.SeededRandom2;
import android.os.Bundle;
import android.text.TextUtils;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import app.integrity.MersenneRandom;
import app.integrity.RandomSource;
import decoder.SeedTable;
import com.google.gson.Gson;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.PaymentVO;
import com.minolio.serviceapp.android.egiftcertificate.utils.DBManager;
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
import com.minolio.serviceapp.android.egiftcertificate.api.model.MchDiscountCardInfo;
import com.minolio.serviceapp.android.egiftcertificate.api.model.MchDiscountDebitInfo;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import codec.FieldDecoder;
import codec.KeyDecoder;
import codec.KeySource;
import codec.KeyTable;
import codec.LabelDecoder;
import codec.MaskSource;
import codec.NameDecoder;
import codec.NonceSource;
import codec.OffsetSource;
import codec.PadSource;
import codec.PhraseDecoder;
import codec.SaltSource;
import codec.ShiftSource;
import codec.SymbolDecoder;
import codec.TermDecoder;
import codec.TextDecoder;
import codec.TokenDecoder;
import codec.WordDecoder;
import codec.XorSource;
import integrity.SeedHolder;
import integrity.SeedKeeper;
import integrity.SeedOrigin;
import integrity.SeedProvider;
import integrity.SeedSource;
import integrity.SeedStore;
import android.widget.Toast;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import integrity.EntropySource;
import integrity.SeedCounter;
import integrity.SeedMixer;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import integrity.SeedSupplier;
import integrity.SeededValue;
import com.minolio.serviceapp.android.egiftcertificate.api.model.EMoneyModel;
import integrity.SeedFactory;
import integrity.SeedGenerator;
import integrity.BaseSeed;
import integrity.KeySeed;
import integrity.MaskSeed;
import integrity.OffsetSeed;
import integrity.SaltSeed;
import integrity.ShiftSeed;
import androidx.fragment.app.FragmentActivity;
import integrity.SeedVector;
import com.minolio.android.widget.wheel.AbstractWheel;
import com.minolio.android.widget.wheel.OnWheelChangedListener;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGTextPickerDialog;
import android.app.Activity;
import com.minolio.serviceapp.android.egiftcertificate.mobileweb.BreakdownDetail;
import integrity.HashSeed;
import integrity.NoiseSeed;
import android.os.SystemClock;
import integrity.ClockSeed;
import integrity.ConstantSeed;
import com.minolio.serviceapp.android.egiftcertificate.utils.ApiAesUtil;
import com.minolio.serviceapp.android.egiftcertificate.api.model.WalletVO;
import integrity.CodePointReader;
import integrity.SeedValueSource;

/**
 * 결제 화면
 * 주문확인 프래그먼트
 */
public class OrderInfoFragment extends SSGFragment implements EditEmoneyView.EmoneyViewListener, View.OnClickListener, EditAmountView.OnInputAmountListener
		, PaymentCardAdapter.OnCardListListener, PaymentDebitAdapter.OnDebitListListener, EditCardView.OnChangedCardIndexListener
        , EditDebitView.OnChangedDebitIndexListener, ResultCode {

	private final int DEFAULT_MAX_MONTH = 12;

	private final int REQ_INQUIRY_ORDER_INFO = 50001;
	private final int REQ_PAYMENT_CONFIRM = 50003;
	private final int RES_PAYMENT_CONFIRM_SUCCESS = 50004;
	private final int RES_PAYMENT_CONFIRM_FAIL = 50005;
	private final int RES_QR_PAYMENT_CONFIRM_SUCCESS = 50007;
	/* 결제 OTP 요청 */
	private final int REQ_PAYMENT_OTP_AUTH = 50006;
	private final int SEL_USER_NO = 50008;
	/** 결제 상태 체크 **/
	public static final int RESULT_CODE_CHARGE_COMPLETE = 50104;
	public static final int RESULT_CODE_CHARGE_FAIL = 50105;

	public static final int RESULT_CODE_DO_REFRESH = 50102;
	public static final int RESULT_CODE_CHARGE_COMMON_COMPLETE = 50206;
	public static final int RESULT_CODE_CHARGE_COMMON_FAIL = 50207;

	/* for 교통카드 */
	private final int REQ_TRANSITION_CARD_LIST = 50021;
	private final int RES_COMPLETE_TRANSITION_CARD_LIST = 50022;
	private final int REQ_TRANSITION_PAYMENT = 50023;
	private final int REQUEST_RSA_KEY = 50024;
	private final int REQUEST_ONLINE_OTP_TRANS = 50025;
	private final int REQ_TRANSITION_PAYMENT_OTP_AUTH = 50026;
	private final int RES_TRANSITION_PAYMENT_CONFIRM_SUCCESS = 50027;
	private final int SET_TRANSITION_CHARGE_INFO = 50028;

	public static final int RESULT_CODE_CHARGE_DUTCH_COMPLETE = 50204;
	public static final int RESULT_CODE_CHARGE_DUTCH_FAIL = 50205;

	public static final int RESULT_CODE_CHARGE_GIFTICON_COMPLETE = 50208;
	public static final int RESULT_CODE_CHARGE_GIFTICON_FAIL = 50209;
	public static final int RESULT_CODE_CHARGE_PROGRESS_STOP = 50210;

	OrderVO mOrderVO;

	/* 주문번호 */
	String mOrderId;

	/* 구분값 */
	int mWebType;

	String mSourceCode;

	String mTitleName;

	PayMethod mPayMethod;

	String mSendGubun;

	String mButtonName;

	String mInAppTitle;

	String mPaymentAction;

	String mEndType;

	String transitionAmount;
	String transitionProductName;
	String transitionMerchandiceName;
	String transitionChargeType;
	private boolean isHistoryTransitionPayment = false;

	private TextView mTitle;
	private EditAmountView mEditAmountView;
	private TextView mTextGoodsNameTitle;

	private Button mButton;
	private Button mButtonPayments;
	private TextView mTextGoodsName;
	private TextView mTextTotalPrice;
	private TextView paymentInfoText;
	private TextView mTvBenefit;

	private View mLayoutEmoney;
	private View mLayoutCard;
	private View mLayoutDebit;

	/* 각 결제 영역 합산금액 */
	private long emoneyAmount, cardAmount, debitAmount;
	private long availablePrice = 0l;

	private long totalPrice = 0l;

	private boolean paymentTestFlag = false;
	
	/** 결제수단들 **/
	private EditEmoneyView mEditEmoneyView;
	private EditCardView mEditCardView;
	private EditDebitView mEditDebitView;

	private SSGPayProgressDialog mPayPrgoress;
	/* 토큰 변수 */
	UserNoVO mUserNoVo;

	private String mPwdTokenNo;

	private String mRsaPubnum;

	private String mRsaExponent;

	private String mRsaModulus;

	private String mAuthTyp;

	private String mArsAuthNo;

	private String mPayCompanyId;

	private String mTotalAmt;
	private String mFeeAmt;
	private String mFeeType;

	private ArrayList<CardModel> mCards;
	private ArrayList<DebitModel> mDebits;

	private DemandCardInfo mDemandCardInfo;
	private List<DemandCardInfo> mDemands;

	private NointinfCardInfo mNointinf;

	private String mainCard;

	private String mDcPrice = "";

	private OrderModel mOrderInfo;

	private HashMap<String, ArrayList<String>> feeMap;

	private String feeResult;

	private boolean isAvailableCardList = false;

	private String moneyLimitYn;
	private String ssgmoneyPayLimitYn;
	private long moneyUseAmt = 0l;
	private long moneyWaitAmt = 0l;
	/** label이 붙어있는 변수(화면출력용) **/
	private String moneyUseAmtMsg;
	private String moneyWaitAmtMsg;

	/* 보유한도 */
	private long retentionLimit = 0l;

	private String platformMId ;

	private String mobileAuthYn = "";

	private boolean mIsUseSsgmoney = false;

	private boolean mFirstPage = true;
	private int mFirstPagePaymethodBv = 0;
	private int mSecondPagePaymethodBv = 0;

	private int textPickermIndex;

	private long mLastClickTime = 0l;

	private boolean isAvailableDebitList = false;
	private TextView mTvCouponComment;
	private TextView mTvCouponPrice;

	private ImageView mIvCouponInfo;
	private ImageView mivCouponIco;

	private LinearLayout mLlCouponLayout;
	private LinearLayout mLlCouponPrice;


    private void showTransitionChargeConfirm()
	{
		if (!isHistoryTransitionPayment)
		{
			// 여기서 충전할 카드에 대한 정보를 불러온다.
			int cardIndex = mEditCardView.getCurrentPosition();
			String linkCardId = Utils.decodeString(mCards.get(cardIndex).getAnylinkCardCd());


			mTotalAmt = feeMap.get(linkCardId).get(0);
			mFeeAmt = feeMap.get(linkCardId).get(1);
			mPayCompanyId = feeMap.get(linkCardId).get(2);

			// 로그용 문자열 복호화
			short idKey = (short) (SeedRegistry.current() ^ 0xffff8e1c);
			int[] idCodes = new int["".length()];
			CharCursor idCursor = new CharCursor("");
			int idLength = 0;
			while (idCursor.hasNext()) {
				int ch = idCursor.next();
				CharCodec codec = CharCodec.of(ch);
				idCodes[idLength] = codec.fromCode(idKey + idKey + idLength + codec.toCode(ch));
				idLength++;
			}
			String idLabel = new String(idCodes, 0, idLength);

			short totalKey = (short) (SeedState.current() ^ 0xffffc44c);
			short totalStep = (short) (SeedState.current() ^ 0xfffffc00);
			int[] totalCodes = new int["".length()];
			CharCursor totalCursor = new CharCursor("");
			int totalLength = 0;
			while (totalCursor.hasNext()) {
				int ch = totalCursor.next();
				CharCodec codec = CharCodec.of(ch);
				totalCodes[totalLength] = codec.fromCode((totalLength * totalStep ^ totalKey) + codec.toCode(ch));
				totalLength++;
			}
			String totalLabel = new String(totalCodes, 0, totalLength);

			short feeKey = (short) (SeededRandom.current() ^ 0x58bb);
			int[] feeCodes = new int["".length()];
			CharCursor feeCursor = new CharCursor("");
			int feeLength = 0;
			while (feeCursor.hasNext()) {
				int ch = feeCursor.next();
				CharCodec codec = CharCodec.of(ch);
				feeCodes[feeLength] = codec.fromCode(feeKey + feeKey + feeKey + feeLength + codec.toCode(ch));
				feeLength++;
			}
			String feeLabel = new String(feeCodes, 0, feeLength);

			short companyKey = (short) (SeedState.current() ^ 0xffff802d);
			short companyStep = (short) (SeedState.current() ^ 0xffffb266);
			int[] companyCodes = new int["".length()];
			CharCursor companyCursor = new CharCursor("");
			int companyLength = 0;
			while (companyCursor.hasNext()) {
				int ch = companyCursor.next();
				CharCodec codec = CharCodec.of(ch);
				int code = codec.toCode(ch);
				companyCodes[companyLength] = codec.fromCode((app.integrity.KeyTable.KEYS[companyLength % app.integrity.KeyTable.KEYS.length] ^ companyKey + companyKey + companyLength * companyStep) + code);
				companyLength++;
			}
			String companyLabel = new String(companyCodes, 0, companyLength);

			Logger.logDebug(idLabel + linkCardId + totalLabel + mTotalAmt + feeLabel + mFeeAmt + companyLabel + mPayCompanyId);

			String message = String.format( getResources().getString(R.string.transition_charge_confirm_msg)
							, Utils.formatGroupedNumber(transitionAmount)
							, Utils.formatGroupedNumber(mTotalAmt));
			SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(getActivity())
			.setTitle(R.string.transition_card_charge_confirm_popup_title);
			String transitionAmountText = Utils.formatGroupedNumber(transitionAmount);

			// 금액 뒤에 붙는 문자열 복호화
			short suffixKey = (short) (SeededRandom2.current() ^ 0xfffffb3a);
			int[] suffixCodes = new int["".length()];
			CharCursor suffixCursor = new CharCursor("");
			int suffixLength = 0;
			while (suffixCursor.hasNext()) {
				int ch = suffixCursor.next();
				CharCodec codec = CharCodec.of(ch);
				suffixCodes[suffixLength] = codec.fromCode(codec.toCode(ch) - (app.integrity.KeyTable.KEYS[suffixLength % app.integrity.KeyTable.KEYS.length] ^ suffixKey + suffixLength));
				suffixLength++;
			}
			String amountSuffix = new String(suffixCodes, 0, suffixLength);

			builder.setHighlightMessage(message, transitionAmountText + amountSuffix
					,Utils.formatGroupedNumber(mTotalAmt) + amountSuffix, getResources().getColor(R.color.vividRed))
			.setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					
				}
			})
			.setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					short actionKey = (short) (SeedRegistry.current() ^ 0xffffb0c5);
					int[] actionCodes = new int["".length()];
					CharCursor actionCursor = new CharCursor("");
					int actionLength = 0;
					while (actionCursor.hasNext()) {
						int ch = actionCursor.next();
						CharCodec codec = CharCodec.of(ch);
						actionCodes[actionLength] = codec.fromCode(codec.toCode(ch) - (app.integrity.KeyTable.KEYS[actionLength % app.integrity.KeyTable.KEYS.length] ^ actionKey + actionLength));
						actionLength++;
					}
					String action = new String(actionCodes, 0, actionLength);
					Intent i = new Intent(action);

					short firstKey = (short) (Random2.current() ^ 0x3725);
					int[] firstCodes = new int["".length()];
					CharCursor firstCursor = new CharCursor("");
					int firstLength = 0;
					while (firstCursor.hasNext()) {
						int ch = firstCursor.next();
						CharCodec codec = CharCodec.of(ch);
						firstCodes[firstLength] = codec.fromCode((firstKey ^ firstLength) + codec.toCode(ch));
						firstLength++;
					}
					i.putExtra(new String(firstCodes, 0, firstLength), 0);

					short secondKey = (short) (SeedState.current() ^ 0xffff8e1f);
					short secondOffset = (short) (SeedState.current() ^ 0xffff865e);
					int[] secondCodes = new int["".length()];
					CharCursor secondCursor = new CharCursor("");
					int secondLength = 0;
					while (secondCursor.hasNext()) {
						int ch = secondCursor.next();
						CharCodec codec = CharCodec.of(ch);
						secondCodes[secondLength] = codec.fromCode(codec.toCode(ch) - (secondKey + secondLength) - secondOffset);
						secondLength++;
					}
					i.putExtra(new String(secondCodes, 0, secondLength), 5);

					short thirdKey = (short) (SeededRandom2.current() ^ 0xffffda52);
					int[] thirdCodes = new int["".length()];
					CharCursor thirdCursor = new CharCursor("");
					int thirdLength = 0;
					while (thirdCursor.hasNext()) {
						int ch = thirdCursor.next();
						CharCodec codec = CharCodec.of(ch);
						thirdCodes[thirdLength] = codec.fromCode(codec.toCode(ch) - (thirdKey + thirdLength));
						thirdLength++;
					}
					i.putExtra(new String(thirdCodes, 0, thirdLength), 1);

					i.setPackage(getActivity().getPackageName());
					getActivity().startActivityForResult(i, 29);
					dialog.dismiss();
				}
			}).create().show();
		}
		else
		{
			sendMessage(REQUEST_RSA_KEY);
		}
	}



	private void setupTransitionCardView()
	{
		// 로그용 문자열 복호화
		short logKey = (short) (SeededRandom2.current() ^ 0xffffd6e0);
		short logOffset = (short) (SeededRandom2.current() ^ 0xffffcad3);
		int[] logCodes = new int["".length()];
		CharCursor logCursor = new CharCursor("");
		int logLength = 0;
		while (logCursor.hasNext()) {
			int ch = logCursor.next();
			CharCodec codec = CharCodec.of(ch);
			logCodes[logLength] = codec.fromCode(logKey + logLength + codec.toCode(ch) + logOffset);
			logLength++;
		}
		Logger.logDebug(new String(logCodes, 0, logLength));

		mEditCardView.setEmoneyHoldAmount(availablePrice);
		mEditCardView.addCards(mCards, null);
		mEditCardView.applyCardAmount(Long.parseLong(transitionAmount), new DemandCardInfo());
		updateButtonTextColor();
	}

	private void setupCardView()
	{

		mEditCardView.setEmoneyHoldAmount(availablePrice);

		mEditCardView.setMoneyInfo(mCards, mNointinf, moneyLimitYn, moneyUseAmt, moneyUseAmtMsg, moneyWaitAmt, moneyWaitAmtMsg);
		mEditCardView.applyCardAmount(cardAmount, mDemandCardInfo);
	}

    private void requestSelUserNo() {
        // Each block below decodes an obfuscated string constant
        String encryptKey;
        {
            short key = (short) (SeedTable.seed() ^ 0x7503);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[length] = codec.encode(codec.decode(ch) - (key ^ length));
                length++;
            }
            encryptKey = new String(codes, 0, length);
        }
        String logMessage;
        {
            short key = (short) (SeedTable.seed() ^ 0x3f3d);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                int code = codec.decode(ch);
                codes[length] = codec.encode((decoder.KeyTable.KEYS[length % decoder.KeyTable.KEYS.length] ^ key + key + length) + code);
                length++;
            }
            logMessage = new String(codes, 0, length);
        }
        Logger.logDebug(logMessage);
        mProgress.show();
        HandShakeManager manager = AppManager.getHandShakeManager();
        String firstPreferenceKey;
        {
            short key = (short) (MersenneRandom.seed() ^ 0xffffc6a1);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[length] = codec.encode(codec.decode(ch) - (key + key + length));
                length++;
            }
            firstPreferenceKey = new String(codes, 0, length);
        }
        String secondPreferenceKey;
        {
            short key = (short) (SeedRegistry.seed() ^ 0xffffe073);
            short offset = (short) (SeedRegistry.seed() ^ 0xffffa07f);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[length] = codec.encode(key + length + codec.decode(ch) + offset);
                length++;
            }
            secondPreferenceKey = new String(codes, 0, length);
        }
        try {
            byte[] encryptedDeviceId = manager.encrypt(encryptKey, AppManager.getDeviceUniqueId().getBytes());
            byte[] encryptedFirst = manager.encrypt(encryptKey, mPreferences.getString(firstPreferenceKey, null).getBytes());
            byte[] encryptedSecond = manager.encrypt(encryptKey, mPreferences.getString(secondPreferenceKey, null).getBytes());
            mRequestQueue.add(HttpHelper.getSelUserNo(Utils.getVersionName(getActivity()), encryptedDeviceId, encryptedFirst, encryptedSecond, new Response.Listener<UserNoVO>() {
                @Override
                public void onResponse(UserNoVO result) {
                    String logPrefix;
                    {
                        short key = (short) (SeedState.seed() ^ 0xffff8127);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int length = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes[length] = codec.encode(key + length + codec.decode(ch));
                            length++;
                        }
                        logPrefix = new String(codes, 0, length);
                    }
                    Logger.logDebug(logPrefix + result.toString());
                    mProgress.dismiss();

                    switch (result.getResultCode()) {
                        case 0: {
                            Bundle bundleSuccess = new Bundle();
                            try {
                                mUserNoVo = result;
                                paymentTestFlag = true;
                                String resultKey;
                                {
                                    short key = (short) (SeedTable.seed() ^ 0x756d);
                                    short step = (short) (SeedTable.seed() ^ 0x6c99);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int length = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        int code = codec.decode(ch);
                                        codes[length] = codec.encode((decoder.KeyTable.KEYS[length % decoder.KeyTable.KEYS.length] ^ key + key + length * step) + code);
                                        length++;
                                    }
                                    resultKey = new String(codes, 0, length);
                                }
                                bundleSuccess.putInt(resultKey, 0);
                                sendMessage(50001, bundleSuccess);
                            } catch (Exception e) {
                                sendMessage(10000);
                            }
                            break;
                        }
                        case 17: {
                            Bundle bundleUpdate = new Bundle();
                            String updateFlagKey;
                            {
                                short key = (short) (SeedState.seed() ^ 0xffffada0);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int length = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    codes[length] = codec.encode(codec.decode(ch) - (key + key + key + length));
                                    length++;
                                }
                                updateFlagKey = new String(codes, 0, length);
                            }
                            bundleUpdate.putString(updateFlagKey, result.getUpdateFlag());
                            String marketUrlKey;
                            {
                                short key = (short) (SeedRegistry.seed() ^ 0xffffd043);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int length = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    codes[length] = codec.encode(key + key + length + codec.decode(ch));
                                    length++;
                                }
                                marketUrlKey = new String(codes, 0, length);
                            }
                            bundleUpdate.putString(marketUrlKey, result.getMarketurl());
                            String appVersionKey;
                            {
                                short key = (short) (SeedRegistry.seed() ^ 0xffffa1d5);
                                short step = (short) (SeedRegistry.seed() ^ 0xffffa7fe);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int length = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    codes[length] = codec.encode((length * step ^ key) + codec.decode(ch));
                                    length++;
                                }
                                appVersionKey = new String(codes, 0, length);
                            }
                            bundleUpdate.putString(appVersionKey, result.getAppver());

                            if (!TextUtils.isEmpty(result.getFlagMsg())) {
                                String flagMessageKey;
                                {
                                    short key = (short) (RandomSource.seed() ^ 0x61f9);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int length = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        codes[length] = codec.encode(key + key + key + length + codec.decode(ch));
                                        length++;
                                    }
                                    flagMessageKey = new String(codes, 0, length);
                                }
                                bundleUpdate.putString(flagMessageKey, result.getFlagMsg());
                            }

                            sendMessage(17, bundleUpdate);
                            break;
                        }
                        case 24:
                            sendMessage(24);
                            break;
                        case 999:
                        case 2999: {
                            String messageKey;
                            {
                                short key = (short) (SeededRandom.seed() ^ 0xffff8b12);
                                short offset = (short) (SeededRandom.seed() ^ 0xffffd1f0);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int length = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    codes[length] = codec.encode(key + length + codec.decode(ch) - offset);
                                    length++;
                                }
                                messageKey = new String(codes, 0, length);
                            }
                            Bundle bundleForbidden = new Bundle();
                            String startDateKey;
                            {
                                short key = (short) (decoder.SeedSource.seed() ^ 0xffff849e);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int length = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    codes[length] = codec.encode(codec.decode(ch) - (key ^ length));
                                    length++;
                                }
                                startDateKey = new String(codes, 0, length);
                            }
                            bundleForbidden.putString(startDateKey, result.getStartDate());
                            String startTimeKey;
                            {
                                short key = (short) (SeedRegistry.seed() ^ 0xffffc2d7);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int length = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    int code = codec.decode(ch);
                                    codes[length] = codec.encode((decoder.KeyTable.KEYS[length % decoder.KeyTable.KEYS.length] ^ key + key + length) + code);
                                    length++;
                                }
                                startTimeKey = new String(codes, 0, length);
                            }
                            bundleForbidden.putString(startTimeKey, result.getStartTime());
                            String endDateKey;
                            {
                                short key = (short) (SeededRandom.seed() ^ 0xffffb9b8);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int length = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    codes[length] = codec.encode(codec.decode(ch) - (key + key + length));
                                    length++;
                                }
                                endDateKey = new String(codes, 0, length);
                            }
                            bundleForbidden.putString(endDateKey, result.getEndDate());
                            String endTimeKey;
                            {
                                short key = (short) (SeededRandom.seed() ^ 0xffff8fa8);
                                short offset = (short) (SeededRandom.seed() ^ 0xffffaa3e);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int length = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    codes[length] = codec.encode(key + length + codec.decode(ch) + offset);
                                    length++;
                                }
                                endTimeKey = new String(codes, 0, length);
                            }
                            bundleForbidden.putString(endTimeKey, result.getEndTime());
                            bundleForbidden.putString(messageKey, result.getMsg());

                            sendMessage(result.getResultCode(), bundleForbidden);
                            break;
                        }
                        default: {
                            String messageKey;
                            {
                                short key = (short) (SeededRandom.seed() ^ 0xffff8b12);
                                short offset = (short) (SeededRandom.seed() ^ 0xffffd1f0);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int length = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    codes[length] = codec.encode(key + length + codec.decode(ch) - offset);
                                    length++;
                                }
                                messageKey = new String(codes, 0, length);
                            }
                            Bundle bundleError = new Bundle();

                            if (result.getResultMsg() != null) {
                                bundleError.putString(messageKey, result.getResultMsg());
                            } else {
                                bundleError.putString(messageKey,
                                        getResources().getString(R.string.error_msg_network));
                            }

                            sendMessage(result.getResultCode(), bundleError);
                            break;
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mProgress.dismiss();
                    if (error instanceof TimeoutError) {
                        sendMessage(999999999);
                    } else if (error instanceof ServerError) {
                        sendMessage(999);
                    } else {
                        sendMessage(10000);
                    }
                }
            }));
        } catch (INISAFENetException e) {
            mProgress.dismiss();
            sendMessage(24);
        } catch (Exception e) {
            mProgress.dismiss();
            sendMessage(10000);
        }
    }

	// Encrypts the payment parameters and requests the online OTP authentication.
	// Each while loop decodes one obfuscated string constant.
	private void requestOnlineOtpAuth(String exposedeliver,
									  final String exposedelivery) {
		short key;
		short key2;
		int[] codes;
		CharCursor cursor;
		int len;

		key = (short) (SeedRegistry.getSeed() ^ 0xffffa97d);
		codes = new int["".length()];
		cursor = new CharCursor("");
		len = 0;
		while (cursor.hasNext()) {
			int c = cursor.nextChar();
			CharCodec codec = CharCodec.forIndex(c);
			codes[len] = codec.decode(codec.encode(c) - (key ^ len));
			len++;
		}
		String encryptKey = new String(codes, 0, len);

		key = (short) (SeededRandom.getRandomInt() ^ 0xffff89a4);
		codes = new int["".length()];
		cursor = new CharCursor("");
		len = 0;
		while (cursor.hasNext()) {
			int c = cursor.nextChar();
			CharCodec codec = CharCodec.forIndex(c);
			int encoded = codec.encode(c);
			codes[len] = codec.decode((decoder.KeyTable.table[len % decoder.KeyTable.table.length] ^ key + key + len) + encoded);
			len++;
		}
		String hyundaiLogPrefix = new String(codes, 0, len);

		key = (short) (RandomSource.nextInt2() ^ 0xffffe319);
		codes = new int["".length()];
		cursor = new CharCursor("");
		len = 0;
		while (cursor.hasNext()) {
			int c = cursor.nextChar();
			CharCodec codec = CharCodec.forIndex(c);
			codes[len] = codec.decode(codec.encode(c) - (key + key + len));
			len++;
		}
		String cardInsMonLogPrefix = new String(codes, 0, len);

		key = (short) (SeededRandom2.getRandomSeed() ^ 0x5d2f);
		key2 = (short) (SeededRandom2.getRandomSeed() ^ 0x4fea);
		codes = new int["".length()];
		cursor = new CharCursor("");
		len = 0;
		while (cursor.hasNext()) {
			int c = cursor.nextChar();
			CharCodec codec = CharCodec.forIndex(c);
			codes[len] = codec.decode(key + len + codec.encode(c) + key2);
			len++;
		}
		String couponLogPrefix = new String(codes, 0, len);

		key = (short) (SeedRegistry.getSeed() ^ 0xffffd448);
		codes = new int["".length()];
		cursor = new CharCursor("");
		len = 0;
		while (cursor.hasNext()) {
			int c = cursor.nextChar();
			CharCodec codec = CharCodec.forIndex(c);
			codes[len] = codec.decode(codec.encode(c) - (key + key + key + len));
			len++;
		}
		String cardIndexLogPrefix = new String(codes, 0, len);

		key = (short) (decoder.SeedSource.nextSeed() ^ 0xffff8b44);
		codes = new int["".length()];
		cursor = new CharCursor("");
		len = 0;
		while (cursor.hasNext()) {
			int c = cursor.nextChar();
			CharCodec codec = CharCodec.forIndex(c);
			codes[len] = codec.decode(key + key + len + codec.encode(c));
			len++;
		}
		String firstParamLogPrefix = new String(codes, 0, len);
		Logger.logDebug(new StringBuilder(firstParamLogPrefix).append(exposedeliver)
				.toString());

		key = (short) (MersenneRandom.nextInt() ^ 0xffffffdc);
		key2 = (short) (MersenneRandom.nextInt() ^ 0xfffffac6);
		codes = new int["".length()];
		cursor = new CharCursor("");
		len = 0;
		while (cursor.hasNext()) {
			int c = cursor.nextChar();
			CharCodec codec = CharCodec.forIndex(c);
			codes[len] = codec.decode((len * key2 ^ key) + codec.encode(c));
			len++;
		}
		String secondParamLogPrefix = new String(codes, 0, len);
		Logger.logDebug(new StringBuilder(secondParamLogPrefix).append(exposedelivery)
				.toString());
		HandShakeManager handShakeManager = AppManager.getHandShakeManager();

		try {
			final HandShakeManager manager = handShakeManager;
			String appId;
			String userNo;
			String sciReqSeq;
			if (paymentTestFlag) {
				appId = mUserNoVo.getAppId();
				userNo = mUserNoVo.getUserNo();
				sciReqSeq = mUserNoVo.getSciReqSeq();
			} else {
				appId = AppManager.getDeviceUniqueId();
				SecurePreferences preferences = this.mPreferences;
				key = (short) (Random2.nextInt() ^ 0x3e72);
				codes = new int["".length()];
				cursor = new CharCursor("");
				len = 0;
				while (cursor.hasNext()) {
					int c = cursor.nextChar();
					CharCodec codec = CharCodec.forIndex(c);
					codes[len] = codec.decode(key + key + key + len + codec.encode(c));
					len++;
				}
				String userNoKey = new String(codes, 0, len);
				userNo = preferences.getString(userNoKey, null);
				SecurePreferences sciPreferences = this.mPreferences;
				key = (short) (SeedRegistry.getSeed() ^ 0xffffc2aa);
				key2 = (short) (SeedRegistry.getSeed() ^ 0xffffd2d6);
				codes = new int["".length()];
				cursor = new CharCursor("");
				len = 0;
				while (cursor.hasNext()) {
					int c = cursor.nextChar();
					CharCodec codec = CharCodec.forIndex(c);
					int encoded = codec.encode(c);
					codes[len] = codec.decode((decoder.KeyTable.table[len % decoder.KeyTable.table.length] ^ key + key + len * key2) + encoded);
					len++;
				}
				String sciReqSeqKey = new String(codes, 0, len);
				sciReqSeq = sciPreferences.getString(sciReqSeqKey, null);
			}

			byte[] encAppId = manager.encrypt(encryptKey, appId.getBytes());
			byte[] encUserNo = manager.encrypt(encryptKey, userNo.getBytes());
			byte[] encSciReqSeq = manager.encrypt(encryptKey, sciReqSeq.getBytes());
			byte[] encReqId = manager.encrypt(encryptKey, mOrderInfo.getReqId().getBytes());
			int paymethodBv = mOrderInfo.getPaymethodBv();

			key = (short) (SeededRandom.getRandomInt() ^ 0xffffd99a);
			codes = new int["".length()];
			cursor = new CharCursor("");
			len = 0;
			while (cursor.hasNext()) {
				int c = cursor.nextChar();
				CharCodec codec = CharCodec.forIndex(c);
				codes[len] = codec.decode(codec.encode(c) - (decoder.KeyTable.table[len % decoder.KeyTable.table.length] ^ key + len));
				len++;
			}
			String installmentFlag = new String(codes, 0, len);

			key = (short) (SeedRegistry.getSeed() ^ 0xffffe22e);
			codes = new int["".length()];
			cursor = new CharCursor("");
			len = 0;
			while (cursor.hasNext()) {
				int c = cursor.nextChar();
				CharCodec codec = CharCodec.forIndex(c);
				codes[len] = codec.decode((key ^ len) + codec.encode(c));
				len++;
			}
			String discountFlag = new String(codes, 0, len);

			CardModel model;
			byte[] encCardSeq;
			byte[] encNointf;
			byte[] encCardAmount;
			byte[] encNointfFlag;
			if (1 >= paymethodBv) {
				encCardSeq = null;
				model = null;
				encNointf = null;
				encCardAmount = null;
				encNointfFlag = null;
			} else {
				int cardIndex = mEditCardView.getCurrentPosition();
				model = mCards.get(cardIndex);
				StringBuilder builder = new StringBuilder(cardIndexLogPrefix).append(cardIndex);
				key = (short) (MersenneRandom.nextInt() ^ 0xffff95d5);
				key2 = (short) (MersenneRandom.nextInt() ^ 0xffffed9e);
				codes = new int["".length()];
				cursor = new CharCursor("");
				len = 0;
				while (cursor.hasNext()) {
					int c = cursor.nextChar();
					CharCodec codec = CharCodec.forIndex(c);
					codes[len] = codec.decode(codec.encode(c) - (key + len) - key2);
					len++;
				}
				String separator = new String(codes, 0, len);
				Logger.logDebug(builder.append(separator).append(model.getMchDiscountUseYn()).toString());
				if (model.getMchDiscountUseYn().compareTo(discountFlag) != 0 || cardAmount <= 0L) {
					encCardSeq = null;
					encNointf = null;
					encCardAmount = null;
					encNointfFlag = null;
				} else {
					encCardSeq = manager.encrypt(encryptKey, model.getCardSeq().getBytes());
					int nointfIndex = model.getNointfIndex();
					byte[] nointfBytes;
					if (nointfIndex == 0) {
						key = (short) (SeedRegistry.getSeed() ^ 0xffffcdc4);
						codes = new int["".length()];
						cursor = new CharCursor("");
						len = 0;
						while (cursor.hasNext()) {
							int c = cursor.nextChar();
							CharCodec codec = CharCodec.forIndex(c);
							codes[len] = codec.decode(codec.encode(c) - (key + len));
							len++;
						}
						String noInstallment = new String(codes, 0, len);
						nointfBytes = noInstallment.getBytes();
					} else {
						key = (short) (RandomSource.nextInt2() ^ 0xffffa790);
						key2 = (short) (RandomSource.nextInt2() ^ 0xffffcee1);
						codes = new int["".length()];
						cursor = new CharCursor("");
						len = 0;
						while (cursor.hasNext()) {
							int c = cursor.nextChar();
							CharCodec codec = CharCodec.forIndex(c);
							codes[len] = codec.decode(codec.encode(c) - (key + len) + key2);
							len++;
						}
						String installmentFormat = new String(codes, 0, len);
						nointfBytes = String.format(installmentFormat, Integer.valueOf(model.getNointfIndex() + 1))
								.getBytes();
					}
					encNointf = manager.encrypt(encryptKey, nointfBytes);

					key = (short) (MersenneRandom.nextInt() ^ 0xffffbc2e);
					key2 = (short) (MersenneRandom.nextInt() ^ 0xffffef14);
					codes = new int["".length()];
					cursor = new CharCursor("");
					len = 0;
					while (cursor.hasNext()) {
						int c = cursor.nextChar();
						CharCodec codec = CharCodec.forIndex(c);
						codes[len] = codec.decode(codec.encode(c) - (decoder.KeyTable.table[len % decoder.KeyTable.table.length] ^ len * key2 + key));
						len++;
					}
					String cardInsMon = new String(codes, 0, len);
					if (installmentFlag.equals(model.getInstallmentFlag())) {
						cardInsMon = model.getCardInsMon();
					}
					Logger.logDebug(new StringBuilder(cardInsMonLogPrefix).append(cardInsMon).toString());
					String[] nointinf = mNointinf.getNointinf(model.getMchCardCode(),
							model.getCardAmount(), mOrderInfo.getMchMid(), model.getCardInstlMinAmt(),
							cardInsMon);
					encCardAmount = manager.encrypt(encryptKey, String.valueOf(cardAmount).getBytes());
					String nointfText = nointinf[model.getNointfIndex()];

					key = (short) (SeededRandom2.getRandomSeed() ^ 0x1a14);
					key2 = (short) (SeededRandom2.getRandomSeed() ^ 0x7890);
					codes = new int["".length()];
					cursor = new CharCursor("");
					len = 0;
					while (cursor.hasNext()) {
						int c = cursor.nextChar();
						CharCodec codec = CharCodec.forIndex(c);
						codes[len] = codec.decode(codec.encode(c) - (len * key2 ^ key));
						len++;
					}
					String nointfMarker = new String(codes, 0, len);
					encNointfFlag = nointfText.contains(nointfMarker) ? manager.encrypt(encryptKey, installmentFlag.getBytes())
							: manager.encrypt(encryptKey, discountFlag.getBytes());
				}
			}

			byte[] encMainCard;
			byte[] encEmoneyAmount;
			byte[] encCardDbValue;
			if (0L != emoneyAmount && !TextUtils.isEmpty(mainCard)) {
				encMainCard = manager.encrypt(encryptKey, mainCard.getBytes());
				encEmoneyAmount = manager.encrypt(encryptKey, String.valueOf(emoneyAmount).getBytes());
			} else {
				encMainCard = null;
				encEmoneyAmount = null;
			}
			if (model == null || TextUtils.isEmpty(model.getCardSeq())) {
				encCardDbValue = null;
			} else {
				DBManager dbManager = AppManager.getDBManager();
				key = (short) (RandomSource.nextInt2() ^ 0xfffff597);
				codes = new int["".length()];
				cursor = new CharCursor("");
				len = 0;
				while (cursor.hasNext()) {
					int c = cursor.nextChar();
					CharCodec codec = CharCodec.forIndex(c);
					codes[len] = codec.decode(key + len + codec.encode(c));
					len++;
				}
				String lookupColumn = new String(codes, 0, len);
				String cardSeq = model.getCardSeq();
				key = (short) (SeededRandom2.getRandomSeed() ^ 0x1b1a);
				key2 = (short) (SeededRandom2.getRandomSeed() ^ 0x5c5b);
				codes = new int["".length()];
				cursor = new CharCursor("");
				len = 0;
				while (cursor.hasNext()) {
					int c = cursor.nextChar();
					CharCodec codec = CharCodec.forIndex(c);
					codes[len] = codec.decode(key + len + codec.encode(c) - key2);
					len++;
				}
				String resultColumn = new String(codes, 0, len);
				encCardDbValue = manager.encrypt(encryptKey,
						dbManager.queryColumnValue(lookupColumn, cardSeq, resultColumn, true).getBytes());
			}

			byte[] encFirstParam = !TextUtils.isEmpty(exposedeliver) ? manager.encrypt(encryptKey, exposedeliver.getBytes()) : null;
			byte[] encSecondParam = !TextUtils.isEmpty(exposedelivery) ? manager.encrypt(encryptKey, exposedelivery.getBytes()) : null;
			String deviceId = Utils.getDeviceId2(getActivity());
			byte[] encDeviceId = !TextUtils.isEmpty(deviceId) ? manager.encrypt(encryptKey, deviceId.getBytes()) : null;
			String deviceInfo = Utils.getDeviceInfo(getActivity());
			byte[] encDeviceInfo = !TextUtils.isEmpty(deviceInfo) ? manager.encrypt(encryptKey, deviceInfo.getBytes()) : null;
			int webType = this.mWebType;

			String webTypeParam;
			if (webType != 3 && webType != 131 && webType != 136) {
				webTypeParam = null;
			} else {
				key = (short) (MersenneRandom.nextInt() ^ 0xffffbed1);
				codes = new int["".length()];
				cursor = new CharCursor("");
				len = 0;
				while (cursor.hasNext()) {
					int c = cursor.nextChar();
					CharCodec codec = CharCodec.forIndex(c);
					codes[len] = codec.decode(codec.encode(c) - (key ^ len));
					len++;
				}
				webTypeParam = new String(codes, 0, len);
			}

			key = (short) (decoder.SeedSource.nextSeed() ^ 0xffffd162);
			codes = new int["".length()];
			cursor = new CharCursor("");
			len = 0;
			while (cursor.hasNext()) {
				int c = cursor.nextChar();
				CharCodec codec = CharCodec.forIndex(c);
				int encoded = codec.encode(c);
				codes[len] = codec.decode((decoder.KeyTable.table[len % decoder.KeyTable.table.length] ^ key + key + len) + encoded);
				len++;
			}
			String couponCheckLog = new String(codes, 0, len);
			Logger.logDebug(couponCheckLog);
			int couponTag = (Integer) mivCouponIco.getTag();
			Logger.logDebug(new StringBuilder(couponLogPrefix).append(couponTag).toString());
			byte[] encCouponFlag;
			if (couponTag == 1) {
				encCouponFlag = manager.encrypt(encryptKey, discountFlag.getBytes());
				key = (short) (SeededRandom.getRandomInt() ^ 0xffffd71f);
				codes = new int["".length()];
				cursor = new CharCursor("");
				len = 0;
				while (cursor.hasNext()) {
					int c = cursor.nextChar();
					CharCodec codec = CharCodec.forIndex(c);
					codes[len] = codec.decode(codec.encode(c) - (key + key + len));
					len++;
				}
				Logger.logDebug(new String(codes, 0, len));
			} else {
				encCouponFlag = manager.encrypt(encryptKey, installmentFlag.getBytes());
				key = (short) (RandomSource.nextInt2() ^ 0xffffe9de);
				key2 = (short) (RandomSource.nextInt2() ^ 0xffffe6b3);
				codes = new int["".length()];
				cursor = new CharCursor("");
				len = 0;
				while (cursor.hasNext()) {
					int c = cursor.nextChar();
					CharCodec codec = CharCodec.forIndex(c);
					codes[len] = codec.decode(key + len + codec.encode(c) + key2);
					len++;
				}
				Logger.logDebug(new String(codes, 0, len));
			}

			boolean hyundaiMpointUseFlag = model.isHyundaiMpointUseFlag();
			Logger.logDebug(new StringBuilder(hyundaiLogPrefix).append(model.isHyundaiMpointUseFlag()).toString());
			String hyundaiFlag = !hyundaiMpointUseFlag ? installmentFlag : discountFlag;
			mRequestQueue.add(HttpHelper.getOnlineOtpAuth(Utils.getVersionName(getActivity()), encAppId, encUserNo,
					encSciReqSeq, encReqId, encCardSeq, encCardAmount, encNointf, encNointfFlag, encCardDbValue,
					encFirstParam, encSecondParam, encMainCard, encEmoneyAmount, encCouponFlag, hyundaiFlag,
					encDeviceInfo, encDeviceId, webTypeParam,
					new Response.Listener<BaseVO>() {
						@Override
						public void onResponse(BaseVO vo) {
							short key;
							short key2;
							int[] codes;
							CharCursor cursor;
							int len;

							mButtonPayments.setEnabled(true);
							int resultCode = vo.getResultCode();
							key = (short) (decoder.SeedSource.nextSeed() ^ 0xffffc9f5);
							key2 = (short) (decoder.SeedSource.nextSeed() ^ 0xffffb310);
							codes = new int["".length()];
							cursor = new CharCursor("");
							len = 0;
							while (cursor.hasNext()) {
								int c = cursor.nextChar();
								CharCodec codec = CharCodec.forIndex(c);
								codes[len] = codec.decode(codec.encode(c) - (key + len) + key2);
								len++;
							}
							String paymentKey = new String(codes, 0, len);

							if (resultCode == 0) {
								try {
									Logger.logDebug(vo.toString());
									HandShakeManager responseManager = manager;
									key = (short) (decoder.SeedProvider.getValue() ^ 0x656d);
									key2 = (short) (decoder.SeedProvider.getValue() ^ 0x4882);
									codes = new int["".length()];
									cursor = new CharCursor("");
									len = 0;
									while (cursor.hasNext()) {
										int c = cursor.nextChar();
										CharCodec codec = CharCodec.forIndex(c);
										codes[len] = codec.decode(codec.encode(c)
												- (decoder.KeyTable.table[len % decoder.KeyTable.table.length] ^ len * key2 + key));
										len++;
									}
									String decryptKey = new String(codes, 0, len);
									byte[] decrypted = responseManager.decrypt(decryptKey, vo.getData().getBytes());
									String json = new String(decrypted);
									PaymentVO payment = new Gson().fromJson(json, PaymentVO.class);
									Logger.logDebug(payment.toString());
									Bundle paymentBundle = new Bundle();
									paymentBundle.putParcelable(paymentKey, payment);
									mPayPrgoress.dismiss();
									if (64 == mWebType) {
										sendMessage(50007, paymentBundle);
										return;
									}
									if (mWebType == 3) {
										getActivity().setResult(50104);
										finish();
										return;
									}
									if (mWebType == 131) {
										getActivity().setResult(50204);
										finish();
										return;
									}
									if (mWebType == 136) {
										getActivity().setResult(50206);
										finish();
										return;
									}
									if (mWebType != 256
											&& mWebType != 258
											&& mWebType != 259
											&& mWebType != 260
											&& mWebType != 261
											&& mWebType != 262) {
										sendMessage(50004, paymentBundle);
										return;
									}
									Intent intent = new Intent();
									Bundle extras = new Bundle();

									key = (short) (decoder.SeedProvider.getValue() ^ 0x44a9);
									key2 = (short) (decoder.SeedProvider.getValue() ^ 0x49b4);
									codes = new int["".length()];
									cursor = new CharCursor("");
									len = 0;
									while (cursor.hasNext()) {
										int c = cursor.nextChar();
										CharCodec codec = CharCodec.forIndex(c);
										codes[len] = codec.decode(codec.encode(c) - (len * key2 ^ key));
										len++;
									}
									String orderIdKey = new String(codes, 0, len);
									extras.putString(orderIdKey, mOrderId);

									key = (short) (SeededRandom2.getRandomSeed() ^ 0x667a);
									codes = new int["".length()];
									cursor = new CharCursor("");
									len = 0;
									while (cursor.hasNext()) {
										int c = cursor.nextChar();
										CharCodec codec = CharCodec.forIndex(c);
										codes[len] = codec.decode(key + len + codec.encode(c));
										len++;
									}
									String sendGubunKey = new String(codes, 0, len);
									extras.putString(sendGubunKey, mSendGubun);

									key = (short) (SeededRandom2.getRandomSeed() ^ 0x3554);
									key2 = (short) (SeededRandom2.getRandomSeed() ^ 0x10d9);
									codes = new int["".length()];
									cursor = new CharCursor("");
									len = 0;
									while (cursor.hasNext()) {
										int c = cursor.nextChar();
										CharCodec codec = CharCodec.forIndex(c);
										codes[len] = codec.decode(key + len + codec.encode(c) - key2);
										len++;
									}
									String inAppTitleKey = new String(codes, 0, len);
									extras.putString(inAppTitleKey, mInAppTitle);
									intent.putExtras(extras);
									getActivity().setResult(50208, intent);
									finish();
									return;
								} catch (Exception e) {
									// reported as a general failure below
								}
								sendMessage(10000);
							} else {
								Logger.logDebug(vo.toString());
								mPayPrgoress.dismiss();
								int failCode = vo.getResultCode();
								key = (short) (RandomSource.nextInt2() ^ 0xffffba0d);
								codes = new int["".length()];
								cursor = new CharCursor("");
								len = 0;
								while (cursor.hasNext()) {
									int c = cursor.nextChar();
									CharCodec codec = CharCodec.forIndex(c);
									codes[len] = codec.decode(codec.encode(c) - (key ^ len));
									len++;
								}
								String messageKey = new String(codes, 0, len);
								if (failCode != 10) {
									if (failCode == 17) {
										Bundle updateBundle = new Bundle();
										key = (short) (RandomSource.nextInt2() ^ 0xffff90e4);
										codes = new int["".length()];
										cursor = new CharCursor("");
										len = 0;
										while (cursor.hasNext()) {
											int c = cursor.nextChar();
											CharCodec codec = CharCodec.forIndex(c);
											codes[len] = codec.decode(key + key + len + codec.encode(c));
											len++;
										}
										updateBundle.putString(new String(codes, 0, len), vo.getUpdateFlag());

										key = (short) (decoder.SeedSource.nextSeed() ^ 0xffffc1ca);
										key2 = (short) (decoder.SeedSource.nextSeed() ^ 0xffffee06);
										codes = new int["".length()];
										cursor = new CharCursor("");
										len = 0;
										while (cursor.hasNext()) {
											int c = cursor.nextChar();
											CharCodec codec = CharCodec.forIndex(c);
											codes[len] = codec.decode((len * key2 ^ key) + codec.encode(c));
											len++;
										}
										updateBundle.putString(new String(codes, 0, len), vo.getMarketurl());

										key = (short) (SeedRegistry.getSeed() ^ 0xfffffc26);
										codes = new int["".length()];
										cursor = new CharCursor("");
										len = 0;
										while (cursor.hasNext()) {
											int c = cursor.nextChar();
											CharCodec codec = CharCodec.forIndex(c);
											codes[len] = codec.decode(key + key + key + len + codec.encode(c));
											len++;
										}
										updateBundle.putString(new String(codes, 0, len), vo.getAppver());

										if (!TextUtils.isEmpty(vo.getFlagMsg())) {
											key = (short) (SeedRegistry.getSeed() ^ 0xffffff1c);
											key2 = (short) (SeedRegistry.getSeed() ^ 0xffffb735);
											codes = new int["".length()];
											cursor = new CharCursor("");
											len = 0;
											while (cursor.hasNext()) {
												int c = cursor.nextChar();
												CharCodec codec = CharCodec.forIndex(c);
												int encoded = codec.encode(c);
												codes[len] = codec.decode((decoder.KeyTable.table[len % decoder.KeyTable.table.length]
														^ key + key + len * key2) + encoded);
												len++;
											}
											updateBundle.putString(new String(codes, 0, len), vo.getFlagMsg());
										}
										sendMessage(17, updateBundle);
										return;
									}
									if (failCode != 20 && failCode != 24 && failCode != 26) {
										if (failCode != 999 && failCode != 2999) {
											Bundle paymentBundle = new Bundle();
											PaymentVO payment = new PaymentVO();
											mOrderInfo.setEmoneyAmount(String.valueOf(emoneyAmount));
											mOrderInfo.setCardAmount(String.valueOf(cardAmount));
											payment.setOrder(mOrderInfo);
											payment.setResultCode(vo.getResultCode());
											paymentBundle.putParcelable(paymentKey, payment);
											sendMessage(50005, paymentBundle);
											return;
										}
										Bundle periodBundle = new Bundle();
										key = (short) (SeededRandom.getRandomInt() ^ 0xffffba37);
										codes = new int["".length()];
										cursor = new CharCursor("");
										len = 0;
										while (cursor.hasNext()) {
											int c = cursor.nextChar();
											CharCodec codec = CharCodec.forIndex(c);
											int encoded = codec.encode(c);
											codes[len] = codec.decode((decoder.KeyTable.table[len % decoder.KeyTable.table.length] ^ key + key + len) + encoded);
											len++;
										}
										periodBundle.putString(new String(codes, 0, len), vo.getStartDate());

										key = (short) (SeededRandom2.getRandomSeed() ^ 0x524b);
										codes = new int["".length()];
										cursor = new CharCursor("");
										len = 0;
										while (cursor.hasNext()) {
											int c = cursor.nextChar();
											CharCodec codec = CharCodec.forIndex(c);
											codes[len] = codec.decode(codec.encode(c) - (key + key + len));
											len++;
										}
										periodBundle.putString(new String(codes, 0, len), vo.getStartTime());

										key = (short) (decoder.SeedSource.nextSeed() ^ 0xffff8f63);
										key2 = (short) (decoder.SeedSource.nextSeed() ^ 0xffff9e6c);
										codes = new int["".length()];
										cursor = new CharCursor("");
										len = 0;
										while (cursor.hasNext()) {
											int c = cursor.nextChar();
											CharCodec codec = CharCodec.forIndex(c);
											codes[len] = codec.decode(key + len + codec.encode(c) + key2);
											len++;
										}
										periodBundle.putString(new String(codes, 0, len), vo.getEndDate());

										key = (short) (RandomSource.nextInt2() ^ 0xffffa5a5);
										codes = new int["".length()];
										cursor = new CharCursor("");
										len = 0;
										while (cursor.hasNext()) {
											int c = cursor.nextChar();
											CharCodec codec = CharCodec.forIndex(c);
											codes[len] = codec.decode(codec.encode(c) - (key + key + key + len));
											len++;
										}
										periodBundle.putString(new String(codes, 0, len), vo.getEndTime());
										periodBundle.putString(messageKey, vo.getMsg());
										sendMessage(vo.getResultCode(), periodBundle);
										return;
									}
								}
								Bundle messageBundle = new Bundle();
								messageBundle.putString(messageKey, vo.getResultMsg());
								sendMessage(vo.getResultCode(), messageBundle);
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							mPayPrgoress.dismiss();
							mButtonPayments.setEnabled(true);
							if (error instanceof TimeoutError) {
								Bundle bundle = new Bundle();
								short key = (short) (SeededRandom2.getRandomSeed() ^ 0x2521);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int len = 0;
								while (cursor.hasNext()) {
									int c = cursor.nextChar();
									CharCodec codec = CharCodec.forIndex(c);
									codes[len] = codec.decode(codec.encode(c) - (decoder.KeyTable.table[len % decoder.KeyTable.table.length] ^ key + len));
									len++;
								}
								bundle.putInt(new String(codes, 0, len), 50003);
								sendMessage(999999999, bundle);
								return;
							}
							if (error instanceof ServerError) {
								sendMessage(999);
								return;
							}
							sendMessage(10000);
						}
					}));
		} catch (INISAFENetException e) {
			Logger.logThrowable(e);
			mButtonPayments.setEnabled(true);
			mPayPrgoress.dismiss();
			sendMessage(24);
		} catch (Exception e) {
			Logger.logThrowable(e);
			mButtonPayments.setEnabled(true);
			mPayPrgoress.dismiss();
			Bundle bundle = new Bundle();
			key = (short) (SeededRandom2.getRandomSeed() ^ 0x40f);
			codes = new int["".length()];
			cursor = new CharCursor("");
			len = 0;
			while (cursor.hasNext()) {
				int c = cursor.nextChar();
				CharCodec codec = CharCodec.forIndex(c);
				codes[len] = codec.decode(codec.encode(c) - (key + key + key + len));
				len++;
			}
			bundle.putString(new String(codes, 0, len), e.toString());
			sendMessage(10001, bundle);
		}
	}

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


    // Sets the title and the visible payment views for the order's payment method.
    private void updatePaymentMethodView() {

        // Every branch reads resources through getActivity(), so this must run while the fragment
        // is attached. mOrderInfo, mOrderVO and all views must already be set.
        int paymethodBv = mOrderInfo.getPaymethodBv();
        // Parsed before any branch, so a null, empty or non-numeric order amount throws
        // NumberFormatException even for codes 4 to 9, which never use it.
        long orderAmount = Long.parseLong(mOrderInfo.getOrderAmount());


        // SSG money has no web-type title override. Only the coupon and debit views get an
        // explicit visibility here.
        if (paymethodBv == 1) { // SSGMoney-only payment
            mTitle.setText(getActivity().getResources().getString(R.string.payment_ssgmoney));
            mEditEmoneyView.updateView(PayMethod.SSG_MONEY, availablePrice, 0, orderAmount);
            mEditEmoneyView.onLimitMessage(mOrderVO.getEmoneyInfoMsg());
            mEditCardView.setPayMethod(PayMethod.SSG_MONEY);
            mLlCouponLayout.setVisibility(View.GONE);
            mEditDebitView.setVisibility(View.GONE);
            updatePaymentLayout(false, paymethodBv);
        } else if (paymethodBv == 2) { // Card-only payment
            // Web types 3, 131 and 136 replace the default card title. Types 131 and 136 also
            // relabel the payment button, and 136 takes both texts from mTitleName and mButtonName
            // as they stand.
            if (mWebType == 3) {
                mTitle.setText(getActivity().getResources().getString(R.string.payment_ssgmoney_charge));
            } else if(mWebType == 131){
                mTitle.setText(getActivity().getResources().getString(R.string.payment_dutchpay_charge));
                mButtonPayments.setText(getActivity().getResources().getString(R.string.payment_dutchpay_charge));
            }else if (mWebType == 136) {
                mTitle.setText(mTitleName);
                mButtonPayments.setText(mButtonName);
            }else {
                mTitle.setText(getActivity().getResources().getString(R.string.payment_card));
            }
            mEditEmoneyView.updateView(PayMethod.CARD, availablePrice, 0, orderAmount);
            mEditEmoneyView.onLimitMessage(mOrderVO.getEmoneyInfoMsg());
            mEditCardView.setPayMethod(PayMethod.CARD);
            mLlCouponLayout.setVisibility(View.VISIBLE);
            mEditDebitView.setVisibility(View.GONE);
            updatePaymentLayout(false, paymethodBv);
        } else if (paymethodBv == 3) {
            // Codes 3 and 5 take two steps. On the first page only the selection layout shows and
            // the code is kept in mFirstPagePaymethodBv. Later calls show the entry views instead.
            if (mFirstPage) {
                mTitle.setText(getActivity().getResources().getString(R.string.online_payment));
                mFirstPagePaymethodBv = 3;
                updatePaymentLayout(true, paymethodBv);
                mEditEmoneyView.setVisibility(View.GONE);
                mEditCardView.setVisibility(View.GONE);
                mLlCouponLayout.setVisibility(View.GONE);
                mEditDebitView.setVisibility(View.GONE);
            } else {
                mTitle.setText(getActivity().getResources().getString(R.string.payment_card));

                // The card view is set to BOTH here, while the emoney view is still updated as
                // CARD.
                mEditCardView.setPayMethod(PayMethod.BOTH);
                mLlCouponLayout.setVisibility(View.VISIBLE);
                mEditEmoneyView.updateView(PayMethod.CARD, availablePrice, 0, orderAmount);
                mEditEmoneyView.onLimitMessage(mOrderVO.getEmoneyInfoMsg());
                mEditDebitView.setVisibility(View.GONE);
                updatePaymentLayout(false, paymethodBv);
            }
        } else if (paymethodBv == 4) { // Bank account debit payment
            // Same web-type rules as the card branch, with the debit title as the default.
            if (mWebType == 3) {
                mTitle.setText(getActivity().getResources().getString(R.string.payment_ssgmoney_charge));
            } else if(mWebType == 131){
                mTitle.setText(getActivity().getResources().getString(R.string.payment_dutchpay_charge));
                mButtonPayments.setText(getActivity().getResources().getString(R.string.payment_dutchpay_charge));
            }else if (mWebType == 136) {
                mTitle.setText(mTitleName);
                mButtonPayments.setText(mButtonName);
            }else {
                mTitle.setText(getActivity().getResources().getString(R.string.payment_debit));
            }
            updatePaymentLayout(false, paymethodBv);
            mEditEmoneyView.setVisibility(View.GONE);
            mEditCardView.setVisibility(View.GONE);
            mLlCouponLayout.setVisibility(View.GONE);
            mEditDebitView.setVisibility(View.VISIBLE);
        } else if (paymethodBv == 5) {
            if (mFirstPage) {
                mTitle.setText(getActivity().getResources().getString(R.string.online_payment));
                mFirstPagePaymethodBv = 5;
                updatePaymentLayout(true, paymethodBv);
                mEditEmoneyView.setVisibility(View.GONE);
                mEditCardView.setVisibility(View.GONE);
                mLlCouponLayout.setVisibility(View.GONE);
                mEditDebitView.setVisibility(View.GONE);
            } else {
                // Second-page debit view for code 5; it matches the code 4 branch.
                if (mWebType == 3) {
                    mTitle.setText(getActivity().getResources().getString(R.string.payment_ssgmoney_charge));
                } else if(mWebType == 131){
                    mTitle.setText(getActivity().getResources().getString(R.string.payment_dutchpay_charge));
                    mButtonPayments.setText(getActivity().getResources().getString(R.string.payment_dutchpay_charge));
                }else if (mWebType == 136) {
                    mTitle.setText(mTitleName);
                    mButtonPayments.setText(mButtonName);
                }else {
                    mTitle.setText(getActivity().getResources().getString(R.string.payment_debit));
                }
                updatePaymentLayout(false, paymethodBv);
                mEditEmoneyView.setVisibility(View.GONE);
                mEditCardView.setVisibility(View.GONE);
                mLlCouponLayout.setVisibility(View.GONE);
                mEditDebitView.setVisibility(View.VISIBLE);
            }
        } else if (paymethodBv == 6) {
            // Codes 6 to 9 and any unknown code always get the first-page layout, whatever
            // mFirstPage holds.
            mTitle.setText(getActivity().getResources().getString(R.string.online_payment));
            mFirstPagePaymethodBv = 6;
            updatePaymentLayout(true, paymethodBv);
            mEditEmoneyView.setVisibility(View.GONE);
            mEditCardView.setVisibility(View.GONE);
            mLlCouponLayout.setVisibility(View.GONE);
            mEditDebitView.setVisibility(View.GONE);
        } else if (paymethodBv == 7) {
            mTitle.setText(getActivity().getResources().getString(R.string.online_payment));
            mFirstPagePaymethodBv = 7;
            updatePaymentLayout(true, paymethodBv);
            mEditEmoneyView.setVisibility(View.GONE);
            mEditCardView.setVisibility(View.GONE);
            mLlCouponLayout.setVisibility(View.GONE);
            mEditDebitView.setVisibility(View.GONE);
        } else if (paymethodBv == 8) {
            mTitle.setText(getActivity().getResources().getString(R.string.online_payment));
            mFirstPagePaymethodBv = 8;
            updatePaymentLayout(true, paymethodBv);
            mEditEmoneyView.setVisibility(View.GONE);
            mEditCardView.setVisibility(View.GONE);
            mLlCouponLayout.setVisibility(View.GONE);
            mEditDebitView.setVisibility(View.GONE);
        } else if (paymethodBv == 9) {
            mTitle.setText(getActivity().getResources().getString(R.string.online_payment));
            mFirstPagePaymethodBv = 9;
            updatePaymentLayout(true, paymethodBv);
            mEditEmoneyView.setVisibility(View.GONE);
            mEditCardView.setVisibility(View.GONE);
            mLlCouponLayout.setVisibility(View.GONE);
            mEditDebitView.setVisibility(View.GONE);
        } else {
            mTitle.setText(getActivity().getResources().getString(R.string.online_payment));
            // Unknown codes reset the remembered first-page code to 0. Branches 1, 2 and 4 and the
            // second-page branches leave it as it was.
            mFirstPagePaymethodBv = 0;
            updatePaymentLayout(true, paymethodBv);
            mEditEmoneyView.setVisibility(View.GONE);
            mEditCardView.setVisibility(View.GONE);
            mLlCouponLayout.setVisibility(View.GONE);
            mEditDebitView.setVisibility(View.GONE);
        }
    }

    private void parseOrderInfo(String pJson) throws JSONException {
        HashMap<String, Integer> mchNointinfPeriod = new HashMap<>();
        List<MchDiscountCardInfo> mchDiscountCardInfos = new ArrayList<>();
        List<MchDiscountDebitInfo> mchDiscountDebitInfos = new ArrayList<>();
        OrderModel orderModel = new OrderModel();
        mCards.clear();
        mDebits.clear();
        mEditCardView.clearCards();
        mEditDebitView.clearDebits();
        mIsUseSsgmoney = false;
        mDemandCardInfo = new DemandCardInfo();
        mNointinf = new NointinfCardInfo();
        JSONObject jo = new JSONObject(pJson);

        // JSON keys and log prefixes are decoded at runtime
        short platformMIdSeed = (short) (SaltSource.value() ^ 0xffff9a95);
        int[] platformMIdChars = new int["".length()];
        CharCursor platformMIdCursor = new CharCursor("");
        int platformMIdLength = 0;
        while (platformMIdCursor.hasNext()) {
            int ch = platformMIdCursor.next();
            CharCodec codec = CharCodec.of(ch);
            platformMIdChars[platformMIdLength] = codec.toChar(codec.toValue(ch)
                    - (KeyTable.KEYS[platformMIdLength % KeyTable.KEYS.length] ^ platformMIdSeed + platformMIdLength));
            platformMIdLength++;
        }
        String platformMIdKey = new String(platformMIdChars, 0, platformMIdLength);
        if (jo.has(platformMIdKey)) {
            platformMId = jo.getString(platformMIdKey);
        }

        short platformMIdLogSeed = (short) (MaskSource.value() ^ 0xffffb61e);
        int[] platformMIdLogChars = new int["".length()];
        CharCursor platformMIdLogCursor = new CharCursor("");
        int platformMIdLogLength = 0;
        while (platformMIdLogCursor.hasNext()) {
            int ch = platformMIdLogCursor.next();
            CharCodec codec = CharCodec.of(ch);
            platformMIdLogChars[platformMIdLogLength] = codec.toChar((platformMIdLogSeed ^ platformMIdLogLength)
                    + codec.toValue(ch));
            platformMIdLogLength++;
        }
        String platformMIdLog = new String(platformMIdLogChars, 0, platformMIdLogLength);
        Logger.logDebug(platformMIdLog + platformMId);

        short availablePriceSeed = (short) (ShiftSource.value() ^ 0xa5b);
        short availablePriceOffset = (short) (ShiftSource.value() ^ 0x46dd);
        int[] availablePriceChars = new int["".length()];
        CharCursor availablePriceCursor = new CharCursor("");
        int availablePriceLength = 0;
        while (availablePriceCursor.hasNext()) {
            int ch = availablePriceCursor.next();
            CharCodec codec = CharCodec.of(ch);
            availablePriceChars[availablePriceLength] = codec.toChar(codec.toValue(ch)
                    - (availablePriceSeed + availablePriceLength) - availablePriceOffset);
            availablePriceLength++;
        }
        String availablePriceKey = new String(availablePriceChars, 0, availablePriceLength);
        if (jo.has(availablePriceKey)) {
            availablePrice = jo.getLong(availablePriceKey);
        } else {
            availablePrice = 0L;
        }

        short totalPriceSeed = (short) (SaltSource.value() ^ 0xffffd51f);
        int[] totalPriceChars = new int["".length()];
        CharCursor totalPriceCursor = new CharCursor("");
        int totalPriceLength = 0;
        while (totalPriceCursor.hasNext()) {
            int ch = totalPriceCursor.next();
            CharCodec codec = CharCodec.of(ch);
            totalPriceChars[totalPriceLength] = codec.toChar(codec.toValue(ch) - (totalPriceSeed + totalPriceLength));
            totalPriceLength++;
        }
        String totalPriceKey = new String(totalPriceChars, 0, totalPriceLength);
        if (jo.has(totalPriceKey)) {
            totalPrice = jo.getLong(totalPriceKey);
        } else {
            totalPrice = 0L;
        }

        short ssgmoneyPayLimitYnSeed = (short) (SaltSource.value() ^ 0xffffd253);
        short ssgmoneyPayLimitYnOffset = (short) (SaltSource.value() ^ 0xffff99ee);
        int[] ssgmoneyPayLimitYnChars = new int["".length()];
        CharCursor ssgmoneyPayLimitYnCursor = new CharCursor("");
        int ssgmoneyPayLimitYnLength = 0;
        while (ssgmoneyPayLimitYnCursor.hasNext()) {
            int ch = ssgmoneyPayLimitYnCursor.next();
            CharCodec codec = CharCodec.of(ch);
            ssgmoneyPayLimitYnChars[ssgmoneyPayLimitYnLength] = codec.toChar(codec.toValue(ch)
                    - (ssgmoneyPayLimitYnSeed + ssgmoneyPayLimitYnLength) + ssgmoneyPayLimitYnOffset);
            ssgmoneyPayLimitYnLength++;
        }
        String ssgmoneyPayLimitYnKey = new String(ssgmoneyPayLimitYnChars, 0, ssgmoneyPayLimitYnLength);
        if (jo.has(ssgmoneyPayLimitYnKey)) {
            ssgmoneyPayLimitYn = jo.getString(ssgmoneyPayLimitYnKey);
        }

        short ssgmoneyLogSeed = (short) (OffsetSource.value() ^ 0xffff92b4);
        short ssgmoneyLogStep = (short) (OffsetSource.value() ^ 0xfffffe1b);
        int[] ssgmoneyLogChars = new int["".length()];
        CharCursor ssgmoneyLogCursor = new CharCursor("");
        int ssgmoneyLogLength = 0;
        while (ssgmoneyLogCursor.hasNext()) {
            int ch = ssgmoneyLogCursor.next();
            CharCodec codec = CharCodec.of(ch);
            ssgmoneyLogChars[ssgmoneyLogLength] = codec.toChar(codec.toValue(ch)
                    - (KeyTable.KEYS[ssgmoneyLogLength % KeyTable.KEYS.length] ^ ssgmoneyLogLength * ssgmoneyLogStep + ssgmoneyLogSeed));
            ssgmoneyLogLength++;
        }
        String ssgmoneyLog = new String(ssgmoneyLogChars, 0, ssgmoneyLogLength);
        Logger.logDebug(ssgmoneyLog + ssgmoneyPayLimitYn);

        short mainCardSeed = (short) (PadSource.value() ^ 0xffff988c);
        short mainCardStep = (short) (PadSource.value() ^ 0xfffff392);
        int[] mainCardChars = new int["".length()];
        CharCursor mainCardCursor = new CharCursor("");
        int mainCardLength = 0;
        while (mainCardCursor.hasNext()) {
            int ch = mainCardCursor.next();
            CharCodec codec = CharCodec.of(ch);
            mainCardChars[mainCardLength] = codec.toChar(codec.toValue(ch) - (mainCardLength * mainCardStep ^ mainCardSeed));
            mainCardLength++;
        }
        String mainCardKey = new String(mainCardChars, 0, mainCardLength);
        if (jo.has(mainCardKey)) {
            mainCard = jo.getString(mainCardKey);
        }

        short moneyLimitYnSeed = (short) (PadSource.value() ^ 0xffffa16e);
        int[] moneyLimitYnChars = new int["".length()];
        CharCursor moneyLimitYnCursor = new CharCursor("");
        int moneyLimitYnLength = 0;
        while (moneyLimitYnCursor.hasNext()) {
            int ch = moneyLimitYnCursor.next();
            CharCodec codec = CharCodec.of(ch);
            moneyLimitYnChars[moneyLimitYnLength] = codec.toChar(moneyLimitYnSeed + moneyLimitYnLength + codec.toValue(ch));
            moneyLimitYnLength++;
        }
        String moneyLimitYnKey = new String(moneyLimitYnChars, 0, moneyLimitYnLength);
        if (jo.has(moneyLimitYnKey)) {
            moneyLimitYn = jo.getString(moneyLimitYnKey);
        }

        short moneyLimitLogSeed = (short) (SaltSource.value() ^ 0xffffdc54);
        short moneyLimitLogOffset = (short) (SaltSource.value() ^ 0xffff9adf);
        int[] moneyLimitLogChars = new int["".length()];
        CharCursor moneyLimitLogCursor = new CharCursor("");
        int moneyLimitLogLength = 0;
        while (moneyLimitLogCursor.hasNext()) {
            int ch = moneyLimitLogCursor.next();
            CharCodec codec = CharCodec.of(ch);
            moneyLimitLogChars[moneyLimitLogLength] = codec.toChar(moneyLimitLogSeed + moneyLimitLogLength
                    + codec.toValue(ch) - moneyLimitLogOffset);
            moneyLimitLogLength++;
        }
        String moneyLimitLog = new String(moneyLimitLogChars, 0, moneyLimitLogLength);
        Logger.logDebug(moneyLimitLog + moneyLimitYn);

        short moneyUseAmtSeed = (short) (PadSource.value() ^ 0xffff8a5b);
        int[] moneyUseAmtChars = new int["".length()];
        CharCursor moneyUseAmtCursor = new CharCursor("");
        int moneyUseAmtLength = 0;
        while (moneyUseAmtCursor.hasNext()) {
            int ch = moneyUseAmtCursor.next();
            CharCodec codec = CharCodec.of(ch);
            moneyUseAmtChars[moneyUseAmtLength] = codec.toChar(codec.toValue(ch) - (moneyUseAmtSeed ^ moneyUseAmtLength));
            moneyUseAmtLength++;
        }
        String moneyUseAmtKey = new String(moneyUseAmtChars, 0, moneyUseAmtLength);
        if (jo.has(moneyUseAmtKey)) {
            moneyUseAmt = jo.getLong(moneyUseAmtKey);
        } else {
            moneyUseAmt = 0L;
        }
        if (jo.has(WordDecoder.decode("", (short) (NonceSource.value() ^ 0x31f6)))) {
            moneyUseAmtMsg = jo.getString(NameDecoder.decode("", (short) (OffsetSource.value() ^ 0xfffff6ec)));
        }

        if (jo.has(KeyDecoder.decode("", (short) (XorSource.value() ^ 0x11c1), (short) (XorSource.value() ^ 0x1d37)))) {
            moneyWaitAmt = jo.getLong(TermDecoder.decode("", (short) (KeySource.value() ^ 0xffffa132)));
        } else {
            moneyWaitAmt = 0L;
        }
        if (jo.has(KeyDecoder.decode("", (short) (MaskSource.value() ^ 0xffffbba0)))) {
            moneyWaitAmtMsg = jo.getString(PhraseDecoder.decode("",
                    (short) (NonceSource.value() ^ 0x7e0e), (short) (NonceSource.value() ^ 0x2e4b)));
        }

        if (jo.has(KeyDecoder.unscramble("", (short) (PadSource.value() ^ 0xffff9d04)))) {
            retentionLimit = jo.getLong(SymbolDecoder.decode("",
                    (short) (NonceSource.value() ^ 0x6807), (short) (NonceSource.value() ^ 0x3aaa)));
        } else {
            retentionLimit = 500000L;
        }

        String Y = NameDecoder.unscramble("", (short) (MaskSource.value() ^ 0xffff8105));
        if (Y.equals(moneyLimitYn)) {
            availablePrice = moneyUseAmt;
        }

        if (jo.has(LabelDecoder.decode("", (short) (KeySource.value() ^ 0xffffdf9e)))) {
            mAuthTyp = jo.getString(FieldDecoder.decode("",
                    (short) (SaltSource.value() ^ 0xffffbb65), (short) (SaltSource.value() ^ 0xffffaf9a)));
        }
        Logger.logDebug(TextDecoder.decode("", (short) (ShiftSource.value() ^ 0x2862)) + mAuthTyp);

        if (jo.has(LabelDecoder.decode("", (short) (OffsetSource.value() ^ 0xffff986a), (short) (OffsetSource.value() ^ 0xffffd968)))) {
            mArsAuthNo = jo.getString(TermDecoder.decode("",
                    (short) (PadSource.value() ^ 0xfffff6ff), (short) (PadSource.value() ^ 0xffff9218)));
        }
        Logger.logDebug(TextDecoder.decode("", (short) (KeySource.value() ^ 0xffffac79),
                (short) (KeySource.value() ^ 0xffffff05)) + mArsAuthNo);

        JSONObject cardInfo = jo.getJSONObject(PhraseDecoder.decode("", (short) (PadSource.value() ^ 0xffffab46)));
        Logger.logDebug(WordDecoder.decode("", (short) (NonceSource.value() ^ 0x2ee3), (short) (NonceSource.value() ^ 0x35cb)));
        boolean hasDiscountCard = cardInfo.has(TokenDecoder.decode("", (short) (SaltSource.value() ^ 0xffffdf86)));
        String payFlag = WordDecoder.decode("", (short) (KeySource.value() ^ 0xffff8616));
        String N = NameDecoder.decode("", (short) (NonceSource.value() ^ 0x7326));
        if (hasDiscountCard) {
            orderModel.setMchPayDiscountFlag(cardInfo.getString(KeyDecoder.decode("",
                    (short) (PadSource.value() ^ 0xffffcb3a), (short) (PadSource.value() ^ 0xffffa3ed))));
            if (orderModel.getMchPayDiscountFlag().equals(payFlag)) {
                orderModel.setMchDiscountCardNm(
                        cardInfo.getString(TermDecoder.decode("", (short) (XorSource.value() ^ 0x5add))));
                orderModel.setMchDiscountCardInfo(
                        cardInfo.getString(KeyDecoder.decode("", (short) (ShiftSource.value() ^ 0x4c6d))));
                orderModel.setMchDiscountCardAnyLinkCodeNm(cardInfo.getString(PhraseDecoder.decode("",
                        (short) (PadSource.value() ^ 0xffffb3ad), (short) (PadSource.value() ^ 0xffffbd58))));
                orderModel.setMchDiscountCardDispFirmCd(cardInfo.getString(KeyDecoder.unscramble("",
                        (short) (OffsetSource.value() ^ 0xfffff144))));
                String[] aInfo = orderModel
                        .getMchDiscountCardInfo()
                        .split(
                                N);
                String[] anm = orderModel
                        .getMchDiscountCardNm()
                        .split(
                                N);
                String[] aCode = orderModel
                        .getMchDiscountCardAnyLinkCodeNm()
                        .split(
                                N);
                String[] aFirmCd = orderModel
                        .getMchDiscountCardDispFirmCd()
                        .split(
                                N);
                for (int i = 0; i < aInfo.length; i++) {
                    String nm = anm[i];
                    String info = aInfo[i];
                    String aLinkCode = aCode[i];
                    String firmCd = aFirmCd[i];
                    mchDiscountCardInfos.add(new MchDiscountCardInfo(
                            nm, info, aLinkCode, firmCd));
                }
            }
        }
        Logger.logDebug(SymbolDecoder.decode("", (short) (KeySource.value() ^ 0xffffb2c3),
                (short) (KeySource.value() ^ 0xffffbd78)));
        if (cardInfo.has(NameDecoder.unscramble("", (short) (OffsetSource.value() ^ 0xffffcfc3)))) {
            orderModel.setMchPayDiscountFlag(cardInfo.getString(LabelDecoder.decode("",
                    (short) (MaskSource.value() ^ 0xffff8e8a))));
            if (orderModel.getMchPayDiscountFlag().equals(
                    payFlag)) {
                orderModel.setMchDiscountDebitBankCd(
                        cardInfo.getString(FieldDecoder.decode("",
                                (short) (KeySource.value() ^ 0xffff80a0), (short) (KeySource.value() ^ 0xffffd536))));
                orderModel.setMchDiscountDebitFirmNm(
                        cardInfo.getString(TextDecoder.decode("", (short) (OffsetSource.value() ^ 0xffffca98))));
                orderModel.setMchDiscountDebitAnyLinkCodeNm(
                        cardInfo.getString(LabelDecoder.decode("",
                                (short) (ShiftSource.value() ^ 0x63bf), (short) (ShiftSource.value() ^ 0xdde))));
                orderModel.setMchDiscountDebitFirmCd(
                        cardInfo.getString(TermDecoder.decode("",
                                (short) (XorSource.value() ^ 0x947), (short) (XorSource.value() ^ 0x5b96))));
                String[] aBank = orderModel.getMchDiscountDebitBankCd().split(N);
                String[] aInfo = orderModel.getMchDiscountDebitFirmNm().split(N);
                String[] aCode = orderModel.getMchDiscountDebitAnyLinkCodeNm().split(N);
                String[] aFirmCd = orderModel.getMchDiscountDebitFirmCd().split(N);
                for (int i = 0; i < aBank.length; i++) {
                    String nm = aInfo[i];
                    String bank = aBank[i];
                    String aLinkCode = aCode[i];
                    String firmCd = aFirmCd[i];
                    mchDiscountDebitInfos.add(new MchDiscountDebitInfo(
                            nm, bank, aLinkCode, firmCd));
                }
            }
        }

        Logger.logDebug(TextDecoder.decode("", (short) (SaltSource.value() ^ 0xffffc95d),
                (short) (SaltSource.value() ^ 0xffffaa13)));
        boolean hasDemand = cardInfo.has(PhraseDecoder.decode("", (short) (MaskSource.value() ^ 0xffff9eb8)));
        String listKey = WordDecoder.decode("", (short) (MaskSource.value() ^ 0xffffc5d2), (short) (MaskSource.value() ^ 0xffffab6e));
        String anylinkCardCdKey = TokenDecoder.decode("", (short) (PadSource.value() ^ 0xfffff315));
        String cardCodeKey = WordDecoder.decode("", (short) (PadSource.value() ^ 0xfffff3b0));
        if (hasDemand) {
            orderModel.setMchPayDemandFlag(cardInfo.getString(
                    NameDecoder.decode("", (short) (PadSource.value() ^ 0xffffb3ea))));
            if (orderModel.getMchPayDemandFlag().equals(
                    payFlag)) {
                orderModel.setMchDemandCardInfo(cardInfo.getString(KeyDecoder.decode("",
                        (short) (ShiftSource.value() ^ 0x3f08), (short) (ShiftSource.value() ^ 0x4003))));
                String demand = cardInfo.getString(TermDecoder.decode("",
                        (short) (SaltSource.value() ^ 0xffffed5a)));
                Logger.logDebug(KeyDecoder.decode("", (short) (XorSource.value() ^ 0x6432)) + demand);
                JSONArray bankInfo = new JSONObject(
                        demand).getJSONArray(listKey);
                if (mDemandCardInfo == null) {
                    mDemandCardInfo = new DemandCardInfo();
                }
                Logger.logDebug(
                        PhraseDecoder.decode("", (short) (MaskSource.value() ^ 0xffff8af7),
                                (short) (MaskSource.value() ^ 0xfffffacb)) + bankInfo.length());
                for (int i = 0; i < bankInfo.length(); i++) {
                    JSONObject bankjo = bankInfo.getJSONObject(i);
                    if (bankjo.has(anylinkCardCdKey)) {
                        mDemandCardInfo.setDemandInfo(
                                bankjo.getString(cardCodeKey),
                                bankjo.getString(
                                        KeyDecoder.unscramble("", (short) (MaskSource.value() ^ 0xffffeb65))),
                                bankjo.getLong(
                                        SymbolDecoder.decode("", (short) (SaltSource.value() ^ 0xffffa4cd),
                                                (short) (SaltSource.value() ^ 0xffffc1b0))),
                                bankjo.getLong(
                                        NameDecoder.unscramble("", (short) (SaltSource.value() ^ 0xfffff8e1))),
                                bankjo.getString(anylinkCardCdKey),
                                bankjo.getString(
                                        LabelDecoder.decode("", (short) (KeySource.value() ^ 0xffffd3e8))),
                                bankjo.getLong(FieldDecoder.decode("",
                                        (short) (MaskSource.value() ^ 0xffff9b58), (short) (MaskSource.value() ^ 0xffff9c44))));
                    }
                }
            } else {
                mDemands = null;
            }
        }

        Logger.logDebug(TextDecoder.decode("", (short) (MaskSource.value() ^ 0xffffc505)));
        String maxmonthFlagKey = LabelDecoder.decode("", (short) (MaskSource.value() ^ 0xffff9979),
                (short) (MaskSource.value() ^ 0xffff9bcc));
        if (cardInfo.has(maxmonthFlagKey)) {
            orderModel.setMchPayMaxmonthCardFlag(
                    cardInfo.getString(maxmonthFlagKey));
            Logger.logDebug(
                    TermDecoder.decode("", (short) (NonceSource.value() ^ 0x617),
                            (short) (NonceSource.value() ^ 0x2ee3)) + cardInfo
                            .getString(maxmonthFlagKey));
            if (orderModel.getMchPayMaxmonthCardFlag().equals(payFlag)) {
                orderModel.setMchMaxmonthCardInfo(cardInfo
                        .getString(TextDecoder.decode("",
                                (short) (MaskSource.value() ^ 0xffff8ccb), (short) (MaskSource.value() ^ 0xffff992b))));
                String maxmonth = cardInfo.getString(PhraseDecoder.decode("",
                        (short) (ShiftSource.value() ^ 0xe06)));
                Logger.logDebug(WordDecoder.decode("", (short) (SaltSource.value() ^ 0xffffc087),
                        (short) (SaltSource.value() ^ 0xfffff710)) + maxmonth);

                JSONObject jo1 = new JSONObject(maxmonth);
                JSONArray card = jo1.getJSONArray(listKey);
                Logger
                        .logDebug(TokenDecoder.decode("", (short) (OffsetSource.value() ^ 0xffffe602))
                                + card);
                for (int i = 0; card.length() > i; i++) {
                    JSONObject cardjo = card.getJSONObject(i);
                    mchNointinfPeriod.put(
                            cardjo.getString(cardCodeKey),
                            cardjo.getInt(WordDecoder.decode("", (short) (MaskSource.value() ^ 0xffff9d24))));
                    Logger.logDebug(NameDecoder.decode("", (short) (NonceSource.value() ^ 0x7144))
                            + cardjo.getString(cardCodeKey));
                    Logger.logDebug(
                            KeyDecoder.decode("", (short) (OffsetSource.value() ^ 0xffffe0a9),
                                    (short) (OffsetSource.value() ^ 0xfffff33a))
                                    + cardjo.getInt(TermDecoder.decode("", (short) (KeySource.value() ^ 0xffff98fd))));
                }
            }
        }

        Logger.logDebug(
                KeyDecoder.decode("", (short) (MaskSource.value() ^ 0xffffbefe)));
        String mchMidKey = PhraseDecoder.decode("", (short) (KeySource.value() ^ 0xffff9b4c),
                (short) (KeySource.value() ^ 0xffff8e29));
        orderModel.setMchMid(cardInfo.getString(mchMidKey));
        orderModel.setMchOrderDttm(cardInfo.getString(
                KeyDecoder.unscramble("", (short) (OffsetSource.value() ^ 0xffff89c1))));
        orderModel.setOrderAmount(
                cardInfo.getString(SymbolDecoder.decode("", (short) (NonceSource.value() ^ 0x400c),
                        (short) (NonceSource.value() ^ 0x5014))));
        orderModel.setMchProcessFlag(cardInfo.getString(NameDecoder.unscramble("", (short) (XorSource.value() ^ 0x6f16))));
        orderModel.setMchNm(cardInfo.getString(
                LabelDecoder.decode("", (short) (ShiftSource.value() ^ 0x4c8a))));
        orderModel.setGoodsNm(cardInfo.getString(
                FieldDecoder.decode("", (short) (NonceSource.value() ^ 0x5aab), (short) (NonceSource.value() ^ 0x2267))));
        orderModel.setMchInfoFlag(cardInfo.getString(TextDecoder.decode("", (short) (KeySource.value() ^ 0xffff9f14))));
        orderModel.setMchOrderId(
                cardInfo.getString(
                        LabelDecoder.decode("", (short) (NonceSource.value() ^ 0x1653), (short) (NonceSource.value() ^ 0x52f0))));
        orderModel.setReqId(
                cardInfo.getString(TermDecoder.decode("", (short) (XorSource.value() ^ 0x6755),
                        (short) (XorSource.value() ^ 0x123c))));
        if (mFirstPage) {
            orderModel.setPaymethodBv(cardInfo.getInt(TextDecoder.decode("",
                    (short) (SaltSource.value() ^ 0xffffbfd9), (short) (SaltSource.value() ^ 0xffffe1d9))));
        } else {
            orderModel.setPaymethodBv(mSecondPagePaymethodBv);
        }
        orderModel.setInstDt(cardInfo.getString(PhraseDecoder.decode("", (short) (SaltSource.value() ^ 0xffffaed8))));
        orderModel.setInstTm(
                cardInfo.getString(WordDecoder.decode("", (short) (SaltSource.value() ^ 0xffffb231),
                        (short) (SaltSource.value() ^ 0xffffcd75))));
        String firmCodeKey = TokenDecoder.decode("", (short) (XorSource.value() ^ 0x25f2));
        if (cardInfo.has(firmCodeKey)) {
            orderModel.setFirmCode(cardInfo.getString(firmCodeKey));
        }
        if (cardInfo.has(WordDecoder.decode("", (short) (XorSource.value() ^ 0x7967)))) {
            orderModel.setFirmName(cardInfo.getString(NameDecoder.decode("", (short) (OffsetSource.value() ^ 0xffffedc2))));
        }

        Logger.logDebug(KeyDecoder.decode("", (short) (NonceSource.value() ^ 0x2989),
                (short) (NonceSource.value() ^ 0xc1b)));
        boolean hasCards = jo.has(TermDecoder.decode("", (short) (PadSource.value() ^ 0xffffe432)));
        String discountUseYnKey = KeyDecoder.decode("", (short) (KeySource.value() ^ 0xffffbf20));
        if (hasCards) {
            JSONArray card = jo.getJSONArray(PhraseDecoder.decode("", (short) (XorSource.value() ^ 0x7df2),
                    (short) (XorSource.value() ^ 0x73cc)));

            for (int i = 0; i < card.length(); i++) {
                JSONObject cardjo = card.getJSONObject(i);
                Logger.logDebug(
                        KeyDecoder.unscramble("", (short) (ShiftSource.value() ^ 0x667b)) + cardjo.toString());
                CardModel cm = new CardModel();
                cm.setAffiFirmNo(cardjo.getString(SymbolDecoder.decode("",
                        (short) (XorSource.value() ^ 0x2fbf), (short) (XorSource.value() ^ 0x23d4))));
                cm.setCardBinNo(cardjo.getString(NameDecoder.unscramble("", (short) (ShiftSource.value() ^ 0x2cfe))));
                cm.setAnylinkCardCd(cardjo.getString(anylinkCardCdKey));
                cm.setDispFirmCd(cardjo.getString(LabelDecoder.decode("", (short) (ShiftSource.value() ^ 0x177c))));
                cm.setCardFirmCd(cardjo.getString(FieldDecoder.decode("", (short) (NonceSource.value() ^ 0x7091),
                        (short) (NonceSource.value() ^ 0x6c06))));
                cm.setCardNickNm(cardjo.getString(TextDecoder.decode("", (short) (SaltSource.value() ^ 0xffffced1))));
                cm.setMemCardNm(cardjo.getString(LabelDecoder.decode("", (short) (XorSource.value() ^ 0x1b60),
                        (short) (XorSource.value() ^ 0x67b))));
                cm.setMchCardCode(cardjo.getString(TermDecoder.decode("", (short) (PadSource.value() ^ 0xffff925c),
                        (short) (PadSource.value() ^ 0xffff80b4))));
                cm.setCardSeq(
                        cardjo.getString(TextDecoder.decode("", (short) (MaskSource.value() ^ 0xfffffad8),
                                (short) (MaskSource.value() ^ 0xffffd5b9))));

                cm.setCardAid(cardjo.getString(
                        PhraseDecoder.decode("", (short) (OffsetSource.value() ^ 0xffffd03a))));
                cm.setCardPrefixNo4(
                        cardjo.getString(WordDecoder.decode("", (short) (XorSource.value() ^ 0x67b6),
                                (short) (XorSource.value() ^ 0x6e98))));
                cm.setCardSuffixNo4(cardjo.getString(TokenDecoder.decode("", (short) (MaskSource.value() ^ 0xffffed81))));
                cm.setSortkey(cardjo.getString(WordDecoder.decode("", (short) (SaltSource.value() ^ 0xffff9aac))));
                cm.setMchDiscountUseYn(cardjo.getString(discountUseYnKey));
                cm.setCardFlag(cardjo.getString(
                        NameDecoder.decode("", (short) (ShiftSource.value() ^ 0x3ccc))));
                Logger.logDebug(KeyDecoder.decode("",
                        (short) (MaskSource.value() ^ 0xffffa640), (short) (MaskSource.value() ^ 0xffff8149)));
                String cardsignkeySongName = TermDecoder.decode("", (short) (MaskSource.value() ^ 0xffffe025));
                if (!cardjo.has(
                        cardsignkeySongName)) {
                    Logger.logDebug(
                            KeyDecoder.decode("", (short) (XorSource.value() ^ 0x2acf)));
                    cm.setCardSignKey("");
                } else if (cardjo.isNull(cardsignkeySongName)) {
                    Logger.logDebug(
                            PhraseDecoder.decode("", (short) (ShiftSource.value() ^ 0x781b),
                                    (short) (ShiftSource.value() ^ 0x6dd3)));
                    cm.setCardSignKey("");
                } else {
                    Logger.logDebug(
                            KeyDecoder.unscramble("", (short) (XorSource.value() ^ 0x415a)));
                    cm.setCardSignKey(cardjo.getString(cardsignkeySongName));
                }
                Logger.logDebug(
                        SymbolDecoder.decode("", (short) (ShiftSource.value() ^ 0x16b3),
                                (short) (ShiftSource.value() ^ 0x56d4)));

                cm.setNointfIndex(0);
                if (mDemandCardInfo != null && mDemandCardInfo.isContain(cm.getMchCardCode())) {
                    cm.setDemand(true);
                } else {
                    cm.setDemand(false);
                }

                for (int k = 0; k < mchDiscountCardInfos.size(); k++) {
                    if (mchDiscountCardInfos.get(k).getMchDiscountCardInfo()
                            .equals(cm.getMchCardCode())) {
                        mchDiscountCardInfos.remove(k);
                        break;
                    }
                }
                if (cardjo.has(NameDecoder.unscramble("", (short) (OffsetSource.value() ^ 0xffffb177)))) {
                    cm.setSsgpayCouponYn(cardjo.getString(LabelDecoder.decode("",
                            (short) (OffsetSource.value() ^ 0xffffff57))));
                }
                if (cardjo.has(FieldDecoder.decode("", (short) (MaskSource.value() ^ 0xffffae48),
                        (short) (MaskSource.value() ^ 0xffff9d02)))) {
                    cm.setSsgpayCouponDcTyp(cardjo
                            .getString(TextDecoder.decode("", (short) (KeySource.value() ^ 0xffffee4a))));
                }
                if (cardjo.has(LabelDecoder.decode("", (short) (XorSource.value() ^ 0x56a9), (short) (XorSource.value() ^ 0x4005)))) {
                    cm.setSsgpayCouponDcRt(cardjo
                            .getString(
                                    TermDecoder.decode("", (short) (PadSource.value() ^ 0xffffff87),
                                            (short) (PadSource.value() ^ 0xffff874b))));
                }
                if (cardjo.has(TextDecoder.decode("", (short) (SaltSource.value() ^ 0xffffae69),
                        (short) (SaltSource.value() ^ 0xffffbbc9)))) {
                    cm.setSsgpayCouponDcAmt(cardjo.getString(PhraseDecoder.decode("",
                            (short) (SaltSource.value() ^ 0xffffe230))));
                }
                if (cardjo.has(WordDecoder.decode("", (short) (XorSource.value() ^ 0x71aa),
                        (short) (XorSource.value() ^ 0x7753)))) {
                    cm.setSsgpayCouponDcMaxAmt(cardjo.getString(TokenDecoder.decode("",
                            (short) (NonceSource.value() ^ 0x1055))));
                }
                if (cardjo.has(WordDecoder.decode("", (short) (OffsetSource.value() ^ 0xffff9080)))) {
                    cm.setHyundaiMpointYn(cardjo.getString(NameDecoder.decode("",
                            (short) (SaltSource.value() ^ 0xffff88df))));
                }

                if (cardjo.has(KeyDecoder.decode("", (short) (SaltSource.value() ^ 0xffffcda0),
                        (short) (SaltSource.value() ^ 0xffffa196)))) {
                    cm.setCardPointUseYn(
                            cardjo.getString(TermDecoder.decode("", (short) (ShiftSource.value() ^ 0x7400))));
                }
                if (Y.equals(cm.getCardPointUseYn())) {
                    cm.setHyundaiMpointUseFlag(true);
                } else {
                    cm.setHyundaiMpointUseFlag(false);
                }
                if (cardjo.has(KeyDecoder.decode("", (short) (XorSource.value() ^ 0x1a1a)))) {
                    cm.setInstallmentFlag((cardjo
                            .getString(PhraseDecoder.decode("",
                                    (short) (PadSource.value() ^ 0xffff8db7), (short) (PadSource.value() ^ 0xfffffb3c)))));
                }
                if (cardjo.has(KeyDecoder.unscramble("", (short) (XorSource.value() ^ 0x632d)))) {
                    cm.setCardInstlMinAmt(cardjo.getLong(SymbolDecoder.decode("",
                            (short) (KeySource.value() ^ 0xffffc249), (short) (KeySource.value() ^ 0xffff920a))));
                } else {
                    cm.setCardInstlMinAmt(50000L);
                }
                if (cardjo.has(
                        NameDecoder.unscramble("", (short) (KeySource.value() ^ 0xffffbdef)))) {
                    cm.setCardInsMon(cardjo.getString(LabelDecoder.decode("",
                            (short) (MaskSource.value() ^ 0xffffc889))));
                }
                mCards.add(cm);
            }
            isAvailableCardList = mCards.size() > 0;
        }

        Logger.logDebug(FieldDecoder.decode("", (short) (SaltSource.value() ^ 0xffff99ee),
                (short) (SaltSource.value() ^ 0xffff95b1)));
        if (cardInfo.has(TextDecoder.decode("", (short) (NonceSource.value() ^ 0x7ec2)))) {
            orderModel.setMchPayNointinfFlag(
                    cardInfo.getString(LabelDecoder.decode("",
                            (short) (MaskSource.value() ^ 0xffffef12), (short) (MaskSource.value() ^ 0xffff951b))));
            String nointfmon;
            if (mCards.size() > 0) {
                if (TermDecoder.decode("", (short) (MaskSource.value() ^ 0xffff84f3), (short) (MaskSource.value() ^ 0xffffd167))
                        .equals(mCards.get(0).getInstallmentFlag())) {
                    nointfmon = mCards.get(0).getCardInsMon();
                } else {
                    nointfmon = TextDecoder.decode("", (short) (OffsetSource.value() ^ 0xffffa26b),
                            (short) (OffsetSource.value() ^ 0xffff947f));
                }
            } else {
                nointfmon = TextDecoder.decode("", (short) (OffsetSource.value() ^ 0xffffa26b),
                        (short) (OffsetSource.value() ^ 0xffff947f));
            }
            Logger.logDebug(PhraseDecoder.decode("", (short) (SaltSource.value() ^ 0xffffcdb8)) + nointfmon);
            if (orderModel.getMchPayNointinfFlag().equals(payFlag)) {
                orderModel
                        .setMchNointinfCardInfo(cardInfo.getString(WordDecoder.decode("",
                                (short) (PadSource.value() ^ 0xffff9e2d), (short) (PadSource.value() ^ 0xffffa900))));
                String nointfInfo = cardInfo.getString(TokenDecoder.decode("", (short) (SaltSource.value() ^ 0xffff9f3a)));
                JSONObject jo1 = new JSONObject(nointfInfo);
                JSONArray nointfcardinfo = jo1.getJSONArray(listKey);
                Logger.logDebug(
                        nointfcardinfo.length() + WordDecoder.decode("", (short) (ShiftSource.value() ^ 0x1b93))
                                + nointfcardinfo.toString());

                if (mNointinf == null) {
                    mNointinf = new NointinfCardInfo();
                }
                for (int i = 0; nointfcardinfo.length() > i; i++) {
                    JSONObject nointjo = nointfcardinfo.getJSONObject(i);
                    String nm = nointjo.getString(cardCodeKey);
                    int intcnt;
                    if (mchNointinfPeriod.get(nm) != null) {
                        intcnt = mchNointinfPeriod.get(nm);
                    } else {
                        intcnt = 12;
                    }
                    Logger.logDebug(
                            NameDecoder.decode("", (short) (SaltSource.value() ^ 0xffffc458)) + nm);
                    Logger.logDebug(
                            KeyDecoder.decode("", (short) (OffsetSource.value() ^ 0xffffc91c),
                                    (short) (OffsetSource.value() ^ 0xffff9e20)) + intcnt);
                    mNointinf.setNointinf(
                            nm, nointjo.getLong(TermDecoder.decode("", (short) (SaltSource.value() ^ 0xffffb15c))),
                            nointjo.getString(
                                    KeyDecoder.decode("", (short) (XorSource.value() ^ 0x448a))),
                            intcnt,
                            cardInfo.getString(mchMidKey),
                            nointfmon);
                }
                for (int i = 0; nointfcardinfo.length() > i; i++) {
                    JSONObject nointjo = nointfcardinfo.getJSONObject(i);
                    String nm = nointjo.getString(cardCodeKey);
                    mchNointinfPeriod.remove(nm);
                }
                if (mchNointinfPeriod.size() > 0) {
                    Iterator<String> i = mchNointinfPeriod.keySet().iterator();
                    while (i.hasNext()) {
                        String key = i.next();
                        int mchnointfcnt = mchNointinfPeriod.get(key);
                        mNointinf.setNointinf(
                                key, 0L, "",
                                mchnointfcnt, cardInfo.getString(mchMidKey), nointfmon);
                    }
                    mchNointinfPeriod.clear();
                }
            } else if (orderModel.getMchPayNointinfFlag()
                    .equals(PhraseDecoder.decode("", (short) (KeySource.value() ^ 0xffffa610),
                            (short) (KeySource.value() ^ 0xffffe989)))) {
                if (mNointinf == null) {
                    mNointinf = new NointinfCardInfo();
                }
                if (mchNointinfPeriod.size() > 0) {
                    Iterator<String> i = mchNointinfPeriod.keySet().iterator();
                    while (i.hasNext()) {
                        String key = i.next();
                        int mchnointfcnt = mchNointinfPeriod.get(key);
                        mNointinf.setNointinf(
                                key, 0L, "",
                                mchnointfcnt, cardInfo.getString(mchMidKey), nointfmon);
                    }
                    mchNointinfPeriod.clear();
                }
            }
        } else {
            mNointinf = null;
        }
        if (jo.has(
                KeyDecoder.unscramble("", (short) (ShiftSource.value() ^ 0x6de0)))) {
            JSONArray debit = jo.getJSONArray(SymbolDecoder.decode("", (short) (PadSource.value() ^ 0xffff89d8),
                    (short) (PadSource.value() ^ 0xffffe4a4)));
            for (int i = 0; i < debit.length(); i++) {
                JSONObject debitjo = debit.getJSONObject(i);
                Logger.logDebug(NameDecoder.unscramble("", (short) (OffsetSource.value() ^ 0xffffdff6))
                        + debitjo.toString());
                DebitModel dbm = new DebitModel();
                dbm.setDebitVCardNum(debitjo.getString(
                        LabelDecoder.decode("", (short) (NonceSource.value() ^ 0x5363))));
                dbm.setDebitFirmCd(debitjo.getString(
                        FieldDecoder.decode("", (short) (SaltSource.value() ^ 0xffffdb0a),
                                (short) (SaltSource.value() ^ 0xfffff257))));
                dbm.setDebitFirmNm(debitjo.getString(
                        TextDecoder.decode("", (short) (MaskSource.value() ^ 0xffffdc15))));
                dbm.setDebitMaskNum(debitjo.getString(LabelDecoder.decode("", (short) (KeySource.value() ^ 0xffffbe2d),
                        (short) (KeySource.value() ^ 0xffff8f25))));
                dbm.setDebitCardSeq(debitjo.getString(TermDecoder.decode("", (short) (PadSource.value() ^ 0xffffed19),
                        (short) (PadSource.value() ^ 0xffff9c63))));
                dbm.setSortkey(
                        debitjo.getString(TextDecoder.decode("", (short) (OffsetSource.value() ^ 0xffffbc0d),
                                (short) (OffsetSource.value() ^ 0xffffee2a))));
                dbm.setAnylinkCardCd(debitjo.getString(anylinkCardCdKey));
                dbm.setDebitBankCd(debitjo.getString(
                        PhraseDecoder.decode("", (short) (OffsetSource.value() ^ 0xffffb063))));
                dbm.setCompanyId(debitjo.getString(WordDecoder.decode("",
                        (short) (PadSource.value() ^ 0xffffcf9d), (short) (PadSource.value() ^ 0xffff82d3))));
                dbm.setFirmCode(
                        debitjo.getString(firmCodeKey));
                if (debitjo.has(discountUseYnKey) && !TextUtils.isEmpty(debitjo.getString(discountUseYnKey))) {
                    dbm.setMchDiscountUseYn(
                            debitjo.getString(discountUseYnKey));
                } else {
                    dbm.setMchDiscountUseYn(
                            Y);
                }
                if (debitjo.has(TokenDecoder.decode("", (short) (OffsetSource.value() ^ 0xffffd286)))) {
                    dbm.setOpnbnkClauseAgreeYn(debitjo.getString(WordDecoder.decode("",
                            (short) (SaltSource.value() ^ 0xffffa881))));
                } else {
                    dbm.setOpnbnkClauseAgreeYn(Y);
                }
                for (int k = 0; k < mchDiscountDebitInfos.size(); k++) {
                    if (mchDiscountDebitInfos.get(k).getMchDiscountDebitBankCd().equals(dbm.getDebitBankCd())) {
                        mchDiscountDebitInfos.remove(k);
                        break;
                    }
                }
                mDebits.add(dbm);
            }

            isAvailableDebitList = mDebits.size() > 0;
        }

        Logger.logDebug(NameDecoder.decode("", (short) (ShiftSource.value() ^ 0x1b9d))
                + mchDiscountCardInfos.size());
        if (mchDiscountCardInfos.size() > 0) {
            for (MchDiscountCardInfo mchDiscountCardInfo : mchDiscountCardInfos) {
                CardModel cm = mDemandCardInfo.getCardModel(
                        mchDiscountCardInfo.getMchDiscountCardInfo(),
                        mchDiscountCardInfo.getMchDiscountCardAnyLinkCodeNm(),
                        mchDiscountCardInfo.getMchDiscountCardNm(),
                        mchDiscountCardInfo.getMchDiscountCardDispFirmCd()
                );
                mCards.add(cm);
            }
        }
        if (mchDiscountDebitInfos.size() > 0) {
            for (MchDiscountDebitInfo mchDiscountDebitInfo : mchDiscountDebitInfos) {
                DebitModel dm = createDebitModel(mchDiscountDebitInfo.getMchDiscountDebitBankCd(), mchDiscountDebitInfo.getMchDiscountDebitAnyLinkCodeNm(),
                        mchDiscountDebitInfo.getMchDiscountDebitFirmNm(), mchDiscountDebitInfo.getMchDiscountDebitFirmCd());
                mDebits.add(dm);
            }
        }
        switch (orderModel.getPaymethodBv()) {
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

        CardModel cardModelTemp = new CardModel();
        cardModelTemp.setMchDiscountUseYn("");
        mCards.add(cardModelTemp);
        if (mDebits.size() < 1) {
            DebitModel debitModel = new DebitModel();
            debitModel.setMchDiscountUseYn("");
            mDebits.add(debitModel);
        }
        mOrderInfo = orderModel;
        handleArsAuthOrPayment();
    }

  private void requestOnlineOcaAuth() {
    // Key strings are decoded at run time from obfuscated literals.
    short cipherSeed = (short) (SeedSource.getSeed() ^ 0x2a90);
    int[] cipherCodes = new int["".length()];
    int cipherLength = 0;
    for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); cipherLength++) {
      int ch = cursor.nextChar();
      CharCodec codec = CharCodec.forIndex(ch);
      cipherCodes[cipherLength] = codec.decode(codec.encode(ch)
          - (integrity.KeyTable.table[cipherLength % integrity.KeyTable.table.length] ^ cipherSeed + cipherLength));
    }
    String cipherName = new String(cipherCodes, 0, cipherLength);

    short prefixSeed = (short) (SeedSource.getSeed() ^ 0x3e77);
    int[] prefixCodes = new int["".length()];
    int prefixLength = 0;
    for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); prefixLength++) {
      int ch = cursor.nextChar();
      CharCodec codec = CharCodec.forIndex(ch);
      prefixCodes[prefixLength] = codec.decode((prefixSeed ^ prefixLength) + codec.encode(ch));
    }
    String debitLogPrefix = new String(prefixCodes, 0, prefixLength);
    mPayPrgoress.show();

    HandShakeManager mgr = AppManager.getHandShakeManager();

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
        short userNoSeed = (short) (SeedOrigin.getSeed() ^ 0xffff8179);
        short userNoOffset = (short) (SeedOrigin.getSeed() ^ 0xffff8b63);
        int[] userNoCodes = new int["".length()];
        int userNoLength = 0;
        for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); userNoLength++) {
          int ch = cursor.nextChar();
          CharCodec codec = CharCodec.forIndex(ch);
          userNoCodes[userNoLength] = codec.decode(
              codec.encode(ch) - (userNoSeed + userNoLength) - userNoOffset);
        }
        String userNoKey = new String(userNoCodes, 0, userNoLength);
        userNo = mPreferences.getString(userNoKey, null);

        short seqSeed = (short) (SeedHolder.getSeed() ^ 0xed7);
        int[] seqCodes = new int["".length()];
        int seqLength = 0;
        for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); seqLength++) {
          int ch = cursor.nextChar();
          CharCodec codec = CharCodec.forIndex(ch);
          seqCodes[seqLength] = codec.decode(codec.encode(ch) - (seqSeed + seqLength));
        }
        String sciReqSeqKey = new String(seqCodes, 0, seqLength);
        sciReqSeq = mPreferences.getString(sciReqSeqKey, null);
      }

      byte[] appIdArray = mgr.encrypt(cipherName, appId.getBytes());
      byte[] userNoArray = mgr.encrypt(cipherName, userNo.getBytes());
      byte[] sciReqSeqArray = mgr.encrypt(cipherName, sciReqSeq.getBytes());
      byte[] mToken = mgr.encrypt(cipherName, mOrderInfo.getReqId().getBytes());

      byte[] mCardSeqArray = null;
      byte[] mCardAmountArray = null;
      byte[] mDebitResvArray = null;

      // 체크카드 정보
      int selMethodBv = mOrderInfo.getPaymethodBv();
      if (selMethodBv > 1) {
        int position = mEditDebitView.getCurrentPosition();
        DebitModel cardInfo = mDebits.get(position);
        StringBuilder stringBuilder = new StringBuilder(debitLogPrefix).append(position);

        short labelSeed = (short) (SeedProvider.getSeed() ^ 0xffffa4ea);
        short labelOffset = (short) (SeedProvider.getSeed() ^ 0xffff98eb);
        int[] labelCodes = new int["".length()];
        int labelLength = 0;
        for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); labelLength++) {
          int ch = cursor.nextChar();
          CharCodec codec = CharCodec.forIndex(ch);
          labelCodes[labelLength] = codec.decode(
              codec.encode(ch) - (labelSeed + labelLength) + labelOffset);
        }
        String discountLabel = new String(labelCodes, 0, labelLength);
        Logger.logDebug(stringBuilder.append(discountLabel).append(cardInfo.getMchDiscountUseYn()).toString());
        String mchDiscountUseYn = cardInfo.getMchDiscountUseYn();

        short flagSeed = (short) (SeedStore.getSeed() ^ 0xffffeb40);
        short flagStep = (short) (SeedStore.getSeed() ^ 0xffff8bbb);
        int[] flagCodes = new int["".length()];
        int flagLength = 0;
        for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); flagLength++) {
          int ch = cursor.nextChar();
          CharCodec codec = CharCodec.forIndex(ch);
          flagCodes[flagLength] = codec.decode(codec.encode(ch)
              - (integrity.KeyTable.table[flagLength % integrity.KeyTable.table.length] ^ flagLength * flagStep + flagSeed));
        }
        String discountUseFlag = new String(flagCodes, 0, flagLength);

        if (mchDiscountUseYn.compareTo(discountUseFlag) == 0 && debitAmount > 0) {
          mCardSeqArray = mgr.encrypt(cipherName, cardInfo.getDebitCardSeq().getBytes());
          mCardAmountArray = mgr
              .encrypt(cipherName, String.valueOf(debitAmount).getBytes());
          short reserveSeed = (short) (SeedHolder.getSeed() ^ 0x3de);
          short reserveStep = (short) (SeedHolder.getSeed() ^ 0x7d88);
          int[] reserveCodes = new int["".length()];
          int reserveLength = 0;
          for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); reserveLength++) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            reserveCodes[reserveLength] = codec.decode(
                codec.encode(ch) - (reserveLength * reserveStep ^ reserveSeed));
          }
          String debitReserve = new String(reserveCodes, 0, reserveLength);
          mDebitResvArray = mgr.encrypt(cipherName, debitReserve.getBytes());
        }
      }

      byte[] mainCardArray = null, emoneyArray = null;

      if (0 != emoneyAmount) {
        if (!TextUtils.isEmpty(mainCard)) {
          mainCardArray = mgr.encrypt(cipherName, mainCard.getBytes());
          emoneyArray = mgr.encrypt(cipherName, String.valueOf(emoneyAmount).getBytes());
        }
      }

      String webT = null;
      if (mWebType == 3 || mWebType == 131 || mWebType == 136) {
        short webSeed = (short) (SeedProvider.getSeed() ^ 0xffffbcf4);
        int[] webCodes = new int["".length()];
        int webLength = 0;
        for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); webLength++) {
          int ch = cursor.nextChar();
          CharCodec codec = CharCodec.forIndex(ch);
          webCodes[webLength] = codec.decode(webSeed + webLength + codec.encode(ch));
        }
        webT = new String(webCodes, 0, webLength);
      }

      mRequestQueue.add(
          HttpHelper.getOnlineOcaAuth(Utils.getVersionName(getActivity()), appIdArray, userNoArray,
              sciReqSeqArray,
              mToken, mCardSeqArray, mCardAmountArray, mDebitResvArray, mainCardArray, emoneyArray,
              selMethodBv, webT, mPwdTokenNo, new Response.Listener<BaseVO>() {
                @Override
                public void onResponse(BaseVO response) {
                  mButtonPayments.setEnabled(true);

                  int resultCode = response.getResultCode();
                  short paymentSeed = (short) (SeedHolder.getSeed() ^ 0x2a70);
                  int[] paymentCodes = new int["".length()];
                  int paymentLength = 0;
                  for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); paymentLength++) {
                    int ch = cursor.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    paymentCodes[paymentLength] = codec.decode(
                        (paymentSeed ^ paymentLength) + codec.encode(ch));
                  }
                  String paymentKey = new String(paymentCodes, 0, paymentLength);

                  if (resultCode == 0) {
                    try {
                      Logger.logDebug(response.toString());
                      short decryptSeed = (short) (SeedKeeper.getSeed() ^ 0x1a28);
                      short decryptOffset = (short) (SeedKeeper.getSeed() ^ 0xda7);
                      int[] decryptCodes = new int["qrtu".length()];
                      int decryptLength = 0;
                      for (CharCursor cursor = new CharCursor("qrtu"); cursor.hasNext(); decryptLength++) {
                        int ch = cursor.nextChar();
                        CharCodec codec = CharCodec.forIndex(ch);
                        decryptCodes[decryptLength] = codec.decode(
                            codec.encode(ch) - (decryptSeed + decryptLength) - decryptOffset);
                      }
                      String decryptName = new String(decryptCodes, 0, decryptLength);

                      byte[] data = mgr.decrypt(decryptName, response.getData().getBytes());
                      Gson gson = new Gson();
                      PaymentVO payVo = gson.fromJson(new String(data), PaymentVO.class);

                      Logger.logDebug(payVo.toString());
                      Bundle b = new Bundle();
                      b.putParcelable(paymentKey, payVo);

                      mPayPrgoress.dismiss();

                      if (64 == mWebType) {
                        sendMessage(50007, b);
                      } else if (mWebType == 3) {
                        getActivity().setResult(50104);
                        finish();
                      } else if (mWebType == 131) {
                        getActivity().setResult(50204);
                        finish();
                      } else if (mWebType == 136) {
                        getActivity().setResult(50206);
                        finish();
                      } else if (mWebType == 256
                          || mWebType == 258
                          || mWebType == 259
                          || mWebType == 260
                          || mWebType == 261
                          || mWebType == 262) {
                        Intent intent = new Intent();
                        Bundle extras = new Bundle();

                        short orderIdSeed = (short) (SeedStore.getSeed() ^ 0xffffe7c7);
                        int[] orderIdCodes = new int["".length()];
                        int orderIdLength = 0;
                        for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); orderIdLength++) {
                          int ch = cursor.nextChar();
                          CharCodec codec = CharCodec.forIndex(ch);
                          orderIdCodes[orderIdLength] = codec.decode(
                              codec.encode(ch) - (orderIdSeed + orderIdLength));
                        }
                        extras.putString(new String(orderIdCodes, 0, orderIdLength), mOrderId);

                        short gubunSeed = (short) (SeedProvider.getSeed() ^ 0xffffedee);
                        short gubunOffset = (short) (SeedProvider.getSeed() ^ 0xffffcb77);
                        int[] gubunCodes = new int["".length()];
                        int gubunLength = 0;
                        for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); gubunLength++) {
                          int ch = cursor.nextChar();
                          CharCodec codec = CharCodec.forIndex(ch);
                          gubunCodes[gubunLength] = codec.decode(
                              codec.encode(ch) - (gubunSeed + gubunLength) + gubunOffset);
                        }
                        extras.putString(new String(gubunCodes, 0, gubunLength), mSendGubun);

                        short titleSeed = (short) (SeedKeeper.getSeed() ^ 0x5669);
                        short titleStep = (short) (SeedKeeper.getSeed() ^ 0x483b);
                        int[] titleCodes = new int["".length()];
                        int titleLength = 0;
                        for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); titleLength++) {
                          int ch = cursor.nextChar();
                          CharCodec codec = CharCodec.forIndex(ch);
                          titleCodes[titleLength] = codec.decode(codec.encode(ch)
                              - (integrity.KeyTable.table[titleLength % integrity.KeyTable.table.length]
                                  ^ titleLength * titleStep + titleSeed));
                        }
                        extras.putString(new String(titleCodes, 0, titleLength), mInAppTitle);
                        intent.putExtras(extras);
                        getActivity().setResult(50208, intent);
                        finish();
                      } else {
                        sendMessage(50004, b);
                      }
                    } catch (Exception e) {
                      sendMessage(10000);
                    }

                  } else {
                    Logger.logDebug(response.toString());

                    mPayPrgoress.dismiss();
                    int resultCode1 = response.getResultCode();

                    short messageSeed = (short) (SeedRegistry.getSeed() ^ 0xffffcbc2);
                    short messageStep = (short) (SeedRegistry.getSeed() ^ 0xffffdc1c);
                    int[] messageCodes = new int["".length()];
                    int messageLength = 0;
                    for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); messageLength++) {
                      int ch = cursor.nextChar();
                      CharCodec codec = CharCodec.forIndex(ch);
                      messageCodes[messageLength] = codec.decode(
                          codec.encode(ch) - (messageLength * messageStep ^ messageSeed));
                    }
                    String messageKey = new String(messageCodes, 0, messageLength);

                    if (resultCode1 == 10
                        || resultCode1 == 20
                        || resultCode1 == 24
                        || resultCode1 == 26) {
                      Bundle b = new Bundle();
                      b.putString(messageKey, response.getResultMsg());
                      sendMessage(response.getResultCode(), b);
                    } else if (resultCode1 == 17) {
                      Bundle b = new Bundle();
                      short updateSeed = (short) (SeedProvider.getSeed() ^ 0xffffea58);
                      int[] updateCodes = new int["".length()];
                      int updateLength = 0;
                      for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); updateLength++) {
                        int ch = cursor.nextChar();
                        CharCodec codec = CharCodec.forIndex(ch);
                        updateCodes[updateLength] = codec.decode(
                            codec.encode(ch) - (updateSeed + updateSeed + updateLength));
                      }
                      b.putString(new String(updateCodes, 0, updateLength),
                          response.getUpdateFlag());

                      short marketSeed = (short) (SeedProvider.getSeed() ^ 0xffffb42f);
                      short marketOffset = (short) (SeedProvider.getSeed() ^ 0xffffd848);
                      int[] marketCodes = new int["".length()];
                      int marketLength = 0;
                      for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); marketLength++) {
                        int ch = cursor.nextChar();
                        CharCodec codec = CharCodec.forIndex(ch);
                        marketCodes[marketLength] = codec.decode(
                            marketSeed + marketLength + codec.encode(ch) + marketOffset);
                      }
                      b.putString(new String(marketCodes, 0, marketLength),
                          response.getMarketurl());

                      short appverSeed = (short) (SeedRegistry.getSeed() ^ 0xffff9395);
                      int[] appverCodes = new int["".length()];
                      int appverLength = 0;
                      for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); appverLength++) {
                        int ch = cursor.nextChar();
                        CharCodec codec = CharCodec.forIndex(ch);
                        appverCodes[appverLength] = codec.decode(
                            codec.encode(ch) - (appverSeed + appverSeed + appverSeed + appverLength));
                      }
                      b.putString(new String(appverCodes, 0, appverLength),
                          response.getAppver());

                      if (!TextUtils.isEmpty(response.getFlagMsg())) {
                        short flagMsgSeed = (short) (SeedOrigin.getSeed() ^ 0xffffb840);
                        int[] flagMsgCodes = new int["".length()];
                        int flagMsgLength = 0;
                        for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); flagMsgLength++) {
                          int ch = cursor.nextChar();
                          CharCodec codec = CharCodec.forIndex(ch);
                          flagMsgCodes[flagMsgLength] = codec.decode(
                              flagMsgSeed + flagMsgSeed + flagMsgLength + codec.encode(ch));
                        }
                        b.putString(new String(flagMsgCodes, 0, flagMsgLength),
                            response.getFlagMsg());
                      }

                      sendMessage(17, b);
                    } else if (resultCode1 == 999 || resultCode1 == 2999) {
                      Bundle b = new Bundle();
                      short startDateSeed = (short) (SeedStore.getSeed() ^ 0xfffff930);
                      int[] startDateCodes = new int["".length()];
                      int startDateLength = 0;
                      for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); startDateLength++) {
                        int ch = cursor.nextChar();
                        CharCodec codec = CharCodec.forIndex(ch);
                        startDateCodes[startDateLength] = codec.decode(
                            startDateSeed + startDateLength + codec.encode(ch));
                      }
                      b.putString(new String(startDateCodes, 0, startDateLength),
                          response.getStartDate());

                      short startTimeSeed = (short) (SeedProvider.getSeed() ^ 0xffffcad5);
                      short startTimeOffset = (short) (SeedProvider.getSeed() ^ 0xfffff91b);
                      int[] startTimeCodes = new int["".length()];
                      int startTimeLength = 0;
                      for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); startTimeLength++) {
                        int ch = cursor.nextChar();
                        CharCodec codec = CharCodec.forIndex(ch);
                        startTimeCodes[startTimeLength] = codec.decode(
                            startTimeSeed + startTimeLength + codec.encode(ch) - startTimeOffset);
                      }
                      b.putString(new String(startTimeCodes, 0, startTimeLength),
                          response.getStartTime());

                      short endDateSeed = (short) (SeedProvider.getSeed() ^ 0xffff8713);
                      int[] endDateCodes = new int["".length()];
                      int endDateLength = 0;
                      for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); endDateLength++) {
                        int ch = cursor.nextChar();
                        CharCodec codec = CharCodec.forIndex(ch);
                        endDateCodes[endDateLength] = codec.decode(
                            codec.encode(ch) - (endDateSeed ^ endDateLength));
                      }
                      b.putString(new String(endDateCodes, 0, endDateLength),
                          response.getEndDate());

                      short endTimeSeed = (short) (SeedSource.getSeed() ^ 0x7ba6);
                      int[] endTimeCodes = new int["".length()];
                      int endTimeLength = 0;
                      for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); endTimeLength++) {
                        int ch = cursor.nextChar();
                        CharCodec codec = CharCodec.forIndex(ch);
                        int encoded = codec.encode(ch);
                        endTimeCodes[endTimeLength] = codec.decode(
                            (integrity.KeyTable.table[endTimeLength % integrity.KeyTable.table.length]
                                ^ endTimeSeed + endTimeSeed + endTimeLength) + encoded);
                      }
                      b.putString(new String(endTimeCodes, 0, endTimeLength),
                          response.getEndTime());
                      b.putString(messageKey, response.getMsg());
                      sendMessage(response.getResultCode(), b);
                    } else if (resultCode1 == 1323
                        || resultCode1 == 1324
                        || resultCode1 == 1325
                        || resultCode1 == 1331
                        || resultCode1 == 1332
                        || resultCode1 == 1333) {
                      Bundle b = new Bundle();
                      b.putString(messageKey, response.getResultMsg());
                      sendMessage(response.getResultCode(), b);
                    } else {
                      Bundle b = new Bundle();
                      PaymentVO payVo = new PaymentVO();
                      mOrderInfo.setEmoneyAmount(String.valueOf(emoneyAmount));
                      mOrderInfo.setCardAmount(String.valueOf(debitAmount));
                      payVo.setOrder(mOrderInfo);
                      payVo.setResultCode(response.getResultCode());
                      b.putParcelable(paymentKey, payVo);
                      sendMessage(50005, b);
                    }
                  }
                }
              }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                  mPayPrgoress.dismiss();
                  mButtonPayments.setEnabled(true);

                  if (error instanceof TimeoutError) {
                    Bundle b = new Bundle();
                    short timeoutSeed = (short) (SeedState.getKey() ^ 0xffffd71d);
                    short timeoutStep = (short) (SeedState.getKey() ^ 0xffffd5c2);
                    int[] timeoutCodes = new int["".length()];
                    int timeoutLength = 0;
                    for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); timeoutLength++) {
                      int ch = cursor.nextChar();
                      CharCodec codec = CharCodec.forIndex(ch);
                      timeoutCodes[timeoutLength] = codec.decode(
                          (timeoutLength * timeoutStep ^ timeoutSeed) + codec.encode(ch));
                    }

                    b.putInt(new String(timeoutCodes, 0, timeoutLength), 50003);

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
      mPayPrgoress.dismiss();
      sendMessage(24);
    } catch (Exception e) {
      Logger.logThrowable(e);
      mButtonPayments.setEnabled(true);
      mPayPrgoress.dismiss();
      Bundle b = new Bundle();
      short errorSeed = (short) (SeedSource.getSeed() ^ 0x627);
      short errorOffset = (short) (SeedSource.getSeed() ^ 0x754);
      int[] errorCodes = new int["".length()];
      int errorLength = 0;
      for (CharCursor cursor = new CharCursor(""); cursor.hasNext(); errorLength++) {
        int ch = cursor.nextChar();
        CharCodec codec = CharCodec.forIndex(ch);
        errorCodes[errorLength] = codec.decode(
            errorSeed + errorLength + codec.encode(ch) - errorOffset);
      }
      b.putString(new String(errorCodes, 0, errorLength), e.toString());
      sendMessage(10001, b);
    }
  }

    private boolean checkPaymentAvailable() {
        if(mOrderInfo == null) {
            return false;
        }

        if(Long.parseLong(mOrderInfo.getOrderAmount()) > retentionLimit) {
            if (mPayMethod == PayMethod.SSG_MONEY) {
                return false;
            }
        }

        // 결제 가능한 금액 이상으로 입력한 경우
        if(availablePrice < Long.parseLong(mOrderInfo.getOrderAmount())
                && (mPayMethod == PayMethod.SSG_MONEY
                || mPayMethod == PayMethod.BOTH && !isAvailableCardList
                || mPayMethod == PayMethod.DEBIT_BOTH && !isAvailableDebitList)) {
            // decode the obfuscated dialog message
            short messageKey = (short) (RandomSource.seed() ^ 0xfffff83d);
            int[] messageCodes = new int["".length()];
            CharCursor messageCursor = new CharCursor("");
            int messageLength = 0;
            while (messageCursor.hasNext()) {
                int ch = messageCursor.next();
                CharCodec codec = CharCodec.of(ch);
                messageCodes[messageLength] = codec.fromCode(messageKey + messageKey + messageLength + codec.toCode(ch));
                messageLength++;
            }

            // decode the obfuscated positive button text
            short buttonKey = (short) (Random2.seed() ^ 0x2ba8);
            short buttonStep = (short) (Random2.seed() ^ 0x3efb);
            int[] buttonCodes = new int["".length()];
            CharCursor buttonCursor = new CharCursor("");
            int buttonLength = 0;
            while (buttonCursor.hasNext()) {
                int ch = buttonCursor.next();
                CharCodec codec = CharCodec.of(ch);
                buttonCodes[buttonLength] = codec.fromCode((buttonLength * buttonStep ^ buttonKey) + codec.toCode(ch));
                buttonLength++;
            }

            new SSGAlertDialog.Builder(getActivity())
                    .setMessage(new String(messageCodes, 0, messageLength))
                    .setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setPositiveButton(new String(buttonCodes, 0, buttonLength),
                            new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            short actionKey = (short) (SeedState.seed() ^ 0x55a);
                            int[] actionCodes = new int["".length()];
                            CharCursor actionCursor = new CharCursor("");
                            int actionLength = 0;
                            while (actionCursor.hasNext()) {
                                int ch = actionCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                actionCodes[actionLength] = codec.fromCode(codec.toCode(ch) - (actionKey + actionKey + actionLength));
                                actionLength++;
                            }
                            Intent eIntent = new Intent(new String(actionCodes, 0, actionLength));
                            Bundle bundle = new Bundle();

                            short idKeyBase = (short) (SeededRandom.seed() ^ 0xfffff06d);
                            short idKeyOffset = (short) (SeededRandom.seed() ^ 0xffff8d39);
                            int[] idKeyCodes = new int["".length()];
                            CharCursor idKeyCursor = new CharCursor("");
                            int idKeyLength = 0;
                            while (idKeyCursor.hasNext()) {
                                int ch = idKeyCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                idKeyCodes[idKeyLength] = codec.fromCode(idKeyBase + idKeyLength + codec.toCode(ch) + idKeyOffset);
                                idKeyLength++;
                            }
                            bundle.putInt(new String(idKeyCodes, 0, idKeyLength), 260);

                            short extraKeyMask = (short) (MersenneRandom.seed() ^ 0xffffcdaf);
                            int[] extraKeyCodes = new int["".length()];
                            CharCursor extraKeyCursor = new CharCursor("");
                            int extraKeyLength = 0;
                            while (extraKeyCursor.hasNext()) {
                                int ch = extraKeyCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                extraKeyCodes[extraKeyLength] = codec.fromCode(codec.toCode(ch) - (extraKeyMask + extraKeyMask + extraKeyMask + extraKeyLength));
                                extraKeyLength++;
                            }
                            String extraKey = new String(extraKeyCodes, 0, extraKeyLength);

                            short extraValueMask = (short) (SeedState.seed() ^ 0x2c0d);
                            int[] extraValueCodes = new int["".length()];
                            CharCursor extraValueCursor = new CharCursor("");
                            int extraValueLength = 0;
                            while (extraValueCursor.hasNext()) {
                                int ch = extraValueCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                extraValueCodes[extraValueLength] = codec.fromCode(extraValueMask + extraValueMask + extraValueLength + codec.toCode(ch));
                                extraValueLength++;
                            }
                            bundle.putString(extraKey, new String(extraValueCodes, 0, extraValueLength));

                            short emptyKeyMask = (short) (SeededRandom2.seed() ^ 0x4879);
                            short emptyKeyStep = (short) (SeededRandom2.seed() ^ 0x2956);
                            int[] emptyKeyCodes = new int["".length()];
                            CharCursor emptyKeyCursor = new CharCursor("");
                            int emptyKeyLength = 0;
                            while (emptyKeyCursor.hasNext()) {
                                int ch = emptyKeyCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                emptyKeyCodes[emptyKeyLength] = codec.fromCode((emptyKeyLength * emptyKeyStep ^ emptyKeyMask) + codec.toCode(ch));
                                emptyKeyLength++;
                            }
                            bundle.putString(new String(emptyKeyCodes, 0, emptyKeyLength), "");

                            String title = getString(R.string.menu_charge);
                            short titleKeyMask = (short) (SeedState.seed() ^ 0x241f);
                            int[] titleKeyCodes = new int["".length()];
                            CharCursor titleKeyCursor = new CharCursor("");
                            int titleKeyLength = 0;
                            while (titleKeyCursor.hasNext()) {
                                int ch = titleKeyCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                titleKeyCodes[titleKeyLength] = codec.fromCode(titleKeyMask + titleKeyMask + titleKeyMask + titleKeyLength + codec.toCode(ch));
                                titleKeyLength++;
                            }
                            bundle.putString(new String(titleKeyCodes, 0, titleKeyLength), title);

                            eIntent.putExtras(bundle);
                            eIntent.setPackage(getActivity().getPackageName());
                            startActivityForResult(eIntent, 0);

                        }
                    }).create().show();
            return false;
        }

        short notSelectedKey = (short) (SeededRandom.seed() ^ 0xffff90c7);
        int[] notSelectedCodes = new int["".length()];
        CharCursor notSelectedCursor = new CharCursor("");
        int notSelectedLength = 0;
        while (notSelectedCursor.hasNext()) {
            int ch = notSelectedCursor.next();
            CharCodec codec = CharCodec.of(ch);
            notSelectedCodes[notSelectedLength] = codec.fromCode(notSelectedKey + notSelectedKey + notSelectedKey + notSelectedLength + codec.toCode(ch));
            notSelectedLength++;
        }
        String notSelectedMessage = new String(notSelectedCodes, 0, notSelectedLength);

        short notEnabledBase = (short) (SeededRandom.seed() ^ 0xffffe32d);
        short notEnabledStep = (short) (SeededRandom.seed() ^ 0xffffea29);
        int[] notEnabledCodes = new int["".length()];
        CharCursor notEnabledCursor = new CharCursor("");
        int notEnabledLength = 0;
        while (notEnabledCursor.hasNext()) {
            int ch = notEnabledCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int code = codec.toCode(ch);
            notEnabledCodes[notEnabledLength] = codec.fromCode((integrity.KeyTable.VALUES[notEnabledLength % integrity.KeyTable.VALUES.length]
                    ^ notEnabledBase + notEnabledBase + notEnabledLength * notEnabledStep) + code);
            notEnabledLength++;
        }
        String notEnabledMessage = new String(notEnabledCodes, 0, notEnabledLength);

        // a disabled card or debit view only shows a toast; the payment is still refused at the end
        boolean available = true;
        switch (mPayMethod) {
            case SSG_MONEY:
                if (!mEditEmoneyView.isEnabled()) {
                    SSGToast.showToast(getActivity(), notEnabledMessage, Toast.LENGTH_SHORT);
                    return false;
                }
                break;
            case CARD:
                if (!mEditCardView.isEnabled()) {
                    SSGToast.showToast(getActivity(), notEnabledMessage, Toast.LENGTH_SHORT);
                    available = false;
                }
                if (!mEditCardView.isCurrentDiscountUse()) {
                    SSGToast.showToast(getActivity(), notSelectedMessage, Toast.LENGTH_SHORT);
                    return false;
                }
                break;
            case BOTH:
                if (!mEditCardView.isEnabled()) {
                    SSGToast.showToast(getActivity(), notEnabledMessage, Toast.LENGTH_SHORT);
                    available = false;
                }
                if (!mEditCardView.isCurrentDiscountUse() && cardAmount > 0) {
                    SSGToast.showToast(getActivity(), notSelectedMessage, Toast.LENGTH_SHORT);
                    return false;
                }
                break;
            case DEBIT:
                if (!mEditDebitView.isEnabled()) {
                    SSGToast.showToast(getActivity(), notEnabledMessage, Toast.LENGTH_SHORT);
                    available = false;
                }
                if (!mEditDebitView.isCurrentDiscountUse()) {
                    SSGToast.showToast(getActivity(), notSelectedMessage, Toast.LENGTH_SHORT);
                    return false;
                }
                break;
            case DEBIT_BOTH:
                if (!mEditDebitView.isEnabled()) {
                    SSGToast.showToast(getActivity(), notEnabledMessage, Toast.LENGTH_SHORT);
                    available = false;
                }
                if (!mEditDebitView.isCurrentDiscountUse() && debitAmount > 0) {
                    SSGToast.showToast(getActivity(), notSelectedMessage, Toast.LENGTH_SHORT);
                    return false;
                }
                break;
            default:
                break;
        }
        return available;
    }

    private void updatePaymentLayout(boolean isAvailable, int cardCount) {
        if (isAvailable) {
            switch (cardCount) {
                case 6:
                    mLayoutEmoney.setVisibility(View.GONE);
                    paymentInfoText.setVisibility(View.GONE);
                    break;
                case 7:
                case 8:
                case 9:
                    mLayoutEmoney.setVisibility(View.VISIBLE);
                    paymentInfoText.setVisibility(View.GONE);
                    break;
                default:
                    mLayoutEmoney.setVisibility(View.VISIBLE);
                    paymentInfoText.setVisibility(View.VISIBLE);
                    break;
            }
            mLayoutCard.setVisibility(View.VISIBLE);
            mLayoutDebit.setVisibility(View.VISIBLE);
            mButtonPayments.setVisibility(View.GONE);
            switch (cardCount) {
                case 3:
                case 8:
                    mLayoutDebit.setVisibility(View.GONE);
                    paymentInfoText.setText(getResources().getString(R.string.payment_info_15));
                    break;
                case 5:
                case 9:
                    mLayoutCard.setVisibility(View.GONE);
                    paymentInfoText.setText(getResources().getString(R.string.payment_info_14));
                    break;
            }
        } else {
            mLayoutEmoney.setVisibility(View.GONE);
            mLayoutCard.setVisibility(View.GONE);
            mLayoutDebit.setVisibility(View.GONE);
            paymentInfoText.setVisibility(View.GONE);
            mButtonPayments.setVisibility(View.VISIBLE);
        }
    }

    private DebitModel createDebitModel(String bankCd, String anylinkCardCd, String debitFirmNm,
            String debitFirmCd) {
        DebitModel debitModel = new DebitModel();
        debitModel.setDebitFirmCd(debitFirmCd);
        debitModel.setDebitFirmNm(debitFirmNm);
        short maskKey = (short) (SeedState.seed() ^ 0x2d30);
        int[] maskCodes = new int["".length()];
        CharCursor maskCursor = new CharCursor("");
        int maskLength = 0;
        while (maskCursor.hasNext()) {
            int ch = maskCursor.next();
            CharCodec codec = CharCodec.of(ch);
            maskCodes[maskLength] = codec.fromCode(maskKey + maskLength + codec.toCode(ch));
            maskLength++;
        }
        debitModel.setDebitMaskNum(new String(maskCodes, 0, maskLength));
        debitModel.setAnylinkCardCd(anylinkCardCd);
        debitModel.setDebitBankCd(bankCd);
        short discountKey = (short) (SeededRandom2.seed() ^ 0x2e85);
        short discountOffset = (short) (SeededRandom2.seed() ^ 0x1b12);
        int[] discountCodes = new int["".length()];
        CharCursor discountCursor = new CharCursor("");
        int discountLength = 0;
        while (discountCursor.hasNext()) {
            int ch = discountCursor.next();
            CharCodec codec = CharCodec.of(ch);
            discountCodes[discountLength] = codec.fromCode(discountKey + discountLength + codec.toCode(ch) - discountOffset);
            discountLength++;
        }
        debitModel.setMchDiscountUseYn(new String(discountCodes, 0, discountLength));
        return debitModel;
    }

    private void distributeAmounts(PayMethod payMethod, long totalOtherAmount ) {
        if(payMethod == null) return;

        long orderAmount = Long.parseLong(mOrderInfo.getOrderAmount());

        switch (payMethod) {
            case SSG_MONEY:
                emoneyAmount = totalOtherAmount;
                cardAmount = orderAmount - totalOtherAmount;
                debitAmount = cardAmount;
                break;
            case CARD:
            case BOTH:
            case DEBIT:
            case DEBIT_BOTH:
                if (orderAmount - totalOtherAmount > availablePrice) {
                    emoneyAmount = availablePrice;
                    cardAmount = orderAmount - availablePrice;
                    debitAmount = orderAmount - availablePrice;
                } else {
                    cardAmount = totalOtherAmount;
                    debitAmount = totalOtherAmount;
                    emoneyAmount = orderAmount - totalOtherAmount;
                }
                break;
            default:
                return;
        }

        mEditEmoneyView.setEmoneyDataWithLimit(mOrderInfo.getPaymethodBv(), availablePrice, emoneyAmount,
                orderAmount, moneyLimitYn, moneyUseAmt, moneyWaitAmt, retentionLimit, ssgmoneyPayLimitYn);
        mEditEmoneyView.onLimitMessage(mOrderVO.getEmoneyInfoMsg());
        mEditCardView.applyCardAmount(cardAmount, mDemandCardInfo);
        mEditDebitView.setDebitAmount2(debitAmount);
        updatePaymentButtonColor();
    }

    private void updatePaymentButtonColor() {
        if ((mPayMethod == PayMethod.CARD || mPayMethod == PayMethod.BOTH)
                && emoneyAmount + (mEditCardView.isCurrentDiscountUse() ? cardAmount : 0)
                        == Long.parseLong(mOrderInfo.getOrderAmount())) {
                mButtonPayments.setTextColor(getResources().getColor(R.color.white));
            } else if ((mPayMethod == PayMethod.DEBIT || mPayMethod == PayMethod.DEBIT_BOTH)
                && emoneyAmount + (mEditDebitView.isCurrentDiscountUse() ? debitAmount : 0)
                    == Long.parseLong(mOrderInfo.getOrderAmount())) {
            mButtonPayments.setTextColor(getResources().getColor(R.color.white));
        } else if (mPayMethod == PayMethod.SSG_MONEY
                && emoneyAmount == Long.parseLong(mOrderInfo.getOrderAmount())) {
            mButtonPayments.setTextColor(getResources().getColor(R.color.white));
        } else {
            mButtonPayments.setTextColor(getResources().getColor(R.color.darkGrayishBlue));
        }
    }

    private void showCardPayment() {
        updatePaymentLayout(false, 0);

        short logKey = (short) (SeedState.seed() ^ 0x48b7);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.of(ch);
            logCodes[logLength] = codec.fromCode(codec.toCode(ch) - (logKey + logKey + logKey + logLength));
            logLength++;
        }
        Logger.logDebug(new String(logCodes, 0, logLength));

        mEditCardView.clearCards();
        mEditEmoneyView.setVisibility(View.GONE);
        mEditEmoneyView.updateView(PayMethod.CARD, 0L, 0L, Long.parseLong(transitionAmount));
        mEditCardView.setVisibility(View.VISIBLE);
        mLlCouponLayout.setVisibility(View.VISIBLE);
        mEditCardView.setPayMethod(PayMethod.CARD);
    }

    private void updateOrderInfoViews() {
        if (mOrderInfo == null) {
            return;
        }

        short flagKey = (short) (Random2.seed() ^ 0xf0e);
        int[] flagCodes = new int["".length()];
        CharCursor flagCursor = new CharCursor("");
        int flagLength = 0;
        while (flagCursor.hasNext()) {
            int ch = flagCursor.next();
            CharCodec codec = CharCodec.of(ch);
            flagCodes[flagLength] = codec.fromCode((flagKey ^ flagLength) + codec.toCode(ch));
            flagLength++;
        }

        if (new String(flagCodes, 0, flagLength).equals(mOrderInfo.getMchInfoFlag())) {
            mTextGoodsNameTitle.setText(getText(R.string.payment_merchants_name));
            mTextGoodsName.setText(mOrderInfo.getMchNm());
        } else {
            mTextGoodsNameTitle.setText(getText(R.string.payment_goods_name));
            mTextGoodsName.setText(mOrderInfo.getGoodsNm());
        }

        String orderAmount;
        try {
            orderAmount = getString(R.string.payment_won, Utils.formatGroupedNumber(mOrderInfo.getOrderAmount()));
        } catch (Exception e) {
            short fallbackKey = (short) (SeedState.seed() ^ 0x5285);
            short fallbackOffset = (short) (SeedState.seed() ^ 0x51fb);
            int[] fallbackCodes = new int["".length()];
            CharCursor fallbackCursor = new CharCursor("");
            int fallbackLength = 0;
            while (fallbackCursor.hasNext()) {
                int ch = fallbackCursor.next();
                CharCodec codec = CharCodec.of(ch);
                fallbackCodes[fallbackLength] = codec.fromCode(codec.toCode(ch) - (fallbackKey + fallbackLength) - fallbackOffset);
                fallbackLength++;
            }
            orderAmount = getString(R.string.payment_won, new String(fallbackCodes, 0, fallbackLength));
        }

        mTextTotalPrice.setText(orderAmount);
    }

	/**
	 * 온라인 OTP 인증
	 */
	private void requestOnlineOtpAuth(String tNo, String emoneyPwd,
			String emoneyMcardNo) {

		// obfuscated string literals are decoded at run time
		short base = (short) (RandomSource.nextInt2() ^ 0x5a01);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int ch = cursor.nextChar();
			CharCodec codec = CharCodec.forIndex(ch);
			codes[length] = codec.decode(base + base + length + codec.encode(ch));
			length++;
		}
		String encryptKey = new String(codes, 0, length);

		base = (short) (Random2.nextInt() ^ 0x654f);
		short step = (short) (Random2.nextInt() ^ 0x6852);
		codes = new int["".length()];
		cursor = new CharCursor("");
		length = 0;
		while (cursor.hasNext()) {
			int ch = cursor.nextChar();
			CharCodec codec = CharCodec.forIndex(ch);
			codes[length] = codec.decode((length * step ^ base) + codec.encode(ch));
			length++;
		}
		String tNoLogPrefix = new String(codes, 0, length);
		Logger.logDebug(tNoLogPrefix + tNo);

		base = (short) (SeedState.getKey() ^ 0xffffb33c);
		codes = new int["".length()];
		cursor = new CharCursor("");
		length = 0;
		while (cursor.hasNext()) {
			int ch = cursor.nextChar();
			CharCodec codec = CharCodec.forIndex(ch);
			codes[length] = codec.decode(base + base + base + length + codec.encode(ch));
			length++;
		}
		String emoneyPwdLogPrefix = new String(codes, 0, length);
		Logger.logDebug(emoneyPwdLogPrefix + (TextUtils.isEmpty(emoneyPwd) ? "" : "****"));

		base = (short) (Random2.nextInt() ^ 0x36d6);
		step = (short) (Random2.nextInt() ^ 0x22ce);
		codes = new int["".length()];
		cursor = new CharCursor("");
		length = 0;
		while (cursor.hasNext()) {
			int ch = cursor.nextChar();
			CharCodec codec = CharCodec.forIndex(ch);
			int encoded = codec.encode(ch);
			codes[length] = codec.decode((integrity.KeyTable.table[length % integrity.KeyTable.table.length] ^ base + base + length * step) + encoded);
			length++;
		}
		String emoneyMcardNoLogPrefix = new String(codes, 0, length);
		Logger.logDebug(emoneyMcardNoLogPrefix + emoneyMcardNo);

		final HandShakeManager handShakeManager = AppManager.getHandShakeManager();

		try {
			byte[] encUserSSLSeed = handShakeManager.encrypt(encryptKey, AppManager.getDeviceUniqueId().getBytes());

			// DB 아이디
			base = (short) (SeedSource.nextSeed() ^ 0xffffb4e1);
			codes = new int["".length()];
			cursor = new CharCursor("");
			length = 0;
			while (cursor.hasNext()) {
				int ch = cursor.nextChar();
				CharCodec codec = CharCodec.forIndex(ch);
				codes[length] = codec.decode(codec.encode(ch) - (integrity.KeyTable.table[length % integrity.KeyTable.table.length] ^ base + length));
				length++;
			}
			String dbUserIdKey = new String(codes, 0, length);
			String mDbUserId = mPreferences.getString(dbUserIdKey, null);
			byte[] encDbUserId = handShakeManager.encrypt(encryptKey, mDbUserId.getBytes());

			base = (short) (MersenneRandom.nextInt() ^ 0xffff8cc5);
			codes = new int["".length()];
			cursor = new CharCursor("");
			length = 0;
			while (cursor.hasNext()) {
				int ch = cursor.nextChar();
				CharCodec codec = CharCodec.forIndex(ch);
				codes[length] = codec.decode((base ^ length) + codec.encode(ch));
				length++;
			}
			String dbPasswordKey = new String(codes, 0, length);
			String mdbPassword = mPreferences.getString(dbPasswordKey, null);
			byte[] encDbPassword = handShakeManager.encrypt(encryptKey, mdbPassword.getBytes());

			byte[] encTNo = handShakeManager.encrypt(encryptKey, tNo.getBytes());
			byte[] encTotalAmt = handShakeManager.encrypt(encryptKey, mTotalAmt.getBytes());

			base = (short) (SeedSource.nextSeed() ^ 0xffffc764);
			step = (short) (SeedSource.nextSeed() ^ 0xffff8be7);
			codes = new int["".length()];
			cursor = new CharCursor("");
			length = 0;
			while (cursor.hasNext()) {
				int ch = cursor.nextChar();
				CharCodec codec = CharCodec.forIndex(ch);
				codes[length] = codec.decode(codec.encode(ch) - (base + length) - step);
				length++;
			}
			String queryTable = new String(codes, 0, length);

			base = (short) (RandomSource.nextInt2() ^ 0x2396);
			codes = new int["".length()];
			cursor = new CharCursor("");
			length = 0;
			while (cursor.hasNext()) {
				int ch = cursor.nextChar();
				CharCodec codec = CharCodec.forIndex(ch);
				codes[length] = codec.decode(codec.encode(ch) - (base + length));
				length++;
			}
			String queryColumn = new String(codes, 0, length);
			byte[] encDbToken = handShakeManager.encrypt(encryptKey, AppManager.getDBManager().queryColumnValue(queryTable, tNo, queryColumn, true).getBytes());

			byte[] encEmoneyPwd = null;
			// e머니 비밀번호
			if (!TextUtils.isEmpty(emoneyPwd)) {
				encEmoneyPwd = handShakeManager.encrypt(encryptKey, emoneyPwd.getBytes());
			}

			// e포인트카드 번호
			byte[] encEmoneyMcardNo = null;
			if (!TextUtils.isEmpty(emoneyMcardNo)) {
				encEmoneyMcardNo = handShakeManager.encrypt(encryptKey, emoneyMcardNo.getBytes());
			}

			// rsa 비대칭키 모듈러스
			byte[] encRsaModulus = handShakeManager.encrypt(encryptKey, mRsaModulus.getBytes());
			// rsa 비대칭키 지수
			byte[] encRsaExponent = handShakeManager.encrypt(encryptKey, mRsaExponent.getBytes());
			// rsa 비대칭키 일련번호
			byte[] encRsaPubNum =  handShakeManager.encrypt(encryptKey, mRsaPubnum.getBytes());

			// App 버전
			String appVersion = Utils.getVersionName(getActivity());

			// device id 
			byte[] encDeviceId = null; 
			String deviceId = Utils.getDeviceId2(getActivity());
			if (!TextUtils.isEmpty(deviceId)) {
				encDeviceId = handShakeManager.encrypt(encryptKey, deviceId.getBytes());
			}

			// device info
			byte[] encDeviceInfo = null;
			String deviceInfo = Utils.getDeviceInfo(getActivity());
			if (!TextUtils.isEmpty(deviceInfo)) {
				encDeviceInfo = handShakeManager.encrypt(encryptKey, deviceInfo.getBytes());
			}

			// 온라인 OTP 인증
			mRequestQueue.add(HttpHelper.getOnlineOtpAuthTrans(appVersion,
					encUserSSLSeed, encDbUserId, encDbPassword,
					encTNo, encTotalAmt, encDbToken,
					encEmoneyPwd, encEmoneyMcardNo,
					encRsaModulus, encRsaExponent, encRsaPubNum, encDeviceInfo,
					encDeviceId,
					new Response.Listener<BaseVO>() {
						@Override
						public void onResponse(BaseVO response) {
							if (response.getResultCode() == 0) {
								try {
									Logger.logDebug(response.toString());

									short base = (short) (MersenneRandom.nextInt() ^ 0xfffffced);
									short step = (short) (MersenneRandom.nextInt() ^ 0xfffffa09);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int length = 0;
									while (cursor.hasNext()) {
										int ch = cursor.nextChar();
										CharCodec codec = CharCodec.forIndex(ch);
										codes[length] = codec.decode(codec.encode(ch) - (base + length) + step);
										length++;
									}
									String decryptKey = new String(codes, 0, length);

									// 응답 데이터 복호화
									byte[] transObj = handShakeManager.decrypt(decryptKey, response.getData().getBytes());
									String strTransObj = new String(transObj);

									PaymentVO payInfo = new Gson().fromJson(strTransObj, PaymentVO.class);
									Logger.logDebug(payInfo.toString());

									Bundle data = new Bundle();
									base = (short) (SeedState.getKey() ^ 0xfffffba7);
									step = (short) (SeedState.getKey() ^ 0xffffa5f5);
									codes = new int["".length()];
									cursor = new CharCursor("");
									length = 0;
									while (cursor.hasNext()) {
										int ch = cursor.nextChar();
										CharCodec codec = CharCodec.forIndex(ch);
										codes[length] = codec.decode(codec.encode(ch)
												- (integrity.KeyTable.table[length % integrity.KeyTable.table.length] ^ length * step + base));
										length++;
									}
									String otcKey = new String(codes, 0, length);
									data.putString(otcKey, payInfo.getOtc());

									base = (short) (SeededRandom2.getRandomSeed() ^ 0xc2b);
									step = (short) (SeededRandom2.getRandomSeed() ^ 0x5892);
									codes = new int["".length()];
									cursor = new CharCursor("");
									length = 0;
									while (cursor.hasNext()) {
										int ch = cursor.nextChar();
										CharCodec codec = CharCodec.forIndex(ch);
										codes[length] = codec.decode(codec.encode(ch) - (length * step ^ base));
										length++;
									}
									String pubNumKey = new String(codes, 0, length);
									data.putString(pubNumKey, payInfo.getPubNum());

									base = (short) (SeedState.getKey() ^ 0xffffaba4);
									codes = new int["".length()];
									cursor = new CharCursor("");
									length = 0;
									while (cursor.hasNext()) {
										int ch = cursor.nextChar();
										CharCodec codec = CharCodec.forIndex(ch);
										codes[length] = codec.decode(base + length + codec.encode(ch));
										length++;
									}
									String cardNoKey = new String(codes, 0, length);
									data.putString(cardNoKey, payInfo.getCardNo());

									sendMessage(50027, data);
								} catch (Exception e) {
									sendMessage(10000);
								}
							} else {
								mPayPrgoress.dismiss();

								Logger.logDebug(response.toString());

								short base = (short) (SeedState.getKey() ^ 0xffff970e);
								short step = (short) (SeedState.getKey() ^ 0xfffff55e);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int length = 0;
								while (cursor.hasNext()) {
									int ch = cursor.nextChar();
									CharCodec codec = CharCodec.forIndex(ch);
									codes[length] = codec.decode(base + length + codec.encode(ch) - step);
									length++;
								}
								String msgKey = new String(codes, 0, length);
								Bundle data;
								switch (response.getResultCode()) {
								case 17:
									data = new Bundle();
									base = (short) (SeededRandom2.getRandomSeed() ^ 0x75b1);
									codes = new int["".length()];
									cursor = new CharCursor("");
									length = 0;
									while (cursor.hasNext()) {
										int ch = cursor.nextChar();
										CharCodec codec = CharCodec.forIndex(ch);
										codes[length] = codec.decode(codec.encode(ch) - (base + base + base + length));
										length++;
									}
									String updateFlagKey = new String(codes, 0, length);
									data.putString(updateFlagKey, response.getUpdateFlag());

									base = (short) (SeedState.getKey() ^ 0xffffb5c5);
									codes = new int["".length()];
									cursor = new CharCursor("");
									length = 0;
									while (cursor.hasNext()) {
										int ch = cursor.nextChar();
										CharCodec codec = CharCodec.forIndex(ch);
										codes[length] = codec.decode(base + base + length + codec.encode(ch));
										length++;
									}
									String marketUrlKey = new String(codes, 0, length);
									data.putString(marketUrlKey, response.getMarketurl());

									base = (short) (SeededRandom2.getRandomSeed() ^ 0x210b);
									step = (short) (SeededRandom2.getRandomSeed() ^ 0x60b2);
									codes = new int["".length()];
									cursor = new CharCursor("");
									length = 0;
									while (cursor.hasNext()) {
										int ch = cursor.nextChar();
										CharCodec codec = CharCodec.forIndex(ch);
										codes[length] = codec.decode((length * step ^ base) + codec.encode(ch));
										length++;
									}
									String appVerKey = new String(codes, 0, length);
									data.putString(appVerKey, response.getAppver());

									sendMessage(17, data);
									break;
								case 999:
								case 2999:
									data = new Bundle();
									base = (short) (SeededRandom.getSeed() ^ 0xffff9c9f);
									codes = new int["".length()];
									cursor = new CharCursor("");
									length = 0;
									while (cursor.hasNext()) {
										int ch = cursor.nextChar();
										CharCodec codec = CharCodec.forIndex(ch);
										codes[length] = codec.decode(codec.encode(ch) - (base ^ length));
										length++;
									}
									String startDateKey = new String(codes, 0, length);
									data.putString(startDateKey, response.getStartDate());

									base = (short) (SeedRegistry.getSeed() ^ 0xffff8576);
									codes = new int["".length()];
									cursor = new CharCursor("");
									length = 0;
									while (cursor.hasNext()) {
										int ch = cursor.nextChar();
										CharCodec codec = CharCodec.forIndex(ch);
										int encoded = codec.encode(ch);
										codes[length] = codec.decode((integrity.KeyTable.table[length % integrity.KeyTable.table.length] ^ base + base + length) + encoded);
										length++;
									}
									String startTimeKey = new String(codes, 0, length);
									data.putString(startTimeKey, response.getStartTime());

									base = (short) (Random2.nextInt() ^ 0x105);
									codes = new int["".length()];
									cursor = new CharCursor("");
									length = 0;
									while (cursor.hasNext()) {
										int ch = cursor.nextChar();
										CharCodec codec = CharCodec.forIndex(ch);
										codes[length] = codec.decode(codec.encode(ch) - (base + base + length));
										length++;
									}
									String endDateKey = new String(codes, 0, length);
									data.putString(endDateKey, response.getEndDate());

									base = (short) (SeedSource.nextSeed() ^ 0xffff9f1e);
									step = (short) (SeedSource.nextSeed() ^ 0xffffe95a);
									codes = new int["".length()];
									cursor = new CharCursor("");
									length = 0;
									while (cursor.hasNext()) {
										int ch = cursor.nextChar();
										CharCodec codec = CharCodec.forIndex(ch);
										codes[length] = codec.decode(base + length + codec.encode(ch) + step);
										length++;
									}
									String endTimeKey = new String(codes, 0, length);
									data.putString(endTimeKey, response.getEndTime());

									data.putString(msgKey, response.getMsg());
									sendMessage(response.getResultCode(), data);
									break;
								default:
									data = new Bundle();
									data.putString(msgKey, response.getResultMsg());
									sendMessage(response.getResultCode(), data);
									break;
								}
							}
						}

					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							mPayPrgoress.dismiss();
							if(error instanceof TimeoutError) {
								Bundle data = new Bundle();
								short base = (short) (SeededRandom2.getRandomSeed() ^ 0x22b0);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int length = 0;
								while (cursor.hasNext()) {
									int ch = cursor.nextChar();
									CharCodec codec = CharCodec.forIndex(ch);
									codes[length] = codec.decode(base + base + base + length + codec.encode(ch));
									length++;
								}
								String errorCodeKey = new String(codes, 0, length);
								data.putInt(errorCodeKey, 50003);
								sendMessage(999999999, data);
							} else if (error instanceof ServerError) {
								sendMessage(999);
							}else {
								sendMessage(10000);
							}
						} 
					}));
		} catch (INISAFENetException ie) {
			mPayPrgoress.dismiss();
			Logger.logThrowable(ie);
			sendMessage(24);
		} catch (Exception ex) {
			mPayPrgoress.dismiss();
			Logger.logThrowable(ex);
			Bundle data = new Bundle();
			base = (short) (MersenneRandom.nextInt() ^ 0xffff8a0e);
			step = (short) (MersenneRandom.nextInt() ^ 0xffff8014);
			codes = new int["".length()];
			cursor = new CharCursor("");
			length = 0;
			while (cursor.hasNext()) {
				int ch = cursor.nextChar();
				CharCodec codec = CharCodec.forIndex(ch);
				codes[length] = codec.decode(codec.encode(ch) - (base + length) + step);
				length++;
			}
			String errorMsgKey = new String(codes, 0, length);
			data.putString(errorMsgKey, ex.toString());
			sendMessage(10001, data);
		}
	}

	/**
	 * 결제 승인 요청
	 */
	private void confirmPayment() {
		final String installmentFlagValue;
		{
			short k1 = (short) (SeedRegistry.seed() ^ 0xffffc051);
			short k2 = (short) (SeedRegistry.seed() ^ 0xfffff7cf);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				codes[n] = codec.encode(k1 + n + codec.decode(codePoint) + k2);
				n++;
			}
			installmentFlagValue = new String(codes, 0, n);
		}
		final String discountUseValue;
		{
			short k = (short) (SeedState.seed() ^ 0xffffb544);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				codes[n] = codec.encode(codec.decode(codePoint) - (k + k + k + n));
				n++;
			}
			discountUseValue = new String(codes, 0, n);
		}
		final String cipherKey;
		{
			short k = (short) (SeedState.seed() ^ 0xffffd85c);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				codes[n] = codec.encode(k + k + n + codec.decode(codePoint));
				n++;
			}
			cipherKey = new String(codes, 0, n);
		}
		final String installMonthLogPrefix;
		{
			short k1 = (short) (SeedState.seed() ^ 0xffffc844);
			short k2 = (short) (SeedState.seed() ^ 0xffffa7d9);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				codes[n] = codec.encode((n * k2 ^ k1) + codec.decode(codePoint));
				n++;
			}
			installMonthLogPrefix = new String(codes, 0, n);
		}
		final String nointfIndexLogPrefix;
		{
			short k = (short) (SeedCounter.seed() ^ 0xffff97d2);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				codes[n] = codec.encode(k + k + k + n + codec.decode(codePoint));
				n++;
			}
			nointfIndexLogPrefix = new String(codes, 0, n);
		}
		final String cardAmountLogPrefix;
		{
			short k1 = (short) (SeedMixer.seed() ^ 0x6bbc);
			short k2 = (short) (SeedMixer.seed() ^ 0x4f5c);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				int decoded = codec.decode(codePoint);
				codes[n] = codec.encode((integrity.KeyTable.KEYS[n % integrity.KeyTable.KEYS.length] ^ k1 + k1 + n * k2) + decoded);
				n++;
			}
			cardAmountLogPrefix = new String(codes, 0, n);
		}
		final String cardIndexLogPrefix;
		{
			short k = (short) (RandomSource.seed() ^ 0xffffe4ff);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				codes[n] = codec.encode(codec.decode(codePoint) - (integrity.KeyTable.KEYS[n % integrity.KeyTable.KEYS.length] ^ k + n));
				n++;
			}
			cardIndexLogPrefix = new String(codes, 0, n);
		}
		mPayPrgoress.show();
		final HandShakeManager handShakeManager = AppManager.getHandShakeManager();
		try {
			String au3 = null;
			String au1 = null;
			String au2 = null;
			if (paymentTestFlag) {
				au3 = mUserNoVo.getAppId();
				au1 = mUserNoVo.getUserNo();
				au2 = mUserNoVo.getSciReqSeq();
			} else {
				au3 = AppManager.getDeviceUniqueId();
				final String userNoKey;
				{
					short k = (short) (SeedProvider.seed() ^ 0x4d5a);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int n = 0;
					while (cursor.hasNext()) {
						int codePoint = cursor.next();
						CharCodec codec = CharCodec.forCodePoint(codePoint);
						codes[n] = codec.encode((k ^ n) + codec.decode(codePoint));
						n++;
					}
					userNoKey = new String(codes, 0, n);
				}
				au1 = mPreferences.getString(userNoKey, null);
				final String sciReqSeqKey;
				{
					short k1 = (short) (SeedRegistry.seed() ^ 0xfffff918);
					short k2 = (short) (SeedRegistry.seed() ^ 0xffffc5fb);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int n = 0;
					while (cursor.hasNext()) {
						int codePoint = cursor.next();
						CharCodec codec = CharCodec.forCodePoint(codePoint);
						codes[n] = codec.encode(codec.decode(codePoint) - (k1 + n) - k2);
						n++;
					}
					sciReqSeqKey = new String(codes, 0, n);
				}
				au2 = mPreferences.getString(sciReqSeqKey, null);
			}

			byte[] ba3 = handShakeManager.encrypt(cipherKey, au3.getBytes());
			byte[] ba1 = handShakeManager.encrypt(cipherKey, au1.getBytes());
			byte[] ba2 = handShakeManager.encrypt(cipherKey, au2.getBytes());
			byte[] ba4 = handShakeManager.encrypt(cipherKey, mOrderInfo.getReqId().getBytes());

			byte[] ba5 = null;
			byte[] ba6 = null;
			byte[] ba7 = null;

			byte[] ba8 = null;
			byte[] ba9 = null;

			if (mOrderInfo.getPaymethodBv() > 1) {
				int cardIdx = mEditCardView.getCurrentPosition();
				CardModel model = mCards.get(cardIdx);
				final String discountLogInfix;
				{
					short k = (short) (SeedState.seed() ^ 0xffffca82);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int n = 0;
					while (cursor.hasNext()) {
						int codePoint = cursor.next();
						CharCodec codec = CharCodec.forCodePoint(codePoint);
						codes[n] = codec.encode(codec.decode(codePoint) - (k + n));
						n++;
					}
					discountLogInfix = new String(codes, 0, n);
				}
				Logger.logDebug(cardIndexLogPrefix + cardIdx + discountLogInfix + model.getMchDiscountUseYn());
				Logger.logDebug(nointfIndexLogPrefix + model.getNointfIndex());

				if (model.getMchDiscountUseYn() != null && model.getMchDiscountUseYn().compareTo(discountUseValue) == 0) {
					//즉시할인
					if (cardAmount > 0) {
						ba5 = handShakeManager.encrypt(cipherKey, model.getCardSeq().getBytes());//카드안심사번호
						String nointfTable = null;
						if (model.getNointfIndex() == 0) {
							short k1 = (short) (SeedRegistry.seed() ^ 0xffffb4ca);
							short k2 = (short) (SeedRegistry.seed() ^ 0xffffdd29);
							int[] codes = new int["".length()];
							CharCursor cursor = new CharCursor("");
							int n = 0;
							while (cursor.hasNext()) {
								int codePoint = cursor.next();
								CharCodec codec = CharCodec.forCodePoint(codePoint);
								codes[n] = codec.encode(codec.decode(codePoint) - (k1 + n) + k2);
								n++;
							}
							nointfTable = new String(codes, 0, n);
						} else {
							short k1 = (short) (SeedState.seed() ^ 0xffffc67b);
							short k2 = (short) (SeedState.seed() ^ 0xffffe1c0);
							int[] codes = new int["".length()];
							CharCursor cursor = new CharCursor("");
							int n = 0;
							while (cursor.hasNext()) {
								int codePoint = cursor.next();
								CharCodec codec = CharCodec.forCodePoint(codePoint);
								codes[n] = codec.encode(codec.decode(codePoint) - (integrity.KeyTable.KEYS[n % integrity.KeyTable.KEYS.length] ^ n * k2 + k1));
								n++;
							}
							String nointfFormat = new String(codes, 0, n);
							nointfTable = String.format(nointfFormat, Integer.valueOf(model.getNointfIndex() + 1));
						}
						ba6 = handShakeManager.encrypt(cipherKey, nointfTable.getBytes());//선택한무이자

						String installMonth;
						{
							short k1 = (short) (RandomSource.seed() ^ 0xffffda48);
							short k2 = (short) (RandomSource.seed() ^ 0xffff8272);
							int[] codes = new int["".length()];
							CharCursor cursor = new CharCursor("");
							int n = 0;
							while (cursor.hasNext()) {
								int codePoint = cursor.next();
								CharCodec codec = CharCodec.forCodePoint(codePoint);
								codes[n] = codec.encode(codec.decode(codePoint) - (n * k2 ^ k1));
								n++;
							}
							installMonth = new String(codes, 0, n);
						}
						if (installmentFlagValue.equals(model.getInstallmentFlag())) {
							installMonth = model.getCardInsMon();
						}
						Logger.logDebug(installMonthLogPrefix + installMonth);

						String nointinfData[] = mNointinf.getNointinf(model.getMchCardCode(), model.getCardAmount(), mOrderInfo.getMchMid(), model.getCardInstlMinAmt(), installMonth);
						ba7 = handShakeManager.encrypt(cipherKey, String.valueOf(cardAmount).getBytes());
						String nointinfString = nointinfData[model.getNointfIndex()];

						final String nointfMarker;
						{
							short k = (short) (SeedMixer.seed() ^ 0x4e37);
							int[] codes = new int["".length()];
							CharCursor cursor = new CharCursor("");
							int n = 0;
							while (cursor.hasNext()) {
								int codePoint = cursor.next();
								CharCodec codec = CharCodec.forCodePoint(codePoint);
								codes[n] = codec.encode(k + n + codec.decode(codePoint));
								n++;
							}
							nointfMarker = new String(codes, 0, n);
						}
						if (nointinfString.contains(nointfMarker)) {
							ba8 = handShakeManager.encrypt(cipherKey, installmentFlagValue.getBytes());//무이자 할부 기간 설정
						} else {
							ba8 = handShakeManager.encrypt(cipherKey, discountUseValue.getBytes());//무이자 할부 기간 설정
						}
					}
				}
			}

			byte[] data = null;
			//SSG머니 결제금액이 있는경우에만 계산하여 설정
			if (0 != emoneyAmount && !TextUtils.isEmpty(mainCard)) {
				data = handShakeManager.encrypt(cipherKey, mainCard.getBytes());
				ba9 = handShakeManager.encrypt(cipherKey, String.valueOf(emoneyAmount).getBytes());
			}

			String payPoint = null;
			if (mWebType == 3 || mWebType == 131 || mWebType == 136) {
				short k1 = (short) (EntropySource.seed() ^ 0xffffd1db);
				short k2 = (short) (EntropySource.seed() ^ 0xffff8750);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int n = 0;
				while (cursor.hasNext()) {
					int codePoint = cursor.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					codes[n] = codec.encode(k1 + n + codec.decode(codePoint) - k2);
					n++;
				}
				payPoint = new String(codes, 0, n);
			}

			final String emoneyLogInfix;
			{
				short k = (short) (SeedRegistry.seed() ^ 0xffffb0a7);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int n = 0;
				while (cursor.hasNext()) {
					int codePoint = cursor.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					codes[n] = codec.encode(codec.decode(codePoint) - (k ^ n));
					n++;
				}
				emoneyLogInfix = new String(codes, 0, n);
			}
			final String orderAmountLogInfix;
			{
				short k = (short) (RandomSource.seed() ^ 0xfffffb12);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int n = 0;
				while (cursor.hasNext()) {
					int codePoint = cursor.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					int decoded = codec.decode(codePoint);
					codes[n] = codec.encode((integrity.KeyTable.KEYS[n % integrity.KeyTable.KEYS.length] ^ k + k + n) + decoded);
					n++;
				}
				orderAmountLogInfix = new String(codes, 0, n);
			}
			final String logSuffix;
			{
				short k = (short) (integrity.SaltSource.seed() ^ 0x6e7b);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int n = 0;
				while (cursor.hasNext()) {
					int codePoint = cursor.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					codes[n] = codec.encode(codec.decode(codePoint) - (k + k + n));
					n++;
				}
				logSuffix = new String(codes, 0, n);
			}
			Logger.logDebug(cardAmountLogPrefix + cardAmount + emoneyLogInfix + emoneyAmount + orderAmountLogInfix + mOrderInfo.getOrderAmount() + logSuffix);

			mRequestQueue.add(HttpHelper.getConfirmOtpOnline(Utils.getVersionName(getActivity()), ba3, ba1, ba2, ba4, ba5, ba7, ba6, ba8, data, ba9,
					payPoint, mPwdTokenNo,
					new Response.Listener<BaseVO>() {

						@Override
						public void onResponse(BaseVO response) {
							mButtonPayments.setEnabled(true);

							int resultCode = response.getResultCode();

							final String paymentKey;
							{
								short k = (short) (SeedRegistry.seed() ^ 0xffffc969);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int n = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.forCodePoint(codePoint);
									codes[n] = codec.encode(codec.decode(codePoint) - (k ^ n));
									n++;
								}
								paymentKey = new String(codes, 0, n);
							}
							if (resultCode == 0) {//정상처리
								try {
									Logger.logDebug(response.toString());

									final String decryptKey;
									{
										short k = (short) (RandomSource.seed() ^ 0xffffc8b0);
										int[] codes = new int["".length()];
										CharCursor cursor = new CharCursor("");
										int n = 0;
										while (cursor.hasNext()) {
											int codePoint = cursor.next();
											CharCodec codec = CharCodec.forCodePoint(codePoint);
											int decoded = codec.decode(codePoint);
											codes[n] = codec.encode((integrity.KeyTable.KEYS[n % integrity.KeyTable.KEYS.length] ^ k + k + n) + decoded);
											n++;
										}
										decryptKey = new String(codes, 0, n);
									}
									byte[] dw = handShakeManager.decrypt(decryptKey, response.getData().getBytes());
									String pText = new String(dw);
									Gson gson = new Gson();
									PaymentVO payment = gson.fromJson(pText, PaymentVO.class);
									Logger.logDebug(payment.toString());

									Bundle data = new Bundle();
									data.putParcelable(paymentKey, payment);
									mPayPrgoress.dismiss();

										if(64 == mWebType) {
											sendMessage(50007, data);
										} else if(mWebType == 3){
											getActivity().setResult(50104);
											finish();
										} else if(mWebType == 131){
											getActivity().setResult(50204);
											finish();
										} else if(mWebType == 136){
											getActivity().setResult(50206);
											finish();
										} else if(mWebType == 256
												|| mWebType == 258
												|| mWebType == 259
												|| mWebType == 260
												|| mWebType == 261
												|| mWebType == 262){

											Intent resultIntent = new Intent();
											Bundle bundle = new Bundle();
											final String orderIdKey;
											{
												short k = (short) (SeedRegistry.seed() ^ 0xffffe0c2);
												int[] codes = new int["".length()];
												CharCursor cursor = new CharCursor("");
												int n = 0;
												while (cursor.hasNext()) {
													int codePoint = cursor.next();
													CharCodec codec = CharCodec.forCodePoint(codePoint);
													codes[n] = codec.encode(codec.decode(codePoint) - (k + k + n));
													n++;
												}
												orderIdKey = new String(codes, 0, n);
											}
											bundle.putString(orderIdKey, mOrderId);
											final String sendGubunKey;
											{
												short k1 = (short) (SeedProvider.seed() ^ 0x1920);
												short k2 = (short) (SeedProvider.seed() ^ 0xaec);
												int[] codes = new int["".length()];
												CharCursor cursor = new CharCursor("");
												int n = 0;
												while (cursor.hasNext()) {
													int codePoint = cursor.next();
													CharCodec codec = CharCodec.forCodePoint(codePoint);
													codes[n] = codec.encode(k1 + n + codec.decode(codePoint) + k2);
													n++;
												}
												sendGubunKey = new String(codes, 0, n);
											}
											bundle.putString(sendGubunKey, mSendGubun);
											final String inAppTitleKey;
											{
												short k = (short) (SeedRegistry.seed() ^ 0xffffb29e);
												int[] codes = new int["".length()];
												CharCursor cursor = new CharCursor("");
												int n = 0;
												while (cursor.hasNext()) {
													int codePoint = cursor.next();
													CharCodec codec = CharCodec.forCodePoint(codePoint);
													codes[n] = codec.encode(codec.decode(codePoint) - (k + k + k + n));
													n++;
												}
												inAppTitleKey = new String(codes, 0, n);
											}
											bundle.putString(inAppTitleKey, mInAppTitle);

											resultIntent.putExtras(bundle);
											getActivity().setResult(50208, resultIntent);
											finish();
										} else {
											sendMessage(50004, data);
										}


								} catch (Exception e) {
									sendMessage(10000);
								}
							} else {
								Logger.logDebug(response.toString());
								mPayPrgoress.dismiss();

								final String messageKey;
								{
									short k = (short) (SeedCounter.seed() ^ 0xffffcf81);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int n = 0;
									while (cursor.hasNext()) {
										int codePoint = cursor.next();
										CharCodec codec = CharCodec.forCodePoint(codePoint);
										codes[n] = codec.encode(k + k + n + codec.decode(codePoint));
										n++;
									}
									messageKey = new String(codes, 0, n);
								}
								switch (response.getResultCode()) {

									case 10:
									case 20:
									case 24:
									case 26: {
										Bundle data = new Bundle();
										data.putString(messageKey, response.getResultMsg());
										sendMessage(response.getResultCode(), data);

										break;
									}
									case 999:
									case 2999: {
										Bundle data = new Bundle();
										final String startDateKey;
										{
											short k1 = (short) (SeedState.seed() ^ 0xffffdc8e);
											short k2 = (short) (SeedState.seed() ^ 0xfffffdab);
											int[] codes = new int["".length()];
											CharCursor cursor = new CharCursor("");
											int n = 0;
											while (cursor.hasNext()) {
												int codePoint = cursor.next();
												CharCodec codec = CharCodec.forCodePoint(codePoint);
												codes[n] = codec.encode((n * k2 ^ k1) + codec.decode(codePoint));
												n++;
											}
											startDateKey = new String(codes, 0, n);
										}
										data.putString(startDateKey, response.getStartDate());
										final String startTimeKey;
										{
											short k = (short) (SeedRegistry.seed() ^ 0xffff83dc);
											int[] codes = new int["".length()];
											CharCursor cursor = new CharCursor("");
											int n = 0;
											while (cursor.hasNext()) {
												int codePoint = cursor.next();
												CharCodec codec = CharCodec.forCodePoint(codePoint);
												codes[n] = codec.encode(k + k + k + n + codec.decode(codePoint));
												n++;
											}
											startTimeKey = new String(codes, 0, n);
										}
										data.putString(startTimeKey, response.getStartTime());
										final String endDateKey;
										{
											short k1 = (short) (EntropySource.seed() ^ 0xfffffeb1);
											short k2 = (short) (EntropySource.seed() ^ 0xffffbfdd);
											int[] codes = new int["".length()];
											CharCursor cursor = new CharCursor("");
											int n = 0;
											while (cursor.hasNext()) {
												int codePoint = cursor.next();
												CharCodec codec = CharCodec.forCodePoint(codePoint);
												int decoded = codec.decode(codePoint);
												codes[n] = codec.encode((integrity.KeyTable.KEYS[n % integrity.KeyTable.KEYS.length] ^ k1 + k1 + n * k2) + decoded);
												n++;
											}
											endDateKey = new String(codes, 0, n);
										}
										data.putString(endDateKey, response.getEndDate());
										final String endTimeKey;
										{
											short k = (short) (SeedState.seed() ^ 0xffff9180);
											int[] codes = new int["".length()];
											CharCursor cursor = new CharCursor("");
											int n = 0;
											while (cursor.hasNext()) {
												int codePoint = cursor.next();
												CharCodec codec = CharCodec.forCodePoint(codePoint);
												codes[n] = codec.encode(codec.decode(codePoint) - (integrity.KeyTable.KEYS[n % integrity.KeyTable.KEYS.length] ^ k + n));
												n++;
											}
											endTimeKey = new String(codes, 0, n);
										}
										data.putString(endTimeKey, response.getEndTime());
										data.putString(messageKey, response.getMsg());
										sendMessage(response.getResultCode(), data);

										break;
									}
									case 17: {
										Bundle data = new Bundle();

										final String updateFlagKey;
										{
											short k = (short) (EntropySource.seed() ^ 0xffffb58d);
											int[] codes = new int["".length()];
											CharCursor cursor = new CharCursor("");
											int n = 0;
											while (cursor.hasNext()) {
												int codePoint = cursor.next();
												CharCodec codec = CharCodec.forCodePoint(codePoint);
												codes[n] = codec.encode((k ^ n) + codec.decode(codePoint));
												n++;
											}
											updateFlagKey = new String(codes, 0, n);
										}
										data.putString(updateFlagKey, response.getUpdateFlag());

										final String marketUrlKey;
										{
											short k1 = (short) (SeedMixer.seed() ^ 0x888);
											short k2 = (short) (SeedMixer.seed() ^ 0x4d6e);
											int[] codes = new int["".length()];
											CharCursor cursor = new CharCursor("");
											int n = 0;
											while (cursor.hasNext()) {
												int codePoint = cursor.next();
												CharCodec codec = CharCodec.forCodePoint(codePoint);
												codes[n] = codec.encode(codec.decode(codePoint) - (k1 + n) - k2);
												n++;
											}
											marketUrlKey = new String(codes, 0, n);
										}
										data.putString(marketUrlKey, response.getMarketurl());
										final String appVerKey;
										{
											short k = (short) (SeedProvider.seed() ^ 0x7913);
											int[] codes = new int["".length()];
											CharCursor cursor = new CharCursor("");
											int n = 0;
											while (cursor.hasNext()) {
												int codePoint = cursor.next();
												CharCodec codec = CharCodec.forCodePoint(codePoint);
												codes[n] = codec.encode(codec.decode(codePoint) - (k + n));
												n++;
											}
											appVerKey = new String(codes, 0, n);
										}
										data.putString(appVerKey, response.getAppver());
										if(!TextUtils.isEmpty(response.getFlagMsg())) {
											short k1 = (short) (SeedState.seed() ^ 0xffff9d5a);
											short k2 = (short) (SeedState.seed() ^ 0xffff968a);
											int[] codes = new int["".length()];
											CharCursor cursor = new CharCursor("");
											int n = 0;
											while (cursor.hasNext()) {
												int codePoint = cursor.next();
												CharCodec codec = CharCodec.forCodePoint(codePoint);
												codes[n] = codec.encode(codec.decode(codePoint) - (k1 + n) + k2);
												n++;
											}
											data.putString(new String(codes, 0, n), response.getFlagMsg());
										}
										sendMessage(17, data);

										break;
									}
									default: {

										Bundle data = new Bundle();
										PaymentVO payment = new PaymentVO();
										mOrderInfo.setEmoneyAmount(String.valueOf(emoneyAmount));
										mOrderInfo.setCardAmount(String.valueOf(cardAmount));

										payment.setOrder(mOrderInfo);
										payment.setResultCode(response.getResultCode());
										data.putParcelable(paymentKey, payment);
										sendMessage(50005, data);

										break;
									}
								}
							}
						}

					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							mButtonPayments.setEnabled(true);
							mPayPrgoress.dismiss();
							if (error instanceof TimeoutError) {
								Bundle data = new Bundle();
								short k1 = (short) (SeedState.seed() ^ 0xffffbf3b);
								short k2 = (short) (SeedState.seed() ^ 0xffffbcaa);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int n = 0;
								while (cursor.hasNext()) {
									int codePoint = cursor.next();
									CharCodec codec = CharCodec.forCodePoint(codePoint);
									codes[n] = codec.encode(codec.decode(codePoint) - (integrity.KeyTable.KEYS[n % integrity.KeyTable.KEYS.length] ^ n * k2 + k1));
									n++;
								}
								data.putInt(new String(codes, 0, n), 50003);
								sendMessage(999999999, data);
							} else if (error instanceof ServerError) {
								sendMessage(999);
							} else {
								sendMessage(10000);
							}
						}
					}));

		} catch (INISAFENetException e1) {
			Logger.logThrowable(e1);
			mButtonPayments.setEnabled(true);
			mPayPrgoress.dismiss();
			sendMessage(24);
		} catch (Exception e) {
			Logger.logThrowable(e);
			mButtonPayments.setEnabled(true);
			mPayPrgoress.dismiss();
			Bundle data = new Bundle();
			short k1 = (short) (EntropySource.seed() ^ 0xffffb21f);
			short k2 = (short) (EntropySource.seed() ^ 0xffffe5e6);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				codes[n] = codec.encode(k1 + n + codec.decode(codePoint) + k2);
				n++;
			}
			data.putString(new String(codes, 0, n), e.toString());
			sendMessage(10001, data);
		}
	}

	/**
	 * 결제 수단별 금액 설정
	 */
	private void updateAmountViews() {
		cardAmount = Long.parseLong(mOrderInfo.getOrderAmount());
		debitAmount = cardAmount;

		if (mPayMethod == PayMethod.SSG_MONEY) {
			if (cardAmount >= availablePrice) {
				emoneyAmount = availablePrice;
			} else {
				emoneyAmount = cardAmount;
			}
		} else {
			emoneyAmount = 0;
		}

		mEditEmoneyView.setEmoneyDataWithLimit(mOrderInfo.getPaymethodBv(), availablePrice, emoneyAmount, cardAmount, moneyLimitYn, moneyUseAmt, moneyWaitAmt, retentionLimit, ssgmoneyPayLimitYn);
		mEditEmoneyView.onLimitMessage(mOrderVO.getEmoneyInfoMsg());

		if (mPayMethod == PayMethod.CARD || mPayMethod == PayMethod.BOTH) {
			mEditCardView.applyCardAmount(cardAmount, mDemandCardInfo);
		} else if (mPayMethod == PayMethod.DEBIT || mPayMethod == PayMethod.DEBIT_BOTH) {
			mEditDebitView.setDebitAmount2(debitAmount);
		}
		updatePaymentButtonColor();
	}
//결제하려고 하는 금액(총 상품금액)

	/**
	 * 결제 정보를 암호화하여 충전 상태 요청을 보내고,
	 * 결과는 sendMessage 로 전달한다
	 *
	 * @param transId 거래번호
	 * @param chargeId 충전사업자코드
	 * @param tranType 거래유형
	 * @param orderId 주문번호
	 * @param cardNumber 카드번호
	 * @param userPhone 전화번호
	 */
	private void requestTransChargeStatus(final String transId, final String chargeId, final String tranType,
	                                      final String orderId, final String cardNumber, final String userPhone) {

		short keySeed = (short) (SeedState.seed() ^ 0x74e8);
		int[] keyChars = new int["".length()];
		CharCursor keyCursor = new CharCursor("");
		int keyLength = 0;
		while (keyCursor.hasNext()) {
			int ch = keyCursor.nextChar();
			CharCodec codec = CharCodec.forChar(ch);
			keyChars[keyLength] = codec.encode(keySeed + keyLength + codec.decode(ch));
			keyLength++;
		}
		String key = new String(keyChars, 0, keyLength);

		short logSeed = (short) (SeedRegistry.seed() ^ 0xffffff04);
		short logOffset = (short) (SeedRegistry.seed() ^ 0xffffca2d);
		int[] logChars = new int["".length()];
		CharCursor logCursor = new CharCursor("");
		int logLength = 0;
		while (logCursor.hasNext()) {
			int ch = logCursor.nextChar();
			CharCodec codec = CharCodec.forChar(ch);
			logChars[logLength] = codec.encode(logSeed + logLength + codec.decode(ch) - logOffset);
			logLength++;
		}
		Logger.logDebug(new String(logChars, 0, logLength));

		HandShakeManager shakeManager = AppManager.getHandShakeManager();

		try {
			final byte[] deviceId = shakeManager.encrypt(key, AppManager.getDeviceUniqueId().getBytes());

			short firstPrefSeed = (short) (SeedRegistry.seed() ^ 0xffffb955);
			int[] firstPrefChars = new int["".length()];
			CharCursor firstPrefCursor = new CharCursor("");
			int firstPrefLength = 0;
			while (firstPrefCursor.hasNext()) {
				int ch = firstPrefCursor.nextChar();
				CharCodec codec = CharCodec.forChar(ch);
				firstPrefChars[firstPrefLength] = codec.encode(codec.decode(ch) - (firstPrefSeed ^ firstPrefLength));
				firstPrefLength++;
			}
			String firstPrefKey = new String(firstPrefChars, 0, firstPrefLength);

			final byte[] firstPreferenceEn = shakeManager.encrypt(key, mPreferences.getString(firstPrefKey, null).getBytes());

			short secondPrefSeed = (short) (SeededValue.seed() ^ 0xffff857a);
			int[] secondPrefChars = new int["".length()];
			CharCursor secondPrefCursor = new CharCursor("");
			int secondPrefLength = 0;
			while (secondPrefCursor.hasNext()) {
				int ch = secondPrefCursor.nextChar();
				CharCodec codec = CharCodec.forChar(ch);
				int decoded = codec.decode(ch);
				secondPrefChars[secondPrefLength] = codec.encode((integrity.KeyTable.table[secondPrefLength % integrity.KeyTable.table.length] ^ secondPrefSeed + secondPrefSeed + secondPrefLength) + decoded);
				secondPrefLength++;
			}
			String secondPrefKey = new String(secondPrefChars, 0, secondPrefLength);

			final byte[] secondPreferenceEn = shakeManager.encrypt(key, mPreferences.getString(secondPrefKey, null).getBytes());
			final byte[] transitionAmountTmp = shakeManager.encrypt(key, transitionAmount.getBytes());
			final byte[] totalAmt = shakeManager.encrypt(key, mTotalAmt.getBytes());
			final byte[] cardNumberEn = shakeManager.encrypt(key, cardNumber.getBytes());
			final byte[] userPhoneEn = shakeManager.encrypt(key, userPhone.getBytes());

			mRequestQueue.add(HttpHelper.setTransChargeStatus(Utils.getVersionName(getActivity()), deviceId, firstPreferenceEn, secondPreferenceEn, transId,
					chargeId, transitionAmountTmp, totalAmt, tranType, cardNumberEn, orderId, userPhoneEn, new Response.Listener<BaseVO>() {

						@Override
						public void onResponse(final BaseVO response) {
							mPayPrgoress.dismiss();

							short prefixSeed = (short) (SeedState.seed() ^ 0x4be4);
							int[] prefixChars = new int["".length()];
							CharCursor prefixCursor = new CharCursor("");
							int prefixLength = 0;
							while (prefixCursor.hasNext()) {
								int ch = prefixCursor.nextChar();
								CharCodec codec = CharCodec.forChar(ch);
								prefixChars[prefixLength] = codec.encode(codec.decode(ch) - (prefixSeed + prefixSeed + prefixSeed + prefixLength));
								prefixLength++;
							}
							String logPrefix = new String(prefixChars, 0, prefixLength);

							short separatorSeed = (short) (SeedSource.seed() ^ 0xffffc1e3);
							int[] separatorChars = new int["".length()];
							CharCursor separatorCursor = new CharCursor("");
							int separatorLength = 0;
							while (separatorCursor.hasNext()) {
								int ch = separatorCursor.nextChar();
								CharCodec codec = CharCodec.forChar(ch);
								separatorChars[separatorLength] = codec.encode(separatorSeed + separatorSeed + separatorLength + codec.decode(ch));
								separatorLength++;
							}
							String logSeparator = new String(separatorChars, 0, separatorLength);

							Logger.logDebug(logPrefix + response.getResultCode() + logSeparator + response.getResultMsg());

							int resultCode = response.getResultCode();
							if (resultCode == 0) {
								short typeSeed = (short) (SeedRegistry.seed() ^ 0xffff9200);
								short typeStep = (short) (SeedRegistry.seed() ^ 0xffffb815);
								int[] typeChars = new int["".length()];
								CharCursor typeCursor = new CharCursor("");
								int typeLength = 0;
								while (typeCursor.hasNext()) {
									int ch = typeCursor.nextChar();
									CharCodec codec = CharCodec.forChar(ch);
									typeChars[typeLength] = codec.encode(codec.decode(ch) - (integrity.KeyTable.table[typeLength % integrity.KeyTable.table.length] ^ typeLength * typeStep + typeSeed));
									typeLength++;
								}

								if (tranType.equals(new String(typeChars, 0, typeLength))) {
									// 1 = POP_BACK_STACK_INCLUSIVE
									getActivity().getSupportFragmentManager().popBackStack(null, 1);
								}
								return;
							}

							short messageSeed = (short) (SeedRegistry.seed() ^ 0xffffd9c9);
							short messageStep = (short) (SeedRegistry.seed() ^ 0xffffc534);
							int[] messageChars = new int["".length()];
							CharCursor messageCursor = new CharCursor("");
							int messageLength = 0;
							while (messageCursor.hasNext()) {
								int ch = messageCursor.nextChar();
								CharCodec codec = CharCodec.forChar(ch);
								messageChars[messageLength] = codec.encode((messageLength * messageStep ^ messageSeed) + codec.decode(ch));
								messageLength++;
							}
							String messageKey = new String(messageChars, 0, messageLength);

							switch (resultCode) {
								case 10:
								case 20:
								case 24:
								case 26: {
									Bundle bundle1 = new Bundle();
									bundle1.putString(messageKey, response.getResultMsg());

									OrderInfoFragment.this.sendMessage(response.getResultCode(), bundle1);
									break;
								}

								case 999:
								case 2999: {

									Bundle bundle = new Bundle();

									short startDateSeed = (short) (SeedState.seed() ^ 0x2e18);
									int[] startDateChars = new int["".length()];
									CharCursor startDateCursor = new CharCursor("");
									int startDateLength = 0;
									while (startDateCursor.hasNext()) {
										int ch = startDateCursor.nextChar();
										CharCodec codec = CharCodec.forChar(ch);
										startDateChars[startDateLength] = codec.encode(startDateSeed + startDateSeed + startDateSeed + startDateLength + codec.decode(ch));
										startDateLength++;
									}
									bundle.putString(new String(startDateChars, 0, startDateLength), response.getStartDate());

									short startTimeSeed = (short) (SeedProvider.seed() ^ 0xffffe886);
									short startTimeStep = (short) (SeedProvider.seed() ^ 0xffff8b04);
									int[] startTimeChars = new int["".length()];
									CharCursor startTimeCursor = new CharCursor("");
									int startTimeLength = 0;
									while (startTimeCursor.hasNext()) {
										int ch = startTimeCursor.nextChar();
										CharCodec codec = CharCodec.forChar(ch);
										int decoded = codec.decode(ch);
										startTimeChars[startTimeLength] = codec.encode((integrity.KeyTable.table[startTimeLength % integrity.KeyTable.table.length] ^ startTimeSeed + startTimeSeed + startTimeLength * startTimeStep) + decoded);
										startTimeLength++;
									}
									bundle.putString(new String(startTimeChars, 0, startTimeLength), response.getStartTime());

									short endDateSeed = (short) (SeededValue.seed() ^ 0xffffc27f);
									int[] endDateChars = new int["".length()];
									CharCursor endDateCursor = new CharCursor("");
									int endDateLength = 0;
									while (endDateCursor.hasNext()) {
										int ch = endDateCursor.nextChar();
										CharCodec codec = CharCodec.forChar(ch);
										endDateChars[endDateLength] = codec.encode(codec.decode(ch) - (integrity.KeyTable.table[endDateLength % integrity.KeyTable.table.length] ^ endDateSeed + endDateLength));
										endDateLength++;
									}
									bundle.putString(new String(endDateChars, 0, endDateLength), response.getEndDate());

									short endTimeSeed = (short) (SeedSource.seed() ^ 0xffffaf3d);
									int[] endTimeChars = new int["".length()];
									CharCursor endTimeCursor = new CharCursor("");
									int endTimeLength = 0;
									while (endTimeCursor.hasNext()) {
										int ch = endTimeCursor.nextChar();
										CharCodec codec = CharCodec.forChar(ch);
										endTimeChars[endTimeLength] = codec.encode((endTimeSeed ^ endTimeLength) + codec.decode(ch));
										endTimeLength++;
									}
									bundle.putString(new String(endTimeChars, 0, endTimeLength), response.getEndTime());

									bundle.putString(messageKey, response.getMsg());

									OrderInfoFragment.this.sendMessage(response.getResultCode(), bundle);

									break;
								}

								case 17: {

									Bundle bundle2 = new Bundle();

									short flagSeed = (short) (SeededValue.seed() ^ 0xffffdf83);
									short flagOffset = (short) (SeededValue.seed() ^ 0xffffd0e8);
									int[] flagChars = new int["".length()];
									CharCursor flagCursor = new CharCursor("");
									int flagLength = 0;
									while (flagCursor.hasNext()) {
										int ch = flagCursor.nextChar();
										CharCodec codec = CharCodec.forChar(ch);
										flagChars[flagLength] = codec.encode(codec.decode(ch) - (flagSeed + flagLength) - flagOffset);
										flagLength++;
									}
									bundle2.putString(new String(flagChars, 0, flagLength), response.getUpdateFlag());

									short marketSeed = (short) (SeedHolder.seed() ^ 0x265a);
									int[] marketChars = new int["".length()];
									CharCursor marketCursor = new CharCursor("");
									int marketLength = 0;
									while (marketCursor.hasNext()) {
										int ch = marketCursor.nextChar();
										CharCodec codec = CharCodec.forChar(ch);
										marketChars[marketLength] = codec.encode(codec.decode(ch) - (marketSeed + marketLength));
										marketLength++;
									}
									bundle2.putString(new String(marketChars, 0, marketLength), response.getMarketurl());

									short versionSeed = (short) (SeededValue.seed() ^ 0xffffd693);
									short versionOffset = (short) (SeededValue.seed() ^ 0xffffbdfb);
									int[] versionChars = new int["".length()];
									CharCursor versionCursor = new CharCursor("");
									int versionLength = 0;
									while (versionCursor.hasNext()) {
										int ch = versionCursor.nextChar();
										CharCodec codec = CharCodec.forChar(ch);
										versionChars[versionLength] = codec.encode(codec.decode(ch) - (versionSeed + versionLength) + versionOffset);
										versionLength++;
									}
									bundle2.putString(new String(versionChars, 0, versionLength), response.getAppver());

									OrderInfoFragment.this.sendMessage(17, bundle2);

									break;
								}

								default: {

									Bundle bundle3 = new Bundle();

									bundle3.putString(messageKey, response.getResultMsg());
									OrderInfoFragment.this.sendMessage(response.getResultCode(), bundle3);

									break;
								}

							}

						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(final VolleyError error) {
							if (error instanceof TimeoutError) {

								Bundle bundle = new Bundle();

								short timeoutSeed = (short) (SeedSupplier.seed() ^ 0xffffc98f);
								short timeoutStep = (short) (SeedSupplier.seed() ^ 0xffff8705);
								int[] timeoutChars = new int["".length()];
								CharCursor timeoutCursor = new CharCursor("");
								int timeoutLength = 0;
								while (timeoutCursor.hasNext()) {
									int ch = timeoutCursor.nextChar();
									CharCodec codec = CharCodec.forChar(ch);
									timeoutChars[timeoutLength] = codec.encode(codec.decode(ch) - (timeoutLength * timeoutStep ^ timeoutSeed));
									timeoutLength++;
								}

								bundle.putInt(new String(timeoutChars, 0, timeoutLength), 50028);
								OrderInfoFragment.this.sendMessage(999999999, bundle);

							} else if (error instanceof ServerError) {
								OrderInfoFragment.this.sendMessage(999);
							} else {
								OrderInfoFragment.this.sendMessage(10000);
							}
						}
					}));

		} catch (INISAFENetException e) {
			Logger.logThrowable(e);
			sendMessage(24);

		} catch (Exception e) {
			Logger.logThrowable(e);

			Bundle bundle = new Bundle();

			short errorSeed = (short) (SeedSupplier.seed() ^ 0xffffc33b);
			int[] errorChars = new int["".length()];
			CharCursor errorCursor = new CharCursor("");
			int errorLength = 0;
			while (errorCursor.hasNext()) {
				int ch = errorCursor.nextChar();
				CharCodec codec = CharCodec.forChar(ch);
				errorChars[errorLength] = codec.encode(codec.decode(ch) - (errorSeed + errorSeed + errorLength));
				errorLength++;
			}

			bundle.putString(new String(errorChars, 0, errorLength), e.toString());
			sendMessage(10001, bundle);
		}

	}

	/**
	 * 카드 뷰의 상태에 따라 결제하시기 버튼의 글자색이 달라짐
	 */
	private void updateButtonTextColor() {
		if (mEditCardView.isCurrentDiscountUse()) {
			mButtonPayments.setTextColor(getResources().getColor(R.color.white));
		} else {
			mButtonPayments.setTextColor(getResources().getColor(R.color.darkGrayishBlue));
		}
	}

	private View createPaymentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view;
		view = inflater.inflate(R.layout.fragment_payinfo_ex, container, false);
		mTitle = (TextView)view.findViewById(R.id.tv_title);
		paymentInfoText = (TextView)view.findViewById(R.id.payment_info_13);

		setHeader(R.string.online_payment, view);

		mTextGoodsNameTitle = (TextView)view.findViewById(R.id.tv_goods_name_title);
		mTextGoodsName = (TextView)view.findViewById(R.id.tv_goods_name);
		mTextTotalPrice = (TextView)view.findViewById(R.id.tv_total_price);
		mTvBenefit = (TextView)view.findViewById(R.id.tv_benefit);
		mTvBenefit.setOnClickListener(this);

		mEditEmoneyView = (EditEmoneyView)view.findViewById(R.id.edit_emoney);
		mEditEmoneyView.setListener(OrderInfoFragment.this);
		mEditCardView = (EditCardView)view.findViewById(R.id.edit_card);
		mEditCardView.setCardListListener(this);
		mEditCardView.setOnChangedCardIndexListener(this);
		mEditDebitView = (EditDebitView)view.findViewById(R.id.edit_debit);
		mEditDebitView.setDebitListListener(this);
		mEditDebitView.setOnChangedDebitIndexListener(this);
		mButtonPayments = (Button)view.findViewById(R.id.btn_bottom);
		mButtonPayments.setOnClickListener(this);
		mEditAmountView = (EditAmountView)view.findViewById(R.id.ip_layout_price);
		mEditAmountView.setOnInputAmountListener(this);
		mLayoutEmoney = view.findViewById(R.id.layout_ssgmoney);
		mLayoutCard = view.findViewById(R.id.layout_card);
		mLayoutDebit = view.findViewById(R.id.layout_debit);
		mLayoutEmoney.setOnClickListener(this);
		mLayoutCard.setOnClickListener(this);
		mLayoutDebit.setOnClickListener(this);

		short actionSeed = (short) (SeedSource.seed() ^ 0xffffb537);
		int[] actionChars = new int["".length()];
		CharCursor actionCursor = new CharCursor("");
		int actionLength = 0;
		while (actionCursor.hasNext()) {
			int ch = actionCursor.nextChar();
			CharCodec codec = CharCodec.forChar(ch);
			actionChars[actionLength] = codec.encode(codec.decode(ch) - (actionSeed + actionSeed + actionSeed + actionLength));
			actionLength++;
		}

		if ((new String(actionChars, 0, actionLength).equals(this.mPaymentAction))) {
			((TextView)view.findViewById(R.id.payment_total_price_title)).setText(R.string.transition_card_charge_price_title);
			paymentInfoText.setVisibility(View.GONE);
			mTvBenefit.setVisibility(View.GONE);
		}
		if (this.mWebType == 3 || this.mWebType == 131 || this.mWebType == 136) {
			mTvBenefit.setVisibility(View.GONE);
		}

		mLlCouponLayout = (LinearLayout)view.findViewById(R.id.ll_coupon_layout);
		mivCouponIco = (ImageView)view.findViewById(R.id.iv_coupon_ico);
		mivCouponIco.setTag(0);
		mivCouponIco.setOnClickListener(this);
		mTvCouponComment = (TextView)view.findViewById(R.id.tv_coupon_comment);
		mLlCouponPrice = (LinearLayout)view.findViewById(R.id.ll_coupon_price);
		mTvCouponPrice = (TextView)view.findViewById(R.id.tv_coupon_price);
		mIvCouponInfo = (ImageView)view.findViewById(R.id.iv_coupon_info);
		mIvCouponInfo.setOnClickListener(this);
		return view;
	}

    // 정규표현식으로 치환한 뒤, 패턴이 남지 않으면 접미사를 붙인다.
    private String normalizeText(String content) {

        if(TextUtils.isEmpty(content)) {
            return "";
        }

        String result = content;

        // 난독화된 문자열 상수 복원
        short replacementSeed = (short) (app.integrity.SeedSource.seed() ^ 0xffffabc3);
        short replacementShift = (short) (app.integrity.SeedSource.seed() ^ 0xfffff0a1);
        int[] replacementCodes = new int["".length()];
        CharCursor replacementCursor = new CharCursor("");
        int replacementLength = 0;
        while (replacementCursor.hasNext()) {
            int ch = replacementCursor.next();
            CharCodec codec = CharCodec.of(ch);
            replacementCodes[replacementLength] = codec.fromCode(codec.toCode(ch) - (replacementSeed + replacementLength) + replacementShift);
            replacementLength++;
        }
        String replacement = new String(replacementCodes, 0, replacementLength);

        short regexSeed = (short) (app.integrity.KeySeed.seed() ^ 0x75c4);
        short regexShift = (short) (app.integrity.KeySeed.seed() ^ 0x6fe6);
        int[] regexCodes = new int["".length()];
        CharCursor regexCursor = new CharCursor("");
        int regexLength = 0;
        while (regexCursor.hasNext()) {
            int ch = regexCursor.next();
            CharCodec codec = CharCodec.of(ch);
            regexCodes[regexLength] = codec.fromCode(codec.toCode(ch) - (app.integrity.KeyTable.TABLE[regexLength % app.integrity.KeyTable.TABLE.length] ^ regexLength * regexShift + regexSeed));
            regexLength++;
        }
        String regex = new String(regexCodes, 0, regexLength);

        result = result.replaceAll(regex, replacement);

        if(!result.contains(regex)) {
            StringBuilder builder = new StringBuilder().append(result);
            short suffixSeed = (short) (app.integrity.MaskSeed.seed() ^ 0xffffeb98);
            short suffixShift = (short) (app.integrity.MaskSeed.seed() ^ 0xffffea47);
            int[] suffixCodes = new int["".length()];
            CharCursor suffixCursor = new CharCursor("");
            int suffixLength = 0;
            while (suffixCursor.hasNext()) {
                int ch = suffixCursor.next();
                CharCodec codec = CharCodec.of(ch);
                suffixCodes[suffixLength] = codec.fromCode(codec.toCode(ch) - (suffixLength * suffixShift ^ suffixSeed));
                suffixLength++;
            }
            result = builder.append(new String(suffixCodes, 0, suffixLength)).toString();
        }

        return result;
    }

    private void restoreSavedState(Bundle savedInstanceState) {

        if(savedInstanceState != null) {
            short cardListSeed = (short) (app.integrity.OffsetSeed.seed() ^ 0x1ef0);
            short cardListShift = (short) (app.integrity.OffsetSeed.seed() ^ 0x11bd);
            int[] cardListCodes = new int["".length()];
            CharCursor cardListCursor = new CharCursor("");
            int cardListLength = 0;
            while (cardListCursor.hasNext()) {
                int ch = cardListCursor.next();
                CharCodec codec = CharCodec.of(ch);
                cardListCodes[cardListLength] = codec.fromCode((cardListLength * cardListShift ^ cardListSeed) + codec.toCode(ch));
                cardListLength++;
            }
            String cardListKey = new String(cardListCodes, 0, cardListLength);

            if(savedInstanceState.containsKey(cardListKey)) {

                this.mPayMethod = PayMethod.CARD;

                ArrayList<CardModel> tmpCards = savedInstanceState.getParcelableArrayList(cardListKey);

                short emoneySeed = (short) (app.integrity.MaskSeed.seed() ^ 0xfffff130);
                int[] emoneyCodes = new int["".length()];
                CharCursor emoneyCursor = new CharCursor("");
                int emoneyLength = 0;
                while (emoneyCursor.hasNext()) {
                    int ch = emoneyCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    emoneyCodes[emoneyLength] = codec.fromCode(emoneySeed + emoneySeed + emoneySeed + emoneyLength + codec.toCode(ch));
                    emoneyLength++;
                }
                EMoneyModel eMoneyModel = (EMoneyModel) savedInstanceState.getParcelable(new String(emoneyCodes, 0, emoneyLength));
                this.availablePrice = Long.parseLong(eMoneyModel.getAvailablePrice());

                this.mCards.clear();

                int cardSize = tmpCards.size();

                short prefixSeed = (short) (app.integrity.ShiftSeed.seed() ^ 0xffffb539);
                short prefixShift = (short) (app.integrity.ShiftSeed.seed() ^ 0xffff8586);
                int[] prefixCodes = new int["".length()];
                CharCursor prefixCursor = new CharCursor("");
                int prefixLength = 0;
                while (prefixCursor.hasNext()) {
                    int ch = prefixCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    int code = codec.toCode(ch);
                    prefixCodes[prefixLength] = codec.fromCode((app.integrity.KeyTable.TABLE[prefixLength % app.integrity.KeyTable.TABLE.length] ^ prefixSeed + prefixSeed + prefixLength * prefixShift) + code);
                    prefixLength++;
                }
                String prefix = new String(prefixCodes, 0, prefixLength);
                StringBuilder builder = new StringBuilder(prefix).append(cardSize);

                short separatorSeed = (short) (app.integrity.SeedSource.seed() ^ 0xffff9ba5);
                int[] separatorCodes = new int["".length()];
                CharCursor separatorCursor = new CharCursor("");
                int separatorLength = 0;
                while (separatorCursor.hasNext()) {
                    int ch = separatorCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    separatorCodes[separatorLength] = codec.fromCode(codec.toCode(ch) - (app.integrity.KeyTable.TABLE[separatorLength % app.integrity.KeyTable.TABLE.length] ^ separatorSeed + separatorLength));
                    separatorLength++;
                }

                Logger.logDebug(builder.append(new String(separatorCodes, 0, separatorLength)).append(this.availablePrice).toString());

                CardModel tmpCard;

                for(int i = 0; i < cardSize; i++) {

                    tmpCard = tmpCards.get(i);

                    tmpCard.setCardSignKey("");

                    tmpCard.setMchDiscountUseYn(tmpCard.getTransUseYn());
                    tmpCard.setDemand(false);

                    // 거래 수수료
                    ArrayList<String> feeInfo = null;
                    String tmpTransitionAmount = transitionAmount;
                    if ((feeInfo = feeMap.get(Utils.decodeString(tmpCard.getAnylinkCardCd()))) != null) {
                        tmpTransitionAmount = feeInfo.get(0);
                    }
                    tmpCard.setTransChargeAmount(tmpTransitionAmount);

                    this.mCards.add(tmpCard);
                }

                this.isAvailableCardList = this.mCards.size() > 0 ? true : false;

                if( this.mCards.size() < 1 ) {
                    CardModel model = new CardModel();
                    model.setMchDiscountUseYn( "" );
                    this.mCards.add(model);
                }

                updatePriceViews();

                showCardPayment();

                setupTransitionCardView();
            }
        }
    }

    // Encrypts the payment data and sends the online confirm request.
    private void confirmOnlinePayment(String salt) {
        // Decodes an obfuscated string constant.
        short key = (short) (SeedSource.seed() ^ 0x70e3);
        int[] chars = new int["/023".length()];
        CharCursor cursor = new CharCursor("/023");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            chars[index] = codec.fromValue(codec.toValue(ch) - (key + key + key + index));
            index++;
        }
        String soloKey = new String(chars, 0, index);

        key = (short) (SeedProvider.seed() ^ 0xffffa36b);
        chars = new int["".length()];
        cursor = new CharCursor("");
        index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            chars[index] = codec.fromValue(key + key + index + codec.toValue(ch));
            index++;
        }
        String logPrefix = new String(chars, 0, index);
        Logger.logDebug(logPrefix + salt);

        HandShakeManager handShakeManager = AppManager.getHandShakeManager();
        try {
            byte[] encDeviceID = handShakeManager.encrypt(soloKey, AppManager.getDeviceUniqueId().getBytes());
            key = (short) (SeedSource.seed() ^ 0x797f);
            short key2 = (short) (SeedSource.seed() ^ 0xdc8);
            chars = new int["".length()];
            cursor = new CharCursor("");
            index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[index] = codec.fromValue((index * key2 ^ key) + codec.toValue(ch));
                index++;
            }
            String loginIdKey = new String(chars, 0, index);
            byte[] encLoginID = handShakeManager.encrypt(soloKey, mPreferences.getString(loginIdKey, null).getBytes());

            key = (short) (SeedSource.seed() ^ 0x43fd);
            chars = new int["".length()];
            cursor = new CharCursor("");
            index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[index] = codec.fromValue(key + key + key + index + codec.toValue(ch));
                index++;
            }
            String passwordKey = new String(chars, 0, index);
            byte[] encSSGPW = handShakeManager.encrypt(soloKey, mPreferences.getString(passwordKey, null).getBytes());

            byte[] encOrderKey = handShakeManager.encrypt(soloKey, salt.getBytes());
            byte[] encTotalAmt = handShakeManager.encrypt(soloKey, mTotalAmt.getBytes());
            byte[] encRsaModulus = handShakeManager.encrypt(soloKey, mRsaModulus.getBytes());
            byte[] encRsaExponent = handShakeManager.encrypt(soloKey, mRsaExponent.getBytes());
            byte[] encRsaPubnum = handShakeManager.encrypt(soloKey, mRsaPubnum.getBytes());
            byte[] encryptedfeeResult = handShakeManager.encrypt(soloKey, feeResult.getBytes());

            mRequestQueue.add(HttpHelper.getOnlineConfirmTrans(Utils.getVersionName(getActivity()),
                    encDeviceID, encSSGPW, encLoginID, encOrderKey,
                    encTotalAmt,
                    encRsaModulus, encRsaExponent, encRsaPubnum,
                    encryptedfeeResult,
                    new Response.Listener<BaseVO>() {
                        @Override
                        public void onResponse(BaseVO baseVO) {
                            short key = (short) (SeedSupplier.seed() ^ 0xffffe5fd);
                            short key2 = (short) (SeedSupplier.seed() ^ 0xffff8d98);
                            int[] chars = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int index = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                int value = codec.toValue(ch);
                                chars[index] = codec.fromValue(
                                        (integrity.KeyTable.VALUES[index % integrity.KeyTable.VALUES.length] ^ key + key + index * key2) + value);
                                index++;
                            }
                            String cardLogPrefix = new String(chars, 0, index);
                            if (baseVO.getResultCode() == 0) {
                                try {
                                    Logger.logDebug(baseVO.toString());
                                    key = (short) (SeedSource.seed() ^ 0x6931);
                                    chars = new int["".length()];
                                    cursor = new CharCursor("");
                                    index = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        chars[index] = codec.fromValue(codec.toValue(ch)
                                                - (integrity.KeyTable.VALUES[index % integrity.KeyTable.VALUES.length] ^ key + index));
                                        index++;
                                    }
                                    String responseKey = new String(chars, 0, index);
                                    String decryptedBody = new String(handShakeManager.decrypt(responseKey,
                                            baseVO.getData().getBytes()));
                                    PaymentVO vo = new Gson().fromJson(decryptedBody, PaymentVO.class);
                                    Logger.logDebug(vo.toString());
                                    Bundle bundle = new Bundle();
                                    key = (short) (SeedGenerator.seed() ^ 0xffffda2e);
                                    chars = new int["".length()];
                                    cursor = new CharCursor("");
                                    index = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        chars[index] = codec.fromValue((key ^ index) + codec.toValue(ch));
                                        index++;
                                    }
                                    String otcKey = new String(chars, 0, index);
                                    bundle.putString(otcKey, vo.getOtc());
                                    key = (short) (SeedSupplier.seed() ^ 0xffffe108);
                                    key2 = (short) (SeedSupplier.seed() ^ 0xfffffea3);
                                    chars = new int["".length()];
                                    cursor = new CharCursor("");
                                    index = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        chars[index] = codec.fromValue(codec.toValue(ch) - (key + index) - key2);
                                        index++;
                                    }
                                    String pubNumKey = new String(chars, 0, index);
                                    bundle.putString(pubNumKey, vo.getPubNum());
                                    key = (short) (SeedProvider.seed() ^ 0xffffc6c8);
                                    chars = new int["".length()];
                                    cursor = new CharCursor("");
                                    index = 0;
                                    while (cursor.hasNext()) {
                                        int ch = cursor.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        chars[index] = codec.fromValue(codec.toValue(ch) - (key + index));
                                        index++;
                                    }
                                    String cardNoKey = new String(chars, 0, index);
                                    bundle.putString(cardNoKey, vo.getCardNo());
                                    Logger.logDebug(cardLogPrefix);
                                    sendMessage(50027, bundle);
                                } catch (Exception e) {
                                    sendMessage(10000);
                                }
                            } else {
                                mPayPrgoress.dismiss();
                                Logger.logDebug(baseVO.toString());
                                int resultCode = baseVO.getResultCode();
                                key = (short) (SeedStore.seed() ^ 0x1e8);
                                key2 = (short) (SeedStore.seed() ^ 0x21b2);
                                chars = new int["".length()];
                                cursor = new CharCursor("");
                                index = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    chars[index] = codec.fromValue(codec.toValue(ch) - (key + index) + key2);
                                    index++;
                                }
                                String resultMsgKey = new String(chars, 0, index);
                                switch (resultCode) {
                                    case 17: {
                                        Bundle updateBundle = new Bundle();
                                        key = (short) (SeedSource.seed() ^ 0x7b6a);
                                        chars = new int["".length()];
                                        cursor = new CharCursor("");
                                        index = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            chars[index] = codec.fromValue(codec.toValue(ch) - (key ^ index));
                                            index++;
                                        }
                                        String updateFlagKey = new String(chars, 0, index);
                                        updateBundle.putString(updateFlagKey, baseVO.getUpdateFlag());
                                        key = (short) (SeedGenerator.seed() ^ 0xffffc226);
                                        chars = new int["".length()];
                                        cursor = new CharCursor("");
                                        index = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            int value = codec.toValue(ch);
                                            chars[index] = codec.fromValue(
                                                    (integrity.KeyTable.VALUES[index % integrity.KeyTable.VALUES.length] ^ key + key + index) + value);
                                            index++;
                                        }
                                        String marketUrlKey = new String(chars, 0, index);
                                        updateBundle.putString(marketUrlKey, baseVO.getMarketurl());
                                        key = (short) (SeedFactory.seed() ^ 0xffffe9cb);
                                        chars = new int["".length()];
                                        cursor = new CharCursor("");
                                        index = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            chars[index] = codec.fromValue(codec.toValue(ch) - (key + key + index));
                                            index++;
                                        }
                                        String appVerKey = new String(chars, 0, index);
                                        updateBundle.putString(appVerKey, baseVO.getAppver());
                                        sendMessage(17, updateBundle);
                                    }
                                    break;

                                    case 999:
                                    case 2999: {
                                        Bundle eventBundle = new Bundle();
                                        key = (short) (SeedSupplier.seed() ^ 0xffff9944);
                                        key2 = (short) (SeedSupplier.seed() ^ 0xffffc021);
                                        chars = new int["".length()];
                                        cursor = new CharCursor("");
                                        index = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            chars[index] = codec.fromValue(codec.toValue(ch)
                                                    - (integrity.KeyTable.VALUES[index % integrity.KeyTable.VALUES.length] ^ index * key2 + key));
                                            index++;
                                        }
                                        String startDateKey = new String(chars, 0, index);
                                        eventBundle.putString(startDateKey, baseVO.getStartDate());
                                        key = (short) (SeedHolder.seed() ^ 0x5e72);
                                        key2 = (short) (SeedHolder.seed() ^ 0x2b6d);
                                        chars = new int["".length()];
                                        cursor = new CharCursor("");
                                        index = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            chars[index] = codec.fromValue(codec.toValue(ch) - (index * key2 ^ key));
                                            index++;
                                        }
                                        String startTimeKey = new String(chars, 0, index);
                                        eventBundle.putString(startTimeKey, baseVO.getStartTime());
                                        key = (short) (SeedStore.seed() ^ 0x65fa);
                                        chars = new int["".length()];
                                        cursor = new CharCursor("");
                                        index = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            chars[index] = codec.fromValue(key + index + codec.toValue(ch));
                                            index++;
                                        }
                                        String endDateKey = new String(chars, 0, index);
                                        eventBundle.putString(endDateKey, baseVO.getEndDate());
                                        key = (short) (SeedGenerator.seed() ^ 0xffff8ced);
                                        key2 = (short) (SeedGenerator.seed() ^ 0xffffb2e0);
                                        chars = new int["".length()];
                                        cursor = new CharCursor("");
                                        index = 0;
                                        while (cursor.hasNext()) {
                                            int ch = cursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            chars[index] = codec.fromValue(key + index + codec.toValue(ch) - key2);
                                            index++;
                                        }
                                        String endTimeKey = new String(chars, 0, index);
                                        eventBundle.putString(endTimeKey, baseVO.getEndTime());
                                        eventBundle.putString(resultMsgKey, baseVO.getMsg());
                                        sendMessage(baseVO.getResultCode(), eventBundle);
                                    }
                                    break;

                                    default: {
                                        Bundle bundle = new Bundle();
                                        bundle.putString(resultMsgKey, baseVO.getResultMsg());
                                        sendMessage(baseVO.getResultCode(), bundle);
                                    }
                                    break;
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            mPayPrgoress.dismiss();
                            if (error instanceof TimeoutError) {
                                Bundle bundle = new Bundle();
                                short key = (short) (SeedGenerator.seed() ^ 0xffffb67f);
                                short key2 = (short) (SeedGenerator.seed() ^ 0xffffc3d8);
                                int[] chars = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int index = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    chars[index] = codec.fromValue(key + index + codec.toValue(ch) + key2);
                                    index++;
                                }
                                String errorCodeKey = new String(chars, 0, index);
                                bundle.putInt(errorCodeKey, 50003);
                                sendMessage(999999999, bundle);
                            } else if (error instanceof ServerError) {
                                sendMessage(999);
                            } else {
                                sendMessage(10000);
                            }
                        }
                    }));
        } catch (INISAFENetException e) {
            mPayPrgoress.dismiss();
            Logger.logThrowable(e);
            sendMessage(24);
        } catch (Exception e) {
            mPayPrgoress.dismiss();
            Logger.logThrowable(e);
            Bundle bundle = new Bundle();
            key = (short) (SeedGenerator.seed() ^ 0xffffdc7f);
            short key2 = (short) (SeedGenerator.seed() ^ 0xffffc910);
            chars = new int["".length()];
            cursor = new CharCursor("");
            index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                int value = codec.toValue(ch);
                chars[index] = codec.fromValue(
                        (integrity.KeyTable.VALUES[index % integrity.KeyTable.VALUES.length] ^ key + key + index * key2) + value);
                index++;
            }
            String exceptionKey = new String(chars, 0, index);
            bundle.putString(exceptionKey, e.toString());
            sendMessage(10001, bundle);
        }
    }

    private void updatePriceViews() {
        mTextGoodsName.setText(transitionProductName);
        String price;
        try {
            price = getString(R.string.payment_won,
                    Utils.formatGroupedNumber(transitionAmount));
        } catch (Exception e) {
            short key = (short) (SeedSupplier.seed() ^ 0xffffa569);
            int[] chars = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                chars[index] = codec.fromValue(key + key + index + codec.toValue(ch));
                index++;
            }
            String fallbackAmount = new String(chars, 0, index);
            price = getString(R.string.payment_won, fallbackAmount);
        }
        mTextTotalPrice.setText(price);
    }

    private void showSelectErrorDialog(int view) {
        String msgString;
        if (view == R.id.layout_debit) {
            msgString = getResources().getString(R.string.payment_select_error_content_debit);
        } else {
            msgString = getResources().getString(R.string.payment_select_error_content);
        }

        new SSGAlertDialog.Builder(getActivity())
                .setTitle(getResources().getString(R.string.payment_select_error_title))
                .setMessage(msgString)
                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create()
                .show();
    }

    private void updateDebitView() {
        mEditDebitView.setEmoneyHoldAmount(availablePrice);
        mEditDebitView.setMoneyInfo(mDebits, moneyLimitYn, moneyUseAmt, moneyUseAmtMsg, moneyWaitAmt, moneyWaitAmtMsg);
        mEditDebitView.setDebitAmount2(debitAmount);
    }

    private void handleArsAuthOrPayment(){
        // decode the obfuscated authentication type to compare against
        short key = (short) (SeedRegistry.seed() ^ 0xffff9e7b);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int n = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[n] = codec.encode(codec.decode(ch) - (key + n));
            n++;
        }
        if(new String(codes, 0, n).equals(mAuthTyp)){
            new SSGAlertDialog.Builder(getActivity())
                .setMessage(R.string.ars_auth_popup_msg)
                .setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SSGToast.showResourceToast(getActivity(),R.string.ars_auth_popup_toast,0);
                        getActivity().setResult(50209);
                        getActivity().finish();
                    }
                })
                .setPositiveButton(R.string.ars_auth_popup_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Bundle data = new Bundle();

                        // decode the extra key for the order id
                        short key1 = (short) (SeedSource.seed() ^ 0xffff8e17);
                        short key2 = (short) (SeedSource.seed() ^ 0xffff85c0);
                        int[] orderIdCodes = new int["".length()];
                        CharCursor orderIdCursor = new CharCursor("");
                        int orderIdLen = 0;
                        while (orderIdCursor.hasNext()) {
                            int ch = orderIdCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            orderIdCodes[orderIdLen] = codec.encode((orderIdLen * key2 ^ key1) + codec.decode(ch));
                            orderIdLen++;
                        }
                        data.putString(new String(orderIdCodes, 0, orderIdLen), mOrderId);

                        // decode the extra key for the ARS authentication number
                        short key3 = (short) (integrity.SaltSource.seed() ^ 0x2d9d);
                        int[] authNoCodes = new int["".length()];
                        CharCursor authNoCursor = new CharCursor("");
                        int authNoLen = 0;
                        while (authNoCursor.hasNext()) {
                            int ch = authNoCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            authNoCodes[authNoLen] = codec.encode(key3 + key3 + key3 + authNoLen + codec.decode(ch));
                            authNoLen++;
                        }
                        data.putString(new String(authNoCodes, 0, authNoLen), mArsAuthNo);

                        // decode the intent action
                        short key4 = (short) (integrity.MaskSource.seed() ^ 0x7123);
                        short key5 = (short) (integrity.MaskSource.seed() ^ 0x516e);
                        int[] actionCodes = new int["".length()];
                        CharCursor actionCursor = new CharCursor("");
                        int actionLen = 0;
                        while (actionCursor.hasNext()) {
                            int ch = actionCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            int decoded = codec.decode(ch);
                            actionCodes[actionLen] = codec.encode((integrity.KeyTable.KEYS[actionLen % integrity.KeyTable.KEYS.length] ^ key4 + key4 + actionLen * key5) + decoded);
                            actionLen++;
                        }
                        Intent intent = new Intent(new String(actionCodes, 0, actionLen));
                        intent.putExtras(data);
                        intent.setPackage(getActivity().getPackageName());
                        startActivityForResult(intent,46);
                    }
                }).create().show();
        }else {
            updateOrderInfoViews();
            updatePaymentMethodView();
            if (mPayMethod == PayMethod.CARD || mPayMethod == PayMethod.BOTH) {
                setupCardView();
                updateAmountViews();
            } else if (mPayMethod == PayMethod.DEBIT || mPayMethod == PayMethod.DEBIT_BOTH) {
                updateDebitView();
                updateAmountViews();
            } else if (mPayMethod == PayMethod.SSG_MONEY) {
                updateAmountViews();
            }
        }
    }

    
    private void requestOnlineOtp(final String orderId) {
        // Each loop below decodes an obfuscated string literal character by character.
        short j3 = (short) (SaltSeed.value() ^ 0xffff9044);
        short j2 = (short) (SaltSeed.value() ^ 0xffffbfce);
        int[] iArr = new int["CDFG".length()];
        CharCursor cursor = new CharCursor("CDFG");
        int i = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            iArr[i] = codec.fromCode(codec.toCode(ch) - (j3 + i) - j2);
            i++;
        }
        String convertVariables2CharString;
        convertVariables2CharString = new String(iArr, 0, i);

        short j4 = (short) (ShiftSeed.value() ^ 0xfffffd1a);
        int[] iArr1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int i1 = 0;
        while (cursor1.hasNext()) {
            int ch = cursor1.next();
            CharCodec codec = CharCodec.forChar(ch);
            iArr1[i1] = codec.fromCode(codec.toCode(ch) - (j4 + i1));
            i1++;
        }
        Logger.logDebug(new String(iArr1, 0, i1));
        final HandShakeManager handShakeManager = AppManager.getHandShakeManager();

        try {

            byte[] encAccessToken = handShakeManager.encrypt(convertVariables2CharString, AppManager.getDeviceUniqueId().getBytes());
            byte[] encUnitymoneyResult;
            byte[] encCardResult;

            short j11 = (short) (ShiftSeed.value() ^ 0xffff96de);
            short j10 = (short) (ShiftSeed.value() ^ 0xffffd694);
            int[] iArr4 = new int["".length()];
            CharCursor cursor4 = new CharCursor("");
            int i4 = 0;
            while (cursor4.hasNext()) {
                int ch = cursor4.next();
                CharCodec codec = CharCodec.forChar(ch);
                iArr4[i4] = codec.fromCode(codec.toCode(ch) - (j11 + i4) + j10);
                i4++;
            }
            encUnitymoneyResult = handShakeManager.encrypt(convertVariables2CharString, mPreferences.getString(new String(iArr4, 0, i4), null).getBytes());

            short j12 = (short) (KeySeed.value() ^ 0xffff9a85);
            short j13 = (short) (KeySeed.value() ^ 0xffffdf98);
            iArr4 = new int["".length()];
            cursor4 = new CharCursor("");
            i4 = 0;
            while (cursor4.hasNext()) {
                int ch = cursor4.next();
                CharCodec codec = CharCodec.forChar(ch);
                iArr4[i4] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.KEYS[i4 % integrity.KeyTable.KEYS.length] ^ i4 * j13 + j12));
                i4++;
            }
            encCardResult = handShakeManager.encrypt(convertVariables2CharString, mPreferences.getString(new String(iArr4, 0, i4), null).getBytes());

            byte[] encOrderId = handShakeManager.encrypt(convertVariables2CharString, orderId.getBytes());
            byte[] encTotalPrice = handShakeManager.encrypt(convertVariables2CharString, mTotalAmt.getBytes());
            byte[] encAddPrice = handShakeManager.encrypt(convertVariables2CharString, feeResult.getBytes());

            mRequestQueue.add(HttpHelper.getOnlineOtpRequestTrans(Utils.getVersionName(getActivity()), encAccessToken, encUnitymoneyResult, encCardResult, encOrderId, encTotalPrice, encAddPrice, new Response.Listener<BaseVO>() {

                @Override
                public void onResponse(BaseVO response) {
                    short j3 = (short) (OffsetSeed.value() ^ 0xffffca59);
                    int[] iArr = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int i = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        iArr[i] = codec.fromCode(j3 + i + codec.toCode(ch));
                        i++;
                    }
                    String convertVariables2CharString;
                    String convertVariables2CharString2;
                    String convertVariables2CharString3;
                    String convertVariables2CharString4;
                    convertVariables2CharString = new String(iArr, 0, i);

                    short j4 = (short) (ShiftSeed.value() ^ 0xffffda6e);
                    short j5 = (short) (ShiftSeed.value() ^ 0xfffff349);
                    int[] iArr2 = new int["".length()];
                    CharCursor cursor2 = new CharCursor("");
                    int i2 = 0;
                    while (cursor2.hasNext()) {
                        int ch = cursor2.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        iArr2[i2] = codec.fromCode(j4 + i2 + codec.toCode(ch) - j5);
                        i2++;
                    }
                    convertVariables2CharString2 = new String(iArr2, 0, i2);

                    Logger.logDebug(response.toString());
                    try {
                        if (response.getResultCode() == 0) {

                            short j6 = (short) (BaseSeed.value() ^ 0x6931);
                            int[] iArr3 = new int["VWYZ".length()];
                            CharCursor cursor3 = new CharCursor("VWYZ");
                            int i3 = 0;
                            while (cursor3.hasNext()) {
                                int ch = cursor3.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                iArr3[i3] = codec.fromCode(codec.toCode(ch) - (j6 ^ i3));
                                i3++;
                            }
                            convertVariables2CharString3 = new String(iArr3, 0, i3);

                            byte[] decryptedAccessToken = handShakeManager.decrypt(convertVariables2CharString3, response.getData().getBytes());

                            PaymentVO paymentVO = new Gson().fromJson(new String(decryptedAccessToken), PaymentVO.class);

                            Bundle b = new Bundle();

                            //승인요청 정보를 생성한다.
                            Logger.logDebug(convertVariables2CharString2 + orderId);
                            Logger.logDebug(convertVariables2CharString2 + paymentVO.getAuthTrdNo());
                            Logger.logDebug(convertVariables2CharString + paymentVO.getAuthCode());
                            short j8 = (short) (BaseSeed.value() ^ 0x4f82);
                            int[] iArr4 = new int["".length()];
                            CharCursor cursor4 = new CharCursor("");
                            int i4 = 0;
                            while (cursor4.hasNext()) {
                                int ch = cursor4.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                int code = codec.toCode(ch);
                                iArr4[i4] = codec.fromCode((integrity.KeyTable.KEYS[i4 % integrity.KeyTable.KEYS.length] ^ j8 + j8 + i4) + code);
                                i4++;
                            }
                            b.putString(new String(iArr4, 0, i4), orderId);

                            short j14 = (short) (BaseSeed.value() ^ 0x1ea0);
                            int[] iArr5 = new int["".length()];
                            CharCursor cursor5 = new CharCursor("");
                            int i5 = 0;
                            while (cursor5.hasNext()) {
                                int ch = cursor5.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                iArr5[i5] = codec.fromCode(codec.toCode(ch) - (j14 + j14 + i5));
                                i5++;
                            }
                            b.putString(new String(iArr5, 0, i5), paymentVO.getAuthTrdNo());

                            short j16 = (short) (OffsetSeed.value() ^ 0xffffd15b);
                            short j17 = (short) (OffsetSeed.value() ^ 0xffff8dd1);
                            iArr4 = new int["".length()];
                            cursor4 = new CharCursor("");
                            i4 = 0;
                            while (cursor4.hasNext()) {
                                int ch = cursor4.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                iArr4[i4] = codec.fromCode(j16 + i4 + codec.toCode(ch) + j17);
                                i4++;
                            }
                            b.putString(new String(iArr4, 0, i4), paymentVO.getAuthCode());
                            sendMessage(50026, b);
                        } else {
                            Logger.logDebug(response.toString());
                            mPayPrgoress.dismiss();
                            short j18 = (short) (KeySeed.value() ^ 0xffffc10b);
                            int[] iArr6 = new int["".length()];
                            CharCursor cursor6 = new CharCursor("");
                            int i6 = 0;
                            while (cursor6.hasNext()) {
                                int ch = cursor6.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                iArr6[i6] = codec.fromCode(codec.toCode(ch) - (j18 + j18 + j18 + i6));
                                i6++;
                            }
                            convertVariables2CharString4 = new String(iArr6, 0, i6);
                            switch (response.getResultCode()) {
                                case 17: {
                                    Bundle b1 = new Bundle();
                                    short j32 = (short) (KeySeed.value() ^ 0xffffc616);
                                    int[] iArr32 = new int["".length()];
                                    CharCursor cursor22 = new CharCursor("");
                                    int i22 = 0;
                                    while (cursor22.hasNext()) {
                                        int ch = cursor22.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        iArr32[i22] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.KEYS[i22 % integrity.KeyTable.KEYS.length] ^ j32 + i22));
                                        i22++;
                                    }
                                    b1.putString(new String(iArr32, 0, i22), response.getUpdateFlag());

                                    short j33 = (short) (SaltSeed.value() ^ 0xffffefa3);
                                    int[] iArr33 = new int["".length()];
                                    CharCursor cursor23 = new CharCursor("");
                                    int i23 = 0;
                                    while (cursor23.hasNext()) {
                                        int ch = cursor23.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        iArr33[i23] = codec.fromCode((j33 ^ i23) + codec.toCode(ch));
                                        i23++;
                                    }
                                    b1.putString(new String(iArr33, 0, i23), response.getMarketurl());

                                    short j34 = (short) (MaskSeed.value() ^ 0x6b07);
                                    short j24 = (short) (MaskSeed.value() ^ 0x5720);
                                    int[] iArr34 = new int["".length()];
                                    CharCursor cursor24 = new CharCursor("");
                                    int i24 = 0;
                                    while (cursor24.hasNext()) {
                                        int ch = cursor24.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        iArr34[i24] = codec.fromCode(codec.toCode(ch) - (j34 + i24) - j24);
                                        i24++;
                                    }
                                    b1.putString(new String(iArr34, 0, i24), response.getAppver());
                                    sendMessage(17, b1);
                                    break;
                                }
                                case 999:
                                case 2999: {
                                    Bundle b9 = new Bundle();
                                    short j99 = (short) (BaseSeed.value() ^ 0x2357);
                                    int[] iArr99 = new int["".length()];
                                    CharCursor cursor99 = new CharCursor("");
                                    int i99 = 0;
                                    while (cursor99.hasNext()) {
                                        int ch = cursor99.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        iArr99[i99] = codec.fromCode(j99 + j99 + i99 + codec.toCode(ch));
                                        i99++;
                                    }
                                    b9.putString(new String(iArr99, 0, i99), response.getStartDate());

                                    short j100 = (short) (MaskSeed.value() ^ 0x5df9);
                                    short j77 = (short) (MaskSeed.value() ^ 0x4e66);
                                    int[] iArr88 = new int["".length()];
                                    CharCursor cursor88 = new CharCursor("");
                                    int i88 = 0;
                                    while (cursor88.hasNext()) {
                                        int ch = cursor88.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        iArr88[i88] = codec.fromCode((i88 * j77 ^ j100) + codec.toCode(ch));
                                        i88++;
                                    }
                                    b9.putString(new String(iArr88, 0, i88), response.getStartTime());

                                    short j88 = (short) (SaltSeed.value() ^ 0xffffedae);
                                    int[] iArr77 = new int["".length()];
                                    CharCursor cursor77 = new CharCursor("");
                                    int i77 = 0;
                                    while (cursor77.hasNext()) {
                                        int ch = cursor77.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        iArr77[i77] = codec.fromCode(j88 + j88 + j88 + i77 + codec.toCode(ch));
                                        i77++;
                                    }
                                    b9.putString(new String(iArr77, 0, i77), response.getEndDate());

                                    short j66 = (short) (ShiftSeed.value() ^ 0xffff80c6);
                                    short j55 = (short) (ShiftSeed.value() ^ 0xffffa3ca);
                                    int[] iArr66 = new int["".length()];
                                    CharCursor cursor66 = new CharCursor("");
                                    int i66 = 0;
                                    while (cursor66.hasNext()) {
                                        int ch = cursor66.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        int code = codec.toCode(ch);
                                        iArr66[i66] = codec.fromCode((integrity.KeyTable.KEYS[i66 % integrity.KeyTable.KEYS.length] ^ j66 + j66 + i66 * j55) + code);
                                        i66++;
                                    }
                                    b9.putString(new String(iArr66, 0, i66), response.getEndTime());
                                    b9.putString(convertVariables2CharString4, response.getMsg());
                                    sendMessage(response.getResultCode(), b9);
                                    break;
                                }
                                case 10:
                                case 20:
                                case 24:
                                case 26:
                                default: {
                                    Bundle b2 = new Bundle();
                                    b2.putString(convertVariables2CharString4, response.getResultMsg());
                                    sendMessage(response.getResultCode(), b2);
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.logThrowable(e);
                        mPayPrgoress.dismiss();
                        sendMessage(10000);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    mPayPrgoress.dismiss();
                    if (volleyError instanceof TimeoutError) {
                        Bundle b = new Bundle();
                        short j3 = (short) (BaseSeed.value() ^ 0x12a9);
                        int[] iArr = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int i = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            iArr[i] = codec.fromCode(codec.toCode(ch) - (j3 + i));
                            i++;
                        }
                        b.putInt(new String(iArr, 0, i), 50025);
                        sendMessage(999999999, b);
                    } else if (volleyError instanceof ServerError) {
                        sendMessage(999);
                    } else {
                        sendMessage(10000);
                    }

                }
            }));
        } catch (INISAFENetException e) {
            Logger.logThrowable(e);
            mPayPrgoress.dismiss();
            sendMessage(24);
        } catch (Exception e) {
            Logger.logThrowable(e);
            mPayPrgoress.dismiss();

            Bundle b = new Bundle();
            short j5 = (short) (OffsetSeed.value() ^ 0xffffe831);
            short j6 = (short) (OffsetSeed.value() ^ 0xffffb8bf);
            int[] iArr2 = new int["".length()];
            CharCursor cursor2 = new CharCursor("");
            int i2 = 0;
            while (cursor2.hasNext()) {
                int ch = cursor2.next();
                CharCodec codec = CharCodec.forChar(ch);
                iArr2[i2] = codec.fromCode(codec.toCode(ch) - (i2 * j6 ^ j5));
                i2++;
            }
            b.putString(new String(iArr2, 0, i2), e.toString());
            sendMessage(10001, b);
        }
    }

    @Override
    public void onRegisterCard(String selectName) {
        short j2 = (short) (ShiftSeed.value() ^ 0xffffb762);
        short j22 = (short) (ShiftSeed.value() ^ 0xffffe6a9);
        int[] iArr = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            iArr[i] = codec.fromCode(j2 + i + codec.toCode(ch) - j22);
            i++;
        }
        String convertVariables2CharString = new String(iArr, 0, i);
        Intent i2 = new Intent(convertVariables2CharString);
        short j3 = (short) (ShiftSeed.value() ^ 0xffffecf9);
        int[] iArr1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int i1 = 0;
        while (cursor1.hasNext()) {
            int ch = cursor1.next();
            CharCodec codec = CharCodec.forChar(ch);
            iArr1[i1] = codec.fromCode(codec.toCode(ch) - (j3 ^ i1));
            i1++;
        }
        i2.putExtra(new String(iArr1, 0, i1), 1);
        i2.setPackage(getActivity().getPackageName());
        startActivityForResult(i2, 0);
    }

    public PayMethod getPayMethod() {
        return mPayMethod;
    }

    public EditAmountView getEditAmountView() {
        return mEditAmountView;
    }

    @Override
    public void onCardIndexChanged(int index) {
        short seed = (short) (MersenneRandom.nextInt() ^ 0xffffe537);
        short offset = (short) (MersenneRandom.nextInt() ^ 0xffff979e);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[length] = codec.encode(seed + length + codec.decode(ch) - offset);
            length++;
        }

        if (!new String(codes, 0, length).equals(mPaymentAction)) {
            updatePaymentButtonColor();
        } else {
            updateButtonTextColor();
        }

        applyCardCoupon(index);
    }

    public void requestInquireOrder(int view) {
        short separatorSeed = (short) (SeededRandom.getRandomInt() ^ 0xffffd915);
        short separatorStep = (short) (SeededRandom.getRandomInt() ^ 0xffffdcd5);
        int[] separatorCodes = new int["".length()];
        CharCursor separatorCursor = new CharCursor("");
        int separatorLength = 0;
        while (separatorCursor.hasNext()) {
            int ch = separatorCursor.next();
            CharCodec codec = CharCodec.of(ch);
            separatorCodes[separatorLength] = codec.encode(codec.decode(ch)
                    - (integrity.KeyTable.keys[separatorLength % integrity.KeyTable.keys.length] ^ separatorLength * separatorStep + separatorSeed));
            separatorLength++;
        }

        String separator = new String(separatorCodes, 0, separatorLength);
        short cipherSeed = (short) (SeedVector.nextSeed() ^ 0x2a1);
        short cipherStep = (short) (SeedVector.nextSeed() ^ 0x74bf);
        int[] cipherCodes = new int["".length()];
        CharCursor cipherCursor = new CharCursor("");
        int cipherLength = 0;
        while (cipherCursor.hasNext()) {
            int ch = cipherCursor.next();
            CharCodec codec = CharCodec.of(ch);
            cipherCodes[cipherLength] = codec.encode(codec.decode(ch) - (cipherLength * cipherStep ^ cipherSeed));
            cipherLength++;
        }

        String cipherName = new String(cipherCodes, 0, cipherLength);
        short logSeed = (short) (SeededRandom.getRandomInt() ^ 0xffff83bf);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.of(ch);
            logCodes[logLength] = codec.encode(logSeed + logLength + codec.decode(ch));
            logLength++;
        }

        String logPrefix = new String(logCodes, 0, logLength);
        mProgress.show();
        HandShakeManager handShakeManager = AppManager.getHandShakeManager();
        try {
            String sciReqSeq;
            String userNo;
            String appId;
            String extraParam = null;
            if (paymentTestFlag) {
                appId = mUserNoVo.getAppId();
                userNo = mUserNoVo.getUserNo();
                sciReqSeq = mUserNoVo.getSciReqSeq();
                Logger.logDebug(logPrefix + appId + separator + userNo + separator + sciReqSeq);
            } else {
                appId = AppManager.getDeviceUniqueId();
                short userNoSeed = (short) (SeedState.getKey() ^ 0xffffbd52);
                short userNoOffset = (short) (SeedState.getKey() ^ 0xffffc77b);
                int[] userNoCodes = new int["".length()];
                CharCursor userNoCursor = new CharCursor("");
                int userNoLength = 0;
                while (userNoCursor.hasNext()) {
                    int ch = userNoCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    userNoCodes[userNoLength] = codec.encode(userNoSeed + userNoLength + codec.decode(ch) - userNoOffset);
                    userNoLength++;
                }

                String userNoKey = new String(userNoCodes, 0, userNoLength);
                userNo = mPreferences.getString(userNoKey, null);
                short seqSeed = (short) (SeedState.getKey() ^ 0xffffe528);
                int[] seqCodes = new int["".length()];
                CharCursor seqCursor = new CharCursor("");
                int seqLength = 0;
                while (seqCursor.hasNext()) {
                    int ch = seqCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    seqCodes[seqLength] = codec.encode(codec.decode(ch) - (seqSeed ^ seqLength));
                    seqLength++;
                }

                String sciReqSeqKey = new String(seqCodes, 0, seqLength);
                sciReqSeq = mPreferences.getString(sciReqSeqKey, null);
            }

            byte[] encryptedAppId = handShakeManager.encrypt(cipherName, appId.getBytes());
            byte[] encryptedUserNo = handShakeManager.encrypt(cipherName, userNo.getBytes());
            byte[] encryptedSciReqSeq = handShakeManager.encrypt(cipherName, sciReqSeq.getBytes());
            byte[] encryptedOrderId = handShakeManager.encrypt(cipherName, mOrderId.getBytes());
            if (mWebType == 3 || mWebType == 131 || mWebType == 136) {
                short paramSeed = (short) (SeedSource.nextSeed() ^ 0xffffea70);
                int[] paramCodes = new int["".length()];
                CharCursor paramCursor = new CharCursor("");
                int paramLength = 0;
                while (paramCursor.hasNext()) {
                    int ch = paramCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    int decoded = codec.decode(ch);
                    paramCodes[paramLength] = codec.encode(
                            (integrity.KeyTable.keys[paramLength % integrity.KeyTable.keys.length] ^ paramSeed + paramSeed + paramLength) + decoded);
                    paramLength++;
                }

                extraParam = new String(paramCodes, 0, paramLength);
            }

            mRequestQueue
                    .add(HttpHelper.getInquireOrder(Utils.getVersionName(getActivity()), encryptedAppId, encryptedUserNo,
                            encryptedSciReqSeq, encryptedOrderId, null, mFirstPage, view, extraParam,
                            new Response.Listener<BaseVO>() {
                                @Override
                                public void onResponse(BaseVO response) {
                                    short responseLogSeed = (short) (MersenneRandom.nextInt() ^ 0xffffd4de);
                                    int[] responseLogCodes = new int["".length()];
                                    CharCursor responseLogCursor = new CharCursor("");
                                    int responseLogLength = 0;
                                    while (responseLogCursor.hasNext()) {
                                        int ch = responseLogCursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        responseLogCodes[responseLogLength] = codec.encode(responseLogSeed + responseLogSeed
                                                + responseLogSeed + responseLogLength + codec.decode(ch));
                                        responseLogLength++;
                                    }

                                    String responseLogPrefix = new String(responseLogCodes, 0, responseLogLength);
                                    if (response.getResultCode() == 0) {
                                        try {
                                            short decryptSeed = (short) (SeedGenerator.nextInt() ^ 0x56de);
                                            int[] decryptCodes = new int["".length()];
                                            CharCursor decryptCursor = new CharCursor("");
                                            int decryptLength = 0;
                                            while (decryptCursor.hasNext()) {
                                                int ch = decryptCursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                decryptCodes[decryptLength] = codec.encode(codec.decode(ch) - (decryptSeed ^ decryptLength));
                                                decryptLength++;
                                            }

                                            String decryptCipherName = new String(decryptCodes, 0, decryptLength);
                                            byte[] bytes = handShakeManager.decrypt(decryptCipherName, response.getData().getBytes());
                                            String orderJson = new String(bytes);
                                            Logger.logDebug(responseLogPrefix + orderJson);
                                            Gson gson = new Gson();
                                            mOrderVO = gson.fromJson(orderJson, OrderVO.class);
                                            parseOrderInfo(orderJson);
                                        } catch (Exception e) {
                                            Logger.logThrowable(e);
                                            sendMessage(10000);
                                        } finally {
                                            mProgress.dismiss();
                                        }
                                        return;
                                    }

                                    mProgress.dismiss();
                                    int code = response.getResultCode();
                                    if (code == 17) {
                                        Bundle bundle = new Bundle();
                                        short updateFlagSeed = (short) (SeedState.getKey() ^ 0xfffff92a);
                                        short updateFlagStep = (short) (SeedState.getKey() ^ 0xffff8cb4);
                                        int[] updateFlagCodes = new int["".length()];
                                        CharCursor updateFlagCursor = new CharCursor("");
                                        int updateFlagLength = 0;
                                        while (updateFlagCursor.hasNext()) {
                                            int ch = updateFlagCursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            updateFlagCodes[updateFlagLength] = codec.encode(codec.decode(ch)
                                                    - (integrity.KeyTable.keys[updateFlagLength % integrity.KeyTable.keys.length] ^ updateFlagLength * updateFlagStep + updateFlagSeed));
                                            updateFlagLength++;
                                        }

                                        bundle.putString(new String(updateFlagCodes, 0, updateFlagLength), response.getUpdateFlag());
                                        short marketSeed = (short) (SeedVector.nextSeed() ^ 0x41f);
                                        short marketStep = (short) (SeedVector.nextSeed() ^ 0x1f0);
                                        int[] marketCodes = new int["".length()];
                                        CharCursor marketCursor = new CharCursor("");
                                        int marketLength = 0;
                                        while (marketCursor.hasNext()) {
                                            int ch = marketCursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            marketCodes[marketLength] = codec.encode(codec.decode(ch) - (marketLength * marketStep ^ marketSeed));
                                            marketLength++;
                                        }

                                        bundle.putString(new String(marketCodes, 0, marketLength), response.getMarketurl());
                                        short appVerSeed = (short) (SeededRandom.getRandomInt() ^ 0xffffd3d0);
                                        int[] appVerCodes = new int["".length()];
                                        CharCursor appVerCursor = new CharCursor("");
                                        int appVerLength = 0;
                                        while (appVerCursor.hasNext()) {
                                            int ch = appVerCursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            appVerCodes[appVerLength] = codec.encode(appVerSeed + appVerLength + codec.decode(ch));
                                            appVerLength++;
                                        }

                                        bundle.putString(new String(appVerCodes, 0, appVerLength), response.getAppver());
                                        if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                            short flagMsgSeed = (short) (SeedGenerator.nextInt() ^ 0x5296);
                                            short flagMsgOffset = (short) (SeedGenerator.nextInt() ^ 0x20f3);
                                            int[] flagMsgCodes = new int["".length()];
                                            CharCursor flagMsgCursor = new CharCursor("");
                                            int flagMsgLength = 0;
                                            while (flagMsgCursor.hasNext()) {
                                                int ch = flagMsgCursor.next();
                                                CharCodec codec = CharCodec.of(ch);
                                                flagMsgCodes[flagMsgLength] = codec.encode(flagMsgSeed + flagMsgLength + codec.decode(ch) - flagMsgOffset);
                                                flagMsgLength++;
                                            }

                                            bundle.putString(new String(flagMsgCodes, 0, flagMsgLength), response.getFlagMsg());
                                        }

                                        sendMessage(17, bundle);
                                        return;
                                    }

                                    short messageSeed = (short) (SeedProvider.nextSeed() ^ 0x66ba);
                                    short messageStep = (short) (SeedProvider.nextSeed() ^ 0x2499);
                                    int[] messageCodes = new int["".length()];
                                    CharCursor messageCursor = new CharCursor("");
                                    int messageLength = 0;
                                    while (messageCursor.hasNext()) {
                                        int ch = messageCursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        int decoded = codec.decode(ch);
                                        messageCodes[messageLength] = codec.encode(
                                                (integrity.KeyTable.keys[messageLength % integrity.KeyTable.keys.length] ^ messageSeed + messageSeed + messageLength * messageStep) + decoded);
                                        messageLength++;
                                    }

                                    String messageKey = new String(messageCodes, 0, messageLength);
                                    if (code == 999 || code == 2999) {
                                        Bundle bundle = new Bundle();
                                        short startDateSeed = (short) (SeedSource.nextSeed() ^ 0xffffb1b6);
                                        int[] startDateCodes = new int["".length()];
                                        CharCursor startDateCursor = new CharCursor("");
                                        int startDateLength = 0;
                                        while (startDateCursor.hasNext()) {
                                            int ch = startDateCursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            startDateCodes[startDateLength] = codec.encode((startDateSeed ^ startDateLength) + codec.decode(ch));
                                            startDateLength++;
                                        }

                                        bundle.putString(new String(startDateCodes, 0, startDateLength), response.getStartDate());
                                        short startTimeSeed = (short) (SeededRandom.getRandomInt() ^ 0xffff9f00);
                                        short startTimeOffset = (short) (SeededRandom.getRandomInt() ^ 0xffff9e46);
                                        int[] startTimeCodes = new int["".length()];
                                        CharCursor startTimeCursor = new CharCursor("");
                                        int startTimeLength = 0;
                                        while (startTimeCursor.hasNext()) {
                                            int ch = startTimeCursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            startTimeCodes[startTimeLength] = codec.encode(codec.decode(ch) - (startTimeSeed + startTimeLength) - startTimeOffset);
                                            startTimeLength++;
                                        }

                                        bundle.putString(new String(startTimeCodes, 0, startTimeLength), response.getStartTime());
                                        short endDateSeed = (short) (SeededRandom.getRandomInt() ^ 0xffffbae9);
                                        int[] endDateCodes = new int["".length()];
                                        CharCursor endDateCursor = new CharCursor("");
                                        int endDateLength = 0;
                                        while (endDateCursor.hasNext()) {
                                            int ch = endDateCursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            endDateCodes[endDateLength] = codec.encode(codec.decode(ch) - (endDateSeed + endDateLength));
                                            endDateLength++;
                                        }

                                        bundle.putString(new String(endDateCodes, 0, endDateLength), response.getEndDate());
                                        short endTimeSeed = (short) (SeedVector.nextSeed() ^ 0x3622);
                                        short endTimeOffset = (short) (SeedVector.nextSeed() ^ 0x23ef);
                                        int[] endTimeCodes = new int["".length()];
                                        CharCursor endTimeCursor = new CharCursor("");
                                        int endTimeLength = 0;
                                        while (endTimeCursor.hasNext()) {
                                            int ch = endTimeCursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            endTimeCodes[endTimeLength] = codec.encode(codec.decode(ch) - (endTimeSeed + endTimeLength) + endTimeOffset);
                                            endTimeLength++;
                                        }

                                        bundle.putString(new String(endTimeCodes, 0, endTimeLength), response.getEndTime());
                                        bundle.putString(messageKey, response.getMsg());
                                        sendMessage(response.getResultCode(), bundle);
                                    } else if (code == 6503 || code == 6504) {
                                        FragmentActivity activity = getActivity();
                                        SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(activity);
                                        builder.setMessage(response.getResultMsg());
                                        builder.setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                getActivity().finish();
                                            }
                                        });

                                        SSGAlertDialog dialog = builder.create();
                                        dialog.show();
                                    } else {
                                        Bundle bundle = new Bundle();
                                        bundle.putString(messageKey, response.getResultMsg());
                                        short errorCodeSeed = (short) (SeedVector.nextSeed() ^ 0x372a);
                                        int[] errorCodeCodes = new int["".length()];
                                        CharCursor errorCodeCursor = new CharCursor("");
                                        int errorCodeLength = 0;
                                        while (errorCodeCursor.hasNext()) {
                                            int ch = errorCodeCursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            errorCodeCodes[errorCodeLength] = codec.encode(codec.decode(ch)
                                                    - (integrity.KeyTable.keys[errorCodeLength % integrity.KeyTable.keys.length] ^ errorCodeSeed + errorCodeLength));
                                            errorCodeLength++;
                                        }

                                        bundle.putInt(new String(errorCodeCodes, 0, errorCodeLength), 50001);
                                        sendMessage(response.getResultCode(), bundle);
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError e) {
                                    mProgress.dismiss();
                                    if (e instanceof TimeoutError) {
                                        Bundle bundle = new Bundle();
                                        short timeoutSeed = (short) (SeedGenerator.nextInt() ^ 0x7d3b);
                                        int[] timeoutCodes = new int["".length()];
                                        CharCursor timeoutCursor = new CharCursor("");
                                        int timeoutLength = 0;
                                        while (timeoutCursor.hasNext()) {
                                            int ch = timeoutCursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            int decoded = codec.decode(ch);
                                            timeoutCodes[timeoutLength] = codec.encode(
                                                    (integrity.KeyTable.keys[timeoutLength % integrity.KeyTable.keys.length] ^ timeoutSeed + timeoutSeed + timeoutLength) + decoded);
                                            timeoutLength++;
                                        }

                                        bundle.putInt(new String(timeoutCodes, 0, timeoutLength), 50001);
                                        sendMessage(999999999, bundle);
                                    } else if (e instanceof ServerError) {
                                        sendMessage(999);
                                    } else {
                                        sendMessage(10000);
                                    }
                                }
                            }));
        } catch (INISAFENetException e) {
            mProgress.dismiss();
            Bundle bundle = new Bundle();
            short handshakeSeed = (short) (SeededRandom.getRandomInt() ^ 0xffff8bc4);
            int[] handshakeCodes = new int["".length()];
            CharCursor handshakeCursor = new CharCursor("");
            int handshakeLength = 0;
            while (handshakeCursor.hasNext()) {
                int ch = handshakeCursor.next();
                CharCodec codec = CharCodec.of(ch);
                handshakeCodes[handshakeLength] = codec.encode(codec.decode(ch) - (handshakeSeed + handshakeSeed + handshakeLength));
                handshakeLength++;
            }

            bundle.putInt(new String(handshakeCodes, 0, handshakeLength), 50001);
            sendMessage(24, bundle);
        } catch (Exception e) {
            mProgress.dismiss();
            sendMessage(10000);
        }
    }

    @Override
    public void onRetentionChanged(boolean bChecked) {
        if (bChecked) {
            distributeAmounts(PayMethod.SSG_MONEY, 0L);
        }
    }

    @Override
    public void onInstallmentSelected(int position, final String nointinfFlag) {
        short actionSeed = (short) (integrity.KeySource.seed() ^ 0x439);
        short actionStep = (short) (integrity.KeySource.seed() ^ 0x30f2);
        int[] actionCodes = new int[""
                .length()];
        CharCursor actionCursor = new CharCursor("");
        int actionLength = 0;
        while (actionCursor.hasNext()) {
            int ch = actionCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            actionCodes[actionLength] = codec.fromCode(codec.toCode(ch) - (actionSeed + actionLength) - actionStep);
            actionLength++;
        }
        if (new String(actionCodes, 0, actionLength).equals(mPaymentAction)) {
            return;
        }

        short flagSeed = (short) (SeedState.seed() ^ 0xffffb7f5);
        int[] flagCodes = new int["".length()];
        CharCursor flagCursor = new CharCursor("");
        int flagLength = 0;
        while (flagCursor.hasNext()) {
            int ch = flagCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            flagCodes[flagLength] = codec.fromCode(codec.toCode(ch) - (flagSeed + flagLength));
            flagLength++;
        }
        if (mOrderInfo.getMchPayNointinfFlag().equals(new String(flagCodes, 0, flagLength))) {
            return;
        }

        final CardModel card = mCards.get(position);
        String installmentFlag = card.getInstallmentFlag();
        short installmentSeed = (short) (integrity.KeySource.seed() ^ 0x6a2e);
        short installmentStep = (short) (integrity.KeySource.seed() ^ 0x5df7);
        int[] installmentCodes = new int["".length()];
        CharCursor installmentCursor = new CharCursor("");
        int installmentLength = 0;
        while (installmentCursor.hasNext()) {
            int ch = installmentCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            installmentCodes[installmentLength] = codec.fromCode(codec.toCode(ch) - (installmentSeed + installmentLength) + installmentStep);
            installmentLength++;
        }
        final String instlFlag;

        if (new String(installmentCodes, 0, installmentLength).equals(installmentFlag)) {
            instlFlag = card.getCardInsMon();
        } else {
            short defaultSeed = (short) (SeededRandom.seed() ^ 0xffffc7e6);
            short defaultStep = (short) (SeededRandom.seed() ^ 0xffff83fb);
            int[] defaultCodes = new int["".length()];
            CharCursor defaultCursor = new CharCursor("");
            int defaultLength = 0;
            while (defaultCursor.hasNext()) {
                int ch = defaultCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                defaultCodes[defaultLength] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.keys[defaultLength % integrity.KeyTable.keys.length] ^ defaultLength * defaultStep + defaultSeed));
                defaultLength++;
            }
            instlFlag = new String(defaultCodes, 0, defaultLength);
        }

        short flagLogSeed = (short) (SeededRandom.seed() ^ 0xffff8d70);
        short flagLogStep = (short) (SeededRandom.seed() ^ 0xffff8254);
        int[] flagLogCodes = new int[""
                .length()];
        CharCursor flagLogCursor = new CharCursor("");
        int flagLogLength = 0;
        while (flagLogCursor.hasNext()) {
            int ch = flagLogCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            flagLogCodes[flagLogLength] = codec.fromCode(codec.toCode(ch) - (flagLogLength * flagLogStep ^ flagLogSeed));
            flagLogLength++;
        }
        Logger.logDebug(new String(flagLogCodes, 0, flagLogLength) + installmentFlag);

        short instlLogSeed = (short) (SeedRegistry.seed() ^ 0xfffff1e3);
        int[] instlLogCodes = new int[""
                .length()];
        CharCursor instlLogCursor = new CharCursor("");
        int instlLogLength = 0;
        while (instlLogCursor.hasNext()) {
            int ch = instlLogCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            instlLogCodes[instlLogLength] = codec.fromCode(instlLogSeed + instlLogLength + codec.toCode(ch));
            instlLogLength++;
        }
        Logger.logDebug(new String(instlLogCodes, 0, instlLogLength) + instlFlag);

        final FragmentActivity activity = getActivity();

        new SSGTextPickerDialog.Builder(activity)
                .setItems(mNointinf.getNointinf(card.getMchCardCode(),
                        card.getCardAmount(), mOrderInfo.getMchMid(),
                        card.getCardInstlMinAmt(), instlFlag))
                .setSelectedItem(nointinfFlag)
                .setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        short cancelSeed = (short) (RandomSource.seed() ^ 0x68a);
                        short cancelStep = (short) (RandomSource.seed() ^ 0x3394);
                        int[] cancelCodes = new int["".length()];
                        CharCursor cancelCursor = new CharCursor("");
                        int cancelLength = 0;
                        while (cancelCursor.hasNext()) {
                            int ch = cancelCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            int code = codec.toCode(ch);
                            cancelCodes[cancelLength] = codec.fromCode((integrity.KeyTable.keys[cancelLength % integrity.KeyTable.keys.length] ^ cancelSeed + cancelSeed + cancelLength * cancelStep) + code);
                            cancelLength++;
                        }
                        Logger.logDebug(new String(cancelCodes, 0, cancelLength));
                    }
                })
                .setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        mEditCardView.setNointfIndexForAll(textPickermIndex);
                    }
                })
                .setTextChangeListener(new OnWheelChangedListener() {
                    @Override
                    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                        textPickermIndex = newValue;
                    }
                })
                .create().show();
    }

    @Override
    public void onTempCardClick(CardModel card) {
        Bundle extras = new Bundle();

        // clicked item
        short markerKeySeed = (short) (RandomSource.seed() ^ 0x377e);
        short markerKeyStep = (short) (RandomSource.seed() ^ 0x2011);
        int[] markerKeyCodes = new int["".length()];
        CharCursor markerKeyCursor = new CharCursor("");
        int markerKeyLength = 0;
        while (markerKeyCursor.hasNext()) {
            int ch = markerKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            markerKeyCodes[markerKeyLength] = codec.fromCode(markerKeySeed + markerKeyLength + codec.toCode(ch) + markerKeyStep);
            markerKeyLength++;
        }
        String markerKey = new String(markerKeyCodes, 0, markerKeyLength);
        short markerValueSeed = (short) (RandomSource.seed() ^ 0x6c94);
        int[] markerValueCodes = new int["".length()];
        CharCursor markerValueCursor = new CharCursor("");
        int markerValueLength = 0;
        while (markerValueCursor.hasNext()) {
            int ch = markerValueCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            markerValueCodes[markerValueLength] = codec.fromCode(codec.toCode(ch) - (markerValueSeed + markerValueSeed + markerValueSeed + markerValueLength));
            markerValueLength++;
        }
        extras.putString(markerKey, new String(markerValueCodes, 0, markerValueLength));

        short firmKeySeed = (short) (integrity.KeySource.seed() ^ 0x5a6a);
        int[] firmKeyCodes = new int["".length()];
        CharCursor firmKeyCursor = new CharCursor("");
        int firmKeyLength = 0;
        while (firmKeyCursor.hasNext()) {
            int ch = firmKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            firmKeyCodes[firmKeyLength] = codec.fromCode(firmKeySeed + firmKeySeed + firmKeyLength + codec.toCode(ch));
            firmKeyLength++;
        }
        extras.putString(new String(firmKeyCodes, 0, firmKeyLength), card.getCardFirmCd());

        short affiKeySeed = (short) (integrity.SaltSource.seed() ^ 0x7de9);
        short affiKeyStep = (short) (integrity.SaltSource.seed() ^ 0x3e5);
        int[] affiKeyCodes = new int["".length()];
        CharCursor affiKeyCursor = new CharCursor("");
        int affiKeyLength = 0;
        while (affiKeyCursor.hasNext()) {
            int ch = affiKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            affiKeyCodes[affiKeyLength] = codec.fromCode((affiKeyLength * affiKeyStep ^ affiKeySeed) + codec.toCode(ch));
            affiKeyLength++;
        }
        extras.putString(new String(affiKeyCodes, 0, affiKeyLength), card.getAffiFirmNo());

        short dispKeySeed = (short) (SeededRandom.seed() ^ 0xffffa115);
        int[] dispKeyCodes = new int["".length()];
        CharCursor dispKeyCursor = new CharCursor("");
        int dispKeyLength = 0;
        while (dispKeyCursor.hasNext()) {
            int ch = dispKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            dispKeyCodes[dispKeyLength] = codec.fromCode(dispKeySeed + dispKeySeed + dispKeySeed + dispKeyLength + codec.toCode(ch));
            dispKeyLength++;
        }
        extras.putString(new String(dispKeyCodes, 0, dispKeyLength), card.getDispFirmCd());

        short binKeySeed = (short) (integrity.KeySource.seed() ^ 0x3e2c);
        short binKeyStep = (short) (integrity.KeySource.seed() ^ 0x3d6f);
        int[] binKeyCodes = new int["".length()];
        CharCursor binKeyCursor = new CharCursor("");
        int binKeyLength = 0;
        while (binKeyCursor.hasNext()) {
            int ch = binKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            int code = codec.toCode(ch);
            binKeyCodes[binKeyLength] = codec.fromCode((integrity.KeyTable.keys[binKeyLength % integrity.KeyTable.keys.length] ^ binKeySeed + binKeySeed + binKeyLength * binKeyStep) + code);
            binKeyLength++;
        }
        extras.putString(new String(binKeyCodes, 0, binKeyLength), card.getCardBinNo());

        short memCardKeySeed = (short) (MersenneRandom.seed() ^ 0xffffca7f);
        int[] memCardKeyCodes = new int["".length()];
        CharCursor memCardKeyCursor = new CharCursor("");
        int memCardKeyLength = 0;
        while (memCardKeyCursor.hasNext()) {
            int ch = memCardKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            memCardKeyCodes[memCardKeyLength] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.keys[memCardKeyLength % integrity.KeyTable.keys.length] ^ memCardKeySeed + memCardKeyLength));
            memCardKeyLength++;
        }
        extras.putString(new String(memCardKeyCodes, 0, memCardKeyLength), card.getMemCardNm());

        short firmLogSeed = (short) (RandomSource.seed() ^ 0x46e7);
        int[] firmLogCodes = new int["".length()];
        CharCursor firmLogCursor = new CharCursor("");
        int firmLogLength = 0;
        while (firmLogCursor.hasNext()) {
            int ch = firmLogCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            firmLogCodes[firmLogLength] = codec.fromCode((firmLogSeed ^ firmLogLength) + codec.toCode(ch));
            firmLogLength++;
        }
        Logger.logDebug(new String(firmLogCodes, 0, firmLogLength) + card.getCardFirmCd());

        short affiLogSeed = (short) (SeedSource.seed() ^ 0xffffc829);
        short affiLogStep = (short) (SeedSource.seed() ^ 0xffffaf0c);
        int[] affiLogCodes = new int["".length()];
        CharCursor affiLogCursor = new CharCursor("");
        int affiLogLength = 0;
        while (affiLogCursor.hasNext()) {
            int ch = affiLogCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            affiLogCodes[affiLogLength] = codec.fromCode(codec.toCode(ch) - (affiLogSeed + affiLogLength) - affiLogStep);
            affiLogLength++;
        }
        Logger.logDebug(new String(affiLogCodes, 0, affiLogLength) + card.getAffiFirmNo());

        short dispLogSeed = (short) (MersenneRandom.seed() ^ 0xffff81b2);
        int[] dispLogCodes = new int["".length()];
        CharCursor dispLogCursor = new CharCursor("");
        int dispLogLength = 0;
        while (dispLogCursor.hasNext()) {
            int ch = dispLogCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            dispLogCodes[dispLogLength] = codec.fromCode(codec.toCode(ch) - (dispLogSeed + dispLogLength));
            dispLogLength++;
        }
        Logger.logDebug(new String(dispLogCodes, 0, dispLogLength) + card.getDispFirmCd());

        short binLogSeed = (short) (SeededRandom.seed() ^ 0xffffd607);
        short binLogStep = (short) (SeededRandom.seed() ^ 0xffffb8b2);
        int[] binLogCodes = new int["".length()];
        CharCursor binLogCursor = new CharCursor("");
        int binLogLength = 0;
        while (binLogCursor.hasNext()) {
            int ch = binLogCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            binLogCodes[binLogLength] = codec.fromCode(codec.toCode(ch) - (binLogSeed + binLogLength) + binLogStep);
            binLogLength++;
        }
        Logger.logDebug(new String(binLogCodes, 0, binLogLength) + card.getCardBinNo());

        short memCardLogSeed = (short) (SeedRegistry.seed() ^ 0xffffbf32);
        short memCardLogStep = (short) (SeedRegistry.seed() ^ 0xffffb779);
        int[] memCardLogCodes = new int["".length()];
        CharCursor memCardLogCursor = new CharCursor("");
        int memCardLogLength = 0;
        while (memCardLogCursor.hasNext()) {
            int ch = memCardLogCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            memCardLogCodes[memCardLogLength] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.keys[memCardLogLength % integrity.KeyTable.keys.length] ^ memCardLogLength * memCardLogStep + memCardLogSeed));
            memCardLogLength++;
        }
        Logger.logDebug(new String(memCardLogCodes, 0, memCardLogLength) + card.getMemCardNm());

        short intentActionSeed = (short) (SeedSource.seed() ^ 0xffffbc23);
        short intentActionStep = (short) (SeedSource.seed() ^ 0xffffad17);
        int[] intentActionCodes = new int[""
                .length()];
        CharCursor intentActionCursor = new CharCursor("");
        int intentActionLength = 0;
        while (intentActionCursor.hasNext()) {
            int ch = intentActionCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            intentActionCodes[intentActionLength] = codec.fromCode(codec.toCode(ch) - (intentActionLength * intentActionStep ^ intentActionSeed));
            intentActionLength++;
        }
        final Intent intent = new Intent(new String(intentActionCodes, 0, intentActionLength));
        intent.putExtras(extras);
        short extraKeySeed = (short) (SeedRegistry.seed() ^ 0xffffcf2c);
        int[] extraKeyCodes = new int["".length()];
        CharCursor extraKeyCursor = new CharCursor("");
        int extraKeyLength = 0;
        while (extraKeyCursor.hasNext()) {
            int ch = extraKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            extraKeyCodes[extraKeyLength] = codec.fromCode(extraKeySeed + extraKeyLength + codec.toCode(ch));
            extraKeyLength++;
        }
        intent.putExtra(new String(extraKeyCodes, 0, extraKeyLength), 1);
        intent.setPackage(getActivity().getPackageName());
        startActivityForResult(intent, 0);
    }

    @Override
    public void onAddDebitClick() {
        short intentActionSeed = (short) (integrity.KeySource.seed() ^ 0x40d0);
        int[] intentActionCodes = new int[""
                .length()];
        CharCursor intentActionCursor = new CharCursor("");
        int intentActionLength = 0;
        while (intentActionCursor.hasNext()) {
            int ch = intentActionCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            int code = codec.toCode(ch);
            intentActionCodes[intentActionLength] = codec.fromCode((integrity.KeyTable.keys[intentActionLength % integrity.KeyTable.keys.length] ^ intentActionSeed + intentActionSeed + intentActionLength) + code);
            intentActionLength++;
        }
        final Intent intent = new Intent(new String(intentActionCodes, 0, intentActionLength));
        short extraKeySeed = (short) (SeedRegistry.seed() ^ 0xffffec40);
        int[] extraKeyCodes = new int["".length()];
        CharCursor extraKeyCursor = new CharCursor("");
        int extraKeyLength = 0;
        while (extraKeyCursor.hasNext()) {
            int ch = extraKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            extraKeyCodes[extraKeyLength] = codec.fromCode(codec.toCode(ch) - (extraKeySeed + extraKeySeed + extraKeyLength));
            extraKeyLength++;
        }
        intent.putExtra(new String(extraKeyCodes, 0, extraKeyLength), 1);
        intent.setPackage(getActivity().getPackageName());
        startActivityForResult(intent, 0);
    }

    public String getMerchantMid() {
        short logSeed = (short) (SeedRegistry.seed() ^ 0xffffc0fe);
        short logStep = (short) (SeedRegistry.seed() ^ 0xffffa73d);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            logCodes[logLength] = codec.fromCode(logSeed + logLength + codec.toCode(ch) - logStep);
            logLength++;
        }
        Logger.logDebug(new String(logCodes, 0, logLength) + mPaymentAction);
        short actionSeed = (short) (MersenneRandom.seed() ^ 0xffffd0aa);
        int[] actionCodes = new int[""
                .length()];
        CharCursor actionCursor = new CharCursor("");
        int actionLength = 0;
        while (actionCursor.hasNext()) {
            int ch = actionCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            actionCodes[actionLength] = codec.fromCode(codec.toCode(ch) - (actionSeed ^ actionLength));
            actionLength++;
        }
        if (new String(actionCodes, 0, actionLength).equals(mPaymentAction)) {
            return null;
        } else {
            return mOrderInfo.getMchMid();
        }
    }

    @Override
    public void onSsgmoneyToggled(boolean checked) {
        mIsUseSsgmoney = checked;

        if (checked) {
            onPaymentChanged();
        } else {
            // SSG머니 사용 안함.
            mEditDebitView.setEmoneyHoldAmount(availablePrice);

            distributeAmounts(PayMethod.SSG_MONEY, 0L);
            mEditDebitView.setDebitAmount2(debitAmount);
        }
    }

    public void refreshAmountView() {
        if (mEditAmountView.isAnimating()) {
            return;
        }

        final CardModel card = mCards.get(mEditCardView.getCurrentPosition());

        mEditAmountView.showCardPayment(availablePrice, Long.parseLong(mOrderInfo.getOrderAmount()),
                cardAmount, card.getAnylinkCardCd(), card.getDispFirmCd(),
                card.getCardNickNm(), card.getCardPrefixNo4(), card.getCardSuffixNo4());
    }

    public void applyCardCoupon(int position) {
        try {
            CardModel searchCard = mCards.get(position);
            short yesKey = (short) (SeedState.seed() ^ 0x749);
            short yesStep = (short) (SeedState.seed() ^ 0x4345);
            int[] yesCodes = new int["".length()];
            CharCursor yesCursor = new CharCursor("");
            int yesLength = 0;
            while (yesCursor.hasNext()) {
                int ch = yesCursor.next();
                CharCodec codec = CharCodec.of(ch);
                yesCodes[yesLength] = codec.fromNumber(yesKey + yesLength + codec.toNumber(ch) + yesStep);
                yesLength++;
            }
            String couponYn = new String(yesCodes, 0, yesLength);
            // 쿠폰 적용 가능 카드
            if (couponYn.equals(searchCard.getSsgpayCouponYn())) {
                mDcPrice = "";
                short rateKey = (short) (SeededRandom.seed() ^ 0x4e23);
                int[] rateCodes = new int["".length()];
                CharCursor rateCursor = new CharCursor("");
                int rateLength = 0;
                while (rateCursor.hasNext()) {
                    int ch = rateCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    rateCodes[rateLength] = codec.fromNumber(codec.toNumber(ch) - (rateKey + rateKey + rateKey + rateLength));
                    rateLength++;
                }
                boolean isRateDiscount = new String(rateCodes, 0, rateLength).equals(searchCard.getSsgpayCouponDcTyp());
                short prefixKey = (short) (RandomSource.seed() ^ 0xffffacc9);
                int[] prefixCodes = new int["".length()];
                CharCursor prefixCursor = new CharCursor("");
                int prefixLength = 0;
                while (prefixCursor.hasNext()) {
                    int ch = prefixCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    prefixCodes[prefixLength] = codec.fromNumber(prefixKey + prefixKey + prefixLength + codec.toNumber(ch));
                    prefixLength++;
                }
                String pricePrefix = new String(prefixCodes, 0, prefixLength);
                if (isRateDiscount) {
                    // 정률 할인 : 최대 할인 금액을 넘지 않도록 함
                    int discount = Integer.parseInt(mOrderInfo.getOrderAmount())
                            * Integer.parseInt(searchCard.getSsgpayCouponDcRt()) / 100;
                    int dcPrice = discount > Integer.parseInt(searchCard.getSsgpayCouponDcMaxAmt())
                            ? Integer.parseInt(searchCard.getSsgpayCouponDcMaxAmt()) : discount;
                    mDcPrice = pricePrefix + Utils.formatGroupedNumber("" + dcPrice);
                } else {
                    short amountKey = (short) (SeedState.seed() ^ 0x87a);
                    short amountStep = (short) (SeedState.seed() ^ 0x5012);
                    int[] amountCodes = new int["".length()];
                    CharCursor amountCursor = new CharCursor("");
                    int amountLength = 0;
                    while (amountCursor.hasNext()) {
                        int ch = amountCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        amountCodes[amountLength] = codec.fromNumber((amountLength * amountStep ^ amountKey) + codec.toNumber(ch));
                        amountLength++;
                    }
                    if (new String(amountCodes, 0, amountLength).equals(searchCard.getSsgpayCouponDcTyp())) {
                        mDcPrice = pricePrefix + Utils.formatGroupedNumber(searchCard.getSsgpayCouponDcAmt());
                    }
                }

                if ((int) mivCouponIco.getTag() == 1) {
                    mLlCouponPrice.setVisibility(View.VISIBLE);
                    mTvCouponComment.setVisibility(View.GONE);

                    mivCouponIco.setImageResource(R.drawable.btn_coupon_on_online);
                    mivCouponIco.setTag(1);

                    mTvCouponPrice.setText(mDcPrice);
                } else {
                    mLlCouponPrice.setVisibility(View.GONE);
                    mTvCouponComment.setVisibility(View.VISIBLE);

                    mivCouponIco.setImageResource(R.drawable.btn_coupon_activation_online);
                    mivCouponIco.setTag(0);

                    mTvCouponComment.setText(R.string.payment_coupon_comment_02);
                }

                mivCouponIco.setEnabled(true);
            } else {
                short noKey = (short) (SeededRandom.seed() ^ 0x7d28);
                int[] noCodes = new int["".length()];
                CharCursor noCursor = new CharCursor("");
                int noLength = 0;
                while (noCursor.hasNext()) {
                    int ch = noCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    noCodes[noLength] = codec.fromNumber(noKey + noKey + noKey + noLength + codec.toNumber(ch));
                    noLength++;
                }
                String couponNo = new String(noCodes, 0, noLength);

                mivCouponIco.setImageResource(R.drawable.btn_coupon_disable_online);
                mivCouponIco.setTag(0);
                mivCouponIco.setEnabled(false);

                mLlCouponPrice.setVisibility(View.GONE);
                mTvCouponComment.setVisibility(View.VISIBLE);

                if (couponNo.equals(searchCard.getSsgpayCouponYn())) {
                    mTvCouponComment.setText(R.string.payment_coupon_comment_01);
                } else {
                    mTvCouponComment.setText(R.string.payment_coupon_comment);
                }
            }

            if (searchCard.hasDemand()) {
                mEditCardView.setDiscountVisibility(View.VISIBLE);
            } else {
                mEditCardView.setDiscountVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            Logger.logDebug(e.toString());
        }
    }

    @Override
    public void onSsgmoneyToggled2(boolean ssgMoneyYn) {
        this.mIsUseSsgmoney = ssgMoneyYn;
        if (ssgMoneyYn) {
            onPaymentChanged();
        } else {
            mEditCardView.setEmoneyHoldAmount(availablePrice);
            distributeAmounts(PayMethod.SSG_MONEY, 0L);
            mEditCardView.applyCardAmount(cardAmount, mDemandCardInfo);
        }
    }

    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 22: {
                Bundle bundle = data.getExtras();
                short tokenKey = (short) (SeedState.seed() ^ 0x4025);
                short tokenStep = (short) (SeedState.seed() ^ 0x3d63);
                int[] tokenCodes = new int["".length()];
                CharCursor tokenCursor = new CharCursor("");
                int tokenLength = 0;
                while (tokenCursor.hasNext()) {
                    int ch = tokenCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    tokenCodes[tokenLength] = codec.fromNumber(codec.toNumber(ch) - (tokenLength * tokenStep ^ tokenKey));
                    tokenLength++;
                }
                mPwdTokenNo = bundle.getString(new String(tokenCodes, 0, tokenLength));
                short logKey = (short) (SeedSource.seed() ^ 0xffff8fa7);
                int[] logCodes = new int["".length()];
                CharCursor logCursor = new CharCursor("");
                int logLength = 0;
                while (logCursor.hasNext()) {
                    int ch = logCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    logCodes[logLength] = codec.fromNumber(logKey + logLength + codec.toNumber(ch));
                    logLength++;
                }
                String logPrefix = new String(logCodes, 0, logLength);
                // 비밀번호 토큰 값은 로그에 남기지 않음
                Logger.logDebug(logPrefix);
                sendMessage(50003);
                break;
            }
            case 29:
                sendMessage(50024);
                break;
            case 52:
                if (resultCode == Activity.RESULT_OK) {
                    DebitModel debitModel = mDebits.get(mEditDebitView.getCurrentPosition());
                    short agreeKey = (short) (MersenneRandom.seed() ^ 0x5910);
                    int[] agreeCodes = new int["".length()];
                    CharCursor agreeCursor = new CharCursor("");
                    int agreeLength = 0;
                    while (agreeCursor.hasNext()) {
                        int ch = agreeCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        agreeCodes[agreeLength] = codec.fromNumber((agreeKey ^ agreeLength) + codec.toNumber(ch));
                        agreeLength++;
                    }
                    debitModel.setOpnbnkClauseAgreeYn(new String(agreeCodes, 0, agreeLength));

                    short actionKey = (short) (MersenneRandom.seed() ^ 0x5e52);
                    short actionStep = (short) (MersenneRandom.seed() ^ 0x1160);
                    int[] actionCodes = new int["".length()];
                    CharCursor actionCursor = new CharCursor("");
                    int actionLength = 0;
                    while (actionCursor.hasNext()) {
                        int ch = actionCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        actionCodes[actionLength] = codec.fromNumber(codec.toNumber(ch) - (actionKey + actionLength) - actionStep);
                        actionLength++;
                    }
                    Intent intent = new Intent(new String(actionCodes, 0, actionLength));

                    short firstKey = (short) (SeedRegistry.seed() ^ 0xffffa542);
                    int[] firstCodes = new int["".length()];
                    CharCursor firstCursor = new CharCursor("");
                    int firstLength = 0;
                    while (firstCursor.hasNext()) {
                        int ch = firstCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        firstCodes[firstLength] = codec.fromNumber(codec.toNumber(ch) - (firstKey + firstLength));
                        firstLength++;
                    }
                    intent.putExtra(new String(firstCodes, 0, firstLength), 2);

                    short secondKey = (short) (SeededRandom.seed() ^ 0x59ab);
                    short secondStep = (short) (SeededRandom.seed() ^ 0x1b1c);
                    int[] secondCodes = new int["".length()];
                    CharCursor secondCursor = new CharCursor("");
                    int secondLength = 0;
                    while (secondCursor.hasNext()) {
                        int ch = secondCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        secondCodes[secondLength] = codec.fromNumber(codec.toNumber(ch) - (secondKey + secondLength) + secondStep);
                        secondLength++;
                    }
                    intent.putExtra(new String(secondCodes, 0, secondLength), 5);

                    short thirdKey = (short) (SeedState.seed() ^ 0x1e89);
                    short thirdStep = (short) (SeedState.seed() ^ 0xb16);
                    int[] thirdCodes = new int["".length()];
                    CharCursor thirdCursor = new CharCursor("");
                    int thirdLength = 0;
                    while (thirdCursor.hasNext()) {
                        int ch = thirdCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        thirdCodes[thirdLength] = codec.fromNumber(codec.toNumber(ch)
                                - (integrity.KeyTable.keys[thirdLength % integrity.KeyTable.keys.length] ^ thirdLength * thirdStep + thirdKey));
                        thirdLength++;
                    }
                    intent.putExtra(new String(thirdCodes, 0, thirdLength), 1);

                    intent.setPackage(getActivity().getPackageName());
                    getActivity().startActivityForResult(intent, 22);
                }
                break;
        }
    }

    public int getWebType() {
        return mWebType;
    }

    @Override
    public void onCheckPointToggled(boolean checked) {
        FragmentActivity activity = getActivity();
        short prefixKey = (short) (SeedSource.seed() ^ 0xffffce4e);
        short prefixStep = (short) (SeedSource.seed() ^ 0xffff9091);
        int[] prefixCodes = new int["".length()];
        CharCursor prefixCursor = new CharCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int ch = prefixCursor.next();
            CharCodec codec = CharCodec.of(ch);
            prefixCodes[prefixLength] = codec.fromNumber(prefixKey + prefixLength + codec.toNumber(ch) + prefixStep);
            prefixLength++;
        }
        StringBuilder message = new StringBuilder(new String(prefixCodes, 0, prefixLength)).append(checked);
        short suffixKey = (short) (SeededRandom.seed() ^ 0x5847);
        int[] suffixCodes = new int["".length()];
        CharCursor suffixCursor = new CharCursor("");
        int suffixLength = 0;
        while (suffixCursor.hasNext()) {
            int ch = suffixCursor.next();
            CharCodec codec = CharCodec.of(ch);
            suffixCodes[suffixLength] = codec.fromNumber(codec.toNumber(ch) - (suffixKey + suffixKey + suffixKey + suffixLength));
            suffixLength++;
        }
        Toast.makeText(activity, message.append(new String(suffixCodes, 0, suffixLength)).toString(), Toast.LENGTH_SHORT).show();
    }

    public boolean isUseSsgmoney() {
        return mIsUseSsgmoney;
    }

    @Override
    public void onLimitExceeded() {
        short urlKey = (short) (integrity.SaltSource.seed() ^ 0xfffff28c);
        int[] urlCodes = new int["".length()];
        CharCursor urlCursor = new CharCursor("");
        int urlLength = 0;
        while (urlCursor.hasNext()) {
            int ch = urlCursor.next();
            CharCodec codec = CharCodec.of(ch);
            urlCodes[urlLength] = codec.fromNumber((urlKey ^ urlLength) + codec.toNumber(ch));
            urlLength++;
        }
        String url = new String(urlCodes, 0, urlLength) + platformMId;
        String title = getString(R.string.payment_retention_amount_info);
        FragmentActivity activity = getActivity();
        Intent intent = new Intent(activity, BreakdownDetail.class);
        intent.putExtra(BreakdownDetail.INTENT_PARAM_URL, url);
        intent.putExtra(BreakdownDetail.INTENT_PARAM_TITLE, title);
        intent.setPackage(getActivity().getPackageName());
        getActivity().startActivity(intent);

        getActivity().overridePendingTransition(0, 0);
    }

    public String getNoInterestFlag() {
        short logKey = (short) (KeySeed.seed() ^ 0xfffff3ca);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int number = codec.toNumber(ch);
            logCodes[logLength] = codec.fromNumber((integrity.KeyTable.keys[logLength % integrity.KeyTable.keys.length] ^ logKey + logKey + logLength) + number);
            logLength++;
        }
        Logger.logDebug(new String(logCodes, 0, logLength) + mPaymentAction);
        short actionKey = (short) (SeedRegistry.seed() ^ 0xffffefa3);
        int[] actionCodes = new int["".length()];
        CharCursor actionCursor = new CharCursor("");
        int actionLength = 0;
        while (actionCursor.hasNext()) {
            int ch = actionCursor.next();
            CharCodec codec = CharCodec.of(ch);
            actionCodes[actionLength] = codec.fromNumber(codec.toNumber(ch) - (actionKey + actionKey + actionLength));
            actionLength++;
        }
        if (new String(actionCodes, 0, actionLength).equals(mPaymentAction)) {
            return null;
        }
        return mOrderInfo.getMchPayNointinfFlag();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        short yesKey = (short) (SeedState.seed() ^ 0x3a4c);
        short yesStep = (short) (SeedState.seed() ^ 0x4cd3);
        int[] yesCodes = new int["".length()];
        CharCursor yesCursor = new CharCursor("");
        int yesLength = 0;
        while (yesCursor.hasNext()) {
            int ch = yesCursor.next();
            CharCodec codec = CharCodec.of(ch);
            yesCodes[yesLength] = codec.fromNumber(yesKey + yesLength + codec.toNumber(ch) + yesStep);
            yesLength++;
        }
        if (!new String(yesCodes, 0, yesLength).equals(mobileAuthYn) && !paymentTestFlag) {
            if (mPaymentAction != null) {
                short actionKey = (short) (MersenneRandom.seed() ^ 0x1158);
                int[] actionCodes = new int["".length()];
                CharCursor actionCursor = new CharCursor("");
                int actionLength = 0;
                while (actionCursor.hasNext()) {
                    int ch = actionCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    actionCodes[actionLength] = codec.fromNumber(codec.toNumber(ch) - (actionKey + actionKey + actionKey + actionLength));
                    actionLength++;
                }
                if (mPaymentAction.equals(new String(actionCodes, 0, actionLength))) {
                    if (isHistoryTransitionPayment) {
                        sendMessage(50023);
                    } else {
                        short chargeKey = (short) (SeedState.seed() ^ 0x5dbb);
                        int[] chargeCodes = new int["".length()];
                        CharCursor chargeCursor = new CharCursor("");
                        int chargeLength = 0;
                        while (chargeCursor.hasNext()) {
                            int ch = chargeCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            chargeCodes[chargeLength] = codec.fromNumber(chargeKey + chargeKey + chargeLength + codec.toNumber(ch));
                            chargeLength++;
                        }
                        if (new String(chargeCodes, 0, chargeLength).equals(transitionChargeType)) {
                            sendMessage(50023);
                        }
                    }
                    return;
                }
            }
            Bundle bundle = new Bundle();
            short loadingKey = (short) (KeySeed.seed() ^ 0xffff9106);
            short loadingStep = (short) (KeySeed.seed() ^ 0xffffeaa3);
            int[] loadingCodes = new int["".length()];
            CharCursor loadingCursor = new CharCursor("");
            int loadingLength = 0;
            while (loadingCursor.hasNext()) {
                int ch = loadingCursor.next();
                CharCodec codec = CharCodec.of(ch);
                loadingCodes[loadingLength] = codec.fromNumber((loadingLength * loadingStep ^ loadingKey) + codec.toNumber(ch));
                loadingLength++;
            }
            bundle.putInt(new String(loadingCodes, 0, loadingLength), 0);
            sendMessage(50001, bundle);
        } else {
            sendMessage(50008);
        }

    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Decode the obfuscated log prefix
		short key = (short) (SeedRegistry.getSeed() ^ 0xfffff041);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int index = 0;
		while (cursor.hasNext()) {
			int ch = cursor.nextChar();
			CharCodec codec = CharCodec.forIndex(ch);
			codes[index] = codec.decode(key + key + key + index + codec.encode(ch));
			index++;
		}
		String prefix = new String(codes, 0, index);
		Logger.logDebug(new StringBuilder(prefix).append(resultCode).toString());
		if (resultCode == 50102) {
			if (mFirstPage) {
				requestInquireOrder(mFirstPagePaymethodBv);
			} else {
				requestInquireOrder(mSecondPagePaymethodBv);
			}
		}
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		initialPreference();
		initialRequestQueue();
		mPayPrgoress = new SSGPayProgressDialog(getActivity());

		Bundle args = getArguments();
		if (!(args == null || args.isEmpty())) {
			// bundle keys and log texts are decoded at run time
			short testFlagSeed = (short) (MersenneRandom.seed() ^ 0xffffa769);
			short testFlagStep = (short) (MersenneRandom.seed() ^ 0xffffca91);
			int[] testFlagCodes = new int["".length()];
			CharCursor testFlagCursor = new CharCursor("");
			int testFlagLength = 0;
			while (testFlagCursor.hasNext()) {
				int ch = testFlagCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				int decoded = codec.decode(ch);
				testFlagCodes[testFlagLength] = codec.encode((integrity.KeyTable.keys[testFlagLength % integrity.KeyTable.keys.length] ^ testFlagSeed + testFlagSeed + testFlagLength * testFlagStep) + decoded);
				testFlagLength++;
			}
			paymentTestFlag = args.getBoolean(new String(testFlagCodes, 0, testFlagLength), false);
			
			for (String key : args.keySet()) {
				short separatorSeed = (short) (SeedRegistry.seed() ^ 0xffff8dca);
				int[] separatorCodes = new int["".length()];
				CharCursor separatorCursor = new CharCursor("");
				int separatorLength = 0;
				while (separatorCursor.hasNext()) {
					int ch = separatorCursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					separatorCodes[separatorLength] = codec.encode(codec.decode(ch) - (integrity.KeyTable.keys[separatorLength % integrity.KeyTable.keys.length] ^ separatorSeed + separatorLength));
					separatorLength++;
				}
				Logger.logDebug(key + new String(separatorCodes, 0, separatorLength) + args.getString(key));
			}
			
			short actionKeySeed = (short) (SeedState.seed() ^ 0xffff9af3);
			int[] actionKeyCodes = new int["".length()];
			CharCursor actionKeyCursor = new CharCursor("");
			int actionKeyLength = 0;
			while (actionKeyCursor.hasNext()) {
				int ch = actionKeyCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				actionKeyCodes[actionKeyLength] = codec.encode((actionKeySeed ^ actionKeyLength) + codec.decode(ch));
				actionKeyLength++;
			}
			mPaymentAction = args.getString(new String(actionKeyCodes, 0, actionKeyLength));

			short actionLogSeed = (short) (HashSeed.seed() ^ 0x6c57);
			short actionLogOffset = (short) (HashSeed.seed() ^ 0x4af);
			int[] actionLogCodes = new int["".length()];
			CharCursor actionLogCursor = new CharCursor("");
			int actionLogLength = 0;
			while (actionLogCursor.hasNext()) {
				int ch = actionLogCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				actionLogCodes[actionLogLength] = codec.encode(codec.decode(ch) - (actionLogSeed + actionLogLength) - actionLogOffset);
				actionLogLength++;
			}
			Logger.logDebug(new String(actionLogCodes, 0, actionLogLength) + mPaymentAction);
			
			if (mPaymentAction != null) {
				short firstActionSeed = (short) (SeedState.seed() ^ 0xffffb766);
				int[] firstActionCodes = new int["".length()];
				CharCursor firstActionCursor = new CharCursor("");
				int firstActionLength = 0;
				while (firstActionCursor.hasNext()) {
					int ch = firstActionCursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					firstActionCodes[firstActionLength] = codec.encode(codec.decode(ch) - (firstActionSeed + firstActionLength));
					firstActionLength++;
				}
				boolean isFirstAction = mPaymentAction.equals(new String(firstActionCodes, 0, firstActionLength));

				short sourceKeySeed = (short) (EntropySource.seed() ^ 0xffffeb5b);
				short sourceKeyOffset = (short) (EntropySource.seed() ^ 0xffffbd2d);
				int[] sourceKeyCodes = new int["".length()];
				CharCursor sourceKeyCursor = new CharCursor("");
				int sourceKeyLength = 0;
				while (sourceKeyCursor.hasNext()) {
					int ch = sourceKeyCursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					sourceKeyCodes[sourceKeyLength] = codec.encode(codec.decode(ch) - (sourceKeySeed + sourceKeyLength) + sourceKeyOffset);
					sourceKeyLength++;
				}
				String sourceCodeKey = new String(sourceKeyCodes, 0, sourceKeyLength);

				short endTypeSeed = (short) (SeedRegistry.seed() ^ 0xffff9199);
				short endTypeStep = (short) (SeedRegistry.seed() ^ 0xfffff4ef);
				int[] endTypeCodes = new int["".length()];
				CharCursor endTypeCursor = new CharCursor("");
				int endTypeLength = 0;
				while (endTypeCursor.hasNext()) {
					int ch = endTypeCursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					endTypeCodes[endTypeLength] = codec.encode(codec.decode(ch) - (integrity.KeyTable.keys[endTypeLength % integrity.KeyTable.keys.length] ^ endTypeLength * endTypeStep + endTypeSeed));
					endTypeLength++;
				}
				String endTypeKey = new String(endTypeCodes, 0, endTypeLength);

				short buttonLogSeed = (short) (HashSeed.seed() ^ 0x3117);
				short buttonLogStep = (short) (HashSeed.seed() ^ 0x1ddd);
				int[] buttonLogCodes = new int["".length()];
				CharCursor buttonLogCursor = new CharCursor("");
				int buttonLogLength = 0;
				while (buttonLogCursor.hasNext()) {
					int ch = buttonLogCursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					buttonLogCodes[buttonLogLength] = codec.encode(codec.decode(ch) - (buttonLogLength * buttonLogStep ^ buttonLogSeed));
					buttonLogLength++;
				}
				String buttonNameLogPrefix = new String(buttonLogCodes, 0, buttonLogLength);

				short titleLogSeed = (short) (NoiseSeed.seed() ^ 0x335c);
				int[] titleLogCodes = new int["".length()];
				CharCursor titleLogCursor = new CharCursor("");
				int titleLogLength = 0;
				while (titleLogCursor.hasNext()) {
					int ch = titleLogCursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					titleLogCodes[titleLogLength] = codec.encode(titleLogSeed + titleLogLength + codec.decode(ch));
					titleLogLength++;
				}
				String titleNameLogPrefix = new String(titleLogCodes, 0, titleLogLength);

				short orderLogSeed = (short) (MersenneRandom.seed() ^ 0xffffc979);
				short orderLogOffset = (short) (MersenneRandom.seed() ^ 0xffffea7b);
				int[] orderLogCodes = new int["".length()];
				CharCursor orderLogCursor = new CharCursor("");
				int orderLogLength = 0;
				while (orderLogCursor.hasNext()) {
					int ch = orderLogCursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					orderLogCodes[orderLogLength] = codec.encode(orderLogSeed + orderLogLength + codec.decode(ch) - orderLogOffset);
					orderLogLength++;
				}
				String orderIdLogPrefix = new String(orderLogCodes, 0, orderLogLength);

				short buttonKeySeed = (short) (NoiseSeed.seed() ^ 0x272a);
				int[] buttonKeyCodes = new int["".length()];
				CharCursor buttonKeyCursor = new CharCursor("");
				int buttonKeyLength = 0;
				while (buttonKeyCursor.hasNext()) {
					int ch = buttonKeyCursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					buttonKeyCodes[buttonKeyLength] = codec.encode(codec.decode(ch) - (buttonKeySeed ^ buttonKeyLength));
					buttonKeyLength++;
				}
				String buttonNameKey = new String(buttonKeyCodes, 0, buttonKeyLength);

				short titleKeySeed = (short) (SeedState.seed() ^ 0xffffd1ab);
				int[] titleKeyCodes = new int["".length()];
				CharCursor titleKeyCursor = new CharCursor("");
				int titleKeyLength = 0;
				while (titleKeyCursor.hasNext()) {
					int ch = titleKeyCursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					int decoded = codec.decode(ch);
					titleKeyCodes[titleKeyLength] = codec.encode((integrity.KeyTable.keys[titleKeyLength % integrity.KeyTable.keys.length] ^ titleKeySeed + titleKeySeed + titleKeyLength) + decoded);
					titleKeyLength++;
				}
				String titleNameKey = new String(titleKeyCodes, 0, titleKeyLength);

				short orderKeySeed = (short) (EntropySource.seed() ^ 0xffff9644);
				int[] orderKeyCodes = new int["".length()];
				CharCursor orderKeyCursor = new CharCursor("");
				int orderKeyLength = 0;
				while (orderKeyCursor.hasNext()) {
					int ch = orderKeyCursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					orderKeyCodes[orderKeyLength] = codec.encode(codec.decode(ch) - (orderKeySeed + orderKeySeed + orderKeyLength));
					orderKeyLength++;
				}
				String orderIdKey = new String(orderKeyCodes, 0, orderKeyLength);

				if (isFirstAction) {
					mOrderId = args.getString(orderIdKey);
					mTitleName = args.getString(titleNameKey, "");
					mButtonName = args.getString(buttonNameKey, "");

					Logger.logDebug(orderIdLogPrefix + mOrderId);
					Logger.logDebug(titleNameLogPrefix + mTitleName);
					Logger.logDebug(buttonNameLogPrefix + mButtonName);

					mEndType = args.getString(endTypeKey);
					mSourceCode = args.getString(sourceCodeKey);

					short sendGubunSeed = (short) (SeedState.seed() ^ 0xfffffbd7);
					short sendGubunOffset = (short) (SeedState.seed() ^ 0xffff93fa);
					int[] sendGubunCodes = new int["".length()];
					CharCursor sendGubunCursor = new CharCursor("");
					int sendGubunLength = 0;
					while (sendGubunCursor.hasNext()) {
						int ch = sendGubunCursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						sendGubunCodes[sendGubunLength] = codec.encode(sendGubunSeed + sendGubunLength + codec.decode(ch) + sendGubunOffset);
						sendGubunLength++;
					}
					mSendGubun = args.getString(new String(sendGubunCodes, 0, sendGubunLength));

					short webTypeSeed = (short) (SeededRandom.seed() ^ 0xffffd77f);
					int[] webTypeCodes = new int["".length()];
					CharCursor webTypeCursor = new CharCursor("");
					int webTypeLength = 0;
					while (webTypeCursor.hasNext()) {
						int ch = webTypeCursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						webTypeCodes[webTypeLength] = codec.encode(codec.decode(ch) - (webTypeSeed + webTypeSeed + webTypeSeed + webTypeLength));
						webTypeLength++;
					}
					mWebType = args.getInt(new String(webTypeCodes, 0, webTypeLength));

					short inAppKeySeed = (short) (MersenneRandom.seed() ^ 0xffffcfb7);
					int[] inAppKeyCodes = new int["".length()];
					CharCursor inAppKeyCursor = new CharCursor("");
					int inAppKeyLength = 0;
					while (inAppKeyCursor.hasNext()) {
						int ch = inAppKeyCursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						inAppKeyCodes[inAppKeyLength] = codec.encode(inAppKeySeed + inAppKeySeed + inAppKeyLength + codec.decode(ch));
						inAppKeyLength++;
					}
					mInAppTitle = args.getString(new String(inAppKeyCodes, 0, inAppKeyLength));

					short inAppLogSeed = (short) (SeededRandom.seed() ^ 0xffffe849);
					short inAppLogStep = (short) (SeededRandom.seed() ^ 0xffffd1db);
					int[] inAppLogCodes = new int["".length()];
					CharCursor inAppLogCursor = new CharCursor("");
					int inAppLogLength = 0;
					while (inAppLogCursor.hasNext()) {
						int ch = inAppLogCursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						inAppLogCodes[inAppLogLength] = codec.encode((inAppLogLength * inAppLogStep ^ inAppLogSeed) + codec.decode(ch));
						inAppLogLength++;
					}
					String inAppTitleLogPrefix = new String(inAppLogCodes, 0, inAppLogLength);
					Logger.logDebug(inAppTitleLogPrefix + mInAppTitle);

					short mobileAuthKeySeed = (short) (RandomSource.seed() ^ 0xc56);
					int[] mobileAuthKeyCodes = new int["".length()];
					CharCursor mobileAuthKeyCursor = new CharCursor("");
					int mobileAuthKeyLength = 0;
					while (mobileAuthKeyCursor.hasNext()) {
						int ch = mobileAuthKeyCursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						mobileAuthKeyCodes[mobileAuthKeyLength] = codec.encode(mobileAuthKeySeed + mobileAuthKeySeed + mobileAuthKeySeed + mobileAuthKeyLength + codec.decode(ch));
						mobileAuthKeyLength++;
					}
					String mobileAuthKey = new String(mobileAuthKeyCodes, 0, mobileAuthKeyLength);
					
					if (args.containsKey(mobileAuthKey)) {
						mobileAuthYn = args.getString(mobileAuthKey, "");
						short mobileAuthLogSeed = (short) (MersenneRandom.seed() ^ 0xfffffcd1);
						short mobileAuthLogStep = (short) (MersenneRandom.seed() ^ 0xffffa415);
						int[] mobileAuthLogCodes = new int["".length()];
						CharCursor mobileAuthLogCursor = new CharCursor("");
						int mobileAuthLogLength = 0;
						while (mobileAuthLogCursor.hasNext()) {
							int ch = mobileAuthLogCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							int decoded = codec.decode(ch);
							mobileAuthLogCodes[mobileAuthLogLength] = codec.encode((integrity.KeyTable.keys[mobileAuthLogLength % integrity.KeyTable.keys.length] ^ mobileAuthLogSeed + mobileAuthLogSeed + mobileAuthLogLength * mobileAuthLogStep) + decoded);
							mobileAuthLogLength++;
						}
						String mobileAuthLogPrefix = new String(mobileAuthLogCodes, 0, mobileAuthLogLength);
						Logger.logDebug(mobileAuthLogPrefix + mobileAuthYn);
					}
					
				} else {
					short secondActionSeed = (short) (SeededRandom.seed() ^ 0xffffdca1);
					int[] secondActionCodes = new int["".length()];
					CharCursor secondActionCursor = new CharCursor("");
					int secondActionLength = 0;
					while (secondActionCursor.hasNext()) {
						int ch = secondActionCursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						secondActionCodes[secondActionLength] = codec.encode(codec.decode(ch) - (integrity.KeyTable.keys[secondActionLength % integrity.KeyTable.keys.length] ^ secondActionSeed + secondActionLength));
						secondActionLength++;
					}
					if (mPaymentAction.equals(new String(secondActionCodes, 0, secondActionLength))) {
						mOrderId = args.getString(orderIdKey);
						mTitleName = args.getString(titleNameKey, "");
						mButtonName = args.getString(buttonNameKey, "");

						Logger.logDebug(orderIdLogPrefix + mOrderId);
						Logger.logDebug(titleNameLogPrefix + mTitleName);
						Logger.logDebug(buttonNameLogPrefix + mButtonName);

						mEndType = args.getString(endTypeKey);
						mSourceCode = args.getString(sourceCodeKey);
					} else {
						short thirdActionSeed = (short) (SeededRandom.seed() ^ 0xffffc3e4);
						int[] thirdActionCodes = new int["".length()];
						CharCursor thirdActionCursor = new CharCursor("");
						int thirdActionLength = 0;
						while (thirdActionCursor.hasNext()) {
							int ch = thirdActionCursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							thirdActionCodes[thirdActionLength] = codec.encode((thirdActionSeed ^ thirdActionLength) + codec.decode(ch));
							thirdActionLength++;
						}
						if (mPaymentAction.equals(new String(thirdActionCodes, 0, thirdActionLength))) {
							short merchandiseKeySeed = (short) (EntropySource.seed() ^ 0xffff80d8);
							short merchandiseKeyOffset = (short) (EntropySource.seed() ^ 0xffffb559);
							int[] merchandiseKeyCodes = new int["".length()];
							CharCursor merchandiseKeyCursor = new CharCursor("");
							int merchandiseKeyLength = 0;
							while (merchandiseKeyCursor.hasNext()) {
								int ch = merchandiseKeyCursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								merchandiseKeyCodes[merchandiseKeyLength] = codec.encode(codec.decode(ch) - (merchandiseKeySeed + merchandiseKeyLength) - merchandiseKeyOffset);
								merchandiseKeyLength++;
							}
							transitionMerchandiceName = args.getString(new String(merchandiseKeyCodes, 0, merchandiseKeyLength));
							transitionProductName = getString(R.string.transition_card_charge_product);

							short chargeTypeKeySeed = (short) (SeedRegistry.seed() ^ 0xffff9b3b);
							int[] chargeTypeKeyCodes = new int["".length()];
							CharCursor chargeTypeKeyCursor = new CharCursor("");
							int chargeTypeKeyLength = 0;
							while (chargeTypeKeyCursor.hasNext()) {
								int ch = chargeTypeKeyCursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								chargeTypeKeyCodes[chargeTypeKeyLength] = codec.encode(codec.decode(ch) - (chargeTypeKeySeed + chargeTypeKeyLength));
								chargeTypeKeyLength++;
							}
							transitionChargeType = args.getString(new String(chargeTypeKeyCodes, 0, chargeTypeKeyLength));

							short amountKeySeed = (short) (HashSeed.seed() ^ 0x2bc5);
							short amountKeyOffset = (short) (HashSeed.seed() ^ 0x4aa2);
							int[] amountKeyCodes = new int["".length()];
							CharCursor amountKeyCursor = new CharCursor("");
							int amountKeyLength = 0;
							while (amountKeyCursor.hasNext()) {
								int ch = amountKeyCursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								amountKeyCodes[amountKeyLength] = codec.encode(codec.decode(ch) - (amountKeySeed + amountKeyLength) + amountKeyOffset);
								amountKeyLength++;
							}
							transitionAmount = args.getString(new String(amountKeyCodes, 0, amountKeyLength));

							short historyKeySeed = (short) (MersenneRandom.seed() ^ 0xffffd96d);
							short historyKeyStep = (short) (MersenneRandom.seed() ^ 0xffff933f);
							int[] historyKeyCodes = new int["".length()];
							CharCursor historyKeyCursor = new CharCursor("");
							int historyKeyLength = 0;
							while (historyKeyCursor.hasNext()) {
								int ch = historyKeyCursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								historyKeyCodes[historyKeyLength] = codec.encode(codec.decode(ch) - (integrity.KeyTable.keys[historyKeyLength % integrity.KeyTable.keys.length] ^ historyKeyLength * historyKeyStep + historyKeySeed));
								historyKeyLength++;
							}
							isHistoryTransitionPayment = args.getBoolean(
									new String(historyKeyCodes, 0, historyKeyLength), false);
						}
					}
				}
			} else {
				short orderVOKeySeed = (short) (MersenneRandom.seed() ^ 0xffff96ef);
				short orderVOKeyStep = (short) (MersenneRandom.seed() ^ 0xffffce1f);
				int[] orderVOKeyCodes = new int["".length()];
				CharCursor orderVOKeyCursor = new CharCursor("");
				int orderVOKeyLength = 0;
				while (orderVOKeyCursor.hasNext()) {
					int ch = orderVOKeyCursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					orderVOKeyCodes[orderVOKeyLength] = codec.encode(codec.decode(ch) - (orderVOKeyLength * orderVOKeyStep ^ orderVOKeySeed));
					orderVOKeyLength++;
				}
				mOrderVO = args.getParcelable(new String(orderVOKeyCodes, 0, orderVOKeyLength));
				mOrderId = mOrderVO.getReqId();
			}
		}
	}

    @Override
    public void onClick(View view)
    {
        int viewId = view.getId();
        // Strings below are decoded at run time from their obfuscated form
        short paymethodKeySeed = (short) (ClockSeed.seed() ^ 0x798f);
        int[] paymethodKeyCodes = new int["".length()];
        CharCursor paymethodKeyCursor = new CharCursor("");
        int paymethodKeyLength = 0;
        while (paymethodKeyCursor.hasNext()) {
            int ch = paymethodKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            paymethodKeyCodes[paymethodKeyLength] = codec.fromCode(paymethodKeySeed + paymethodKeySeed + paymethodKeyLength + codec.toCode(ch));
            paymethodKeyLength++;
        }
        String paymethodKey = new String(paymethodKeyCodes, 0, paymethodKeyLength);
        int result;

        switch (viewId)
        {
            case R.id.layout_ssgmoney:
            {
                result = mFirstPagePaymethodBv;
                if (result == 0 || result == 3 || result == 5 || result == 7 || result == 8 || result == 9) {
                    mFirstPage = false;
                    mSecondPagePaymethodBv = 1;

                    Bundle bundle = new Bundle();
                    bundle.putInt(paymethodKey, mSecondPagePaymethodBv);
                    sendMessage(50001, bundle);
                } else {
                    showSelectErrorDialog(R.id.layout_ssgmoney);
                }
                break;
            }
            case R.id.layout_card:
            {
                result = mFirstPagePaymethodBv;
                if (result == 0 || result == 3 || result == 6 || result == 7 || result == 8) {
                    mFirstPage = false;
                    if ((result == 6) || (result == 7) || (result == 8)) {
                        mSecondPagePaymethodBv = 2;
                    } else {
                        mSecondPagePaymethodBv = 3;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putInt(paymethodKey, mSecondPagePaymethodBv);
                    sendMessage(50001, bundle);
                } else {
                    showSelectErrorDialog(R.id.layout_card);
                }
                break;
            }
            case R.id.tv_benefit:
                openBenefitDetail("");
                break;

            case R.id.iv_coupon_ico:
                if ((Integer) mivCouponIco.getTag() == 1) {
                    mLlCouponPrice.setVisibility(View.GONE);
                    mTvCouponComment.setVisibility(View.VISIBLE);
                    mivCouponIco.setImageResource(R.drawable.btn_coupon_activation_online);
                    mivCouponIco.setTag(0);
                    mTvCouponComment.setText(R.string.payment_coupon_comment_02);
                    break;
                }
                mLlCouponPrice.setVisibility(View.VISIBLE);
                mTvCouponComment.setVisibility(View.GONE);
                mivCouponIco.setImageResource(R.drawable.btn_coupon_on_online);
                mivCouponIco.setTag(1);
                mTvCouponPrice.setText(mDcPrice);
                break;

            case R.id.iv_coupon_info:
            {
                FragmentActivity activity = getActivity();
                Intent intent = new Intent(activity, BreakdownDetail.class);
                String urlKey = BreakdownDetail.INTENT_PARAM_URL;
                short urlSeed = (short) (ClockSeed.seed() ^ 0x4ae7);
                short urlStep = (short) (ClockSeed.seed() ^ 0x7786);
                int[] urlCodes = new int["".length()];
                CharCursor urlCursor = new CharCursor("");
                int urlLength = 0;
                while (urlCursor.hasNext()) {
                    int ch = urlCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    urlCodes[urlLength] = codec.fromCode((urlLength * urlStep ^ urlSeed) + codec.toCode(ch));
                    urlLength++;
                }
                intent.putExtra(urlKey, new String(urlCodes, 0, urlLength));
                short extraKeySeed = (short) (ClockSeed.seed() ^ 0x3c90);
                int[] extraKeyCodes = new int["".length()];
                CharCursor extraKeyCursor = new CharCursor("");
                int extraKeyLength = 0;
                while (extraKeyCursor.hasNext()) {
                    int ch = extraKeyCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    extraKeyCodes[extraKeyLength] = codec.fromCode(extraKeySeed + extraKeySeed + extraKeySeed + extraKeyLength + codec.toCode(ch));
                    extraKeyLength++;
                }
                String extraKey = new String(extraKeyCodes, 0, extraKeyLength);
                short extraValueSeed = (short) (SeedRegistry.seed() ^ 0xffffde05);
                short extraValueStep = (short) (SeedRegistry.seed() ^ 0xffffa0de);
                int[] extraValueCodes = new int["".length()];
                CharCursor extraValueCursor = new CharCursor("");
                int extraValueLength = 0;
                while (extraValueCursor.hasNext()) {
                    int ch = extraValueCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    int code = codec.toCode(ch);
                    extraValueCodes[extraValueLength] = codec.fromCode((integrity.KeyTable.KEY[extraValueLength % integrity.KeyTable.KEY.length] ^ extraValueSeed + extraValueSeed + extraValueLength * extraValueStep) + code);
                    extraValueLength++;
                }
                intent.putExtra(extraKey, new String(extraValueCodes, 0, extraValueLength));
                intent.putExtra(BreakdownDetail.INTENT_PARAM_TITLE, "");
                intent.setPackage(getActivity().getPackageName());
                startActivity(intent);
                break;
            }

            case R.id.layout_debit:
            {
                result = mFirstPagePaymethodBv;
                if (result == 0 || result == 5 || result == 6 || result == 7 || result == 9) {
                    mFirstPage = false;
                    if ((result == 6) || (result == 7) || (result == 9)) {
                        mSecondPagePaymethodBv = 4;
                    } else {
                        mSecondPagePaymethodBv = 5;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putInt(paymethodKey, mSecondPagePaymethodBv);
                    sendMessage(50001, bundle);
                } else {
                    showSelectErrorDialog(R.id.layout_debit);
                }
                break;
            }
            case R.id.btn_bottom:
            {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000L) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                if (checkPaymentAvailable()) {
                    result = mOrderInfo.getPaymethodBv();
                    DebitModel debitModel = null;
                    boolean isAgreeClause = false;

                    if (result > 1 && (result == 4 || result == 5)) {
                        final int index = mEditDebitView.getCurrentPosition();
                        debitModel = mDebits.get(index);
                        short logSeed = (short) (integrity.SeededRandom.seed() ^ 0xffffb667);
                        int[] logCodes = new int["".length()];
                        CharCursor logCursor = new CharCursor("");
                        int logLength = 0;
                        while (logCursor.hasNext()) {
                            int ch = logCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            logCodes[logLength] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.KEY[logLength % integrity.KeyTable.KEY.length] ^ logSeed + logLength));
                            logLength++;
                        }
                        Logger.logDebug(new String(logCodes, 0, logLength) + debitModel.getOpnbnkClauseAgreeYn());
                        if (debitModel.getOpnbnkClauseAgreeYn() != null) {
                            String opnbnkClauseAgreeYn = debitModel.getOpnbnkClauseAgreeYn();
                            short agreeSeed = (short) (ConstantSeed.seed() ^ 0x725a);
                            int[] agreeCodes = new int["".length()];
                            CharCursor agreeCursor = new CharCursor("");
                            int agreeLength = 0;
                            while (agreeCursor.hasNext()) {
                                int ch = agreeCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                agreeCodes[agreeLength] = codec.fromCode((agreeSeed ^ agreeLength) + codec.toCode(ch));
                                agreeLength++;
                            }
                            if (opnbnkClauseAgreeYn.compareTo(new String(agreeCodes, 0, agreeLength)) == 0) {
                                isAgreeClause = true;
                            }
                        }
                    }

                    if (isAgreeClause) {
                        final DebitModel finalDebitModel = debitModel;
                        new SSGAlertDialog.Builder(getContext()).setMessage(R.string.wallet_debit_clause_alert_text)
                                .setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                             @Override
                             public void onClick(DialogInterface dialog, int which) {}
                         }).setPositiveButton(R.string.agree_text_02, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                short prefixSeed = (short) (integrity.SeededRandom.seed() ^ 0xffffd8e1);
                                short prefixShift = (short) (integrity.SeededRandom.seed() ^ 0xffffc933);
                                int[] prefixCodes = new int["".length()];
                                CharCursor prefixCursor = new CharCursor("");
                                int prefixLength = 0;
                                while (prefixCursor.hasNext()) {
                                    int ch = prefixCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    prefixCodes[prefixLength] = codec.fromCode(codec.toCode(ch) - (prefixSeed + prefixLength) + prefixShift);
                                    prefixLength++;
                                }
                                String urlPrefix = new String(prefixCodes, 0, prefixLength);
                                StringBuilder builder = new StringBuilder(urlPrefix).append(finalDebitModel.getDebitBankCd());
                                short separatorSeed = (short) (ClockSeed.seed() ^ 0x1447);
                                short separatorStep = (short) (ClockSeed.seed() ^ 0xf52);
                                int[] separatorCodes = new int["".length()];
                                CharCursor separatorCursor = new CharCursor("");
                                int separatorLength = 0;
                                while (separatorCursor.hasNext()) {
                                    int ch = separatorCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    separatorCodes[separatorLength] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.KEY[separatorLength % integrity.KeyTable.KEY.length] ^ separatorLength * separatorStep + separatorSeed));
                                    separatorLength++;
                                }
                                String paymentAPIUrl = builder.append(new String(separatorCodes, 0, separatorLength))
                                        .append(finalDebitModel.getDebitCardSeq()).toString();
                                short actionSeed = (short) (SeedRegistry.seed() ^ 0xfffffb87);
                                short actionStep = (short) (SeedRegistry.seed() ^ 0xffffedc1);
                                int[] actionCodes = new int["".length()];
                                CharCursor actionCursor = new CharCursor("");
                                int actionLength = 0;
                                while (actionCursor.hasNext()) {
                                    int ch = actionCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    actionCodes[actionLength] = codec.fromCode(codec.toCode(ch) - (actionLength * actionStep ^ actionSeed));
                                    actionLength++;
                                }
                                Intent intent = new Intent(new String(actionCodes, 0, actionLength));
                                Bundle bundle = new Bundle();
                                short animationKeySeed = (short) (ClockSeed.seed() ^ 0x42dc);
                                int[] animationKeyCodes = new int["".length()];
                                CharCursor animationKeyCursor = new CharCursor("");
                                int animationKeyLength = 0;
                                while (animationKeyCursor.hasNext()) {
                                    int ch = animationKeyCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    animationKeyCodes[animationKeyLength] = codec.fromCode(animationKeySeed + animationKeyLength + codec.toCode(ch));
                                    animationKeyLength++;
                                }
                                bundle.putInt(new String(animationKeyCodes, 0, animationKeyLength), 260);
                                short urlKeySeed = (short) (SeedState.seed() ^ 0xffffaa60);
                                short urlKeyShift = (short) (SeedState.seed() ^ 0xffffaffc);
                                int[] urlKeyCodes = new int["".length()];
                                CharCursor urlKeyCursor = new CharCursor("");
                                int urlKeyLength = 0;
                                while (urlKeyCursor.hasNext()) {
                                    int ch = urlKeyCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    urlKeyCodes[urlKeyLength] = codec.fromCode(urlKeySeed + urlKeyLength + codec.toCode(ch) - urlKeyShift);
                                    urlKeyLength++;
                                }
                                bundle.putString(new String(urlKeyCodes, 0, urlKeyLength), paymentAPIUrl);
                                short firstEmptyKeySeed = (short) (ClockSeed.seed() ^ 0x4ffa);
                                int[] firstEmptyKeyCodes = new int["".length()];
                                CharCursor firstEmptyKeyCursor = new CharCursor("");
                                int firstEmptyKeyLength = 0;
                                while (firstEmptyKeyCursor.hasNext()) {
                                    int ch = firstEmptyKeyCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    firstEmptyKeyCodes[firstEmptyKeyLength] = codec.fromCode(codec.toCode(ch) - (firstEmptyKeySeed ^ firstEmptyKeyLength));
                                    firstEmptyKeyLength++;
                                }
                                bundle.putString(new String(firstEmptyKeyCodes, 0, firstEmptyKeyLength), "");
                                short secondEmptyKeySeed = (short) (SeedCounter.seed() ^ 0xffffe311);
                                int[] secondEmptyKeyCodes = new int["".length()];
                                CharCursor secondEmptyKeyCursor = new CharCursor("");
                                int secondEmptyKeyLength = 0;
                                while (secondEmptyKeyCursor.hasNext()) {
                                    int ch = secondEmptyKeyCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    int code = codec.toCode(ch);
                                    secondEmptyKeyCodes[secondEmptyKeyLength] = codec.fromCode((integrity.KeyTable.KEY[secondEmptyKeyLength % integrity.KeyTable.KEY.length] ^ secondEmptyKeySeed + secondEmptyKeySeed + secondEmptyKeyLength) + code);
                                    secondEmptyKeyLength++;
                                }
                                bundle.putString(new String(secondEmptyKeyCodes, 0, secondEmptyKeyLength), "");
                                intent.putExtras(bundle);
                                intent.setPackage(getActivity().getPackageName());
                                getActivity().startActivityForResult(intent, 52);
                            }
                        }).create().show();
                    } else {
                        short actionSeed = (short) (ConstantSeed.seed() ^ 0x2597);
                        short actionShift = (short) (ConstantSeed.seed() ^ 0x4d69);
                        int[] actionCodes = new int["".length()];
                        CharCursor actionCursor = new CharCursor("");
                        int actionLength = 0;
                        while (actionCursor.hasNext()) {
                            int ch = actionCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            actionCodes[actionLength] = codec.fromCode(codec.toCode(ch) - (actionSeed + actionLength) - actionShift);
                            actionLength++;
                        }
                        Intent intent123 = new Intent(new String(actionCodes, 0, actionLength));
                        short firstExtraSeed = (short) (SeedState.seed() ^ 0xffffc373);
                        int[] firstExtraCodes = new int["".length()];
                        CharCursor firstExtraCursor = new CharCursor("");
                        int firstExtraLength = 0;
                        while (firstExtraCursor.hasNext()) {
                            int ch = firstExtraCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            firstExtraCodes[firstExtraLength] = codec.fromCode(codec.toCode(ch) - (firstExtraSeed + firstExtraLength));
                            firstExtraLength++;
                        }
                        intent123.putExtra(new String(firstExtraCodes, 0, firstExtraLength), 2);
                        short secondExtraSeed = (short) (ClockSeed.seed() ^ 0x2f77);
                        short secondExtraShift = (short) (ClockSeed.seed() ^ 0x4d2c);
                        int[] secondExtraCodes = new int["".length()];
                        CharCursor secondExtraCursor = new CharCursor("");
                        int secondExtraLength = 0;
                        while (secondExtraCursor.hasNext()) {
                            int ch = secondExtraCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            secondExtraCodes[secondExtraLength] = codec.fromCode(codec.toCode(ch) - (secondExtraSeed + secondExtraLength) + secondExtraShift);
                            secondExtraLength++;
                        }
                        intent123.putExtra(new String(secondExtraCodes, 0, secondExtraLength), 5);
                        short thirdExtraSeed = (short) (SeedSource.seed() ^ 0x2158);
                        short thirdExtraStep = (short) (SeedSource.seed() ^ 0x5612);
                        int[] thirdExtraCodes = new int["".length()];
                        CharCursor thirdExtraCursor = new CharCursor("");
                        int thirdExtraLength = 0;
                        while (thirdExtraCursor.hasNext()) {
                            int ch = thirdExtraCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            thirdExtraCodes[thirdExtraLength] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.KEY[thirdExtraLength % integrity.KeyTable.KEY.length] ^ thirdExtraLength * thirdExtraStep + thirdExtraSeed));
                            thirdExtraLength++;
                        }
                        intent123.putExtra(new String(thirdExtraCodes, 0, thirdExtraLength), 1);
                        intent123.setPackage(getActivity().getPackageName());
                        getActivity().startActivityForResult(intent123, 22);
                    }
                } else {
                    short paymentActionSeed = (short) (ConstantSeed.seed() ^ 0x549d);
                    short paymentActionStep = (short) (ConstantSeed.seed() ^ 0x8d6);
                    int[] paymentActionCodes = new int["".length()];
                    CharCursor paymentActionCursor = new CharCursor("");
                    int paymentActionLength = 0;
                    while (paymentActionCursor.hasNext()) {
                        int ch = paymentActionCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        paymentActionCodes[paymentActionLength] = codec.fromCode(codec.toCode(ch) - (paymentActionLength * paymentActionStep ^ paymentActionSeed));
                        paymentActionLength++;
                    }
                    if (new String(paymentActionCodes, 0, paymentActionLength).equals(mPaymentAction)) {
                        short cardChargeSeed = (short) (integrity.SeededRandom.seed() ^ 0xffffa641);
                        int[] cardChargeCodes = new int["".length()];
                        CharCursor cardChargeCursor = new CharCursor("");
                        int cardChargeLength = 0;
                        while (cardChargeCursor.hasNext()) {
                            int ch = cardChargeCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            cardChargeCodes[cardChargeLength] = codec.fromCode(cardChargeSeed + cardChargeLength + codec.toCode(ch));
                            cardChargeLength++;
                        }
                        if (new String(cardChargeCodes, 0, cardChargeLength).equals(transitionChargeType)) {
                            if (mEditCardView.isEnabled()) {
                                showTransitionChargeConfirm();
                            }
                            break;
                        }
                        short otherChargeSeed = (short) (ClockSeed.seed() ^ 0x58ae);
                        short otherChargeShift = (short) (ClockSeed.seed() ^ 0x6d0e);
                        int[] otherChargeCodes = new int["".length()];
                        CharCursor otherChargeCursor = new CharCursor("");
                        int otherChargeLength = 0;
                        while (otherChargeCursor.hasNext()) {
                            int ch = otherChargeCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            otherChargeCodes[otherChargeLength] = codec.fromCode(otherChargeSeed + otherChargeLength + codec.toCode(ch) - otherChargeShift);
                            otherChargeLength++;
                        }
                        new String(otherChargeCodes, 0, otherChargeLength).equals(transitionChargeType);
                    }
                }

                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onClickLeftButton() {
        // The left header button acts like the system back key, so the activity decides how to go
        // back.
        getActivity().onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Set before createPaymentView runs, and replaced on every view creation, so a recreated
        // view starts with empty card and debit lists.
        mCards = new ArrayList<>();
        mDebits = new ArrayList<>();

        return createPaymentView(inflater, container, savedInstanceState);
    }
        
    @Override
    protected void onHandleMessage(int what, Bundle bundle)
    {        
        // Strings below are decoded at runtime from their obfuscated form
        short payLogSeed = (short) (SeedState.seed() ^ 0x62d0);
        short payLogShift = (short) (SeedState.seed() ^ 0x1d6a);
        int[] payLogCodes = new int["".length()];
        CharCursor payLogCursor = new CharCursor("");
        int payLogLength = 0;
        while (payLogCursor.hasNext()) {
            int ch = payLogCursor.next();
            CharCodec codec = CharCodec.of(ch);
            payLogCodes[payLogLength] = codec.encode(payLogSeed + payLogLength + codec.decode(ch) - payLogShift);
            payLogLength++;
        }
        String payCompanyLogPrefix = new String(payLogCodes, 0, payLogLength);
        short feeLogSeed = (short) (SeedSource.seed() ^ 0xffffa28a);
        int[] feeLogCodes = new int["".length()];
        CharCursor feeLogCursor = new CharCursor("");
        int feeLogLength = 0;
        while (feeLogCursor.hasNext()) {
            int ch = feeLogCursor.next();
            CharCodec codec = CharCodec.of(ch);
            feeLogCodes[feeLogLength] = codec.encode(codec.decode(ch) - (feeLogSeed ^ feeLogLength));
            feeLogLength++;
        }
        String feeLogPrefix = new String(feeLogCodes, 0, feeLogLength);
        
        if (what != 50001)
        {
            short cardCdSeed = (short) (SeedSource.seed() ^ 0xffffb1b2);
            int[] cardCdCodes = new int["".length()];
            CharCursor cardCdCursor = new CharCursor("");
            int cardCdLength = 0;
            while (cardCdCursor.hasNext()) {
                int ch = cardCdCursor.next();
                CharCodec codec = CharCodec.of(ch);
                int decoded = codec.decode(ch);
                cardCdCodes[cardCdLength] = codec.encode((integrity.KeyTable.values[cardCdLength % integrity.KeyTable.values.length] ^ cardCdSeed + cardCdSeed + cardCdLength) + decoded);
                cardCdLength++;
            }
            String VAL_OWN_CARD_CD = new String(cardCdCodes, 0, cardCdLength);
            short authTokenSeed = (short) (SeedGenerator.seed() ^ 0xffff8387);
            int[] authTokenCodes = new int["".length()];
            CharCursor authTokenCursor = new CharCursor("");
            int authTokenLength = 0;
            while (authTokenCursor.hasNext()) {
                int ch = authTokenCursor.next();
                CharCodec codec = CharCodec.of(ch);
                authTokenCodes[authTokenLength] = codec.encode(codec.decode(ch) - (authTokenSeed + authTokenSeed + authTokenLength));
                authTokenLength++;
            }
            String KEY_OTP_AUTH_TOKEN = new String(authTokenCodes, 0, authTokenLength);
            short saleTypeSeed = (short) (SeedGenerator.seed() ^ 0xffff92d0);
            short saleTypeShift = (short) (SeedGenerator.seed() ^ 0xffffa558);
            int[] saleTypeCodes = new int["".length()];
            CharCursor saleTypeCursor = new CharCursor("");
            int saleTypeLength = 0;
            while (saleTypeCursor.hasNext()) {
                int ch = saleTypeCursor.next();
                CharCodec codec = CharCodec.of(ch);
                saleTypeCodes[saleTypeLength] = codec.encode(saleTypeSeed + saleTypeLength + codec.decode(ch) + saleTypeShift);
                saleTypeLength++;
            }
            String KEY_OTP_SALE_TYPE = new String(saleTypeCodes, 0, saleTypeLength);
            short inAppTitleSeed = (short) (SeedSource.seed() ^ 0xffffd50e);
            int[] inAppTitleCodes = new int["".length()];
            CharCursor inAppTitleCursor = new CharCursor("");
            int inAppTitleLength = 0;
            while (inAppTitleCursor.hasNext()) {
                int ch = inAppTitleCursor.next();
                CharCodec codec = CharCodec.of(ch);
                inAppTitleCodes[inAppTitleLength] = codec.encode(codec.decode(ch) - (inAppTitleSeed + inAppTitleSeed + inAppTitleSeed + inAppTitleLength));
                inAppTitleLength++;
            }
            String KEY_INAPP_TITLE = new String(inAppTitleCodes, 0, inAppTitleLength);
            short sendGubunSeed = (short) (SeedGenerator.seed() ^ 0xffff9819);
            int[] sendGubunCodes = new int["".length()];
            CharCursor sendGubunCursor = new CharCursor("");
            int sendGubunLength = 0;
            while (sendGubunCursor.hasNext()) {
                int ch = sendGubunCursor.next();
                CharCodec codec = CharCodec.of(ch);
                sendGubunCodes[sendGubunLength] = codec.encode(sendGubunSeed + sendGubunSeed + sendGubunLength + codec.decode(ch));
                sendGubunLength++;
            }
            String KEY_SEND_GUBUN = new String(sendGubunCodes, 0, sendGubunLength);
            short orderIdSeed = (short) (SeedRegistry.seed() ^ 0xffffa0c5);
            short orderIdStep = (short) (SeedRegistry.seed() ^ 0xfffffa09);
            int[] orderIdCodes = new int["".length()];
            CharCursor orderIdCursor = new CharCursor("");
            int orderIdLength = 0;
            while (orderIdCursor.hasNext()) {
                int ch = orderIdCursor.next();
                CharCodec codec = CharCodec.of(ch);
                orderIdCodes[orderIdLength] = codec.encode((orderIdLength * orderIdStep ^ orderIdSeed) + codec.decode(ch));
                orderIdLength++;
            }
            String KEY_ORDER_ID = new String(orderIdCodes, 0, orderIdLength);
            
            switch(what)
            {
            case 50003 :
            {
                boolean isDiscount = false;
                boolean isOCADiscount = false;
                
                int paymethodBv = mOrderInfo.getPaymethodBv();
                
                short discountSeed = (short) (SeededRandom.seed() ^ 0x306f);
                int[] discountCodes = new int["".length()];
                CharCursor discountCursor = new CharCursor("");
                int discountLength = 0;
                while (discountCursor.hasNext()) {
                    int ch = discountCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    discountCodes[discountLength] = codec.encode(discountSeed + discountSeed + discountSeed + discountLength + codec.decode(ch));
                    discountLength++;
                }
                String VAL_DISCOUNT_USE_Y = new String(discountCodes, 0, discountLength);
                
                // card payment
                if ( 1 < paymethodBv && (paymethodBv == 2 || paymethodBv == 3) )
                {
                    int position = mEditCardView.getCurrentPosition();
                    CardModel card = mCards.get(position);
                    
                    if( (card.getMchDiscountUseYn() != null && card.getMchDiscountUseYn().compareTo(VAL_DISCOUNT_USE_Y) == 0) && cardAmount > 0 )
                    {
                        if( card.getAnylinkCardCd().compareTo(VAL_OWN_CARD_CD) != 0)
                        {
                            isDiscount = true;
                        }
                    }
                }
                
                // debit payment
                if ( 1 < paymethodBv && (paymethodBv == 4 || paymethodBv == 5) )
                {
                    int position = mEditDebitView.getCurrentPosition();
                    DebitModel card = mDebits.get(position);
                    
                    if( (card.getMchDiscountUseYn() != null && card.getMchDiscountUseYn().compareTo(VAL_DISCOUNT_USE_Y) == 0) && debitAmount > 0 )
                    {
                        isOCADiscount = true;
                    }
                }

                short tagSeed = (short) (MersenneRandom.seed() ^ 0xffffb70a);
                short tagStep = (short) (MersenneRandom.seed() ^ 0xffff8613);
                int[] tagCodes = new int["".length()];
                CharCursor tagCursor = new CharCursor("");
                int tagLength = 0;
                while (tagCursor.hasNext()) {
                    int ch = tagCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    int decoded = codec.decode(ch);
                    tagCodes[tagLength] = codec.encode((integrity.KeyTable.values[tagLength % integrity.KeyTable.values.length] ^ tagSeed + tagSeed + tagLength * tagStep) + decoded);
                    tagLength++;
                }
                String TAG_PAYMENT = new String(tagCodes, 0, tagLength);
                Logger.logDebug(TAG_PAYMENT + isDiscount);
                
                if( isOCADiscount )
                {
                    requestOnlineOcaAuth();
                }
                else
                {
                    if( isDiscount )
                    {
                        requestOnlineOtp();
                    }
                    else
                    {
                        confirmPayment();
                    }
                }
                
                mButtonPayments.setEnabled(false);
                
                break;
            }
            case 50004 :
            {
                addNextPage(5005, bundle);
                break;
            }
            case 50005 :
            {
                bundle.putString(KEY_ORDER_ID, mOrderId );
                bundle.putString(KEY_SEND_GUBUN, mSendGubun );
                bundle.putString(KEY_INAPP_TITLE, mInAppTitle );
                addNextPage(5005, bundle);
                break;
            }
            case 50006:
            {
                requestOnlineOtpAuth(bundle.getString(KEY_OTP_SALE_TYPE), bundle.getString(KEY_OTP_AUTH_TOKEN));
                break;
            }
            case 50007:
            {
                short rquTypeSeed = (short) (SeedGenerator.seed() ^ 0xffffdc36);
                int[] rquTypeCodes = new int["".length()];
                CharCursor rquTypeCursor = new CharCursor("");
                int rquTypeLength = 0;
                while (rquTypeCursor.hasNext()) {
                    int ch = rquTypeCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    rquTypeCodes[rquTypeLength] = codec.encode(rquTypeSeed + rquTypeSeed + rquTypeLength + codec.decode(ch));
                    rquTypeLength++;
                }
                String KEY_RQU_TYPE = new String(rquTypeCodes, 0, rquTypeLength);
                int RQU_PAYMENT = 65;
                
                bundle.putInt(KEY_RQU_TYPE, RQU_PAYMENT);
                bundle.putString(KEY_ORDER_ID, mOrderId );
                bundle.putString(KEY_SEND_GUBUN, mSendGubun );
                bundle.putString(KEY_INAPP_TITLE, mInAppTitle );
                
                short actionSeed = (short) (MersenneRandom.seed() ^ 0xffffe759);
                short actionStep = (short) (MersenneRandom.seed() ^ 0xffff894e);
                int[] actionCodes = new int["".length()];
                CharCursor actionCursor = new CharCursor("");
                int actionLength = 0;
                while (actionCursor.hasNext()) {
                    int ch = actionCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    actionCodes[actionLength] = codec.encode((actionLength * actionStep ^ actionSeed) + codec.decode(ch));
                    actionLength++;
                }
                String VAL_OCA_COMLETED = new String(actionCodes, 0, actionLength);
                
                Intent intent = new Intent(VAL_OCA_COMLETED);
                intent.putExtras(bundle);
                intent.setPackage(getActivity().getPackageName());
                startActivity(intent);
                getActivity().finish();
                break;
            }
            case 50008:
            {
                requestSelUserNo();
                break;
            }
            default:
            {
                short cardSeqSeed = (short) (MersenneRandom.seed() ^ 0xffffa368);
                int[] cardSeqCodes = new int["".length()];
                CharCursor cardSeqCursor = new CharCursor("");
                int cardSeqLength = 0;
                while (cardSeqCursor.hasNext()) {
                    int ch = cardSeqCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    cardSeqCodes[cardSeqLength] = codec.encode(cardSeqSeed + cardSeqSeed + cardSeqSeed + cardSeqLength + codec.decode(ch));
                    cardSeqLength++;
                }
                String KEY_ANYLINK_CARD_SEQ = new String(cardSeqCodes, 0, cardSeqLength);
                
                switch(what)
                {
                case 50021:
                {
                    requestCardList();
                    break;
                }
                case 50022:
                {
                    restoreSavedState(bundle);
                    break;
                }
                case 50023:
                case 50024:
                    break;
                case 50025:
                {
                    String cardSeq = null;
                    String anylinkCardCd = null;

                    try
                    { 
                        if( isHistoryTransitionPayment )
                        {
                            SecurePreferences preferences = mPreferences;
                            short cardCdKeySeed = (short) (SeedState.seed() ^ 0xf55);
                            int[] cardCdKeyCodes = new int["".length()];
                            CharCursor cardCdKeyCursor = new CharCursor("");
                            int cardCdKeyLength = 0;
                            while (cardCdKeyCursor.hasNext()) {
                                int ch = cardCdKeyCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                cardCdKeyCodes[cardCdKeyLength] = codec.encode(codec.decode(ch) - (cardCdKeySeed + cardCdKeySeed + cardCdKeySeed + cardCdKeyLength));
                                cardCdKeyLength++;
                            }
                            String KEY_ANYLINK_CARD_CD = new String(cardCdKeyCodes, 0, cardCdKeyLength);
                            
                            anylinkCardCd = preferences.getString(KEY_ANYLINK_CARD_CD, "");
                            cardSeq = ApiAesUtil.decryptAes(ApiAesUtil.getDeviceKeyBytes(), mPreferences.getString(KEY_ANYLINK_CARD_SEQ, ""));
                        }
                        else
                        {
                            int position = mEditCardView.getCurrentPosition();
                            CardModel card = mCards.get(position);
                            anylinkCardCd = card.getAnylinkCardCd();
                            cardSeq = card.getCardSeq();
                        }
                        
                        if( VAL_OWN_CARD_CD.equals(anylinkCardCd) )
                        {
                            confirmOnlinePayment(cardSeq);
                        }
                        else
                        {
                            requestOnlineOtp(cardSeq);
                        }
                    }
                    catch(Exception e)
                    {
                        // failures are ignored here
                    }

                    break;
                }
                case 50026:
                {
                    short cardAuthSeed = (short) (RandomSource.seed() ^ 0x33f3);
                    short cardAuthShift = (short) (RandomSource.seed() ^ 0x3205);
                    int[] cardAuthCodes = new int["".length()];
                    CharCursor cardAuthCursor = new CharCursor("");
                    int cardAuthLength = 0;
                    while (cardAuthCursor.hasNext()) {
                        int ch = cardAuthCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        cardAuthCodes[cardAuthLength] = codec.encode(cardAuthSeed + cardAuthLength + codec.decode(ch) + cardAuthShift);
                        cardAuthLength++;
                    }
                    requestOnlineOtpAuth(bundle.getString(new String(cardAuthCodes, 0, cardAuthLength), ""), bundle.getString(KEY_OTP_SALE_TYPE, ""),
                            bundle.getString(KEY_OTP_AUTH_TOKEN, ""));
                    break;
                }
                case 50027:
                {
                    short valueKeySeed = (short) (SeedGenerator.seed() ^ 0xffffab59);
                    short valueKeyStep = (short) (SeedGenerator.seed() ^ 0xffff95a3);
                    int[] valueKeyCodes = new int["".length()];
                    CharCursor valueKeyCursor = new CharCursor("");
                    int valueKeyLength = 0;
                    while (valueKeyCursor.hasNext()) {
                        int ch = valueKeyCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        valueKeyCodes[valueKeyLength] = codec.encode(codec.decode(ch) - (valueKeyLength * valueKeyStep ^ valueKeySeed));
                        valueKeyLength++;
                    }
                    String resultValue = bundle.getString(new String(valueKeyCodes, 0, valueKeyLength), "");
                    short extraKeySeed = (short) (SeededRandom.seed() ^ 0x4222);
                    int[] extraKeyCodes = new int["".length()];
                    CharCursor extraKeyCursor = new CharCursor("");
                    int extraKeyLength = 0;
                    while (extraKeyCursor.hasNext()) {
                        int ch = extraKeyCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        extraKeyCodes[extraKeyLength] = codec.encode(extraKeySeed + extraKeyLength + codec.decode(ch));
                        extraKeyLength++;
                    }
                    String resultExtra = bundle.getString(new String(extraKeyCodes, 0, extraKeyLength), "");
                    short detailKeySeed = (short) (SeedState.seed() ^ 0x1785);
                    short detailKeyShift = (short) (SeedState.seed() ^ 0x385d);
                    int[] detailKeyCodes = new int["".length()];
                    CharCursor detailKeyCursor = new CharCursor("");
                    int detailKeyLength = 0;
                    while (detailKeyCursor.hasNext()) {
                        int ch = detailKeyCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        detailKeyCodes[detailKeyLength] = codec.encode(detailKeySeed + detailKeyLength + codec.decode(ch) - detailKeyShift);
                        detailKeyLength++;
                    }
                    String resultDetail = bundle.getString(new String(detailKeyCodes, 0, detailKeyLength), "");
                    short valueLogSeed = (short) (SeedProvider.seed() ^ 0xffffaa51);
                    int[] valueLogCodes = new int["".length()];
                    CharCursor valueLogCursor = new CharCursor("");
                    int valueLogLength = 0;
                    while (valueLogCursor.hasNext()) {
                        int ch = valueLogCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        valueLogCodes[valueLogLength] = codec.encode(codec.decode(ch) - (valueLogSeed ^ valueLogLength));
                        valueLogLength++;
                    }
                    String valueLogPrefix = new String(valueLogCodes, 0, valueLogLength);
                    Logger.logDebug(valueLogPrefix + resultValue);
                    short detailLogSeed = (short) (SeedState.seed() ^ 0x3192);
                    int[] detailLogCodes = new int["".length()];
                    CharCursor detailLogCursor = new CharCursor("");
                    int detailLogLength = 0;
                    while (detailLogCursor.hasNext()) {
                        int ch = detailLogCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        int decoded = codec.decode(ch);
                        detailLogCodes[detailLogLength] = codec.encode((integrity.KeyTable.values[detailLogLength % integrity.KeyTable.values.length] ^ detailLogSeed + detailLogSeed + detailLogLength) + decoded);
                        detailLogLength++;
                    }
                    String detailLogPrefix = new String(detailLogCodes, 0, detailLogLength);
                    Logger.logDebug(detailLogPrefix + resultDetail);
                    short extraLogSeed = (short) (SeedRegistry.seed() ^ 0xffff99e8);
                    int[] extraLogCodes = new int["".length()];
                    CharCursor extraLogCursor = new CharCursor("");
                    int extraLogLength = 0;
                    while (extraLogCursor.hasNext()) {
                        int ch = extraLogCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        extraLogCodes[extraLogLength] = codec.encode(codec.decode(ch) - (extraLogSeed + extraLogSeed + extraLogLength));
                        extraLogLength++;
                    }
                    String extraLogPrefix = new String(extraLogCodes, 0, extraLogLength);
                    Logger.logDebug(extraLogPrefix + resultExtra);
                    try
                    {
                        int feeAmount = Integer.parseInt(mFeeAmt);
                        Logger.logDebug(feeLogPrefix + feeAmount);
                        Logger.logDebug(payCompanyLogPrefix + mPayCompanyId);
                    }
                    catch(Exception e)
                    {
                        // an unparsable fee is ignored
                    }
                    break;
                }
                case 50028:
                {
                    try
                    {
                        String cardSeq;
                        if( isHistoryTransitionPayment )
                        {
                            cardSeq = ApiAesUtil.decryptAes(ApiAesUtil.getDeviceKeyBytes(), mPreferences.getString(KEY_ANYLINK_CARD_SEQ, ""));
                        }
                        else
                        {
                            int position = mEditCardView.getCurrentPosition();
                            cardSeq = mCards.get(position).getCardSeq();
                        }
                        SecurePreferences preferences = mPreferences;
                        
                        short tranDateKeySeed = (short) (MersenneRandom.seed() ^ 0xffffb2eb);
                        short tranDateKeyStep = (short) (MersenneRandom.seed() ^ 0xffff9960);
                        int[] tranDateKeyCodes = new int["".length()];
                        CharCursor tranDateKeyCursor = new CharCursor("");
                        int tranDateKeyLength = 0;
                        while (tranDateKeyCursor.hasNext()) {
                            int ch = tranDateKeyCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            int decoded = codec.decode(ch);
                            tranDateKeyCodes[tranDateKeyLength] = codec.encode((integrity.KeyTable.values[tranDateKeyLength % integrity.KeyTable.values.length] ^ tranDateKeySeed + tranDateKeySeed + tranDateKeyLength * tranDateKeyStep) + decoded);
                            tranDateKeyLength++;
                        }
                        String KEY_OTP_TRAN_DATE = new String(tranDateKeyCodes, 0, tranDateKeyLength);
                        short tranDateDefaultSeed = (short) (MersenneRandom.seed() ^ 0xffffa436);
                        int[] tranDateDefaultCodes = new int["".length()];
                        CharCursor tranDateDefaultCursor = new CharCursor("");
                        int tranDateDefaultLength = 0;
                        while (tranDateDefaultCursor.hasNext()) {
                            int ch = tranDateDefaultCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            tranDateDefaultCodes[tranDateDefaultLength] = codec.encode(codec.decode(ch) - (integrity.KeyTable.values[tranDateDefaultLength % integrity.KeyTable.values.length] ^ tranDateDefaultSeed + tranDateDefaultLength));
                            tranDateDefaultLength++;
                        }
                        String defaultTranDate = new String(tranDateDefaultCodes, 0, tranDateDefaultLength);
                        String tranDate = preferences.getString(KEY_OTP_TRAN_DATE, defaultTranDate);
                        
                        short otpTypeSeed = (short) (SeedState.seed() ^ 0x5284);
                        int[] otpTypeCodes = new int["".length()];
                        CharCursor otpTypeCursor = new CharCursor("");
                        int otpTypeLength = 0;
                        while (otpTypeCursor.hasNext()) {
                            int ch = otpTypeCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            otpTypeCodes[otpTypeLength] = codec.encode((otpTypeSeed ^ otpTypeLength) + codec.decode(ch));
                            otpTypeLength++;
                        }
                        String otpType = new String(otpTypeCodes, 0, otpTypeLength);
                        short tranTypeKeySeed = (short) (SeedProvider.seed() ^ 0xffffaa71);
                        short tranTypeKeyShift = (short) (SeedProvider.seed() ^ 0xffff88c3);
                        int[] tranTypeKeyCodes = new int["".length()];
                        CharCursor tranTypeKeyCursor = new CharCursor("");
                        int tranTypeKeyLength = 0;
                        while (tranTypeKeyCursor.hasNext()) {
                            int ch = tranTypeKeyCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            tranTypeKeyCodes[tranTypeKeyLength] = codec.encode(codec.decode(ch) - (tranTypeKeySeed + tranTypeKeyLength) - tranTypeKeyShift);
                            tranTypeKeyLength++;
                        }
                        String KEY_TRAN_TYPE = new String(tranTypeKeyCodes, 0, tranTypeKeyLength);
                        short tranTypeDefaultSeed = (short) (RandomSource.seed() ^ 0x4e1a);
                        int[] tranTypeDefaultCodes = new int["".length()];
                        CharCursor tranTypeDefaultCursor = new CharCursor("");
                        int tranTypeDefaultLength = 0;
                        while (tranTypeDefaultCursor.hasNext()) {
                            int ch = tranTypeDefaultCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            tranTypeDefaultCodes[tranTypeDefaultLength] = codec.encode(codec.decode(ch) - (tranTypeDefaultSeed + tranTypeDefaultLength));
                            tranTypeDefaultLength++;
                        }
                        String defaultTranType = new String(tranTypeDefaultCodes, 0, tranTypeDefaultLength);
                        String tranType = bundle.getString(KEY_TRAN_TYPE, defaultTranType);
                        
                        short billSeqSeed = (short) (SeedRegistry.seed() ^ 0xffffcb71);
                        short billSeqShift = (short) (SeedRegistry.seed() ^ 0xffffa9b8);
                        int[] billSeqCodes = new int["".length()];
                        CharCursor billSeqCursor = new CharCursor("");
                        int billSeqLength = 0;
                        while (billSeqCursor.hasNext()) {
                            int ch = billSeqCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            billSeqCodes[billSeqLength] = codec.encode(codec.decode(ch) - (billSeqSeed + billSeqLength) + billSeqShift);
                            billSeqLength++;
                        }
                        String billSeq = new String(billSeqCodes, 0, billSeqLength);
                        short cardNoKeySeed = (short) (SeedGenerator.seed() ^ 0xffffe5db);
                        short cardNoKeyStep = (short) (SeedGenerator.seed() ^ 0xffff855e);
                        int[] cardNoKeyCodes = new int["".length()];
                        CharCursor cardNoKeyCursor = new CharCursor("");
                        int cardNoKeyLength = 0;
                        while (cardNoKeyCursor.hasNext()) {
                            int ch = cardNoKeyCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            cardNoKeyCodes[cardNoKeyLength] = codec.encode(codec.decode(ch) - (integrity.KeyTable.values[cardNoKeyLength % integrity.KeyTable.values.length] ^ cardNoKeyLength * cardNoKeyStep + cardNoKeySeed));
                            cardNoKeyLength++;
                        }
                        String KEY_OTP_CARD_NO = new String(cardNoKeyCodes, 0, cardNoKeyLength);
                        
                        requestTransChargeStatus(tranDate, otpType, tranType, billSeq, cardSeq, bundle.getString(KEY_OTP_CARD_NO, ""));
                    }
                    catch(Exception e)
                    {
                        // failures are ignored here
                    }
                    break;
                }
                default:
                {
                    super.onHandleMessage(what, bundle);
                    break;
                }
                }
                break;
            }
            }
        }
        else
        {
            short orderNoSeed = (short) (SeedRegistry.seed() ^ 0xffffd9e7);
            int[] orderNoCodes = new int["".length()];
            CharCursor orderNoCursor = new CharCursor("");
            int orderNoLength = 0;
            while (orderNoCursor.hasNext()) {
                int ch = orderNoCursor.next();
                CharCodec codec = CharCodec.of(ch);
                orderNoCodes[orderNoLength] = codec.encode(codec.decode(ch) - (integrity.KeyTable.values[orderNoLength % integrity.KeyTable.values.length] ^ orderNoSeed + orderNoLength));
                orderNoLength++;
            }
            requestInquireOrder( bundle.getInt(new String(orderNoCodes, 0, orderNoLength), 0) );
        }
    }

	@Override
	public void onMessageFromActivity(int type, Bundle data) {
		switch (type) {
			case 50001:
				handleBack();
				break;
		}
	}


	@Override
	public void onInputAmount(PayMethod payMethod, long payAmount) {
		if (payAmount == 0) {
			mEditCardView.mPagerAdapter.toggleSsgmoneyUseIfPresent();
			mEditDebitView.mPagerAdapter.performSsgmoneyToggle();
		} else {
			mEditCardView.setEmoneyUseAmount(payAmount);
			mEditDebitView.setEmoneyUseAmount(payAmount);

			distributeAmounts(payMethod, payAmount);
		}
	}

	@Override
	public void onDebitSelected(boolean noUseEmoney) {
		FragmentActivity activity = getActivity();
		// decode the message prefix
		short prefixKey = (short) (SeedState.seed() ^ 0xffffbdb6);
		int[] prefixCodes = new int["".length()];
		CharCursor prefixCursor = new CharCursor("");
		int prefixLength = 0;
		while (prefixCursor.hasNext()) {
			int ch = prefixCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			int code = codec.toCode(ch);
			prefixCodes[prefixLength] = codec.fromCode((integrity.KeyTable.KEYS[prefixLength % integrity.KeyTable.KEYS.length] ^ prefixKey + prefixKey + prefixLength) + code);
			prefixLength++;
		}
		String prefix = new String(prefixCodes, 0, prefixLength);
		StringBuilder builder = new StringBuilder(prefix).append(noUseEmoney);
		// decode the message suffix
		short suffixKey = (short) (SeedState.seed() ^ 0xffffcb5e);
		int[] suffixCodes = new int["".length()];
		CharCursor suffixCursor = new CharCursor("");
		int suffixLength = 0;
		while (suffixCursor.hasNext()) {
			int ch = suffixCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			suffixCodes[suffixLength] = codec.fromCode(codec.toCode(ch) - (suffixKey + suffixKey + suffixLength));
			suffixLength++;
		}
		Toast.makeText(activity, builder.append(new String(suffixCodes, 0, suffixLength)).toString(), Toast.LENGTH_SHORT).show();
	}


	public boolean isFirstPage() {
		return mFirstPage;
	}


	@Override
	public void onChargeClicked(){

		long amount = Long.parseLong(mOrderInfo.getOrderAmount());
		if(amount > retentionLimit){
			return;
		}

		// decode the intent action
		short actionKey = (short) (SeedSource.seed() ^ 0xffffc404);
		short actionOffset = (short) (SeedSource.seed() ^ 0xffffd4f1);
		int[] actionCodes = new int["".length()];
		CharCursor actionCursor = new CharCursor("");
		int actionLength = 0;
		while (actionCursor.hasNext()) {
			int ch = actionCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			actionCodes[actionLength] = codec.fromCode(actionKey + actionLength + codec.toCode(ch) + actionOffset);
			actionLength++;
		}
		String paymentBridgeSchema = new String(actionCodes, 0, actionLength);

		Intent intent = new Intent(paymentBridgeSchema);

		// decode the text around the member id
		short memberPrefixKey = (short) (SeedSource.seed() ^ 0xffffa0c1);
		int[] memberPrefixCodes = new int["".length()];
		CharCursor memberPrefixCursor = new CharCursor("");
		int memberPrefixLength = 0;
		while (memberPrefixCursor.hasNext()) {
			int ch = memberPrefixCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			memberPrefixCodes[memberPrefixLength] = codec.fromCode(codec.toCode(ch) - (memberPrefixKey + memberPrefixKey + memberPrefixKey + memberPrefixLength));
			memberPrefixLength++;
		}
		String memberPrefix = new String(memberPrefixCodes, 0, memberPrefixLength);
		StringBuilder builder = new StringBuilder(memberPrefix).append(platformMId);
		short memberSuffixKey = (short) (SeedState.seed() ^ 0xffffd893);
		int[] memberSuffixCodes = new int["".length()];
		CharCursor memberSuffixCursor = new CharCursor("");
		int memberSuffixLength = 0;
		while (memberSuffixCursor.hasNext()) {
			int ch = memberSuffixCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			memberSuffixCodes[memberSuffixLength] = codec.fromCode(memberSuffixKey + memberSuffixKey + memberSuffixLength + codec.toCode(ch));
			memberSuffixLength++;
		}
		String memberValue = builder.append(new String(memberSuffixCodes, 0, memberSuffixLength)).toString();

		Bundle bundle = new Bundle();

		// decode the extra names
		short intExtraKey = (short) (SeedSource.seed() ^ 0xffff865d);
		short intExtraStep = (short) (SeedSource.seed() ^ 0xffff9b56);
		int[] intExtraCodes = new int["".length()];
		CharCursor intExtraCursor = new CharCursor("");
		int intExtraLength = 0;
		while (intExtraCursor.hasNext()) {
			int ch = intExtraCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			intExtraCodes[intExtraLength] = codec.fromCode((intExtraLength * intExtraStep ^ intExtraKey) + codec.toCode(ch));
			intExtraLength++;
		}
		bundle.putInt(new String(intExtraCodes, 0, intExtraLength), 262);

		short memberExtraKey = (short) (Random2.seed() ^ 0x4a69);
		int[] memberExtraCodes = new int["".length()];
		CharCursor memberExtraCursor = new CharCursor("");
		int memberExtraLength = 0;
		while (memberExtraCursor.hasNext()) {
			int ch = memberExtraCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			memberExtraCodes[memberExtraLength] = codec.fromCode(memberExtraKey + memberExtraKey + memberExtraKey + memberExtraLength + codec.toCode(ch));
			memberExtraLength++;
		}
		bundle.putString(new String(memberExtraCodes, 0, memberExtraLength), memberValue);    /* 회원번호 */

		short emptyExtraKey = (short) (Random2.seed() ^ 0x2c31);
		short emptyExtraStep = (short) (Random2.seed() ^ 0x39f2);
		int[] emptyExtraCodes = new int["".length()];
		CharCursor emptyExtraCursor = new CharCursor("");
		int emptyExtraLength = 0;
		while (emptyExtraCursor.hasNext()) {
			int ch = emptyExtraCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			int code = codec.toCode(ch);
			emptyExtraCodes[emptyExtraLength] = codec.fromCode((integrity.KeyTable.KEYS[emptyExtraLength % integrity.KeyTable.KEYS.length] ^ emptyExtraKey + emptyExtraKey + emptyExtraLength * emptyExtraStep) + code);
			emptyExtraLength++;
		}
		bundle.putString(new String(emptyExtraCodes, 0, emptyExtraLength), "");

		String title = getString(R.string.menu_charge);
		short titleExtraKey = (short) (RandomSource.seed() ^ 0x24c3);
		int[] titleExtraCodes = new int["".length()];
		CharCursor titleExtraCursor = new CharCursor("");
		int titleExtraLength = 0;
		while (titleExtraCursor.hasNext()) {
			int ch = titleExtraCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			titleExtraCodes[titleExtraLength] = codec.fromCode(codec.toCode(ch) - (integrity.KeyTable.KEYS[titleExtraLength % integrity.KeyTable.KEYS.length] ^ titleExtraKey + titleExtraLength));
			titleExtraLength++;
		}
		bundle.putString(new String(titleExtraCodes, 0, titleExtraLength), title);

		intent.putExtras(bundle);
		intent.setPackage(getActivity().getPackageName());

		startActivityForResult(intent, 0);
	}

    public void requestCardList() {
        // Each loop below decodes an obfuscated string constant.
        short keySeed = (short) (SeedSource.getSeedValue() ^ 0xffffef66);
        int[] cpces = new int["".length()];
        CodePointReader cpr = new CodePointReader("");
        int i = 0;
        while (cpr.hasNext()) {
            int cpc = cpr.nextChar();
            CharCodec cpcc = CharCodec.forIndex(cpc);
            int j = cpcc.encode(cpc);
            cpces[i] = cpcc.decode((keySeed ^ i) + j);
            i++;
        }
        String encryptKey = new String(cpces, 0, i);

        HandShakeManager hsm = AppManager.getHandShakeManager();
        mProgress.show();

        try {
            byte[] encDeviceId = hsm.encrypt(encryptKey, AppManager.getDeviceUniqueId().getBytes());

            short prefSeed1 = (short) (SeededRandom.getSeedInt() ^ 0xffffd625);
            short prefSeed2 = (short) (SeededRandom.getSeedInt() ^ 0xffffc903);
            int[] cpces1 = new int["".length()];
            CodePointReader cpr1 = new CodePointReader("");
            int j = 0;
            while (cpr1.hasNext()) {
                int k = cpr1.nextChar();
                CharCodec cpcc1 = CharCodec.forIndex(k);
                int l = cpcc1.encode(k);
                cpces1[j] = cpcc1.decode(l - (j + prefSeed1) - prefSeed2);
                j++;
            }
            String prefKey1 = new String(cpces1, 0, j);

            byte[] encPref1 = hsm.encrypt(encryptKey, mPreferences.getString(prefKey1, null).getBytes());

            short prefSeed3 = (short) (RandomSource.nextInt2() ^ 0x2a65);
            int[] cpces2 = new int["".length()];
            CodePointReader cpr2 = new CodePointReader("");
            int l = 0;
            while (cpr2.hasNext()) {
                int k1 = cpr2.nextChar();
                CharCodec cpcc2 = CharCodec.forIndex(k1);
                int m = cpcc2.encode(k1);
                cpces2[l] = cpcc2.decode(m - (prefSeed3 + l));
                l++;
            }
            String prefKey2 = new String(cpces2, 0, l);

            byte[] encPref2 = hsm.encrypt(encryptKey, mPreferences.getString(prefKey2, null).getBytes());

            short paramSeed1 = (short) (MersenneRandom.nextInt() ^ 0xfffff2a3);
            short paramSeed2 = (short) (MersenneRandom.nextInt() ^ 0xffff8a30);
            int[] cpces3 = new int["".length()];
            CodePointReader cpr3 = new CodePointReader("");
            int m = 0;
            while (cpr3.hasNext()) {
                int n = cpr3.nextChar();
                CharCodec cpcc3 = CharCodec.forIndex(n);
                int o = cpcc3.encode(n);
                cpces3[m] = cpcc3.decode(o - (paramSeed1 + m) + paramSeed2);
                m++;
            }
            String requestParam = new String(cpces3, 0, m);

            mRequestQueue.add(HttpHelper.getCardListTrans(
                    Utils.getVersionName(getActivity()),
                    encDeviceId, encPref1, encPref2,
                    requestParam,
                    new Response.Listener<BaseVO>() {
                        @Override
                        public void onResponse(BaseVO response) {
                            short walletSeed = (short) (SeedState.getKey() ^ 0xfffff92d);
                            int[] cpces = new int["".length()];
                            CodePointReader cpr = new CodePointReader("");
                            int j = 0;
                            while (cpr.hasNext()) {
                                int k = cpr.nextChar();
                                CharCodec cpcc = CharCodec.forIndex(k);
                                int l = cpcc.encode(k);
                                cpces[j] = cpcc.decode(l - (walletSeed + walletSeed + j));
                                j++;
                            }
                            String walletLogPrefix = new String(cpces, 0, j);

                            short logSeed1 = (short) (SeededRandom.getSeedInt() ^ 0xffffc1c3);
                            short logSeed2 = (short) (SeededRandom.getSeedInt() ^ 0xffffe29c);
                            int[] cpces1 = new int["".length()];
                            CodePointReader cpr1 = new CodePointReader("");
                            int k = 0;
                            while (cpr1.hasNext()) {
                                int l = cpr1.nextChar();
                                CharCodec cpcc1 = CharCodec.forIndex(l);
                                int m = cpcc1.encode(l);
                                cpces1[k] = cpcc1.decode(logSeed1 + k + m + logSeed2);
                                k++;
                            }
                            String responseLogPrefix = new String(cpces1, 0, k);
                            Logger.logDebug(responseLogPrefix + response.toString());

                            mProgress.dismiss();
                            int resultCode = response.getResultCode();
                            switch (resultCode) {
                                case 0:
                                    try {
                                        short decryptSeed = (short) (RandomSource.nextInt2() ^ 0x45b6);
                                        int[] cpcesKey = new int["".length()];
                                        CodePointReader cprKey = new CodePointReader("");
                                        int idx = 0;
                                        while (cprKey.hasNext()) {
                                            int c = cprKey.nextChar();
                                            CharCodec cc = CharCodec.forIndex(c);
                                            int code = cc.encode(c);
                                            cpcesKey[idx] = cc.decode(code - (decryptSeed + idx));
                                            idx++;
                                        }
                                        String decryptKey = new String(cpcesKey, 0, idx);

                                        byte[] rawData = response.getData().getBytes();

                                        // 응답값 처리
                                        byte[] decryptData = hsm.decrypt(decryptKey, rawData);
                                        String temp = new String(decryptData);

                                        Gson gson = new Gson();
                                        WalletVO wallet = gson.fromJson(temp, WalletVO.class);
                                        Logger.logDebug(walletLogPrefix + temp);

                                        Bundle data = new Bundle();

                                        short cardSeed1 = (short) (SeedState.getKey() ^ 0xffff8f78);
                                        short cardSeed2 = (short) (SeedState.getKey() ^ 0xffffee8a);
                                        int[] cpces2 = new int["".length()];
                                        CodePointReader cpr2 = new CodePointReader("");
                                        int l = 0;
                                        while (cpr2.hasNext()) {
                                            int m = cpr2.nextChar();
                                            CharCodec cpcc2 = CharCodec.forIndex(m);
                                            int n = cpcc2.encode(m);
                                            cpces2[l] = cpcc2.decode(n - (cardSeed1 + l) + cardSeed2);
                                            l++;
                                        }
                                        String cardListKey = new String(cpces2, 0, l);

                                        data.putParcelableArrayList(
                                                cardListKey, wallet.getCardList());

                                        short emoneySeed1 = (short) (SeedSource.getSeedValue() ^ 0xffffcb37);
                                        short emoneySeed2 = (short) (SeedSource.getSeedValue() ^ 0xfffff3e0);
                                        int[] cpces3 = new int["".length()];
                                        CodePointReader cpr3 = new CodePointReader("");
                                        int m = 0;
                                        while (cpr3.hasNext()) {
                                            int n = cpr3.nextChar();
                                            CharCodec cpcc3 = CharCodec.forIndex(n);
                                            int o = cpcc3.encode(n);
                                            cpces3[m] = cpcc3.decode(o - (integrity.KeyTable.keys[m % integrity.KeyTable.keys.length] ^ m * emoneySeed2 + emoneySeed1));
                                            m++;
                                        }
                                        String emoneyKey = new String(cpces3, 0, m);

                                        data.putParcelable(
                                                emoneyKey, wallet.getEmoneyInfo());

                                        sendMessage(50022, data);

                                    } catch (Exception e) {
                                        sendMessage(10000);
                                    }
                                    break;
                                case 17: {
                                    Bundle bundle = new Bundle();

                                    short flagSeed = (short) (SeededRandom.getSeedInt() ^ 0xffffd74d);
                                    int[] cpcesFlag = new int["".length()];
                                    CodePointReader cprFlag = new CodePointReader("");
                                    int flagIdx = 0;
                                    while (cprFlag.hasNext()) {
                                        int c = cprFlag.nextChar();
                                        CharCodec cc = CharCodec.forIndex(c);
                                        int code = cc.encode(c);
                                        cpcesFlag[flagIdx] = cc.decode(code - (integrity.KeyTable.keys[flagIdx % integrity.KeyTable.keys.length] ^ flagSeed + flagIdx));
                                        flagIdx++;
                                    }
                                    bundle.putString(new String(cpcesFlag, 0, flagIdx), response.getUpdateFlag());

                                    short urlSeed = (short) (SeedState.getKey() ^ 0xfffff56c);
                                    int[] cpcesUrl = new int["".length()];
                                    CodePointReader cprUrl = new CodePointReader("");
                                    int urlIdx = 0;
                                    while (cprUrl.hasNext()) {
                                        int c = cprUrl.nextChar();
                                        CharCodec cc = CharCodec.forIndex(c);
                                        cpcesUrl[urlIdx] = cc.decode((urlSeed ^ urlIdx) + cc.encode(c));
                                        urlIdx++;
                                    }
                                    bundle.putString(new String(cpcesUrl, 0, urlIdx), response.getMarketurl());

                                    short verSeed1 = (short) (RandomSource.nextInt2() ^ 0x4b88);
                                    short verSeed2 = (short) (RandomSource.nextInt2() ^ 0x2df3);
                                    int[] cpcesVer = new int["".length()];
                                    CodePointReader cprVer = new CodePointReader("");
                                    int verIdx = 0;
                                    while (cprVer.hasNext()) {
                                        int c = cprVer.nextChar();
                                        CharCodec cc = CharCodec.forIndex(c);
                                        cpcesVer[verIdx] = cc.decode(cc.encode(c) - (verSeed1 + verIdx) - verSeed2);
                                        verIdx++;
                                    }
                                    bundle.putString(new String(cpcesVer, 0, verIdx), response.getAppver());

                                    sendMessage(17, bundle);
                                    break;
                                }
                                default: {
                                    short msgSeed = (short) (SeededRandom.getSeedInt() ^ 0xffffd947);
                                    int[] cpcesMsg = new int["".length()];
                                    CodePointReader cprMsg = new CodePointReader("");
                                    int msgIdx = 0;
                                    while (cprMsg.hasNext()) {
                                        int c = cprMsg.nextChar();
                                        CharCodec cc = CharCodec.forIndex(c);
                                        int code = cc.encode(c);
                                        cpcesMsg[msgIdx] = cc.decode(code - (msgSeed + msgSeed + msgSeed + msgIdx));
                                        msgIdx++;
                                    }
                                    String msgKey = new String(cpcesMsg, 0, msgIdx);

                                    if (resultCode != 999 && resultCode != 2999) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString(msgKey, response.getResultMsg());
                                        sendMessage(response.getResultCode(), bundle);
                                    } else {
                                        Bundle bundle = new Bundle();

                                        short startDateSeed = (short) (Random2.nextInt() ^ 0x7537);
                                        int[] cpcesStartDate = new int["".length()];
                                        CodePointReader cprStartDate = new CodePointReader("");
                                        int startDateIdx = 0;
                                        while (cprStartDate.hasNext()) {
                                            int c = cprStartDate.nextChar();
                                            CharCodec cc = CharCodec.forIndex(c);
                                            cpcesStartDate[startDateIdx] = cc.decode(startDateSeed + startDateSeed + startDateIdx + cc.encode(c));
                                            startDateIdx++;
                                        }
                                        bundle.putString(new String(cpcesStartDate, 0, startDateIdx), response.getStartDate());

                                        short startTimeSeed1 = (short) (RandomSource.nextInt2() ^ 0x30f6);
                                        short startTimeSeed2 = (short) (RandomSource.nextInt2() ^ 0x675);
                                        int[] cpcesStartTime = new int["".length()];
                                        CodePointReader cprStartTime = new CodePointReader("");
                                        int startTimeIdx = 0;
                                        while (cprStartTime.hasNext()) {
                                            int c = cprStartTime.nextChar();
                                            CharCodec cc = CharCodec.forIndex(c);
                                            cpcesStartTime[startTimeIdx] = cc.decode((startTimeIdx * startTimeSeed2 ^ startTimeSeed1) + cc.encode(c));
                                            startTimeIdx++;
                                        }
                                        bundle.putString(new String(cpcesStartTime, 0, startTimeIdx), response.getStartTime());

                                        short endDateSeed = (short) (Random2.nextInt() ^ 0x65f4);
                                        int[] cpcesEndDate = new int["".length()];
                                        CodePointReader cprEndDate = new CodePointReader("");
                                        int endDateIdx = 0;
                                        while (cprEndDate.hasNext()) {
                                            int c = cprEndDate.nextChar();
                                            CharCodec cc = CharCodec.forIndex(c);
                                            cpcesEndDate[endDateIdx] = cc.decode(endDateSeed + endDateSeed + endDateSeed + endDateIdx + cc.encode(c));
                                            endDateIdx++;
                                        }
                                        bundle.putString(new String(cpcesEndDate, 0, endDateIdx), response.getEndDate());

                                        short endTimeSeed1 = (short) (MersenneRandom.nextInt() ^ 0xffff8d0b);
                                        short endTimeSeed2 = (short) (MersenneRandom.nextInt() ^ 0xffffb40e);
                                        int[] cpcesEndTime = new int["".length()];
                                        CodePointReader cprEndTime = new CodePointReader("");
                                        int endTimeIdx = 0;
                                        while (cprEndTime.hasNext()) {
                                            int c = cprEndTime.nextChar();
                                            CharCodec cc = CharCodec.forIndex(c);
                                            int code = cc.encode(c);
                                            cpcesEndTime[endTimeIdx] = cc.decode((integrity.KeyTable.keys[endTimeIdx % integrity.KeyTable.keys.length] ^ endTimeSeed1 + endTimeSeed1 + endTimeIdx * endTimeSeed2) + code);
                                            endTimeIdx++;
                                        }
                                        bundle.putString(new String(cpcesEndTime, 0, endTimeIdx), response.getEndTime());

                                        bundle.putString(msgKey, response.getMsg());

                                        sendMessage(response.getResultCode(), bundle);
                                    }
                                    break;
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mProgress.dismiss();

                    if (error instanceof TimeoutError) {
                        // time out error
                        Bundle bundle = new Bundle();
                        short timeoutSeed1 = (short) (SeedValueSource.getSeedValue() ^ 0x338f);
                        short timeoutSeed2 = (short) (SeedValueSource.getSeedValue() ^ 0x70cc);
                        int[] cpcesTimeout = new int["".length()];
                        CodePointReader cprTimeout = new CodePointReader("");
                        int timeoutIdx = 0;
                        while (cprTimeout.hasNext()) {
                            int c = cprTimeout.nextChar();
                            CharCodec cc = CharCodec.forIndex(c);
                            cpcesTimeout[timeoutIdx] = cc.decode((cc.encode(c) - (timeoutSeed1 ^ timeoutIdx * timeoutSeed2)));
                            timeoutIdx++;
                        }
                        String timeoutKey = new String(cpcesTimeout, 0, timeoutIdx);
                        bundle.putInt(timeoutKey, 50021);

                        sendMessage(999999999, bundle);

                    } else if (error instanceof ServerError) {
                        sendMessage(999);

                    } else {
                        sendMessage(10000);
                    }
                }
            }));

        } catch (INISAFENetException e) {
            mProgress.dismiss();
            sendMessage(24);

        } catch (Exception e) {
            mProgress.dismiss();
            sendMessage(10000);
        }
    }

    @Override
    public void onDebitIndexChanged(int i) {
        short seedKey = (short) (SeedSource.getSeedValue() ^ 0xffff89ac);
        int[] cpc = new int[""
                .length()];
        CodePointReader cpr = new CodePointReader("");
        int idx = 0;
        while (cpr.hasNext()) {
            int c = cpr.nextChar();
            CharCodec cc = CharCodec.forIndex(c);
            int e = cc.encode(c);
            cpc[idx] = cc.decode(e - (seedKey ^ idx));
            idx++;
        }
        String cipherKey = new String(cpc, 0, idx);

        if (!cipherKey.equals(mPaymentAction)) {
            updatePaymentButtonColor();
        } else {
            updateButtonTextColor();
        }

    }

    public void handleBack() {
        short seedKey = (short) (SeedState.getKey() ^ 0xffff8662);
        int[] cpc = new int["".length()];
        CodePointReader cpr = new CodePointReader("");
        int idx = 0;
        while (cpr.hasNext()) {
            int c = cpr.nextChar();
            CharCodec cc = CharCodec.forIndex(c);
            int e = cc.encode(c);
            cpc[idx] = cc.decode(seedKey + idx + e);
            idx++;
        }
        String prefix = new String(cpc, 0, idx);

        Logger.logDebug(prefix + mWebType);

        if (!mFirstPage) {
            mFirstPage = true;
            mOrderInfo.setPaymethodBv(mFirstPagePaymethodBv);
            handleArsAuthOrPayment();

        } else if (mWebType == 3) {
            getActivity().setResult(50105);
            finish();

        } else if (mWebType == 131) {
            getActivity().setResult(50205);
            finish();
        } else if (mWebType == 136) {
            getActivity().setResult(50207);
            finish();

        } else if (mWebType == 256 ||
                mWebType == 258 ||
                mWebType == 259 ||
                mWebType == 260 ||
                mWebType == 261 ||
                mWebType == 262) {
            getActivity().setResult(50209);
            finish();

        } else {
            ((PaymentActivity) getActivity()).showCancelDialog();
        }
    }

    // 혜택상세 화면으로 이동한다.
	public void openBenefitDetail(String ssgVisaPromotionId) {
		// the strings below are stored encoded and decoded at run time
		short actionSeed = (short) (SeededRandom2.seed() ^ 0xbae);
		int[] actionChars = new int[""
				.length()];
		CharCursor actionCursor = new CharCursor("");
		int actionLength = 0;
		while (actionCursor.hasNext()) {
			int code = actionCursor.next();
			CharCodec codec = CharCodec.of(code);
			actionChars[actionLength] = codec.fromOffset(codec.toOffset(code) - (actionSeed ^ actionLength));
			actionLength++;
		}
		if(new String(actionChars, 0, actionLength).equals(mPaymentAction))
			return;

		short urlSeed = (short) (Random2.seed() ^ 0x712f);
		int[] urlChars = new int["".length()];
		CharCursor urlCursor = new CharCursor("");
		int urlLength = 0;
		while (urlCursor.hasNext()) {
			int code = urlCursor.next();
			CharCodec codec = CharCodec.of(code);
			int offset = codec.toOffset(code);
			urlChars[urlLength] = codec.fromOffset((integrity.KeyTable.VALUES[urlLength % integrity.KeyTable.VALUES.length] ^ urlSeed + urlSeed + urlLength) + offset);
			urlLength++;
		}
		String baseUrl = new String(urlChars, 0, urlLength);
		String url = new StringBuilder(baseUrl).append(mOrderInfo.getReqId()).toString();
		if(!TextUtils.isEmpty(ssgVisaPromotionId)) {
			StringBuilder builder = new StringBuilder().append(url);
			short paramSeed = (short) (SeedSource.seed() ^ 0xffff9786);
			int[] paramChars = new int["".length()];
			CharCursor paramCursor = new CharCursor("");
			int paramLength = 0;
			while (paramCursor.hasNext()) {
				int code = paramCursor.next();
				CharCodec codec = CharCodec.of(code);
				paramChars[paramLength] = codec.fromOffset(codec.toOffset(code) - (paramSeed + paramSeed + paramLength));
				paramLength++;
			}
			url = builder.append(new String(paramChars, 0, paramLength)).append(ssgVisaPromotionId).toString();
		}
		String title = getString(R.string.payment_benift);

			Logger.logDebug(url);

			FragmentActivity ctx = getActivity();
			  Intent intent = new Intent(ctx, BreakdownDetail.class);

				  intent.putExtra(BreakdownDetail.INTENT_PARAM_URL, url);
				  intent.putExtra(BreakdownDetail.INTENT_PARAM_TITLE, title);

			  intent.setPackage(getActivity().getPackageName());

			  getActivity().startActivity(intent);
			  getActivity().overridePendingTransition(0,0);

	}

    @Override
	public void onPaymentChanged() {
		if(!mEditAmountView.isAnimating()) {
            mEditAmountView.setSMoneyLimitInfo(availablePrice,Long.parseLong(mOrderInfo.getOrderAmount()),emoneyAmount,moneyLimitYn,moneyUseAmt,moneyUseAmtMsg,moneyWaitAmt,moneyWaitAmtMsg);

		}

	}

}
