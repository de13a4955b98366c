package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.OrderVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGPayProgressDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.EntropySource;
import integrity.HashSeed;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import integrity.NoiseSeed;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

/**
 * 주문확인 프래그먼트
 */
public class OrderInfoFragment extends SSGFragment implements
		EditEmoneyView.EmoneyViewListener, View.OnClickListener,
		EditAmountView.OnInputAmountListener,
		PaymentCardAdapter.OnCardListListener,
		PaymentDebitAdapter.OnDebitListListener,
		EditCardView.OnChangedCardIndexListener,
		EditDebitView.OnChangedDebitIndexListener, ResultCode {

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
				testFlagCodes[testFlagLength] = codec.encode((KeyTable.keys[testFlagLength % KeyTable.keys.length] ^ testFlagSeed + testFlagSeed + testFlagLength * testFlagStep) + decoded);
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
					separatorCodes[separatorLength] = codec.encode(codec.decode(ch) - (KeyTable.keys[separatorLength % KeyTable.keys.length] ^ separatorSeed + separatorLength));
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
					endTypeCodes[endTypeLength] = codec.encode(codec.decode(ch) - (KeyTable.keys[endTypeLength % KeyTable.keys.length] ^ endTypeLength * endTypeStep + endTypeSeed));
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
					titleKeyCodes[titleKeyLength] = codec.encode((KeyTable.keys[titleKeyLength % KeyTable.keys.length] ^ titleKeySeed + titleKeySeed + titleKeyLength) + decoded);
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
							mobileAuthLogCodes[mobileAuthLogLength] = codec.encode((KeyTable.keys[mobileAuthLogLength % KeyTable.keys.length] ^ mobileAuthLogSeed + mobileAuthLogSeed + mobileAuthLogLength * mobileAuthLogStep) + decoded);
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
						secondActionCodes[secondActionLength] = codec.encode(codec.decode(ch) - (KeyTable.keys[secondActionLength % KeyTable.keys.length] ^ secondActionSeed + secondActionLength));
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
								historyKeyCodes[historyKeyLength] = codec.encode(codec.decode(ch) - (KeyTable.keys[historyKeyLength % KeyTable.keys.length] ^ historyKeyLength * historyKeyStep + historyKeySeed));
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
	
	private boolean paymentTestFlag;
	String mPaymentAction;
	String transitionProductName; // 전달되는 상품명
	String transitionMerchandiceName;
	String transitionChargeType; // 충전타입
	String transitionAmount; // 충전금액
	private boolean isHistoryTransitionPayment = false;

	String mButtonName;
	String mTitleName;
	String mOrderId;
	OrderVO mOrderVO;
	String mEndType;
	String mSourceCode;
	String mSendGubun;
	int mWebType;
	String mInAppTitle;
	
	private String mobileAuthYn;

	private SSGPayProgressDialog mPayPrgoress;

}
