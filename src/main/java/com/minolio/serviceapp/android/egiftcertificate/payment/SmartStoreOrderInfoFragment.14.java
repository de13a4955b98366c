package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.minolio.android.widget.wheel.AbstractWheel;
import com.minolio.android.widget.wheel.OnWheelChangedListener;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.NointinfCardInfo;
import com.minolio.serviceapp.android.egiftcertificate.api.model.SmartStoreVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGTextPickerDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import codec.KeySource;
import codec.KeyTable;
import codec.MaskSource;
import codec.MixSource;
import codec.OffsetSource;
import codec.SaltSource;
import codec.SeedSource;
import codec.ShiftSource;

public class SmartStoreOrderInfoFragment extends SSGFragment implements
		EditEmoneyView.EmoneyViewListener, EditAmountView.OnInputAmountListener,
		PaymentCardAdapter.OnCardListListener, PaymentDebitAdapter.OnDebitListListener,
		EditCardView.OnChangedCardIndexListener, EditDebitView.OnChangedDebitIndexListener,
		View.OnClickListener, ResultCode {

	private ArrayList<CardModel> mCards;
	private EditAmountView mEditAmountView;
	private EditCardView mEditCardView;
	private EditDebitView mEditDebitView;
	private EditEmoneyView mEditEmoneyView;
	private LinearLayout mLlCouponLayout;
	private NointinfCardInfo mNointinf;
	private String mReqType;
	private SmartStoreVO mSmartStoreVO;
	private long availablePrice;
	private boolean mFirstPage;
	private int mFirstPagePaymethodBv;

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

	private int textPickermIndex;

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

}
