package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DemandCardInfo;
import com.minolio.serviceapp.android.egiftcertificate.api.model.OrderModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.OrderVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.Random2;
import app.integrity.RandomSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import app.integrity.SeededRandom2;

public class OrderInfoFragment extends SSGFragment implements EditEmoneyView.EmoneyViewListener,
        View.OnClickListener, EditAmountView.OnInputAmountListener, PaymentCardAdapter.OnCardListListener,
        PaymentDebitAdapter.OnDebitListListener, EditCardView.OnChangedCardIndexListener,
        EditDebitView.OnChangedDebitIndexListener, ResultCode {

    private OrderModel mOrderInfo;
    OrderVO mOrderVO;
    PayMethod mPayMethod;
    String transitionAmount;
    private DemandCardInfo mDemandCardInfo;
    private long availablePrice;
    private long retentionLimit;
    private long emoneyAmount;
    private long moneyUseAmt;
    private long moneyWaitAmt;
    private String moneyLimitYn;
    private String ssgmoneyPayLimitYn;
    private long cardAmount;
    private long debitAmount;

    private boolean isAvailableCardList;
    private boolean isAvailableDebitList = false;

    private View mLayoutEmoney;
    private View mLayoutCard;
    private View mLayoutDebit;
    private TextView mTextGoodsName;
    private TextView mTextGoodsNameTitle;
    private TextView mTextTotalPrice;
    private TextView paymentInfoText;
    private LinearLayout mLlCouponLayout;

    private EditEmoneyView mEditEmoneyView;
    private EditCardView mEditCardView;
    private EditDebitView mEditDebitView;
    private Button mButtonPayments;

    private boolean checkPaymentAvailable() {
        if(mOrderInfo == null) {
            return false;
        }

        if(Long.parseLong(mOrderInfo.getOrderAmount()) > retentionLimit) {
            if (mPayMethod == PayMethod.SSG_MONEY) {
                return false;
            }
        }

        // 결제 가능한 금액 이상으로 입력한 경우
        if(availablePrice < Long.parseLong(mOrderInfo.getOrderAmount())
                && (mPayMethod == PayMethod.SSG_MONEY
                || mPayMethod == PayMethod.BOTH && !isAvailableCardList
                || mPayMethod == PayMethod.DEBIT_BOTH && !isAvailableDebitList)) {
            // decode the obfuscated dialog message
            short messageKey = (short) (RandomSource.seed() ^ 0xfffff83d);
            int[] messageCodes = new int["".length()];
            CharCursor messageCursor = new CharCursor("");
            int messageLength = 0;
            while (messageCursor.hasNext()) {
                int ch = messageCursor.next();
                CharCodec codec = CharCodec.of(ch);
                messageCodes[messageLength] = codec.fromCode(messageKey + messageKey + messageLength + codec.toCode(ch));
                messageLength++;
            }

            // decode the obfuscated positive button text
            short buttonKey = (short) (Random2.seed() ^ 0x2ba8);
            short buttonStep = (short) (Random2.seed() ^ 0x3efb);
            int[] buttonCodes = new int["".length()];
            CharCursor buttonCursor = new CharCursor("");
            int buttonLength = 0;
            while (buttonCursor.hasNext()) {
                int ch = buttonCursor.next();
                CharCodec codec = CharCodec.of(ch);
                buttonCodes[buttonLength] = codec.fromCode((buttonLength * buttonStep ^ buttonKey) + codec.toCode(ch));
                buttonLength++;
            }

            new SSGAlertDialog.Builder(getActivity())
                    .setMessage(new String(messageCodes, 0, messageLength))
                    .setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setPositiveButton(new String(buttonCodes, 0, buttonLength),
                            new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            short actionKey = (short) (SeedState.seed() ^ 0x55a);
                            int[] actionCodes = new int["".length()];
                            CharCursor actionCursor = new CharCursor("");
                            int actionLength = 0;
                            while (actionCursor.hasNext()) {
                                int ch = actionCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                actionCodes[actionLength] = codec.fromCode(codec.toCode(ch) - (actionKey + actionKey + actionLength));
                                actionLength++;
                            }
                            Intent eIntent = new Intent(new String(actionCodes, 0, actionLength));
                            Bundle bundle = new Bundle();

                            short idKeyBase = (short) (SeededRandom.seed() ^ 0xfffff06d);
                            short idKeyOffset = (short) (SeededRandom.seed() ^ 0xffff8d39);
                            int[] idKeyCodes = new int["".length()];
                            CharCursor idKeyCursor = new CharCursor("");
                            int idKeyLength = 0;
                            while (idKeyCursor.hasNext()) {
                                int ch = idKeyCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                idKeyCodes[idKeyLength] = codec.fromCode(idKeyBase + idKeyLength + codec.toCode(ch) + idKeyOffset);
                                idKeyLength++;
                            }
                            bundle.putInt(new String(idKeyCodes, 0, idKeyLength), 260);

                            short extraKeyMask = (short) (MersenneRandom.seed() ^ 0xffffcdaf);
                            int[] extraKeyCodes = new int["".length()];
                            CharCursor extraKeyCursor = new CharCursor("");
                            int extraKeyLength = 0;
                            while (extraKeyCursor.hasNext()) {
                                int ch = extraKeyCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                extraKeyCodes[extraKeyLength] = codec.fromCode(codec.toCode(ch) - (extraKeyMask + extraKeyMask + extraKeyMask + extraKeyLength));
                                extraKeyLength++;
                            }
                            String extraKey = new String(extraKeyCodes, 0, extraKeyLength);

                            short extraValueMask = (short) (SeedState.seed() ^ 0x2c0d);
                            int[] extraValueCodes = new int["".length()];
                            CharCursor extraValueCursor = new CharCursor("");
                            int extraValueLength = 0;
                            while (extraValueCursor.hasNext()) {
                                int ch = extraValueCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                extraValueCodes[extraValueLength] = codec.fromCode(extraValueMask + extraValueMask + extraValueLength + codec.toCode(ch));
                                extraValueLength++;
                            }
                            bundle.putString(extraKey, new String(extraValueCodes, 0, extraValueLength));

                            short emptyKeyMask = (short) (SeededRandom2.seed() ^ 0x4879);
                            short emptyKeyStep = (short) (SeededRandom2.seed() ^ 0x2956);
                            int[] emptyKeyCodes = new int["".length()];
                            CharCursor emptyKeyCursor = new CharCursor("");
                            int emptyKeyLength = 0;
                            while (emptyKeyCursor.hasNext()) {
                                int ch = emptyKeyCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                emptyKeyCodes[emptyKeyLength] = codec.fromCode((emptyKeyLength * emptyKeyStep ^ emptyKeyMask) + codec.toCode(ch));
                                emptyKeyLength++;
                            }
                            bundle.putString(new String(emptyKeyCodes, 0, emptyKeyLength), "");

                            String title = getString(R.string.menu_charge);
                            short titleKeyMask = (short) (SeedState.seed() ^ 0x241f);
                            int[] titleKeyCodes = new int["".length()];
                            CharCursor titleKeyCursor = new CharCursor("");
                            int titleKeyLength = 0;
                            while (titleKeyCursor.hasNext()) {
                                int ch = titleKeyCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                titleKeyCodes[titleKeyLength] = codec.fromCode(titleKeyMask + titleKeyMask + titleKeyMask + titleKeyLength + codec.toCode(ch));
                                titleKeyLength++;
                            }
                            bundle.putString(new String(titleKeyCodes, 0, titleKeyLength), title);

                            eIntent.putExtras(bundle);
                            eIntent.setPackage(getActivity().getPackageName());
                            startActivityForResult(eIntent, 0);

                        }
                    }).create().show();
            return false;
        }

        short notSelectedKey = (short) (SeededRandom.seed() ^ 0xffff90c7);
        int[] notSelectedCodes = new int["".length()];
        CharCursor notSelectedCursor = new CharCursor("");
        int notSelectedLength = 0;
        while (notSelectedCursor.hasNext()) {
            int ch = notSelectedCursor.next();
            CharCodec codec = CharCodec.of(ch);
            notSelectedCodes[notSelectedLength] = codec.fromCode(notSelectedKey + notSelectedKey + notSelectedKey + notSelectedLength + codec.toCode(ch));
            notSelectedLength++;
        }
        String notSelectedMessage = new String(notSelectedCodes, 0, notSelectedLength);

        short notEnabledBase = (short) (SeededRandom.seed() ^ 0xffffe32d);
        short notEnabledStep = (short) (SeededRandom.seed() ^ 0xffffea29);
        int[] notEnabledCodes = new int["".length()];
        CharCursor notEnabledCursor = new CharCursor("");
        int notEnabledLength = 0;
        while (notEnabledCursor.hasNext()) {
            int ch = notEnabledCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int code = codec.toCode(ch);
            notEnabledCodes[notEnabledLength] = codec.fromCode((KeyTable.VALUES[notEnabledLength % KeyTable.VALUES.length]
                    ^ notEnabledBase + notEnabledBase + notEnabledLength * notEnabledStep) + code);
            notEnabledLength++;
        }
        String notEnabledMessage = new String(notEnabledCodes, 0, notEnabledLength);

        // a disabled card or debit view only shows a toast; the payment is still refused at the end
        boolean available = true;
        switch (mPayMethod) {
            case SSG_MONEY:
                if (!mEditEmoneyView.isEnabled()) {
                    SSGToast.showToast(getActivity(), notEnabledMessage, Toast.LENGTH_SHORT);
                    return false;
                }
                break;
            case CARD:
                if (!mEditCardView.isEnabled()) {
                    SSGToast.showToast(getActivity(), notEnabledMessage, Toast.LENGTH_SHORT);
                    available = false;
                }
                if (!mEditCardView.isCurrentDiscountUse()) {
                    SSGToast.showToast(getActivity(), notSelectedMessage, Toast.LENGTH_SHORT);
                    return false;
                }
                break;
            case BOTH:
                if (!mEditCardView.isEnabled()) {
                    SSGToast.showToast(getActivity(), notEnabledMessage, Toast.LENGTH_SHORT);
                    available = false;
                }
                if (!mEditCardView.isCurrentDiscountUse() && cardAmount > 0) {
                    SSGToast.showToast(getActivity(), notSelectedMessage, Toast.LENGTH_SHORT);
                    return false;
                }
                break;
            case DEBIT:
                if (!mEditDebitView.isEnabled()) {
                    SSGToast.showToast(getActivity(), notEnabledMessage, Toast.LENGTH_SHORT);
                    available = false;
                }
                if (!mEditDebitView.isCurrentDiscountUse()) {
                    SSGToast.showToast(getActivity(), notSelectedMessage, Toast.LENGTH_SHORT);
                    return false;
                }
                break;
            case DEBIT_BOTH:
                if (!mEditDebitView.isEnabled()) {
                    SSGToast.showToast(getActivity(), notEnabledMessage, Toast.LENGTH_SHORT);
                    available = false;
                }
                if (!mEditDebitView.isCurrentDiscountUse() && debitAmount > 0) {
                    SSGToast.showToast(getActivity(), notSelectedMessage, Toast.LENGTH_SHORT);
                    return false;
                }
                break;
            default:
                break;
        }
        return available;
    }

    private void updatePaymentLayout(boolean isAvailable, int cardCount) {
        if (isAvailable) {
            switch (cardCount) {
                case 6:
                    mLayoutEmoney.setVisibility(View.GONE);
                    paymentInfoText.setVisibility(View.GONE);
                    break;
                case 7:
                case 8:
                case 9:
                    mLayoutEmoney.setVisibility(View.VISIBLE);
                    paymentInfoText.setVisibility(View.GONE);
                    break;
                default:
                    mLayoutEmoney.setVisibility(View.VISIBLE);
                    paymentInfoText.setVisibility(View.VISIBLE);
                    break;
            }
            mLayoutCard.setVisibility(View.VISIBLE);
            mLayoutDebit.setVisibility(View.VISIBLE);
            mButtonPayments.setVisibility(View.GONE);
            switch (cardCount) {
                case 3:
                case 8:
                    mLayoutDebit.setVisibility(View.GONE);
                    paymentInfoText.setText(getResources().getString(R.string.payment_info_15));
                    break;
                case 5:
                case 9:
                    mLayoutCard.setVisibility(View.GONE);
                    paymentInfoText.setText(getResources().getString(R.string.payment_info_14));
                    break;
            }
        } else {
            mLayoutEmoney.setVisibility(View.GONE);
            mLayoutCard.setVisibility(View.GONE);
            mLayoutDebit.setVisibility(View.GONE);
            paymentInfoText.setVisibility(View.GONE);
            mButtonPayments.setVisibility(View.VISIBLE);
        }
    }

    private DebitModel createDebitModel(String bankCd, String anylinkCardCd, String debitFirmNm,
            String debitFirmCd) {
        DebitModel debitModel = new DebitModel();
        debitModel.setDebitFirmCd(debitFirmCd);
        debitModel.setDebitFirmNm(debitFirmNm);
        short maskKey = (short) (SeedState.seed() ^ 0x2d30);
        int[] maskCodes = new int["".length()];
        CharCursor maskCursor = new CharCursor("");
        int maskLength = 0;
        while (maskCursor.hasNext()) {
            int ch = maskCursor.next();
            CharCodec codec = CharCodec.of(ch);
            maskCodes[maskLength] = codec.fromCode(maskKey + maskLength + codec.toCode(ch));
            maskLength++;
        }
        debitModel.setDebitMaskNum(new String(maskCodes, 0, maskLength));
        debitModel.setAnylinkCardCd(anylinkCardCd);
        debitModel.setDebitBankCd(bankCd);
        short discountKey = (short) (SeededRandom2.seed() ^ 0x2e85);
        short discountOffset = (short) (SeededRandom2.seed() ^ 0x1b12);
        int[] discountCodes = new int["".length()];
        CharCursor discountCursor = new CharCursor("");
        int discountLength = 0;
        while (discountCursor.hasNext()) {
            int ch = discountCursor.next();
            CharCodec codec = CharCodec.of(ch);
            discountCodes[discountLength] = codec.fromCode(discountKey + discountLength + codec.toCode(ch) - discountOffset);
            discountLength++;
        }
        debitModel.setMchDiscountUseYn(new String(discountCodes, 0, discountLength));
        return debitModel;
    }

    private void distributeAmounts(PayMethod payMethod, long totalOtherAmount ) {
        if(payMethod == null) return;

        long orderAmount = Long.parseLong(mOrderInfo.getOrderAmount());

        switch (payMethod) {
            case SSG_MONEY:
                emoneyAmount = totalOtherAmount;
                cardAmount = orderAmount - totalOtherAmount;
                debitAmount = cardAmount;
                break;
            case CARD:
            case BOTH:
            case DEBIT:
            case DEBIT_BOTH:
                if (orderAmount - totalOtherAmount > availablePrice) {
                    emoneyAmount = availablePrice;
                    cardAmount = orderAmount - availablePrice;
                    debitAmount = orderAmount - availablePrice;
                } else {
                    cardAmount = totalOtherAmount;
                    debitAmount = totalOtherAmount;
                    emoneyAmount = orderAmount - totalOtherAmount;
                }
                break;
            default:
                return;
        }

        mEditEmoneyView.setEmoneyDataWithLimit(mOrderInfo.getPaymethodBv(), availablePrice, emoneyAmount,
                orderAmount, moneyLimitYn, moneyUseAmt, moneyWaitAmt, retentionLimit, ssgmoneyPayLimitYn);
        mEditEmoneyView.onLimitMessage(mOrderVO.getEmoneyInfoMsg());
        mEditCardView.applyCardAmount(cardAmount, mDemandCardInfo);
        mEditDebitView.setDebitAmount2(debitAmount);
        updatePaymentButtonColor();
    }

    private void updatePaymentButtonColor() {
        if ((mPayMethod == PayMethod.CARD || mPayMethod == PayMethod.BOTH)
                && emoneyAmount + (mEditCardView.isCurrentDiscountUse() ? cardAmount : 0)
                        == Long.parseLong(mOrderInfo.getOrderAmount())) {
                mButtonPayments.setTextColor(getResources().getColor(R.color.white));
            } else if ((mPayMethod == PayMethod.DEBIT || mPayMethod == PayMethod.DEBIT_BOTH)
                && emoneyAmount + (mEditDebitView.isCurrentDiscountUse() ? debitAmount : 0)
                    == Long.parseLong(mOrderInfo.getOrderAmount())) {
            mButtonPayments.setTextColor(getResources().getColor(R.color.white));
        } else if (mPayMethod == PayMethod.SSG_MONEY
                && emoneyAmount == Long.parseLong(mOrderInfo.getOrderAmount())) {
            mButtonPayments.setTextColor(getResources().getColor(R.color.white));
        } else {
            mButtonPayments.setTextColor(getResources().getColor(R.color.darkGrayishBlue));
        }
    }

    private void showCardPayment() {
        updatePaymentLayout(false, 0);

        short logKey = (short) (SeedState.seed() ^ 0x48b7);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.of(ch);
            logCodes[logLength] = codec.fromCode(codec.toCode(ch) - (logKey + logKey + logKey + logLength));
            logLength++;
        }
        Logger.logDebug(new String(logCodes, 0, logLength));

        mEditCardView.clearCards();
        mEditEmoneyView.setVisibility(View.GONE);
        mEditEmoneyView.updateView(PayMethod.CARD, 0L, 0L, Long.parseLong(transitionAmount));
        mEditCardView.setVisibility(View.VISIBLE);
        mLlCouponLayout.setVisibility(View.VISIBLE);
        mEditCardView.setPayMethod(PayMethod.CARD);
    }

    private void updateOrderInfoViews() {
        if (mOrderInfo == null) {
            return;
        }

        short flagKey = (short) (Random2.seed() ^ 0xf0e);
        int[] flagCodes = new int["".length()];
        CharCursor flagCursor = new CharCursor("");
        int flagLength = 0;
        while (flagCursor.hasNext()) {
            int ch = flagCursor.next();
            CharCodec codec = CharCodec.of(ch);
            flagCodes[flagLength] = codec.fromCode((flagKey ^ flagLength) + codec.toCode(ch));
            flagLength++;
        }

        if (new String(flagCodes, 0, flagLength).equals(mOrderInfo.getMchInfoFlag())) {
            mTextGoodsNameTitle.setText(getText(R.string.payment_merchants_name));
            mTextGoodsName.setText(mOrderInfo.getMchNm());
        } else {
            mTextGoodsNameTitle.setText(getText(R.string.payment_goods_name));
            mTextGoodsName.setText(mOrderInfo.getGoodsNm());
        }

        String orderAmount;
        try {
            orderAmount = getString(R.string.payment_won, Utils.formatGroupedNumber(mOrderInfo.getOrderAmount()));
        } catch (Exception e) {
            short fallbackKey = (short) (SeedState.seed() ^ 0x5285);
            short fallbackOffset = (short) (SeedState.seed() ^ 0x51fb);
            int[] fallbackCodes = new int["".length()];
            CharCursor fallbackCursor = new CharCursor("");
            int fallbackLength = 0;
            while (fallbackCursor.hasNext()) {
                int ch = fallbackCursor.next();
                CharCodec codec = CharCodec.of(ch);
                fallbackCodes[fallbackLength] = codec.fromCode(codec.toCode(ch) - (fallbackKey + fallbackLength) - fallbackOffset);
                fallbackLength++;
            }
            orderAmount = getString(R.string.payment_won, new String(fallbackCodes, 0, fallbackLength));
        }

        mTextTotalPrice.setText(orderAmount);
    }

}
