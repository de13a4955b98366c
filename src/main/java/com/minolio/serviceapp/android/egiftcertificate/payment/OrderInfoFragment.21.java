package com.minolio.serviceapp.android.egiftcertificate.payment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.OrderModel;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.mobileweb.BreakdownDetail;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;

import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.ClockSeed;
import integrity.ConstantSeed;
import integrity.KeyTable;
import integrity.SeedCounter;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import integrity.SeededRandom;

public class OrderInfoFragment extends SSGFragment implements EditEmoneyView.EmoneyViewListener, View.OnClickListener, EditAmountView.OnInputAmountListener, PaymentCardAdapter.OnCardListListener, PaymentDebitAdapter.OnDebitListListener, EditCardView.OnChangedCardIndexListener, EditDebitView.OnChangedDebitIndexListener, ResultCode
{
    private ArrayList<DebitModel> mDebits;
    private EditCardView mEditCardView;
    private EditDebitView mEditDebitView;
    private LinearLayout mLlCouponPrice;
    private OrderModel mOrderInfo;
    String mPaymentAction;
    private TextView mTvCouponComment;
    private TextView mTvCouponPrice;
    private ImageView mivCouponIco;
    String transitionChargeType;
    private boolean mFirstPage;
    private int mFirstPagePaymethodBv;
    private int mSecondPagePaymethodBv;
    private String mDcPrice;
    private long mLastClickTime;

