package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import codec.BiasSource;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import codec.KeyTable;
import codec.MaskSource;
import codec.NoiseSource;
import codec.OffsetSource;
import codec.SaltSource;
import codec.SeedSource;
import codec.ShiftSource;
import codec.StepSource;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DemandCardInfo;
import com.minolio.serviceapp.android.egiftcertificate.api.model.SmartStoreVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGProgressDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.widget.SSGEditText;

public class SmartStoreOrderInfoFragment extends SSGFragment implements EditEmoneyView.EmoneyViewListener,
		EditAmountView.OnInputAmountListener, PaymentCardAdapter.OnCardListListener,
		PaymentDebitAdapter.OnDebitListListener, EditCardView.OnChangedCardIndexListener,
		EditDebitView.OnChangedDebitIndexListener, View.OnClickListener, ResultCode {
	
	private SmartStoreVO mSmartStoreVO;
	private DemandCardInfo mDemandCardInfo;
	private TextView mTextGoodsName, 	// 상품명
			mTextTotalPrice;			// 결제금액

	private Button mButtonPayments;		// 결제버튼
	private LinearLayout cashInfoLayout,cashInfoCheckLayout,cashNumLayout;
	private ImageView cashCheck;
	private SSGEditText cashNumEditText;
	private LinearLayout mLlCouponLayout;
	private ImageView mivCouponIco;
	private TextView mTvCouponComment;
	private ImageView mIvCouponInfo;

	private EditEmoneyView mEditEmoneyView;
	private EditCardView mEditCardView;
	private EditDebitView mEditDebitView;
	private EditAmountView mEditAmountView;

	private RelativeLayout mLayoutEmoney;
	private RelativeLayout mLayoutCard;
	private RelativeLayout mLayoutDebit;
	private TextView paymentInfoText;
	private SSGProgressDialog mPrgoress;

	private String mReqType;

  	PayMethod mPayMethod;

	// 계좌의 가용금액
	private long availablePrice;

	private long emoneyAmount;
	private long cardAmount;
	private long debitAmount;
	private String moneyLimitYn;
	private long moneyUseAmt;
	private long moneyWaitAmt;
	private long retentionLimit;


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

}
