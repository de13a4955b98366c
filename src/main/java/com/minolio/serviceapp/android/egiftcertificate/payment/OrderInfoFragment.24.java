package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.OrderModel;

import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.CharCodec;
import app.integrity.RandomSource;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.Random2;

public class OrderInfoFragment extends SSGFragment implements EditEmoneyView.EmoneyViewListener, View.OnClickListener,
		EditAmountView.OnInputAmountListener, PaymentCardAdapter.OnCardListListener, PaymentDebitAdapter.OnDebitListListener,
		EditCardView.OnChangedCardIndexListener, EditDebitView.OnChangedDebitIndexListener, ResultCode {
	private OrderModel mOrderInfo;

	private long retentionLimit;	/* 보유한도 */

	//신용카드, 체크카드 사용 정보
	private EditCardView mEditCardView;
	private EditDebitView mEditDebitView;

	private String platformMId;

	private boolean mFirstPage;

	@Override
	public void onMessageFromActivity(int type, Bundle data) {
		switch (type) {
			case 50001:
				handleBack();
				break;
		}
	}


	@Override
	public void applyPaymentAmount(PayMethod payMethod, long payAmount) {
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
			prefixCodes[prefixLength] = codec.fromCode((KeyTable.KEYS[prefixLength % KeyTable.KEYS.length] ^ prefixKey + prefixKey + prefixLength) + code);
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
	public void performChargeAction(){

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
			emptyExtraCodes[emptyExtraLength] = codec.fromCode((KeyTable.KEYS[emptyExtraLength % KeyTable.KEYS.length] ^ emptyExtraKey + emptyExtraKey + emptyExtraLength * emptyExtraStep) + code);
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
			titleExtraCodes[titleExtraLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[titleExtraLength % KeyTable.KEYS.length] ^ titleExtraKey + titleExtraLength));
			titleExtraLength++;
		}
		bundle.putString(new String(titleExtraCodes, 0, titleExtraLength), title);

		intent.putExtras(bundle);
		intent.setPackage(getActivity().getPackageName());

		startActivityForResult(intent, 0);
	}
}
