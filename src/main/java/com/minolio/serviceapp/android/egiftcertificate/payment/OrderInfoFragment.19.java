package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.content.Intent;
import android.view.View;

import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.SeedRegistry;

public class OrderInfoFragment extends SSGFragment implements
		EditEmoneyView.EmoneyViewListener, View.OnClickListener,
		EditAmountView.OnInputAmountListener, PaymentCardAdapter.OnCardListListener,
		PaymentDebitAdapter.OnDebitListListener, EditCardView.OnChangedCardIndexListener,
		EditDebitView.OnChangedDebitIndexListener, ResultCode {

	private boolean mFirstPage;
	private int mFirstPagePaymethodBv;
	private int mSecondPagePaymethodBv;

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

}
