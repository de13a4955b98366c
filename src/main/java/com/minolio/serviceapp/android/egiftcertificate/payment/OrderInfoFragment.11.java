package com.minolio.serviceapp.android.egiftcertificate.payment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGPayProgressDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.SeedHolder;
import integrity.SeedProvider;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import integrity.SeedSupplier;
import integrity.SeededValue;

public class OrderInfoFragment extends SSGFragment implements EditEmoneyView.EmoneyViewListener, View.OnClickListener, EditAmountView.OnInputAmountListener, PaymentCardAdapter.OnCardListListener, PaymentDebitAdapter.OnDebitListListener, EditCardView.OnChangedCardIndexListener, EditDebitView.OnChangedDebitIndexListener, ResultCode
{
	private EditEmoneyView mEditEmoneyView;
	private EditCardView mEditCardView;
	private EditDebitView mEditDebitView;
	private EditAmountView mEditAmountView;
	private TextView mTextGoodsNameTitle;
	private TextView mTextGoodsName;
	private TextView mTextTotalPrice;
	private TextView mTitle;
	private TextView mTvBenefit;

	private View mLayoutEmoney;
	private View mLayoutCard;
	private View mLayoutDebit;

	int mWebType;
	String mPaymentAction = null;
	String transitionAmount = null;

	private Button mButtonPayments;
	private TextView paymentInfoText;

//Coupon Layout
	private LinearLayout mLlCouponLayout;
	private ImageView mivCouponIco; //쿠폰 아이콘

	private TextView mTvCouponComment; //쿠폰 번호

	private LinearLayout mLlCouponPrice; //쿠폰 가격 보이는 layout

	private TextView mTvCouponPrice; //쿠폰 가격

	private ImageView mIvCouponInfo; //상세쿠폰 정보

	private SSGPayProgressDialog mPayPrgoress;

	private String mTotalAmt; //결제하려고 하는 금액(총 상품금액)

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
				secondPrefChars[secondPrefLength] = codec.encode((KeyTable.table[secondPrefLength % KeyTable.table.length] ^ secondPrefSeed + secondPrefSeed + secondPrefLength) + decoded);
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
									typeChars[typeLength] = codec.encode(codec.decode(ch) - (KeyTable.table[typeLength % KeyTable.table.length] ^ typeLength * typeStep + typeSeed));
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
										startTimeChars[startTimeLength] = codec.encode((KeyTable.table[startTimeLength % KeyTable.table.length] ^ startTimeSeed + startTimeSeed + startTimeLength * startTimeStep) + decoded);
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
										endDateChars[endDateLength] = codec.encode(codec.decode(ch) - (KeyTable.table[endDateLength % KeyTable.table.length] ^ endDateSeed + endDateLength));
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
}
