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
import app.integrity.KeyTable;
import app.integrity.Random2;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import app.integrity.SeededRandom2;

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
				companyCodes[companyLength] = codec.fromCode((KeyTable.KEYS[companyLength % KeyTable.KEYS.length] ^ companyKey + companyKey + companyLength * companyStep) + code);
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
				suffixCodes[suffixLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[suffixLength % KeyTable.KEYS.length] ^ suffixKey + suffixLength));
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
						actionCodes[actionLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[actionLength % KeyTable.KEYS.length] ^ actionKey + actionLength));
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

}
