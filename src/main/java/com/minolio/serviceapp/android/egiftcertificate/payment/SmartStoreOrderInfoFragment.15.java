package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DemandCardInfo;
import com.minolio.serviceapp.android.egiftcertificate.api.model.SmartStoreVO;
import com.minolio.serviceapp.android.egiftcertificate.mobileweb.BreakdownDetail;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;

import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.MaskSource;
import integrity.MixSource;
import integrity.OffsetSource;
import integrity.PadSource;
import integrity.SaltSource;
import integrity.ShiftSource;
import integrity.TweakSource;
import integrity.XorSource;

public class SmartStoreOrderInfoFragment extends SSGFragment
		implements EditEmoneyView.EmoneyViewListener, EditAmountView.OnInputAmountListener, PaymentCardAdapter.OnCardListListener,
		PaymentDebitAdapter.OnDebitListListener,
		EditCardView.OnChangedCardIndexListener, EditDebitView.OnChangedDebitIndexListener, View.OnClickListener, ResultCode {

	private final static int PAYMENT_PWD_ACTIVITY_ID = 22;
	// 전자서명 인식 처리
	private final static int REQ_SIGN_ACTIVITY_ID = 60;

	private EditDebitView mEditDebitView;
	private EditCardView mEditCardView;

	private TextView mTvCouponComment;
	private ImageView mivCouponIco;

	private long cardAmount;
	private long debitAmount;

	// 가능한 포인트 금액
	private long availablePrice;
	private ArrayList<CardModel> mCards;
	private ArrayList<DebitModel> mDebits;
	private DemandCardInfo mDemandCardInfo;

	private String mReqType;
	private SmartStoreVO mSmartStoreVO;

	private String mPwdTokenNo;
	private String mSignData;

	// 결제화면 비밀번호 입력 후 이동할 BV
	private int mSecondPagePaymethodBv;
	private boolean mFirstPage;

	private boolean mIsUseSsgmoney;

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
			short payAtrCdMask = (short) (MixSource.seed() ^ 0x3020);
			short payAtrCdStep = (short) (MixSource.seed() ^ 0x310a);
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
			short payTypeMask = (short) (SaltSource.seed() ^ 0xffff9b44);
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
			short actionMask = (short) (OffsetSource.seed() ^ 0xffffdc71);
			short actionStep = (short) (OffsetSource.seed() ^ 0xffffc6f3);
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
						logCodes[logLen] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[logLen % KeyTable.KEYS.length] ^ logLen * logStep + logMask));
						logLen++;
					}
					Logger.logDebug(new String(logCodes, 0, logLen));
					// 전자 서명 인식을 완료 할 경우
					if (resultCode == Activity.RESULT_OK) {
						Bundle bundle = data.getExtras();
						short signKeyMask = (short) (MaskSource.seed() ^ 0x3b32);
						short signKeyStep = (short) (MaskSource.seed() ^ 0x7890);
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
						short signLogMask = (short) (SaltSource.seed() ^ 0xffff85ce);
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
				short agreeMask = (short) (OffsetSource.seed() ^ 0xffffbb61);
				short agreeStep = (short) (OffsetSource.seed() ^ 0xfffff013);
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

				short firstTypeMask = (short) (MaskSource.seed() ^ 0x6217);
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
					short prefKeyMask = (short) (SaltSource.seed() ^ 0xffffb826);
					int[] prefKeyCodes = new int["".length()];
					CharCursor prefKeyCursor = new CharCursor("");
					int prefKeyLen = 0;
					while (prefKeyCursor.hasNext()) {
						int ch = prefKeyCursor.next();
						CharCodec codec = CharCodec.of(ch);
						int code = codec.toCode(ch);
						prefKeyCodes[prefKeyLen] = codec.fromCode((KeyTable.KEYS[prefKeyLen % KeyTable.KEYS.length] ^ prefKeyMask + prefKeyMask + prefKeyLen) + code);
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
					short secondTypeMask = (short) (PadSource.seed() ^ 0x1f20);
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
								short signActionMask = (short) (SaltSource.seed() ^ 0xffffa589);
								short signActionStep = (short) (SaltSource.seed() ^ 0xffff9be0);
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
			short logMask = (short) (MaskSource.seed() ^ 0x7bff);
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
				short tokenKeyMask = (short) (OffsetSource.seed() ^ 0xffffec14);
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

		short couponYesMask = (short) (MaskSource.seed() ^ 0x4368);
		short couponYesStep = (short) (MaskSource.seed() ^ 0x7cf9);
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
					couponStateCodes[couponStateLen] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[couponStateLen % KeyTable.KEYS.length] ^ couponStateLen * couponStateStep + couponStateMask));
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
	public void onRetentionInfoClicked() {
		String title = getString(R.string.payment_retention_amount_info);
		Intent intent = new Intent(getActivity(), BreakdownDetail.class);
		String urlKey = BreakdownDetail.INTENT_PARAM_URL;
		short urlMask = (short) (OffsetSource.seed() ^ 0xffffab26);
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
		short logMask = (short) (ShiftSource.seed() ^ 0xffff8aa7);
		short logStep = (short) (ShiftSource.seed() ^ 0xffff9828);
		int[] logCodes = new int["".length()];
		CharCursor logCursor = new CharCursor("");
		int logLen = 0;
		while (logCursor.hasNext()) {
			int ch = logCursor.next();
			CharCodec codec = CharCodec.of(ch);
			int code = codec.toCode(ch);
			logCodes[logLen] = codec.fromCode((KeyTable.KEYS[logLen % KeyTable.KEYS.length] ^ logMask + logMask + logLen * logStep) + code);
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

}
