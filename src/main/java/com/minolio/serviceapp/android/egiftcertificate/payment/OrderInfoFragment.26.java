package com.minolio.serviceapp.android.egiftcertificate.payment;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.OrderModel;
import com.minolio.serviceapp.android.egiftcertificate.mobileweb.BreakdownDetail;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;

import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.CharCodec;
import integrity.SeedSource;
import app.integrity.Random2;
import app.integrity.SeededRandom2;

public class OrderInfoFragment extends SSGFragment implements EditEmoneyView.EmoneyViewListener, View.OnClickListener,
												EditAmountView.OnInputAmountListener, PaymentCardAdapter.OnCardListListener,
												PaymentDebitAdapter.OnDebitListListener, EditCardView.OnChangedCardIndexListener,
                                                EditDebitView.OnChangedDebitIndexListener, ResultCode {

    //결제방법
	String	mPaymentAction;
    //주문정보
	private OrderModel mOrderInfo;
    private long  availablePrice;
    private long  emoneyAmount;
    private EditAmountView mEditAmountView;
    private String       moneyLimitYn ,moneyUseAmtMsg,moneyWaitAmtMsg;
    private long moneyUseAmt,moneyWaitAmt;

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
			urlChars[urlLength] = codec.fromOffset((KeyTable.VALUES[urlLength % KeyTable.VALUES.length] ^ urlSeed + urlSeed + urlLength) + offset);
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
		if(!mEditAmountView.isEditing()) {
            mEditAmountView.setAmountInfo(availablePrice,Long.parseLong(mOrderInfo.getOrderAmount()),emoneyAmount,moneyLimitYn,moneyUseAmt,moneyUseAmtMsg,moneyWaitAmt,moneyWaitAmtMsg);

		}

	}

}
