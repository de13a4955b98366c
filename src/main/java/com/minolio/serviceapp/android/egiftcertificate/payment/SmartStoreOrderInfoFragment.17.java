package com.minolio.serviceapp.android.egiftcertificate.payment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.SmartStoreVO;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;

import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.Random2;
import app.integrity.RandomSource;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import app.integrity.SeededRandom2;

public class SmartStoreOrderInfoFragment extends SSGFragment implements EditEmoneyView.EmoneyViewListener,
		EditAmountView.OnInputAmountListener, PaymentCardAdapter.OnCardListListener,
		PaymentDebitAdapter.OnDebitListListener, EditCardView.OnChangedCardIndexListener,
		EditDebitView.OnChangedDebitIndexListener, View.OnClickListener, ResultCode {

	private EditAmountView mEditAmountView;
	private EditDebitView mEditDebitView;
	private EditCardView mEditCardView;

	private SmartStoreVO mSmartStoreVO;

	/** 체크카드 리스트 */
	private ArrayList<DebitModel> mDebits;
	/** 신용카드 리스트 */
	private ArrayList<CardModel> mCards;

	private long emoneyAmount;
	private long retentionLimit;
	private long availablePrice;

	private boolean mIsUseSsgmoney;

	private String mReqType;
	private String mMchOrderId;
	private String mMchMid;
	private String mOrderAmount;
	private String mTermId;
	private String mGoodsNm;

	PayMethod mPayMethod;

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
				orderIdCodes[orderIdLength] = codec.encode(codec.decode(c) - (KeyTable.KEYS[orderIdLength % KeyTable.KEYS.length] ^ orderIdLength * orderIdStep + orderIdSeed));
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

			short amountSeed = (short) (SeedSource.seed() ^ 0xffff8abb);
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

			short termIdSeed = (short) (SeedSource.seed() ^ 0xffff8523);
			short termIdOffset = (short) (SeedSource.seed() ^ 0xffffb92c);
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

			short goodsNmSeed = (short) (SeedSource.seed() ^ 0xffffa7a2);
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

			short reqTypeLabelSeed = (short) (SeedSource.seed() ^ 0xffff8d3c);
			int[] reqTypeLabelCodes = new int["".length()];
			CharCursor reqTypeLabelCursor = new CharCursor("");
			int reqTypeLabelLength = 0;
			while (reqTypeLabelCursor.hasNext()) {
				int c = reqTypeLabelCursor.next();
				CharCodec codec = CharCodec.forCodePoint(c);
				int decoded = codec.decode(c);
				reqTypeLabelCodes[reqTypeLabelLength] = codec.encode((KeyTable.KEYS[reqTypeLabelLength % KeyTable.KEYS.length] ^ reqTypeLabelSeed + reqTypeLabelSeed + reqTypeLabelLength) + decoded);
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
				requestPaymethodInfo();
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
							certNoCodes[certNoLength] = codec.encode((KeyTable.KEYS[certNoLength % KeyTable.KEYS.length] ^ certNoSeed + certNoSeed + certNoLength * certNoStep) + decoded);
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
							o2oTypeCodes[o2oTypeLength] = codec.encode(codec.decode(c) - (KeyTable.KEYS[o2oTypeLength % KeyTable.KEYS.length] ^ o2oTypeSeed + o2oTypeLength));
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
	public void onPaymentAmountChanged(PayMethod payMethod, long payAmount) {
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
		if (!mEditAmountView.isAmountInputValid()) {
			mEditAmountView.setAmountLimits(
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
			typeKeyCodes[typeKeyLength] = codec.encode((KeyTable.KEYS[typeKeyLength % KeyTable.KEYS.length] ^ typeKeySeed + typeKeySeed + typeKeyLength * typeKeyStep) + decoded);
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
			typeValueCodes[typeValueLength] = codec.encode(codec.decode(c) - (KeyTable.KEYS[typeValueLength % KeyTable.KEYS.length] ^ typeValueSeed + typeValueLength));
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