    @Override
    public void onClick(View view)
    {
        int viewId = view.getId();
        // Strings below are decoded at run time from their obfuscated form
        short paymethodKeySeed = (short) (ClockSeed.seed() ^ 0x798f);
        int[] paymethodKeyCodes = new int["".length()];
        CharCursor paymethodKeyCursor = new CharCursor("");
        int paymethodKeyLength = 0;
        while (paymethodKeyCursor.hasNext()) {
            int ch = paymethodKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            paymethodKeyCodes[paymethodKeyLength] = codec.fromCode(paymethodKeySeed + paymethodKeySeed + paymethodKeyLength + codec.toCode(ch));
            paymethodKeyLength++;
        }
        String paymethodKey = new String(paymethodKeyCodes, 0, paymethodKeyLength);
        int result;

        switch (viewId)
        {
            case R.id.layout_ssgmoney:
            {
                result = mFirstPagePaymethodBv;
                if (result == 0 || result == 3 || result == 5 || result == 7 || result == 8 || result == 9) {
                    mFirstPage = false;
                    mSecondPagePaymethodBv = 1;

                    Bundle bundle = new Bundle();
                    bundle.putInt(paymethodKey, mSecondPagePaymethodBv);
                    sendMessage(50001, bundle);
                } else {
                    showSelectErrorDialog(R.id.layout_ssgmoney);
                }
                break;
            }
            case R.id.layout_card:
            {
                result = mFirstPagePaymethodBv;
                if (result == 0 || result == 3 || result == 6 || result == 7 || result == 8) {
                    mFirstPage = false;
                    if ((result == 6) || (result == 7) || (result == 8)) {
                        mSecondPagePaymethodBv = 2;
                    } else {
                        mSecondPagePaymethodBv = 3;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putInt(paymethodKey, mSecondPagePaymethodBv);
                    sendMessage(50001, bundle);
                } else {
                    showSelectErrorDialog(R.id.layout_card);
                }
                break;
            }
            case R.id.tv_benefit:
                openBenefitDetail("");
                break;

            case R.id.iv_coupon_ico:
                if ((Integer) mivCouponIco.getTag() == 1) {
                    mLlCouponPrice.setVisibility(View.GONE);
                    mTvCouponComment.setVisibility(View.VISIBLE);
                    mivCouponIco.setImageResource(R.drawable.btn_coupon_activation_online);
                    mivCouponIco.setTag(0);
                    mTvCouponComment.setText(R.string.payment_coupon_comment_02);
                    break;
                }
                mLlCouponPrice.setVisibility(View.VISIBLE);
                mTvCouponComment.setVisibility(View.GONE);
                mivCouponIco.setImageResource(R.drawable.btn_coupon_on_online);
                mivCouponIco.setTag(1);
                mTvCouponPrice.setText(mDcPrice);
                break;

            case R.id.iv_coupon_info:
            {
                FragmentActivity activity = getActivity();
                Intent intent = new Intent(activity, BreakdownDetail.class);
                String urlKey = BreakdownDetail.INTENT_PARAM_URL;
                short urlSeed = (short) (ClockSeed.seed() ^ 0x4ae7);
                short urlStep = (short) (ClockSeed.seed() ^ 0x7786);
                int[] urlCodes = new int["".length()];
                CharCursor urlCursor = new CharCursor("");
                int urlLength = 0;
                while (urlCursor.hasNext()) {
                    int ch = urlCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    urlCodes[urlLength] = codec.fromCode((urlLength * urlStep ^ urlSeed) + codec.toCode(ch));
                    urlLength++;
                }
                intent.putExtra(urlKey, new String(urlCodes, 0, urlLength));
                short extraKeySeed = (short) (ClockSeed.seed() ^ 0x3c90);
                int[] extraKeyCodes = new int["".length()];
                CharCursor extraKeyCursor = new CharCursor("");
                int extraKeyLength = 0;
                while (extraKeyCursor.hasNext()) {
                    int ch = extraKeyCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    extraKeyCodes[extraKeyLength] = codec.fromCode(extraKeySeed + extraKeySeed + extraKeySeed + extraKeyLength + codec.toCode(ch));
                    extraKeyLength++;
                }
                String extraKey = new String(extraKeyCodes, 0, extraKeyLength);
                short extraValueSeed = (short) (SeedRegistry.seed() ^ 0xffffde05);
                short extraValueStep = (short) (SeedRegistry.seed() ^ 0xffffa0de);
                int[] extraValueCodes = new int["".length()];
                CharCursor extraValueCursor = new CharCursor("");
                int extraValueLength = 0;
                while (extraValueCursor.hasNext()) {
                    int ch = extraValueCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    int code = codec.toCode(ch);
                    extraValueCodes[extraValueLength] = codec.fromCode((KeyTable.KEY[extraValueLength % KeyTable.KEY.length] ^ extraValueSeed + extraValueSeed + extraValueLength * extraValueStep) + code);
                    extraValueLength++;
                }
                intent.putExtra(extraKey, new String(extraValueCodes, 0, extraValueLength));
                intent.putExtra(BreakdownDetail.INTENT_PARAM_TITLE, "");
                intent.setPackage(getActivity().getPackageName());
                startActivity(intent);
                break;
            }

            case R.id.layout_debit:
            {
                result = mFirstPagePaymethodBv;
                if (result == 0 || result == 5 || result == 6 || result == 7 || result == 9) {
                    mFirstPage = false;
                    if ((result == 6) || (result == 7) || (result == 9)) {
                        mSecondPagePaymethodBv = 4;
                    } else {
                        mSecondPagePaymethodBv = 5;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putInt(paymethodKey, mSecondPagePaymethodBv);
                    sendMessage(50001, bundle);
                } else {
                    showSelectErrorDialog(R.id.layout_debit);
                }
                break;
            }
            case R.id.btn_bottom:
            {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000L) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                if (checkPaymentAvailable()) {
                    result = mOrderInfo.getPaymethodBv();
                    DebitModel debitModel = null;
                    boolean isAgreeClause = false;

                    if (result > 1 && (result == 4 || result == 5)) {
                        final int index = mEditDebitView.getCurrentPosition();
                        debitModel = mDebits.get(index);
                        short logSeed = (short) (SeededRandom.seed() ^ 0xffffb667);
                        int[] logCodes = new int["".length()];
                        CharCursor logCursor = new CharCursor("");
                        int logLength = 0;
                        while (logCursor.hasNext()) {
                            int ch = logCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            logCodes[logLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEY[logLength % KeyTable.KEY.length] ^ logSeed + logLength));
                            logLength++;
                        }
                        Logger.logDebug(new String(logCodes, 0, logLength) + debitModel.getOpnbnkClauseAgreeYn());
                        if (debitModel.getOpnbnkClauseAgreeYn() != null) {
                            String opnbnkClauseAgreeYn = debitModel.getOpnbnkClauseAgreeYn();
                            short agreeSeed = (short) (ConstantSeed.seed() ^ 0x725a);
                            int[] agreeCodes = new int["".length()];
                            CharCursor agreeCursor = new CharCursor("");
                            int agreeLength = 0;
                            while (agreeCursor.hasNext()) {
                                int ch = agreeCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                agreeCodes[agreeLength] = codec.fromCode((agreeSeed ^ agreeLength) + codec.toCode(ch));
                                agreeLength++;
                            }
                            if (opnbnkClauseAgreeYn.compareTo(new String(agreeCodes, 0, agreeLength)) == 0) {
                                isAgreeClause = true;
                            }
                        }
                    }

                    if (isAgreeClause) {
                        final DebitModel finalDebitModel = debitModel;
                        new SSGAlertDialog.Builder(getContext()).setMessage(R.string.wallet_debit_clause_alert_text)
                                .setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                             @Override
                             public void onClick(DialogInterface dialog, int which) {}
                         }).setPositiveButton(R.string.agree_text_02, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                short prefixSeed = (short) (SeededRandom.seed() ^ 0xffffd8e1);
                                short prefixShift = (short) (SeededRandom.seed() ^ 0xffffc933);
                                int[] prefixCodes = new int["".length()];
                                CharCursor prefixCursor = new CharCursor("");
                                int prefixLength = 0;
                                while (prefixCursor.hasNext()) {
                                    int ch = prefixCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    prefixCodes[prefixLength] = codec.fromCode(codec.toCode(ch) - (prefixSeed + prefixLength) + prefixShift);
                                    prefixLength++;
                                }
                                String urlPrefix = new String(prefixCodes, 0, prefixLength);
                                StringBuilder builder = new StringBuilder(urlPrefix).append(finalDebitModel.getDebitBankCd());
                                short separatorSeed = (short) (ClockSeed.seed() ^ 0x1447);
                                short separatorStep = (short) (ClockSeed.seed() ^ 0xf52);
                                int[] separatorCodes = new int["".length()];
                                CharCursor separatorCursor = new CharCursor("");
                                int separatorLength = 0;
                                while (separatorCursor.hasNext()) {
                                    int ch = separatorCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    separatorCodes[separatorLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEY[separatorLength % KeyTable.KEY.length] ^ separatorLength * separatorStep + separatorSeed));
                                    separatorLength++;
                                }
                                String paymentAPIUrl = builder.append(new String(separatorCodes, 0, separatorLength))
                                        .append(finalDebitModel.getDebitCardSeq()).toString();
                                short actionSeed = (short) (SeedRegistry.seed() ^ 0xfffffb87);
                                short actionStep = (short) (SeedRegistry.seed() ^ 0xffffedc1);
                                int[] actionCodes = new int["".length()];
                                CharCursor actionCursor = new CharCursor("");
                                int actionLength = 0;
                                while (actionCursor.hasNext()) {
                                    int ch = actionCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    actionCodes[actionLength] = codec.fromCode(codec.toCode(ch) - (actionLength * actionStep ^ actionSeed));
                                    actionLength++;
                                }
                                Intent intent = new Intent(new String(actionCodes, 0, actionLength));
                                Bundle bundle = new Bundle();
                                short animationKeySeed = (short) (ClockSeed.seed() ^ 0x42dc);
                                int[] animationKeyCodes = new int["".length()];
                                CharCursor animationKeyCursor = new CharCursor("");
                                int animationKeyLength = 0;
                                while (animationKeyCursor.hasNext()) {
                                    int ch = animationKeyCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    animationKeyCodes[animationKeyLength] = codec.fromCode(animationKeySeed + animationKeyLength + codec.toCode(ch));
                                    animationKeyLength++;
                                }
                                bundle.putInt(new String(animationKeyCodes, 0, animationKeyLength), 260);
                                short urlKeySeed = (short) (SeedState.seed() ^ 0xffffaa60);
                                short urlKeyShift = (short) (SeedState.seed() ^ 0xffffaffc);
                                int[] urlKeyCodes = new int["".length()];
                                CharCursor urlKeyCursor = new CharCursor("");
                                int urlKeyLength = 0;
                                while (urlKeyCursor.hasNext()) {
                                    int ch = urlKeyCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    urlKeyCodes[urlKeyLength] = codec.fromCode(urlKeySeed + urlKeyLength + codec.toCode(ch) - urlKeyShift);
                                    urlKeyLength++;
                                }
                                bundle.putString(new String(urlKeyCodes, 0, urlKeyLength), paymentAPIUrl);
                                short firstEmptyKeySeed = (short) (ClockSeed.seed() ^ 0x4ffa);
                                int[] firstEmptyKeyCodes = new int["".length()];
                                CharCursor firstEmptyKeyCursor = new CharCursor("");
                                int firstEmptyKeyLength = 0;
                                while (firstEmptyKeyCursor.hasNext()) {
                                    int ch = firstEmptyKeyCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    firstEmptyKeyCodes[firstEmptyKeyLength] = codec.fromCode(codec.toCode(ch) - (firstEmptyKeySeed ^ firstEmptyKeyLength));
                                    firstEmptyKeyLength++;
                                }
                                bundle.putString(new String(firstEmptyKeyCodes, 0, firstEmptyKeyLength), "");
                                short secondEmptyKeySeed = (short) (SeedCounter.seed() ^ 0xffffe311);
                                int[] secondEmptyKeyCodes = new int["".length()];
                                CharCursor secondEmptyKeyCursor = new CharCursor("");
                                int secondEmptyKeyLength = 0;
                                while (secondEmptyKeyCursor.hasNext()) {
                                    int ch = secondEmptyKeyCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    int code = codec.toCode(ch);
                                    secondEmptyKeyCodes[secondEmptyKeyLength] = codec.fromCode((KeyTable.KEY[secondEmptyKeyLength % KeyTable.KEY.length] ^ secondEmptyKeySeed + secondEmptyKeySeed + secondEmptyKeyLength) + code);
                                    secondEmptyKeyLength++;
                                }
                                bundle.putString(new String(secondEmptyKeyCodes, 0, secondEmptyKeyLength), "");
                                intent.putExtras(bundle);
                                intent.setPackage(getActivity().getPackageName());
                                getActivity().startActivityForResult(intent, 52);
                            }
                        }).create().show();
                    } else {
                        short actionSeed = (short) (ConstantSeed.seed() ^ 0x2597);
                        short actionShift = (short) (ConstantSeed.seed() ^ 0x4d69);
                        int[] actionCodes = new int["".length()];
                        CharCursor actionCursor = new CharCursor("");
                        int actionLength = 0;
                        while (actionCursor.hasNext()) {
                            int ch = actionCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            actionCodes[actionLength] = codec.fromCode(codec.toCode(ch) - (actionSeed + actionLength) - actionShift);
                            actionLength++;
                        }
                        Intent intent123 = new Intent(new String(actionCodes, 0, actionLength));
                        short firstExtraSeed = (short) (SeedState.seed() ^ 0xffffc373);
                        int[] firstExtraCodes = new int["".length()];
                        CharCursor firstExtraCursor = new CharCursor("");
                        int firstExtraLength = 0;
                        while (firstExtraCursor.hasNext()) {
                            int ch = firstExtraCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            firstExtraCodes[firstExtraLength] = codec.fromCode(codec.toCode(ch) - (firstExtraSeed + firstExtraLength));
                            firstExtraLength++;
                        }
                        intent123.putExtra(new String(firstExtraCodes, 0, firstExtraLength), 2);
                        short secondExtraSeed = (short) (ClockSeed.seed() ^ 0x2f77);
                        short secondExtraShift = (short) (ClockSeed.seed() ^ 0x4d2c);
                        int[] secondExtraCodes = new int["".length()];
                        CharCursor secondExtraCursor = new CharCursor("");
                        int secondExtraLength = 0;
                        while (secondExtraCursor.hasNext()) {
                            int ch = secondExtraCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            secondExtraCodes[secondExtraLength] = codec.fromCode(codec.toCode(ch) - (secondExtraSeed + secondExtraLength) + secondExtraShift);
                            secondExtraLength++;
                        }
                        intent123.putExtra(new String(secondExtraCodes, 0, secondExtraLength), 5);
                        short thirdExtraSeed = (short) (SeedSource.seed() ^ 0x2158);
                        short thirdExtraStep = (short) (SeedSource.seed() ^ 0x5612);
                        int[] thirdExtraCodes = new int["".length()];
                        CharCursor thirdExtraCursor = new CharCursor("");
                        int thirdExtraLength = 0;
                        while (thirdExtraCursor.hasNext()) {
                            int ch = thirdExtraCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            thirdExtraCodes[thirdExtraLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEY[thirdExtraLength % KeyTable.KEY.length] ^ thirdExtraLength * thirdExtraStep + thirdExtraSeed));
                            thirdExtraLength++;
                        }
                        intent123.putExtra(new String(thirdExtraCodes, 0, thirdExtraLength), 1);
                        intent123.setPackage(getActivity().getPackageName());
                        getActivity().startActivityForResult(intent123, 22);
                    }
                } else {
                    short paymentActionSeed = (short) (ConstantSeed.seed() ^ 0x549d);
                    short paymentActionStep = (short) (ConstantSeed.seed() ^ 0x8d6);
                    int[] paymentActionCodes = new int["".length()];
                    CharCursor paymentActionCursor = new CharCursor("");
                    int paymentActionLength = 0;
                    while (paymentActionCursor.hasNext()) {
                        int ch = paymentActionCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        paymentActionCodes[paymentActionLength] = codec.fromCode(codec.toCode(ch) - (paymentActionLength * paymentActionStep ^ paymentActionSeed));
                        paymentActionLength++;
                    }
                    if (new String(paymentActionCodes, 0, paymentActionLength).equals(mPaymentAction)) {
                        short cardChargeSeed = (short) (SeededRandom.seed() ^ 0xffffa641);
                        int[] cardChargeCodes = new int["".length()];
                        CharCursor cardChargeCursor = new CharCursor("");
                        int cardChargeLength = 0;
                        while (cardChargeCursor.hasNext()) {
                            int ch = cardChargeCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            cardChargeCodes[cardChargeLength] = codec.fromCode(cardChargeSeed + cardChargeLength + codec.toCode(ch));
                            cardChargeLength++;
                        }
                        if (new String(cardChargeCodes, 0, cardChargeLength).equals(transitionChargeType)) {
                            if (mEditCardView.isInputComplete()) {
                                requestCardPayment();
                            }
                            break;
                        }
                        short otherChargeSeed = (short) (ClockSeed.seed() ^ 0x58ae);
                        short otherChargeShift = (short) (ClockSeed.seed() ^ 0x6d0e);
                        int[] otherChargeCodes = new int["".length()];
                        CharCursor otherChargeCursor = new CharCursor("");
                        int otherChargeLength = 0;
                        while (otherChargeCursor.hasNext()) {
                            int ch = otherChargeCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            otherChargeCodes[otherChargeLength] = codec.fromCode(otherChargeSeed + otherChargeLength + codec.toCode(ch) - otherChargeShift);
                            otherChargeLength++;
                        }
                        new String(otherChargeCodes, 0, otherChargeLength).equals(transitionChargeType);
                    }
                }

                break;
            }
            default:
                break;
        }
    }
}
