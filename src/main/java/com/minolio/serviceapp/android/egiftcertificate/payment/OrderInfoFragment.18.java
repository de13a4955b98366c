package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DemandCardInfo;
import com.minolio.serviceapp.android.egiftcertificate.api.model.OrderModel;
import com.minolio.serviceapp.android.egiftcertificate.mobileweb.BreakdownDetail;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeySeed;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.RandomSource;
import integrity.SaltSource;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

/**
 * 결제 화면
 */
public class OrderInfoFragment extends SSGFragment implements EditEmoneyView.EmoneyViewListener,
        View.OnClickListener, EditAmountView.OnInputAmountListener, PaymentCardAdapter.OnCardListListener,
        PaymentDebitAdapter.OnDebitListListener, EditCardView.OnChangedCardIndexListener,
        EditDebitView.OnChangedDebitIndexListener, ResultCode {

    private OrderModel mOrderInfo;
    private ArrayList<CardModel> mCards;
    private ArrayList<DebitModel> mDebits;
    private DemandCardInfo mDemandCardInfo;
    int mWebType;
    private EditDebitView mEditDebitView;
    private EditCardView mEditCardView;
    String mPaymentAction;
    String transitionChargeType;
    private String platformMId;
    private String mPwdTokenNo;
    private long availablePrice;
    private long cardAmount;
    private String mobileAuthYn;
    private boolean paymentTestFlag;
    private boolean isHistoryTransitionPayment;
    private boolean mIsUseSsgmoney;
    private String mDcPrice;
    private LinearLayout mLlCouponPrice;
    private ImageView mivCouponIco;
    private TextView mTvCouponComment, mTvCouponPrice;

    public void applyCardCoupon(int position) {
        try {
            CardModel searchCard = mCards.get(position);
            short yesKey = (short) (SeedState.seed() ^ 0x749);
            short yesStep = (short) (SeedState.seed() ^ 0x4345);
            int[] yesCodes = new int["".length()];
            CharCursor yesCursor = new CharCursor("");
            int yesLength = 0;
            while (yesCursor.hasNext()) {
                int ch = yesCursor.next();
                CharCodec codec = CharCodec.of(ch);
                yesCodes[yesLength] = codec.fromNumber(yesKey + yesLength + codec.toNumber(ch) + yesStep);
                yesLength++;
            }
            String couponYn = new String(yesCodes, 0, yesLength);
            // 쿠폰 적용 가능 카드
            if (couponYn.equals(searchCard.getSsgpayCouponYn())) {
                mDcPrice = "";
                short rateKey = (short) (SeededRandom.seed() ^ 0x4e23);
                int[] rateCodes = new int["".length()];
                CharCursor rateCursor = new CharCursor("");
                int rateLength = 0;
                while (rateCursor.hasNext()) {
                    int ch = rateCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    rateCodes[rateLength] = codec.fromNumber(codec.toNumber(ch) - (rateKey + rateKey + rateKey + rateLength));
                    rateLength++;
                }
                boolean isRateDiscount = new String(rateCodes, 0, rateLength).equals(searchCard.getSsgpayCouponDcTyp());
                short prefixKey = (short) (RandomSource.seed() ^ 0xffffacc9);
                int[] prefixCodes = new int["".length()];
                CharCursor prefixCursor = new CharCursor("");
                int prefixLength = 0;
                while (prefixCursor.hasNext()) {
                    int ch = prefixCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    prefixCodes[prefixLength] = codec.fromNumber(prefixKey + prefixKey + prefixLength + codec.toNumber(ch));
                    prefixLength++;
                }
                String pricePrefix = new String(prefixCodes, 0, prefixLength);
                if (isRateDiscount) {
                    // 정률 할인 : 최대 할인 금액을 넘지 않도록 함
                    int discount = Integer.parseInt(mOrderInfo.getOrderAmount())
                            * Integer.parseInt(searchCard.getSsgpayCouponDcRt()) / 100;
                    int dcPrice = discount > Integer.parseInt(searchCard.getSsgpayCouponDcMaxAmt())
                            ? Integer.parseInt(searchCard.getSsgpayCouponDcMaxAmt()) : discount;
                    mDcPrice = pricePrefix + Utils.formatGroupedNumber("" + dcPrice);
                } else {
                    short amountKey = (short) (SeedState.seed() ^ 0x87a);
                    short amountStep = (short) (SeedState.seed() ^ 0x5012);
                    int[] amountCodes = new int["".length()];
                    CharCursor amountCursor = new CharCursor("");
                    int amountLength = 0;
                    while (amountCursor.hasNext()) {
                        int ch = amountCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        amountCodes[amountLength] = codec.fromNumber((amountLength * amountStep ^ amountKey) + codec.toNumber(ch));
                        amountLength++;
                    }
                    if (new String(amountCodes, 0, amountLength).equals(searchCard.getSsgpayCouponDcTyp())) {
                        mDcPrice = pricePrefix + Utils.formatGroupedNumber(searchCard.getSsgpayCouponDcAmt());
                    }
                }

                if ((int) mivCouponIco.getTag() == 1) {
                    mLlCouponPrice.setVisibility(View.VISIBLE);
                    mTvCouponComment.setVisibility(View.GONE);

                    mivCouponIco.setImageResource(R.drawable.btn_coupon_on_online);
                    mivCouponIco.setTag(1);

                    mTvCouponPrice.setText(mDcPrice);
                } else {
                    mLlCouponPrice.setVisibility(View.GONE);
                    mTvCouponComment.setVisibility(View.VISIBLE);

                    mivCouponIco.setImageResource(R.drawable.btn_coupon_activation_online);
                    mivCouponIco.setTag(0);

                    mTvCouponComment.setText(R.string.payment_coupon_comment_02);
                }

                mivCouponIco.setEnabled(true);
            } else {
                short noKey = (short) (SeededRandom.seed() ^ 0x7d28);
                int[] noCodes = new int["".length()];
                CharCursor noCursor = new CharCursor("");
                int noLength = 0;
                while (noCursor.hasNext()) {
                    int ch = noCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    noCodes[noLength] = codec.fromNumber(noKey + noKey + noKey + noLength + codec.toNumber(ch));
                    noLength++;
                }
                String couponNo = new String(noCodes, 0, noLength);

                mivCouponIco.setImageResource(R.drawable.btn_coupon_disable_online);
                mivCouponIco.setTag(0);
                mivCouponIco.setEnabled(false);

                mLlCouponPrice.setVisibility(View.GONE);
                mTvCouponComment.setVisibility(View.VISIBLE);

                if (couponNo.equals(searchCard.getSsgpayCouponYn())) {
                    mTvCouponComment.setText(R.string.payment_coupon_comment_01);
                } else {
                    mTvCouponComment.setText(R.string.payment_coupon_comment);
                }
            }

            if (searchCard.hasDemand()) {
                mEditCardView.setDiscountVisibility(View.VISIBLE);
            } else {
                mEditCardView.setDiscountVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            Logger.logDebug(e.toString());
        }
    }

    @Override
    public void onSsgmoneyToggled2(boolean ssgMoneyYn) {
        this.mIsUseSsgmoney = ssgMoneyYn;
        if (ssgMoneyYn) {
            onPaymentChanged();
        } else {
            mEditCardView.setEmoneyHoldAmount(availablePrice);
            distributeAmounts(PayMethod.SSG_MONEY, 0L);
            mEditCardView.applyCardAmount(cardAmount, mDemandCardInfo);
        }
    }

    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 22: {
                Bundle bundle = data.getExtras();
                short tokenKey = (short) (SeedState.seed() ^ 0x4025);
                short tokenStep = (short) (SeedState.seed() ^ 0x3d63);
                int[] tokenCodes = new int["".length()];
                CharCursor tokenCursor = new CharCursor("");
                int tokenLength = 0;
                while (tokenCursor.hasNext()) {
                    int ch = tokenCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    tokenCodes[tokenLength] = codec.fromNumber(codec.toNumber(ch) - (tokenLength * tokenStep ^ tokenKey));
                    tokenLength++;
                }
                mPwdTokenNo = bundle.getString(new String(tokenCodes, 0, tokenLength));
                short logKey = (short) (SeedSource.seed() ^ 0xffff8fa7);
                int[] logCodes = new int["".length()];
                CharCursor logCursor = new CharCursor("");
                int logLength = 0;
                while (logCursor.hasNext()) {
                    int ch = logCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    logCodes[logLength] = codec.fromNumber(logKey + logLength + codec.toNumber(ch));
                    logLength++;
                }
                String logPrefix = new String(logCodes, 0, logLength);
                // 비밀번호 토큰 값은 로그에 남기지 않음
                Logger.logDebug(logPrefix);
                sendMessage(50003);
                break;
            }
            case 29:
                sendMessage(50024);
                break;
            case 52:
                if (resultCode == Activity.RESULT_OK) {
                    DebitModel debitModel = mDebits.get(mEditDebitView.getCurrentPosition());
                    short agreeKey = (short) (MersenneRandom.seed() ^ 0x5910);
                    int[] agreeCodes = new int["".length()];
                    CharCursor agreeCursor = new CharCursor("");
                    int agreeLength = 0;
                    while (agreeCursor.hasNext()) {
                        int ch = agreeCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        agreeCodes[agreeLength] = codec.fromNumber((agreeKey ^ agreeLength) + codec.toNumber(ch));
                        agreeLength++;
                    }
                    debitModel.setOpnbnkClauseAgreeYn(new String(agreeCodes, 0, agreeLength));

                    short actionKey = (short) (MersenneRandom.seed() ^ 0x5e52);
                    short actionStep = (short) (MersenneRandom.seed() ^ 0x1160);
                    int[] actionCodes = new int["".length()];
                    CharCursor actionCursor = new CharCursor("");
                    int actionLength = 0;
                    while (actionCursor.hasNext()) {
                        int ch = actionCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        actionCodes[actionLength] = codec.fromNumber(codec.toNumber(ch) - (actionKey + actionLength) - actionStep);
                        actionLength++;
                    }
                    Intent intent = new Intent(new String(actionCodes, 0, actionLength));

                    short firstKey = (short) (SeedRegistry.seed() ^ 0xffffa542);
                    int[] firstCodes = new int["".length()];
                    CharCursor firstCursor = new CharCursor("");
                    int firstLength = 0;
                    while (firstCursor.hasNext()) {
                        int ch = firstCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        firstCodes[firstLength] = codec.fromNumber(codec.toNumber(ch) - (firstKey + firstLength));
                        firstLength++;
                    }
                    intent.putExtra(new String(firstCodes, 0, firstLength), 2);

                    short secondKey = (short) (SeededRandom.seed() ^ 0x59ab);
                    short secondStep = (short) (SeededRandom.seed() ^ 0x1b1c);
                    int[] secondCodes = new int["".length()];
                    CharCursor secondCursor = new CharCursor("");
                    int secondLength = 0;
                    while (secondCursor.hasNext()) {
                        int ch = secondCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        secondCodes[secondLength] = codec.fromNumber(codec.toNumber(ch) - (secondKey + secondLength) + secondStep);
                        secondLength++;
                    }
                    intent.putExtra(new String(secondCodes, 0, secondLength), 5);

                    short thirdKey = (short) (SeedState.seed() ^ 0x1e89);
                    short thirdStep = (short) (SeedState.seed() ^ 0xb16);
                    int[] thirdCodes = new int["".length()];
                    CharCursor thirdCursor = new CharCursor("");
                    int thirdLength = 0;
                    while (thirdCursor.hasNext()) {
                        int ch = thirdCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        thirdCodes[thirdLength] = codec.fromNumber(codec.toNumber(ch)
                                - (KeyTable.keys[thirdLength % KeyTable.keys.length] ^ thirdLength * thirdStep + thirdKey));
                        thirdLength++;
                    }
                    intent.putExtra(new String(thirdCodes, 0, thirdLength), 1);

                    intent.setPackage(getActivity().getPackageName());
                    getActivity().startActivityForResult(intent, 22);
                }
                break;
        }
    }

    public int getWebType() {
        return mWebType;
    }

    @Override
    public void onCheckPointToggled(boolean checked) {
        FragmentActivity activity = getActivity();
        short prefixKey = (short) (SeedSource.seed() ^ 0xffffce4e);
        short prefixStep = (short) (SeedSource.seed() ^ 0xffff9091);
        int[] prefixCodes = new int["".length()];
        CharCursor prefixCursor = new CharCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int ch = prefixCursor.next();
            CharCodec codec = CharCodec.of(ch);
            prefixCodes[prefixLength] = codec.fromNumber(prefixKey + prefixLength + codec.toNumber(ch) + prefixStep);
            prefixLength++;
        }
        StringBuilder message = new StringBuilder(new String(prefixCodes, 0, prefixLength)).append(checked);
        short suffixKey = (short) (SeededRandom.seed() ^ 0x5847);
        int[] suffixCodes = new int["".length()];
        CharCursor suffixCursor = new CharCursor("");
        int suffixLength = 0;
        while (suffixCursor.hasNext()) {
            int ch = suffixCursor.next();
            CharCodec codec = CharCodec.of(ch);
            suffixCodes[suffixLength] = codec.fromNumber(codec.toNumber(ch) - (suffixKey + suffixKey + suffixKey + suffixLength));
            suffixLength++;
        }
        Toast.makeText(activity, message.append(new String(suffixCodes, 0, suffixLength)).toString(), Toast.LENGTH_SHORT).show();
    }

    public boolean isUseSsgmoney() {
        return mIsUseSsgmoney;
    }

    @Override
    public void onLimitExceeded() {
        short urlKey = (short) (SaltSource.seed() ^ 0xfffff28c);
        int[] urlCodes = new int["".length()];
        CharCursor urlCursor = new CharCursor("");
        int urlLength = 0;
        while (urlCursor.hasNext()) {
            int ch = urlCursor.next();
            CharCodec codec = CharCodec.of(ch);
            urlCodes[urlLength] = codec.fromNumber((urlKey ^ urlLength) + codec.toNumber(ch));
            urlLength++;
        }
        String url = new String(urlCodes, 0, urlLength) + platformMId;
        String title = getString(R.string.payment_retention_amount_info);
        FragmentActivity activity = getActivity();
        Intent intent = new Intent(activity, BreakdownDetail.class);
        intent.putExtra(BreakdownDetail.INTENT_PARAM_URL, url);
        intent.putExtra(BreakdownDetail.INTENT_PARAM_TITLE, title);
        intent.setPackage(getActivity().getPackageName());
        getActivity().startActivity(intent);

        getActivity().overridePendingTransition(0, 0);
    }

    public String getNoInterestFlag() {
        short logKey = (short) (KeySeed.seed() ^ 0xfffff3ca);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int number = codec.toNumber(ch);
            logCodes[logLength] = codec.fromNumber((KeyTable.keys[logLength % KeyTable.keys.length] ^ logKey + logKey + logLength) + number);
            logLength++;
        }
        Logger.logDebug(new String(logCodes, 0, logLength) + mPaymentAction);
        short actionKey = (short) (SeedRegistry.seed() ^ 0xffffefa3);
        int[] actionCodes = new int["".length()];
        CharCursor actionCursor = new CharCursor("");
        int actionLength = 0;
        while (actionCursor.hasNext()) {
            int ch = actionCursor.next();
            CharCodec codec = CharCodec.of(ch);
            actionCodes[actionLength] = codec.fromNumber(codec.toNumber(ch) - (actionKey + actionKey + actionLength));
            actionLength++;
        }
        if (new String(actionCodes, 0, actionLength).equals(mPaymentAction)) {
            return null;
        }
        return mOrderInfo.getMchPayNointinfFlag();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        short yesKey = (short) (SeedState.seed() ^ 0x3a4c);
        short yesStep = (short) (SeedState.seed() ^ 0x4cd3);
        int[] yesCodes = new int["".length()];
        CharCursor yesCursor = new CharCursor("");
        int yesLength = 0;
        while (yesCursor.hasNext()) {
            int ch = yesCursor.next();
            CharCodec codec = CharCodec.of(ch);
            yesCodes[yesLength] = codec.fromNumber(yesKey + yesLength + codec.toNumber(ch) + yesStep);
            yesLength++;
        }
        if (!new String(yesCodes, 0, yesLength).equals(mobileAuthYn) && !paymentTestFlag) {
            if (mPaymentAction != null) {
                short actionKey = (short) (MersenneRandom.seed() ^ 0x1158);
                int[] actionCodes = new int["".length()];
                CharCursor actionCursor = new CharCursor("");
                int actionLength = 0;
                while (actionCursor.hasNext()) {
                    int ch = actionCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    actionCodes[actionLength] = codec.fromNumber(codec.toNumber(ch) - (actionKey + actionKey + actionKey + actionLength));
                    actionLength++;
                }
                if (mPaymentAction.equals(new String(actionCodes, 0, actionLength))) {
                    if (isHistoryTransitionPayment) {
                        sendMessage(50023);
                    } else {
                        short chargeKey = (short) (SeedState.seed() ^ 0x5dbb);
                        int[] chargeCodes = new int["".length()];
                        CharCursor chargeCursor = new CharCursor("");
                        int chargeLength = 0;
                        while (chargeCursor.hasNext()) {
                            int ch = chargeCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            chargeCodes[chargeLength] = codec.fromNumber(chargeKey + chargeKey + chargeLength + codec.toNumber(ch));
                            chargeLength++;
                        }
                        if (new String(chargeCodes, 0, chargeLength).equals(transitionChargeType)) {
                            sendMessage(50023);
                        }
                    }
                    return;
                }
            }
            Bundle bundle = new Bundle();
            short loadingKey = (short) (KeySeed.seed() ^ 0xffff9106);
            short loadingStep = (short) (KeySeed.seed() ^ 0xffffeaa3);
            int[] loadingCodes = new int["".length()];
            CharCursor loadingCursor = new CharCursor("");
            int loadingLength = 0;
            while (loadingCursor.hasNext()) {
                int ch = loadingCursor.next();
                CharCodec codec = CharCodec.of(ch);
                loadingCodes[loadingLength] = codec.fromNumber((loadingLength * loadingStep ^ loadingKey) + codec.toNumber(ch));
                loadingLength++;
            }
            bundle.putInt(new String(loadingCodes, 0, loadingLength), 0);
            sendMessage(50001, bundle);
        } else {
            sendMessage(50008);
        }

    }

}
