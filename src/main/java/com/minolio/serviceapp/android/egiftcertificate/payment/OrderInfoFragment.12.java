package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.EMoneyModel;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.KeySeed;
import app.integrity.KeyTable;
import app.integrity.MaskSeed;
import app.integrity.OffsetSeed;
import app.integrity.SeedSource;
import app.integrity.ShiftSeed;

public class OrderInfoFragment extends SSGFragment implements EditEmoneyView.EmoneyViewListener,
        View.OnClickListener, EditAmountView.OnInputAmountListener, PaymentCardAdapter.OnCardListListener,
        PaymentDebitAdapter.OnDebitListListener, EditCardView.OnChangedCardIndexListener,
        EditDebitView.OnChangedDebitIndexListener, ResultCode {

    PayMethod mPayMethod;
    private ArrayList<CardModel> mCards;
    private long availablePrice;
    private boolean isAvailableCardList;
    String transitionAmount;                // 거래설정금액
    private HashMap<String, ArrayList<String>> feeMap;

    // 정규표현식으로 치환한 뒤, 패턴이 남지 않으면 접미사를 붙인다.
    private String normalizeText(String content) {

        if(TextUtils.isEmpty(content)) {
            return "";
        }

        String result = content;

        // 난독화된 문자열 상수 복원
        short replacementSeed = (short) (SeedSource.seed() ^ 0xffffabc3);
        short replacementShift = (short) (SeedSource.seed() ^ 0xfffff0a1);
        int[] replacementCodes = new int["".length()];
        CharCursor replacementCursor = new CharCursor("");
        int replacementLength = 0;
        while (replacementCursor.hasNext()) {
            int ch = replacementCursor.next();
            CharCodec codec = CharCodec.of(ch);
            replacementCodes[replacementLength] = codec.fromCode(codec.toCode(ch) - (replacementSeed + replacementLength) + replacementShift);
            replacementLength++;
        }
        String replacement = new String(replacementCodes, 0, replacementLength);

        short regexSeed = (short) (KeySeed.seed() ^ 0x75c4);
        short regexShift = (short) (KeySeed.seed() ^ 0x6fe6);
        int[] regexCodes = new int["".length()];
        CharCursor regexCursor = new CharCursor("");
        int regexLength = 0;
        while (regexCursor.hasNext()) {
            int ch = regexCursor.next();
            CharCodec codec = CharCodec.of(ch);
            regexCodes[regexLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.TABLE[regexLength % KeyTable.TABLE.length] ^ regexLength * regexShift + regexSeed));
            regexLength++;
        }
        String regex = new String(regexCodes, 0, regexLength);

        result = result.replaceAll(regex, replacement);

        if(!result.contains(regex)) {
            StringBuilder builder = new StringBuilder().append(result);
            short suffixSeed = (short) (MaskSeed.seed() ^ 0xffffeb98);
            short suffixShift = (short) (MaskSeed.seed() ^ 0xffffea47);
            int[] suffixCodes = new int["".length()];
            CharCursor suffixCursor = new CharCursor("");
            int suffixLength = 0;
            while (suffixCursor.hasNext()) {
                int ch = suffixCursor.next();
                CharCodec codec = CharCodec.of(ch);
                suffixCodes[suffixLength] = codec.fromCode(codec.toCode(ch) - (suffixLength * suffixShift ^ suffixSeed));
                suffixLength++;
            }
            result = builder.append(new String(suffixCodes, 0, suffixLength)).toString();
        }

        return result;
    }

    private void restoreSavedState(Bundle savedInstanceState) {

        if(savedInstanceState != null) {
            short cardListSeed = (short) (OffsetSeed.seed() ^ 0x1ef0);
            short cardListShift = (short) (OffsetSeed.seed() ^ 0x11bd);
            int[] cardListCodes = new int["".length()];
            CharCursor cardListCursor = new CharCursor("");
            int cardListLength = 0;
            while (cardListCursor.hasNext()) {
                int ch = cardListCursor.next();
                CharCodec codec = CharCodec.of(ch);
                cardListCodes[cardListLength] = codec.fromCode((cardListLength * cardListShift ^ cardListSeed) + codec.toCode(ch));
                cardListLength++;
            }
            String cardListKey = new String(cardListCodes, 0, cardListLength);

            if(savedInstanceState.containsKey(cardListKey)) {

                this.mPayMethod = PayMethod.CARD;

                ArrayList<CardModel> tmpCards = savedInstanceState.getParcelableArrayList(cardListKey);

                short emoneySeed = (short) (MaskSeed.seed() ^ 0xfffff130);
                int[] emoneyCodes = new int["".length()];
                CharCursor emoneyCursor = new CharCursor("");
                int emoneyLength = 0;
                while (emoneyCursor.hasNext()) {
                    int ch = emoneyCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    emoneyCodes[emoneyLength] = codec.fromCode(emoneySeed + emoneySeed + emoneySeed + emoneyLength + codec.toCode(ch));
                    emoneyLength++;
                }
                EMoneyModel eMoneyModel = (EMoneyModel) savedInstanceState.getParcelable(new String(emoneyCodes, 0, emoneyLength));
                this.availablePrice = Long.parseLong(eMoneyModel.getAvailablePrice());

                this.mCards.clear();

                int cardSize = tmpCards.size();

                short prefixSeed = (short) (ShiftSeed.seed() ^ 0xffffb539);
                short prefixShift = (short) (ShiftSeed.seed() ^ 0xffff8586);
                int[] prefixCodes = new int["".length()];
                CharCursor prefixCursor = new CharCursor("");
                int prefixLength = 0;
                while (prefixCursor.hasNext()) {
                    int ch = prefixCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    int code = codec.toCode(ch);
                    prefixCodes[prefixLength] = codec.fromCode((KeyTable.TABLE[prefixLength % KeyTable.TABLE.length] ^ prefixSeed + prefixSeed + prefixLength * prefixShift) + code);
                    prefixLength++;
                }
                String prefix = new String(prefixCodes, 0, prefixLength);
                StringBuilder builder = new StringBuilder(prefix).append(cardSize);

                short separatorSeed = (short) (SeedSource.seed() ^ 0xffff9ba5);
                int[] separatorCodes = new int["".length()];
                CharCursor separatorCursor = new CharCursor("");
                int separatorLength = 0;
                while (separatorCursor.hasNext()) {
                    int ch = separatorCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    separatorCodes[separatorLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.TABLE[separatorLength % KeyTable.TABLE.length] ^ separatorSeed + separatorLength));
                    separatorLength++;
                }

                Logger.logDebug(builder.append(new String(separatorCodes, 0, separatorLength)).append(this.availablePrice).toString());

                CardModel tmpCard;

                for(int i = 0; i < cardSize; i++) {

                    tmpCard = tmpCards.get(i);

                    tmpCard.setCardSignKey("");

                    tmpCard.setMchDiscountUseYn(tmpCard.getTransUseYn());
                    tmpCard.setDemand(false);

                    // 거래 수수료
                    ArrayList<String> feeInfo = null;
                    String tmpTransitionAmount = transitionAmount;
                    if ((feeInfo = feeMap.get(Utils.decodeString(tmpCard.getAnylinkCardCd()))) != null) {
                        tmpTransitionAmount = feeInfo.get(0);
                    }
                    tmpCard.setTransChargeAmount(tmpTransitionAmount);

                    this.mCards.add(tmpCard);
                }

                this.isAvailableCardList = this.mCards.size() > 0 ? true : false;

                if( this.mCards.size() < 1 ) {
                    CardModel model = new CardModel();
                    model.setMchDiscountUseYn( "" );
                    this.mCards.add(model);
                }

                updatePriceViews();

                showCardPayment();

                setupTransitionCardView();
            }
        }
    }

}
