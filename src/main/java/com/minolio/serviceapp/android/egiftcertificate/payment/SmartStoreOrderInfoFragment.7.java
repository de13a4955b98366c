package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DemandCardInfo;
import com.minolio.serviceapp.android.egiftcertificate.api.model.NointinfCardInfo;
import com.minolio.serviceapp.android.egiftcertificate.api.model.SmartStoreVO;

import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.Random2;
import integrity.SeedSource;
import app.integrity.SeededRandom;

public class SmartStoreOrderInfoFragment extends SSGFragment
        implements EditEmoneyView.EmoneyViewListener, EditAmountView.OnInputAmountListener,
        PaymentCardAdapter.OnCardListListener, PaymentDebitAdapter.OnDebitListListener,
        EditCardView.OnChangedCardIndexListener, EditDebitView.OnChangedDebitIndexListener,
        View.OnClickListener, ResultCode {

    private ArrayList<CardModel> mCards;
    private ArrayList<DebitModel> mDebits;

    private EditEmoneyView mEditEmoneyView;
    private EditCardView mEditCardView;
    private EditDebitView mEditDebitView;

    private LinearLayout cashInfoCheckLayout;
    private LinearLayout cashNumLayout;
    private ImageView cashCheck;

    private String mainCard;

    // 고객이 입력한 결제 금액 계산
    private long emoneyAmount, cardAmount, debitAmount;
    // 가용 화폐금액
    private long availablePrice;
    private String mSelectPayNm;
    private DemandCardInfo mDemandCardInfo;
    private NointinfCardInfo mNointinf;

    private SmartStoreVO mSmartStoreVO;

    private int mSecondPagePaymethodBv;

    private void refreshCardView() {
        mEditCardView.setEmoneyHoldAmount(availablePrice);
        mEditCardView.addCards(mCards, mNointinf);
        mEditCardView.applyCardAmount(cardAmount, mDemandCardInfo);
    }

    private void applyPaymentSplit(PayMethod method, long cardAmount) {
        if (method == null) {
            return;
        }

        // Long.parseLong throws NumberFormatException if the order amount is null or not a plain
        // integer, so this method fails before any field changes.
        long totalPrice = Long.parseLong(mSmartStoreVO.getOrderAmount());

        if (method == PayMethod.CARD || method == PayMethod.BOTH
                || method == PayMethod.DEBIT || method == PayMethod.DEBIT_BOTH) {

            // E-money is capped at the available balance and card or debit covers the rest. With a
            // total of 50000, a card amount of 10000 and 30000 available, e-money becomes 30000
            // and card becomes 20000.
            if ((totalPrice - cardAmount) > availablePrice) {
                emoneyAmount = availablePrice;
                this.cardAmount = totalPrice - availablePrice;
                // Card and debit amounts are always set to the same value, whichever method is
                // active.
                debitAmount = totalPrice - availablePrice;
            } else {
                this.cardAmount = cardAmount;
                debitAmount = cardAmount;
                emoneyAmount = totalPrice - cardAmount;
            }
        } else if (method == PayMethod.SSG_MONEY) {
            // For SSG_MONEY, the argument is the e-money amount, despite its name. With a total of
            // 50000 and an argument of 20000, card and debit become 30000.
            emoneyAmount = cardAmount;
            this.cardAmount = totalPrice - cardAmount;
            debitAmount = totalPrice - cardAmount;
        } else {
            // Any other method leaves the amounts and the views unchanged.
            return;
        }

        // 값 반영
        mEditEmoneyView.setPayMethodByType(mSmartStoreVO.getPaymethodBv(), availablePrice, emoneyAmount, totalPrice);
        mEditCardView.applyCardAmount(this.cardAmount, mDemandCardInfo);
        mEditDebitView.setDebitAmount2(debitAmount);
        updatePayButtonColor();
    }

    private void updateCashCheckbox() {
        if (this.cashInfoCheckLayout.isSelected()) {
            this.cashCheck.setImageResource(R.drawable.img_checkbox_select_smartstore);
            this.cashNumLayout.setVisibility(View.VISIBLE);
        } else {
            this.cashCheck.setImageResource(R.drawable.img_checkbox_default_smartstore);
            this.cashNumLayout.setVisibility(View.GONE);
        }
    }

    private void submitPayment() {
        int state;

        // bundle key, decoded at runtime
        short keySeed = (short) (Random2.seed() ^ 0x3463);
        int[] keyChars = new int["?<L=+<G".length()];
        CharCursor keyCursor = new CharCursor("?<L=+<G");
        int keyLength = 0;
        while (keyCursor.hasNext()) {
            int c = keyCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            keyChars[keyLength] = codec.encode(keySeed + keyLength + codec.decode(c));
            keyLength++;
        }
        String seqKey = new String(keyChars, 0, keyLength);

        // 결제수단에 따른 상태변화
        switch (mSecondPagePaymethodBv) {
            case 2:
            case 3:
                int position = mEditCardView.getCurrentPosition();
                // get throws if the view's position is outside mCards.
                CardModel model = mCards.get(position);

                Bundle cardSeqData = new Bundle();
                cardSeqData.putString(seqKey, model.getCardSeq());

                // This is the default card state. A matching card code switches it to 327684, the
                // same state the e-money path sends.
                state = 327681;

                mSelectPayNm = model.getCardNickNm();

                // card code to compare with, decoded at runtime
                short codeSeed = (short) (SeedSource.seed() ^ 0xffffb730);
                int[] codeChars = new int["y\nww".length()];
                CharCursor codeCursor = new CharCursor("y\nww");
                int codeLength = 0;
                while (codeCursor.hasNext()) {
                    int c = codeCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    codeChars[codeLength] = codec.encode(codec.decode(c) - (codeSeed ^ codeLength));
                    codeLength++;
                }
                // compareTo returning 0 means the strings are exactly equal. A null card code
                // throws NullPointerException here.
                if (model.getAnylinkCardCd().compareTo(new String(codeChars, 0, codeLength)) == 0) {
                    state = 327684;
                }

                sendMessage(state, cardSeqData);
                break;
            case 4:
            case 5:
                // This reuses the position variable declared under case 2, because switch cases
                // share one block scope.
                position = mEditDebitView.getCurrentPosition();
                DebitModel debitModel = mDebits.get(position);

                Bundle debitData = new Bundle();
                debitData.putString(seqKey, debitModel.getDebitCardSeq());

                state = 327702;
                // Only method 5 adds the main card entry to the bundle.
                if (mSecondPagePaymethodBv == 5) {
                    // main card key, decoded at runtime
                    short mainSeed = (short) (SeededRandom.getRandomInt() ^ 0xffff8fca);
                    short mainOffset = (short) (SeededRandom.getRandomInt() ^ 0xffff8a4b);
                    int[] mainChars = new int["mtusi|ObimA^n_".length()];
                    CharCursor mainCursor = new CharCursor("mtusi|ObimA^n_");
                    int mainLength = 0;
                    while (mainCursor.hasNext()) {
                        int c = mainCursor.next();
                        CharCodec codec = CharCodec.forChar(c);
                        mainChars[mainLength] = codec.encode(mainSeed + mainLength + codec.decode(c) - mainOffset);
                        mainLength++;
                    }
                    debitData.putString(new String(mainChars, 0, mainLength), mainCard);
                }

                mSelectPayNm = debitModel.getDebitFirmNm();
                sendMessage(state, debitData);

                break;

            default:
                mSelectPayNm = getString(R.string.ssg_meney);
                // The e-money path sends the state without a bundle.
                sendMessage(327684);
        }
    }
}
