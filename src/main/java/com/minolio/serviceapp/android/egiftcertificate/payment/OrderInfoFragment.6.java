package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.text.TextUtils;
import android.view.View;

import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DemandCardInfo;
import com.minolio.serviceapp.android.egiftcertificate.api.model.MchDiscountCardInfo;
import com.minolio.serviceapp.android.egiftcertificate.api.model.MchDiscountDebitInfo;
import com.minolio.serviceapp.android.egiftcertificate.api.model.NointinfCardInfo;
import com.minolio.serviceapp.android.egiftcertificate.api.model.OrderModel;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import codec.FieldDecoder;
import codec.KeyDecoder;
import codec.KeySource;
import codec.KeyTable;
import codec.LabelDecoder;
import codec.MaskSource;
import codec.NameDecoder;
import codec.NonceSource;
import codec.OffsetSource;
import codec.PadSource;
import codec.PhraseDecoder;
import codec.SaltSource;
import codec.ShiftSource;
import codec.SymbolDecoder;
import codec.TermDecoder;
import codec.TextDecoder;
import codec.TokenDecoder;
import codec.WordDecoder;
import codec.XorSource;

public class OrderInfoFragment extends SSGFragment
        implements EditEmoneyView.EmoneyViewListener, View.OnClickListener,
        EditAmountView.OnInputAmountListener, PaymentCardAdapter.OnCardListListener,
        PaymentDebitAdapter.OnDebitListListener, EditCardView.OnChangedCardIndexListener,
        EditDebitView.OnChangedDebitIndexListener, ResultCode {
    private boolean mFirstPage;
    private String platformMId;
    private long availablePrice;
    PayMethod mPayMethod;
    private long totalPrice;
    private boolean mIsUseSsgmoney;
    private String ssgmoneyPayLimitYn;
    private String mainCard;
    private String moneyLimitYn;
    private long moneyUseAmt;
    private long moneyWaitAmt;
    private String moneyUseAmtMsg;
    private String moneyWaitAmtMsg;
    private EditCardView mEditCardView;
    private EditDebitView mEditDebitView;
    private DemandCardInfo mDemandCardInfo;
    private List<DemandCardInfo> mDemands;
    private boolean isAvailableCardList;
    private boolean isAvailableDebitList;

    private int mSecondPagePaymethodBv;
    private long retentionLimit;

    private ArrayList<CardModel> mCards;
    private ArrayList<DebitModel> mDebits;
    private OrderModel mOrderInfo;
    private NointinfCardInfo mNointinf;
    private String mArsAuthNo;
    private String mAuthTyp;

    private void parseOrderInfo(String pJson) throws JSONException {
        HashMap<String, Integer> mchNointinfPeriod = new HashMap<>();
        List<MchDiscountCardInfo> mchDiscountCardInfos = new ArrayList<>();
        List<MchDiscountDebitInfo> mchDiscountDebitInfos = new ArrayList<>();
        OrderModel orderModel = new OrderModel();
        mCards.clear();
        mDebits.clear();
        mEditCardView.clearCards();
        mEditDebitView.clearDebits();
        mIsUseSsgmoney = false;
        mDemandCardInfo = new DemandCardInfo();
        mNointinf = new NointinfCardInfo();
        JSONObject jo = new JSONObject(pJson);

        // JSON keys and log prefixes are decoded at runtime
        short platformMIdSeed = (short) (SaltSource.value() ^ 0xffff9a95);
        int[] platformMIdChars = new int["".length()];
        CharCursor platformMIdCursor = new CharCursor("");
        int platformMIdLength = 0;
        while (platformMIdCursor.hasNext()) {
            int ch = platformMIdCursor.next();
            CharCodec codec = CharCodec.of(ch);
            platformMIdChars[platformMIdLength] = codec.toChar(codec.toValue(ch)
                    - (KeyTable.KEYS[platformMIdLength % KeyTable.KEYS.length] ^ platformMIdSeed + platformMIdLength));
            platformMIdLength++;
        }
        String platformMIdKey = new String(platformMIdChars, 0, platformMIdLength);
        if (jo.has(platformMIdKey)) {
            platformMId = jo.getString(platformMIdKey);
        }

        short platformMIdLogSeed = (short) (MaskSource.value() ^ 0xffffb61e);
        int[] platformMIdLogChars = new int["".length()];
        CharCursor platformMIdLogCursor = new CharCursor("");
        int platformMIdLogLength = 0;
        while (platformMIdLogCursor.hasNext()) {
            int ch = platformMIdLogCursor.next();
            CharCodec codec = CharCodec.of(ch);
            platformMIdLogChars[platformMIdLogLength] = codec.toChar((platformMIdLogSeed ^ platformMIdLogLength)
                    + codec.toValue(ch));
            platformMIdLogLength++;
        }
        String platformMIdLog = new String(platformMIdLogChars, 0, platformMIdLogLength);
        Logger.logDebug(platformMIdLog + platformMId);

        short availablePriceSeed = (short) (ShiftSource.value() ^ 0xa5b);
        short availablePriceOffset = (short) (ShiftSource.value() ^ 0x46dd);
        int[] availablePriceChars = new int["".length()];
        CharCursor availablePriceCursor = new CharCursor("");
        int availablePriceLength = 0;
        while (availablePriceCursor.hasNext()) {
            int ch = availablePriceCursor.next();
            CharCodec codec = CharCodec.of(ch);
            availablePriceChars[availablePriceLength] = codec.toChar(codec.toValue(ch)
                    - (availablePriceSeed + availablePriceLength) - availablePriceOffset);
            availablePriceLength++;
        }
        String availablePriceKey = new String(availablePriceChars, 0, availablePriceLength);
        if (jo.has(availablePriceKey)) {
            availablePrice = jo.getLong(availablePriceKey);
        } else {
            availablePrice = 0L;
        }

        short totalPriceSeed = (short) (SaltSource.value() ^ 0xffffd51f);
        int[] totalPriceChars = new int["".length()];
        CharCursor totalPriceCursor = new CharCursor("");
        int totalPriceLength = 0;
        while (totalPriceCursor.hasNext()) {
            int ch = totalPriceCursor.next();
            CharCodec codec = CharCodec.of(ch);
            totalPriceChars[totalPriceLength] = codec.toChar(codec.toValue(ch) - (totalPriceSeed + totalPriceLength));
            totalPriceLength++;
        }
        String totalPriceKey = new String(totalPriceChars, 0, totalPriceLength);
        if (jo.has(totalPriceKey)) {
            totalPrice = jo.getLong(totalPriceKey);
        } else {
            totalPrice = 0L;
        }

        short ssgmoneyPayLimitYnSeed = (short) (SaltSource.value() ^ 0xffffd253);
        short ssgmoneyPayLimitYnOffset = (short) (SaltSource.value() ^ 0xffff99ee);
        int[] ssgmoneyPayLimitYnChars = new int["".length()];
        CharCursor ssgmoneyPayLimitYnCursor = new CharCursor("");
        int ssgmoneyPayLimitYnLength = 0;
        while (ssgmoneyPayLimitYnCursor.hasNext()) {
            int ch = ssgmoneyPayLimitYnCursor.next();
            CharCodec codec = CharCodec.of(ch);
            ssgmoneyPayLimitYnChars[ssgmoneyPayLimitYnLength] = codec.toChar(codec.toValue(ch)
                    - (ssgmoneyPayLimitYnSeed + ssgmoneyPayLimitYnLength) + ssgmoneyPayLimitYnOffset);
            ssgmoneyPayLimitYnLength++;
        }
        String ssgmoneyPayLimitYnKey = new String(ssgmoneyPayLimitYnChars, 0, ssgmoneyPayLimitYnLength);
        if (jo.has(ssgmoneyPayLimitYnKey)) {
            ssgmoneyPayLimitYn = jo.getString(ssgmoneyPayLimitYnKey);
        }

        short ssgmoneyLogSeed = (short) (OffsetSource.value() ^ 0xffff92b4);
        short ssgmoneyLogStep = (short) (OffsetSource.value() ^ 0xfffffe1b);
        int[] ssgmoneyLogChars = new int["".length()];
        CharCursor ssgmoneyLogCursor = new CharCursor("");
        int ssgmoneyLogLength = 0;
        while (ssgmoneyLogCursor.hasNext()) {
            int ch = ssgmoneyLogCursor.next();
            CharCodec codec = CharCodec.of(ch);
            ssgmoneyLogChars[ssgmoneyLogLength] = codec.toChar(codec.toValue(ch)
                    - (KeyTable.KEYS[ssgmoneyLogLength % KeyTable.KEYS.length] ^ ssgmoneyLogLength * ssgmoneyLogStep + ssgmoneyLogSeed));
            ssgmoneyLogLength++;
        }
        String ssgmoneyLog = new String(ssgmoneyLogChars, 0, ssgmoneyLogLength);
        Logger.logDebug(ssgmoneyLog + ssgmoneyPayLimitYn);

        short mainCardSeed = (short) (PadSource.value() ^ 0xffff988c);
        short mainCardStep = (short) (PadSource.value() ^ 0xfffff392);
        int[] mainCardChars = new int["".length()];
        CharCursor mainCardCursor = new CharCursor("");
        int mainCardLength = 0;
        while (mainCardCursor.hasNext()) {
            int ch = mainCardCursor.next();
            CharCodec codec = CharCodec.of(ch);
            mainCardChars[mainCardLength] = codec.toChar(codec.toValue(ch) - (mainCardLength * mainCardStep ^ mainCardSeed));
            mainCardLength++;
        }
        String mainCardKey = new String(mainCardChars, 0, mainCardLength);
        if (jo.has(mainCardKey)) {
            mainCard = jo.getString(mainCardKey);
        }

        short moneyLimitYnSeed = (short) (PadSource.value() ^ 0xffffa16e);
        int[] moneyLimitYnChars = new int["".length()];
        CharCursor moneyLimitYnCursor = new CharCursor("");
        int moneyLimitYnLength = 0;
        while (moneyLimitYnCursor.hasNext()) {
            int ch = moneyLimitYnCursor.next();
            CharCodec codec = CharCodec.of(ch);
            moneyLimitYnChars[moneyLimitYnLength] = codec.toChar(moneyLimitYnSeed + moneyLimitYnLength + codec.toValue(ch));
            moneyLimitYnLength++;
        }
        String moneyLimitYnKey = new String(moneyLimitYnChars, 0, moneyLimitYnLength);
        if (jo.has(moneyLimitYnKey)) {
            moneyLimitYn = jo.getString(moneyLimitYnKey);
        }

        short moneyLimitLogSeed = (short) (SaltSource.value() ^ 0xffffdc54);
        short moneyLimitLogOffset = (short) (SaltSource.value() ^ 0xffff9adf);
        int[] moneyLimitLogChars = new int["".length()];
        CharCursor moneyLimitLogCursor = new CharCursor("");
        int moneyLimitLogLength = 0;
        while (moneyLimitLogCursor.hasNext()) {
            int ch = moneyLimitLogCursor.next();
            CharCodec codec = CharCodec.of(ch);
            moneyLimitLogChars[moneyLimitLogLength] = codec.toChar(moneyLimitLogSeed + moneyLimitLogLength
                    + codec.toValue(ch) - moneyLimitLogOffset);
            moneyLimitLogLength++;
        }
        String moneyLimitLog = new String(moneyLimitLogChars, 0, moneyLimitLogLength);
        Logger.logDebug(moneyLimitLog + moneyLimitYn);

        short moneyUseAmtSeed = (short) (PadSource.value() ^ 0xffff8a5b);
        int[] moneyUseAmtChars = new int["".length()];
        CharCursor moneyUseAmtCursor = new CharCursor("");
        int moneyUseAmtLength = 0;
        while (moneyUseAmtCursor.hasNext()) {
            int ch = moneyUseAmtCursor.next();
            CharCodec codec = CharCodec.of(ch);
            moneyUseAmtChars[moneyUseAmtLength] = codec.toChar(codec.toValue(ch) - (moneyUseAmtSeed ^ moneyUseAmtLength));
            moneyUseAmtLength++;
        }
        String moneyUseAmtKey = new String(moneyUseAmtChars, 0, moneyUseAmtLength);
        if (jo.has(moneyUseAmtKey)) {
            moneyUseAmt = jo.getLong(moneyUseAmtKey);
        } else {
            moneyUseAmt = 0L;
        }
        if (jo.has(WordDecoder.decode("", (short) (NonceSource.value() ^ 0x31f6)))) {
            moneyUseAmtMsg = jo.getString(NameDecoder.decode("", (short) (OffsetSource.value() ^ 0xfffff6ec)));
        }

        if (jo.has(KeyDecoder.decode("", (short) (XorSource.value() ^ 0x11c1), (short) (XorSource.value() ^ 0x1d37)))) {
            moneyWaitAmt = jo.getLong(TermDecoder.decode("", (short) (KeySource.value() ^ 0xffffa132)));
        } else {
            moneyWaitAmt = 0L;
        }
        if (jo.has(KeyDecoder.decode("", (short) (MaskSource.value() ^ 0xffffbba0)))) {
            moneyWaitAmtMsg = jo.getString(PhraseDecoder.decode("",
                    (short) (NonceSource.value() ^ 0x7e0e), (short) (NonceSource.value() ^ 0x2e4b)));
        }

        if (jo.has(KeyDecoder.unscramble("", (short) (PadSource.value() ^ 0xffff9d04)))) {
            retentionLimit = jo.getLong(SymbolDecoder.decode("",
                    (short) (NonceSource.value() ^ 0x6807), (short) (NonceSource.value() ^ 0x3aaa)));
        } else {
            retentionLimit = 500000L;
        }

        String Y = NameDecoder.unscramble("", (short) (MaskSource.value() ^ 0xffff8105));
        if (Y.equals(moneyLimitYn)) {
            availablePrice = moneyUseAmt;
        }

        if (jo.has(LabelDecoder.decode("", (short) (KeySource.value() ^ 0xffffdf9e)))) {
            mAuthTyp = jo.getString(FieldDecoder.decode("",
                    (short) (SaltSource.value() ^ 0xffffbb65), (short) (SaltSource.value() ^ 0xffffaf9a)));
        }
        Logger.logDebug(TextDecoder.decode("", (short) (ShiftSource.value() ^ 0x2862)) + mAuthTyp);

        if (jo.has(LabelDecoder.decode("", (short) (OffsetSource.value() ^ 0xffff986a), (short) (OffsetSource.value() ^ 0xffffd968)))) {
            mArsAuthNo = jo.getString(TermDecoder.decode("",
                    (short) (PadSource.value() ^ 0xfffff6ff), (short) (PadSource.value() ^ 0xffff9218)));
        }
        Logger.logDebug(TextDecoder.decode("", (short) (KeySource.value() ^ 0xffffac79),
                (short) (KeySource.value() ^ 0xffffff05)) + mArsAuthNo);

        JSONObject cardInfo = jo.getJSONObject(PhraseDecoder.decode("", (short) (PadSource.value() ^ 0xffffab46)));
        Logger.logDebug(WordDecoder.decode("", (short) (NonceSource.value() ^ 0x2ee3), (short) (NonceSource.value() ^ 0x35cb)));
        boolean hasDiscountCard = cardInfo.has(TokenDecoder.decode("", (short) (SaltSource.value() ^ 0xffffdf86)));
        String payFlag = WordDecoder.decode("", (short) (KeySource.value() ^ 0xffff8616));
        String N = NameDecoder.decode("", (short) (NonceSource.value() ^ 0x7326));
        if (hasDiscountCard) {
            orderModel.setMchPayDiscountFlag(cardInfo.getString(KeyDecoder.decode("",
                    (short) (PadSource.value() ^ 0xffffcb3a), (short) (PadSource.value() ^ 0xffffa3ed))));
            if (orderModel.getMchPayDiscountFlag().equals(payFlag)) {
                orderModel.setMchDiscountCardNm(
                        cardInfo.getString(TermDecoder.decode("", (short) (XorSource.value() ^ 0x5add))));
                orderModel.setMchDiscountCardInfo(
                        cardInfo.getString(KeyDecoder.decode("", (short) (ShiftSource.value() ^ 0x4c6d))));
                orderModel.setMchDiscountCardAnyLinkCodeNm(cardInfo.getString(PhraseDecoder.decode("",
                        (short) (PadSource.value() ^ 0xffffb3ad), (short) (PadSource.value() ^ 0xffffbd58))));
                orderModel.setMchDiscountCardDispFirmCd(cardInfo.getString(KeyDecoder.unscramble("",
                        (short) (OffsetSource.value() ^ 0xfffff144))));
                String[] aInfo = orderModel
                        .getMchDiscountCardInfo()
                        .split(
                                N);
                String[] anm = orderModel
                        .getMchDiscountCardNm()
                        .split(
                                N);
                String[] aCode = orderModel
                        .getMchDiscountCardAnyLinkCodeNm()
                        .split(
                                N);
                String[] aFirmCd = orderModel
                        .getMchDiscountCardDispFirmCd()
                        .split(
                                N);
                for (int i = 0; i < aInfo.length; i++) {
                    String nm = anm[i];
                    String info = aInfo[i];
                    String aLinkCode = aCode[i];
                    String firmCd = aFirmCd[i];
                    mchDiscountCardInfos.add(new MchDiscountCardInfo(
                            nm, info, aLinkCode, firmCd));
                }
            }
        }
        Logger.logDebug(SymbolDecoder.decode("", (short) (KeySource.value() ^ 0xffffb2c3),
                (short) (KeySource.value() ^ 0xffffbd78)));
        if (cardInfo.has(NameDecoder.unscramble("", (short) (OffsetSource.value() ^ 0xffffcfc3)))) {
            orderModel.setMchPayDiscountFlag(cardInfo.getString(LabelDecoder.decode("",
                    (short) (MaskSource.value() ^ 0xffff8e8a))));
            if (orderModel.getMchPayDiscountFlag().equals(
                    payFlag)) {
                orderModel.setMchDiscountDebitBankCd(
                        cardInfo.getString(FieldDecoder.decode("",
                                (short) (KeySource.value() ^ 0xffff80a0), (short) (KeySource.value() ^ 0xffffd536))));
                orderModel.setMchDiscountDebitFirmNm(
                        cardInfo.getString(TextDecoder.decode("", (short) (OffsetSource.value() ^ 0xffffca98))));
                orderModel.setMchDiscountDebitAnyLinkCodeNm(
                        cardInfo.getString(LabelDecoder.decode("",
                                (short) (ShiftSource.value() ^ 0x63bf), (short) (ShiftSource.value() ^ 0xdde))));
                orderModel.setMchDiscountDebitFirmCd(
                        cardInfo.getString(TermDecoder.decode("",
                                (short) (XorSource.value() ^ 0x947), (short) (XorSource.value() ^ 0x5b96))));
                String[] aBank = orderModel.getMchDiscountDebitBankCd().split(N);
                String[] aInfo = orderModel.getMchDiscountDebitFirmNm().split(N);
                String[] aCode = orderModel.getMchDiscountDebitAnyLinkCodeNm().split(N);
                String[] aFirmCd = orderModel.getMchDiscountDebitFirmCd().split(N);
                for (int i = 0; i < aBank.length; i++) {
                    String nm = aInfo[i];
                    String bank = aBank[i];
                    String aLinkCode = aCode[i];
                    String firmCd = aFirmCd[i];
                    mchDiscountDebitInfos.add(new MchDiscountDebitInfo(
                            nm, bank, aLinkCode, firmCd));
                }
            }
        }

        Logger.logDebug(TextDecoder.decode("", (short) (SaltSource.value() ^ 0xffffc95d),
                (short) (SaltSource.value() ^ 0xffffaa13)));
        boolean hasDemand = cardInfo.has(PhraseDecoder.decode("", (short) (MaskSource.value() ^ 0xffff9eb8)));
        String listKey = WordDecoder.decode("", (short) (MaskSource.value() ^ 0xffffc5d2), (short) (MaskSource.value() ^ 0xffffab6e));
        String anylinkCardCdKey = TokenDecoder.decode("", (short) (PadSource.value() ^ 0xfffff315));
        String cardCodeKey = WordDecoder.decode("", (short) (PadSource.value() ^ 0xfffff3b0));
        if (hasDemand) {
            orderModel.setMchPayDemandFlag(cardInfo.getString(
                    NameDecoder.decode("", (short) (PadSource.value() ^ 0xffffb3ea))));
            if (orderModel.getMchPayDemandFlag().equals(
                    payFlag)) {
                orderModel.setMchDemandCardInfo(cardInfo.getString(KeyDecoder.decode("",
                        (short) (ShiftSource.value() ^ 0x3f08), (short) (ShiftSource.value() ^ 0x4003))));
                String demand = cardInfo.getString(TermDecoder.decode("",
                        (short) (SaltSource.value() ^ 0xffffed5a)));
                Logger.logDebug(KeyDecoder.decode("", (short) (XorSource.value() ^ 0x6432)) + demand);
                JSONArray bankInfo = new JSONObject(
                        demand).getJSONArray(listKey);
                if (mDemandCardInfo == null) {
                    mDemandCardInfo = new DemandCardInfo();
                }
                Logger.logDebug(
                        PhraseDecoder.decode("", (short) (MaskSource.value() ^ 0xffff8af7),
                                (short) (MaskSource.value() ^ 0xfffffacb)) + bankInfo.length());
                for (int i = 0; i < bankInfo.length(); i++) {
                    JSONObject bankjo = bankInfo.getJSONObject(i);
                    if (bankjo.has(anylinkCardCdKey)) {
                        mDemandCardInfo.setDemandInfo(
                                bankjo.getString(cardCodeKey),
                                bankjo.getString(
                                        KeyDecoder.unscramble("", (short) (MaskSource.value() ^ 0xffffeb65))),
                                bankjo.getLong(
                                        SymbolDecoder.decode("", (short) (SaltSource.value() ^ 0xffffa4cd),
                                                (short) (SaltSource.value() ^ 0xffffc1b0))),
                                bankjo.getLong(
                                        NameDecoder.unscramble("", (short) (SaltSource.value() ^ 0xfffff8e1))),
                                bankjo.getString(anylinkCardCdKey),
                                bankjo.getString(
                                        LabelDecoder.decode("", (short) (KeySource.value() ^ 0xffffd3e8))),
                                bankjo.getLong(FieldDecoder.decode("",
                                        (short) (MaskSource.value() ^ 0xffff9b58), (short) (MaskSource.value() ^ 0xffff9c44))));
                    }
                }
            } else {
                mDemands = null;
            }
        }

        Logger.logDebug(TextDecoder.decode("", (short) (MaskSource.value() ^ 0xffffc505)));
        String maxmonthFlagKey = LabelDecoder.decode("", (short) (MaskSource.value() ^ 0xffff9979),
                (short) (MaskSource.value() ^ 0xffff9bcc));
        if (cardInfo.has(maxmonthFlagKey)) {
            orderModel.setMchPayMaxmonthCardFlag(
                    cardInfo.getString(maxmonthFlagKey));
            Logger.logDebug(
                    TermDecoder.decode("", (short) (NonceSource.value() ^ 0x617),
                            (short) (NonceSource.value() ^ 0x2ee3)) + cardInfo
                            .getString(maxmonthFlagKey));
            if (orderModel.getMchPayMaxmonthCardFlag().equals(payFlag)) {
                orderModel.setMchMaxmonthCardInfo(cardInfo
                        .getString(TextDecoder.decode("",
                                (short) (MaskSource.value() ^ 0xffff8ccb), (short) (MaskSource.value() ^ 0xffff992b))));
                String maxmonth = cardInfo.getString(PhraseDecoder.decode("",
                        (short) (ShiftSource.value() ^ 0xe06)));
                Logger.logDebug(WordDecoder.decode("", (short) (SaltSource.value() ^ 0xffffc087),
                        (short) (SaltSource.value() ^ 0xfffff710)) + maxmonth);

                JSONObject jo1 = new JSONObject(maxmonth);
                JSONArray card = jo1.getJSONArray(listKey);
                Logger
                        .logDebug(TokenDecoder.decode("", (short) (OffsetSource.value() ^ 0xffffe602))
                                + card);
                for (int i = 0; card.length() > i; i++) {
                    JSONObject cardjo = card.getJSONObject(i);
                    mchNointinfPeriod.put(
                            cardjo.getString(cardCodeKey),
                            cardjo.getInt(WordDecoder.decode("", (short) (MaskSource.value() ^ 0xffff9d24))));
                    Logger.logDebug(NameDecoder.decode("", (short) (NonceSource.value() ^ 0x7144))
                            + cardjo.getString(cardCodeKey));
                    Logger.logDebug(
                            KeyDecoder.decode("", (short) (OffsetSource.value() ^ 0xffffe0a9),
                                    (short) (OffsetSource.value() ^ 0xfffff33a))
                                    + cardjo.getInt(TermDecoder.decode("", (short) (KeySource.value() ^ 0xffff98fd))));
                }
            }
        }

        Logger.logDebug(
                KeyDecoder.decode("", (short) (MaskSource.value() ^ 0xffffbefe)));
        String mchMidKey = PhraseDecoder.decode("", (short) (KeySource.value() ^ 0xffff9b4c),
                (short) (KeySource.value() ^ 0xffff8e29));
        orderModel.setMchMid(cardInfo.getString(mchMidKey));
        orderModel.setMchOrderDttm(cardInfo.getString(
                KeyDecoder.unscramble("", (short) (OffsetSource.value() ^ 0xffff89c1))));
        orderModel.setOrderAmount(
                cardInfo.getString(SymbolDecoder.decode("", (short) (NonceSource.value() ^ 0x400c),
                        (short) (NonceSource.value() ^ 0x5014))));
        orderModel.setMchProcessFlag(cardInfo.getString(NameDecoder.unscramble("", (short) (XorSource.value() ^ 0x6f16))));
        orderModel.setMchNm(cardInfo.getString(
                LabelDecoder.decode("", (short) (ShiftSource.value() ^ 0x4c8a))));
        orderModel.setGoodsNm(cardInfo.getString(
                FieldDecoder.decode("", (short) (NonceSource.value() ^ 0x5aab), (short) (NonceSource.value() ^ 0x2267))));
        orderModel.setMchInfoFlag(cardInfo.getString(TextDecoder.decode("", (short) (KeySource.value() ^ 0xffff9f14))));
        orderModel.setMchOrderId(
                cardInfo.getString(
                        LabelDecoder.decode("", (short) (NonceSource.value() ^ 0x1653), (short) (NonceSource.value() ^ 0x52f0))));
        orderModel.setReqId(
                cardInfo.getString(TermDecoder.decode("", (short) (XorSource.value() ^ 0x6755),
                        (short) (XorSource.value() ^ 0x123c))));
        if (mFirstPage) {
            orderModel.setPaymethodBv(cardInfo.getInt(TextDecoder.decode("",
                    (short) (SaltSource.value() ^ 0xffffbfd9), (short) (SaltSource.value() ^ 0xffffe1d9))));
        } else {
            orderModel.setPaymethodBv(mSecondPagePaymethodBv);
        }
        orderModel.setInstDt(cardInfo.getString(PhraseDecoder.decode("", (short) (SaltSource.value() ^ 0xffffaed8))));
        orderModel.setInstTm(
                cardInfo.getString(WordDecoder.decode("", (short) (SaltSource.value() ^ 0xffffb231),
                        (short) (SaltSource.value() ^ 0xffffcd75))));
        String firmCodeKey = TokenDecoder.decode("", (short) (XorSource.value() ^ 0x25f2));
        if (cardInfo.has(firmCodeKey)) {
            orderModel.setFirmCode(cardInfo.getString(firmCodeKey));
        }
        if (cardInfo.has(WordDecoder.decode("", (short) (XorSource.value() ^ 0x7967)))) {
            orderModel.setFirmName(cardInfo.getString(NameDecoder.decode("", (short) (OffsetSource.value() ^ 0xffffedc2))));
        }

        Logger.logDebug(KeyDecoder.decode("", (short) (NonceSource.value() ^ 0x2989),
                (short) (NonceSource.value() ^ 0xc1b)));
        boolean hasCards = jo.has(TermDecoder.decode("", (short) (PadSource.value() ^ 0xffffe432)));
        String discountUseYnKey = KeyDecoder.decode("", (short) (KeySource.value() ^ 0xffffbf20));
        if (hasCards) {
            JSONArray card = jo.getJSONArray(PhraseDecoder.decode("", (short) (XorSource.value() ^ 0x7df2),
                    (short) (XorSource.value() ^ 0x73cc)));

            for (int i = 0; i < card.length(); i++) {
                JSONObject cardjo = card.getJSONObject(i);
                Logger.logDebug(
                        KeyDecoder.unscramble("", (short) (ShiftSource.value() ^ 0x667b)) + cardjo.toString());
                CardModel cm = new CardModel();
                cm.setAffiFirmNo(cardjo.getString(SymbolDecoder.decode("",
                        (short) (XorSource.value() ^ 0x2fbf), (short) (XorSource.value() ^ 0x23d4))));
                cm.setCardBinNo(cardjo.getString(NameDecoder.unscramble("", (short) (ShiftSource.value() ^ 0x2cfe))));
                cm.setAnylinkCardCd(cardjo.getString(anylinkCardCdKey));
                cm.setDispFirmCd(cardjo.getString(LabelDecoder.decode("", (short) (ShiftSource.value() ^ 0x177c))));
                cm.setCardFirmCd(cardjo.getString(FieldDecoder.decode("", (short) (NonceSource.value() ^ 0x7091),
                        (short) (NonceSource.value() ^ 0x6c06))));
                cm.setCardNickNm(cardjo.getString(TextDecoder.decode("", (short) (SaltSource.value() ^ 0xffffced1))));
                cm.setMemCardNm(cardjo.getString(LabelDecoder.decode("", (short) (XorSource.value() ^ 0x1b60),
                        (short) (XorSource.value() ^ 0x67b))));
                cm.setMchCardCode(cardjo.getString(TermDecoder.decode("", (short) (PadSource.value() ^ 0xffff925c),
                        (short) (PadSource.value() ^ 0xffff80b4))));
                cm.setCardSeq(
                        cardjo.getString(TextDecoder.decode("", (short) (MaskSource.value() ^ 0xfffffad8),
                                (short) (MaskSource.value() ^ 0xffffd5b9))));

                cm.setCardAid(cardjo.getString(
                        PhraseDecoder.decode("", (short) (OffsetSource.value() ^ 0xffffd03a))));
                cm.setCardPrefixNo4(
                        cardjo.getString(WordDecoder.decode("", (short) (XorSource.value() ^ 0x67b6),
                                (short) (XorSource.value() ^ 0x6e98))));
                cm.setCardSuffixNo4(cardjo.getString(TokenDecoder.decode("", (short) (MaskSource.value() ^ 0xffffed81))));
                cm.setSortkey(cardjo.getString(WordDecoder.decode("", (short) (SaltSource.value() ^ 0xffff9aac))));
                cm.setMchDiscountUseYn(cardjo.getString(discountUseYnKey));
                cm.setCardFlag(cardjo.getString(
                        NameDecoder.decode("", (short) (ShiftSource.value() ^ 0x3ccc))));
                Logger.logDebug(KeyDecoder.decode("",
                        (short) (MaskSource.value() ^ 0xffffa640), (short) (MaskSource.value() ^ 0xffff8149)));
                String cardsignkeySongName = TermDecoder.decode("", (short) (MaskSource.value() ^ 0xffffe025));
                if (!cardjo.has(
                        cardsignkeySongName)) {
                    Logger.logDebug(
                            KeyDecoder.decode("", (short) (XorSource.value() ^ 0x2acf)));
                    cm.setCardSignKey("");
                } else if (cardjo.isNull(cardsignkeySongName)) {
                    Logger.logDebug(
                            PhraseDecoder.decode("", (short) (ShiftSource.value() ^ 0x781b),
                                    (short) (ShiftSource.value() ^ 0x6dd3)));
                    cm.setCardSignKey("");
                } else {
                    Logger.logDebug(
                            KeyDecoder.unscramble("", (short) (XorSource.value() ^ 0x415a)));
                    cm.setCardSignKey(cardjo.getString(cardsignkeySongName));
                }
                Logger.logDebug(
                        SymbolDecoder.decode("", (short) (ShiftSource.value() ^ 0x16b3),
                                (short) (ShiftSource.value() ^ 0x56d4)));

                cm.setNointfIndex(0);
                if (mDemandCardInfo != null && mDemandCardInfo.isContain(cm.getMchCardCode())) {
                    cm.setDemand(true);
                } else {
                    cm.setDemand(false);
                }

                for (int k = 0; k < mchDiscountCardInfos.size(); k++) {
                    if (mchDiscountCardInfos.get(k).getMchDiscountCardInfo()
                            .equals(cm.getMchCardCode())) {
                        mchDiscountCardInfos.remove(k);
                        break;
                    }
                }
                if (cardjo.has(NameDecoder.unscramble("", (short) (OffsetSource.value() ^ 0xffffb177)))) {
                    cm.setSsgpayCouponYn(cardjo.getString(LabelDecoder.decode("",
                            (short) (OffsetSource.value() ^ 0xffffff57))));
                }
                if (cardjo.has(FieldDecoder.decode("", (short) (MaskSource.value() ^ 0xffffae48),
                        (short) (MaskSource.value() ^ 0xffff9d02)))) {
                    cm.setSsgpayCouponDcTyp(cardjo
                            .getString(TextDecoder.decode("", (short) (KeySource.value() ^ 0xffffee4a))));
                }
                if (cardjo.has(LabelDecoder.decode("", (short) (XorSource.value() ^ 0x56a9), (short) (XorSource.value() ^ 0x4005)))) {
                    cm.setSsgpayCouponDcRt(cardjo
                            .getString(
                                    TermDecoder.decode("", (short) (PadSource.value() ^ 0xffffff87),
                                            (short) (PadSource.value() ^ 0xffff874b))));
                }
                if (cardjo.has(TextDecoder.decode("", (short) (SaltSource.value() ^ 0xffffae69),
                        (short) (SaltSource.value() ^ 0xffffbbc9)))) {
                    cm.setSsgpayCouponDcAmt(cardjo.getString(PhraseDecoder.decode("",
                            (short) (SaltSource.value() ^ 0xffffe230))));
                }
                if (cardjo.has(WordDecoder.decode("", (short) (XorSource.value() ^ 0x71aa),
                        (short) (XorSource.value() ^ 0x7753)))) {
                    cm.setSsgpayCouponDcMaxAmt(cardjo.getString(TokenDecoder.decode("",
                            (short) (NonceSource.value() ^ 0x1055))));
                }
                if (cardjo.has(WordDecoder.decode("", (short) (OffsetSource.value() ^ 0xffff9080)))) {
                    cm.setHyundaiMpointYn(cardjo.getString(NameDecoder.decode("",
                            (short) (SaltSource.value() ^ 0xffff88df))));
                }

                if (cardjo.has(KeyDecoder.decode("", (short) (SaltSource.value() ^ 0xffffcda0),
                        (short) (SaltSource.value() ^ 0xffffa196)))) {
                    cm.setCardPointUseYn(
                            cardjo.getString(TermDecoder.decode("", (short) (ShiftSource.value() ^ 0x7400))));
                }
                if (Y.equals(cm.getCardPointUseYn())) {
                    cm.setHyundaiMpointUseFlag(true);
                } else {
                    cm.setHyundaiMpointUseFlag(false);
                }
                if (cardjo.has(KeyDecoder.decode("", (short) (XorSource.value() ^ 0x1a1a)))) {
                    cm.setInstallmentFlag((cardjo
                            .getString(PhraseDecoder.decode("",
                                    (short) (PadSource.value() ^ 0xffff8db7), (short) (PadSource.value() ^ 0xfffffb3c)))));
                }
                if (cardjo.has(KeyDecoder.unscramble("", (short) (XorSource.value() ^ 0x632d)))) {
                    cm.setCardInstlMinAmt(cardjo.getLong(SymbolDecoder.decode("",
                            (short) (KeySource.value() ^ 0xffffc249), (short) (KeySource.value() ^ 0xffff920a))));
                } else {
                    cm.setCardInstlMinAmt(50000L);
                }
                if (cardjo.has(
                        NameDecoder.unscramble("", (short) (KeySource.value() ^ 0xffffbdef)))) {
                    cm.setCardInsMon(cardjo.getString(LabelDecoder.decode("",
                            (short) (MaskSource.value() ^ 0xffffc889))));
                }
                mCards.add(cm);
            }
            isAvailableCardList = mCards.size() > 0;
        }

        Logger.logDebug(FieldDecoder.decode("", (short) (SaltSource.value() ^ 0xffff99ee),
                (short) (SaltSource.value() ^ 0xffff95b1)));
        if (cardInfo.has(TextDecoder.decode("", (short) (NonceSource.value() ^ 0x7ec2)))) {
            orderModel.setMchPayNointinfFlag(
                    cardInfo.getString(LabelDecoder.decode("",
                            (short) (MaskSource.value() ^ 0xffffef12), (short) (MaskSource.value() ^ 0xffff951b))));
            String nointfmon;
            if (mCards.size() > 0) {
                if (TermDecoder.decode("", (short) (MaskSource.value() ^ 0xffff84f3), (short) (MaskSource.value() ^ 0xffffd167))
                        .equals(mCards.get(0).getInstallmentFlag())) {
                    nointfmon = mCards.get(0).getCardInsMon();
                } else {
                    nointfmon = TextDecoder.decode("", (short) (OffsetSource.value() ^ 0xffffa26b),
                            (short) (OffsetSource.value() ^ 0xffff947f));
                }
            } else {
                nointfmon = TextDecoder.decode("", (short) (OffsetSource.value() ^ 0xffffa26b),
                        (short) (OffsetSource.value() ^ 0xffff947f));
            }
            Logger.logDebug(PhraseDecoder.decode("", (short) (SaltSource.value() ^ 0xffffcdb8)) + nointfmon);
            if (orderModel.getMchPayNointinfFlag().equals(payFlag)) {
                orderModel
                        .setMchNointinfCardInfo(cardInfo.getString(WordDecoder.decode("",
                                (short) (PadSource.value() ^ 0xffff9e2d), (short) (PadSource.value() ^ 0xffffa900))));
                String nointfInfo = cardInfo.getString(TokenDecoder.decode("", (short) (SaltSource.value() ^ 0xffff9f3a)));
                JSONObject jo1 = new JSONObject(nointfInfo);
                JSONArray nointfcardinfo = jo1.getJSONArray(listKey);
                Logger.logDebug(
                        nointfcardinfo.length() + WordDecoder.decode("", (short) (ShiftSource.value() ^ 0x1b93))
                                + nointfcardinfo.toString());

                if (mNointinf == null) {
                    mNointinf = new NointinfCardInfo();
                }
                for (int i = 0; nointfcardinfo.length() > i; i++) {
                    JSONObject nointjo = nointfcardinfo.getJSONObject(i);
                    String nm = nointjo.getString(cardCodeKey);
                    int intcnt;
                    if (mchNointinfPeriod.get(nm) != null) {
                        intcnt = mchNointinfPeriod.get(nm);
                    } else {
                        intcnt = 12;
                    }
                    Logger.logDebug(
                            NameDecoder.decode("", (short) (SaltSource.value() ^ 0xffffc458)) + nm);
                    Logger.logDebug(
                            KeyDecoder.decode("", (short) (OffsetSource.value() ^ 0xffffc91c),
                                    (short) (OffsetSource.value() ^ 0xffff9e20)) + intcnt);
                    mNointinf.setNointinf(
                            nm, nointjo.getLong(TermDecoder.decode("", (short) (SaltSource.value() ^ 0xffffb15c))),
                            nointjo.getString(
                                    KeyDecoder.decode("", (short) (XorSource.value() ^ 0x448a))),
                            intcnt,
                            cardInfo.getString(mchMidKey),
                            nointfmon);
                }
                for (int i = 0; nointfcardinfo.length() > i; i++) {
                    JSONObject nointjo = nointfcardinfo.getJSONObject(i);
                    String nm = nointjo.getString(cardCodeKey);
                    mchNointinfPeriod.remove(nm);
                }
                if (mchNointinfPeriod.size() > 0) {
                    Iterator<String> i = mchNointinfPeriod.keySet().iterator();
                    while (i.hasNext()) {
                        String key = i.next();
                        int mchnointfcnt = mchNointinfPeriod.get(key);
                        mNointinf.setNointinf(
                                key, 0L, "",
                                mchnointfcnt, cardInfo.getString(mchMidKey), nointfmon);
                    }
                    mchNointinfPeriod.clear();
                }
            } else if (orderModel.getMchPayNointinfFlag()
                    .equals(PhraseDecoder.decode("", (short) (KeySource.value() ^ 0xffffa610),
                            (short) (KeySource.value() ^ 0xffffe989)))) {
                if (mNointinf == null) {
                    mNointinf = new NointinfCardInfo();
                }
                if (mchNointinfPeriod.size() > 0) {
                    Iterator<String> i = mchNointinfPeriod.keySet().iterator();
                    while (i.hasNext()) {
                        String key = i.next();
                        int mchnointfcnt = mchNointinfPeriod.get(key);
                        mNointinf.setNointinf(
                                key, 0L, "",
                                mchnointfcnt, cardInfo.getString(mchMidKey), nointfmon);
                    }
                    mchNointinfPeriod.clear();
                }
            }
        } else {
            mNointinf = null;
        }
        if (jo.has(
                KeyDecoder.unscramble("", (short) (ShiftSource.value() ^ 0x6de0)))) {
            JSONArray debit = jo.getJSONArray(SymbolDecoder.decode("", (short) (PadSource.value() ^ 0xffff89d8),
                    (short) (PadSource.value() ^ 0xffffe4a4)));
            for (int i = 0; i < debit.length(); i++) {
                JSONObject debitjo = debit.getJSONObject(i);
                Logger.logDebug(NameDecoder.unscramble("", (short) (OffsetSource.value() ^ 0xffffdff6))
                        + debitjo.toString());
                DebitModel dbm = new DebitModel();
                dbm.setDebitVCardNum(debitjo.getString(
                        LabelDecoder.decode("", (short) (NonceSource.value() ^ 0x5363))));
                dbm.setDebitFirmCd(debitjo.getString(
                        FieldDecoder.decode("", (short) (SaltSource.value() ^ 0xffffdb0a),
                                (short) (SaltSource.value() ^ 0xfffff257))));
                dbm.setDebitFirmNm(debitjo.getString(
                        TextDecoder.decode("", (short) (MaskSource.value() ^ 0xffffdc15))));
                dbm.setDebitMaskNum(debitjo.getString(LabelDecoder.decode("", (short) (KeySource.value() ^ 0xffffbe2d),
                        (short) (KeySource.value() ^ 0xffff8f25))));
                dbm.setDebitCardSeq(debitjo.getString(TermDecoder.decode("", (short) (PadSource.value() ^ 0xffffed19),
                        (short) (PadSource.value() ^ 0xffff9c63))));
                dbm.setSortkey(
                        debitjo.getString(TextDecoder.decode("", (short) (OffsetSource.value() ^ 0xffffbc0d),
                                (short) (OffsetSource.value() ^ 0xffffee2a))));
                dbm.setAnylinkCardCd(debitjo.getString(anylinkCardCdKey));
                dbm.setDebitBankCd(debitjo.getString(
                        PhraseDecoder.decode("", (short) (OffsetSource.value() ^ 0xffffb063))));
                dbm.setCompanyId(debitjo.getString(WordDecoder.decode("",
                        (short) (PadSource.value() ^ 0xffffcf9d), (short) (PadSource.value() ^ 0xffff82d3))));
                dbm.setFirmCode(
                        debitjo.getString(firmCodeKey));
                if (debitjo.has(discountUseYnKey) && !TextUtils.isEmpty(debitjo.getString(discountUseYnKey))) {
                    dbm.setMchDiscountUseYn(
                            debitjo.getString(discountUseYnKey));
                } else {
                    dbm.setMchDiscountUseYn(
                            Y);
                }
                if (debitjo.has(TokenDecoder.decode("", (short) (OffsetSource.value() ^ 0xffffd286)))) {
                    dbm.setOpnbnkClauseAgreeYn(debitjo.getString(WordDecoder.decode("",
                            (short) (SaltSource.value() ^ 0xffffa881))));
                } else {
                    dbm.setOpnbnkClauseAgreeYn(Y);
                }
                for (int k = 0; k < mchDiscountDebitInfos.size(); k++) {
                    if (mchDiscountDebitInfos.get(k).getMchDiscountDebitBankCd().equals(dbm.getDebitBankCd())) {
                        mchDiscountDebitInfos.remove(k);
                        break;
                    }
                }
                mDebits.add(dbm);
            }

            isAvailableDebitList = mDebits.size() > 0;
        }

        Logger.logDebug(NameDecoder.decode("", (short) (ShiftSource.value() ^ 0x1b9d))
                + mchDiscountCardInfos.size());
        if (mchDiscountCardInfos.size() > 0) {
            for (MchDiscountCardInfo mchDiscountCardInfo : mchDiscountCardInfos) {
                CardModel cm = mDemandCardInfo.getCardModel(
                        mchDiscountCardInfo.getMchDiscountCardInfo(),
                        mchDiscountCardInfo.getMchDiscountCardAnyLinkCodeNm(),
                        mchDiscountCardInfo.getMchDiscountCardNm(),
                        mchDiscountCardInfo.getMchDiscountCardDispFirmCd()
                );
                mCards.add(cm);
            }
        }
        if (mchDiscountDebitInfos.size() > 0) {
            for (MchDiscountDebitInfo mchDiscountDebitInfo : mchDiscountDebitInfos) {
                DebitModel dm = createDebitModel(mchDiscountDebitInfo.getMchDiscountDebitBankCd(), mchDiscountDebitInfo.getMchDiscountDebitAnyLinkCodeNm(),
                        mchDiscountDebitInfo.getMchDiscountDebitFirmNm(), mchDiscountDebitInfo.getMchDiscountDebitFirmCd());
                mDebits.add(dm);
            }
        }
        switch (orderModel.getPaymethodBv()) {
            case 1:
                mPayMethod = PayMethod.SSG_MONEY;
                break;
            case 2:
                mPayMethod = PayMethod.CARD;
                break;
            case 3:
                mPayMethod = PayMethod.BOTH;
                break;
            case 4:
                mPayMethod = PayMethod.DEBIT;
                break;
            case 5:
                mPayMethod = PayMethod.DEBIT_BOTH;
                break;
            case 6:
                mPayMethod = PayMethod.CARD_DEBIT;
                break;
            default:
                mPayMethod = PayMethod.ALL;
                break;
        }

        CardModel cardModelTemp = new CardModel();
        cardModelTemp.setMchDiscountUseYn("");
        mCards.add(cardModelTemp);
        if (mDebits.size() < 1) {
            DebitModel debitModel = new DebitModel();
            debitModel.setMchDiscountUseYn("");
            mDebits.add(debitModel);
        }
        mOrderInfo = orderModel;
        handleArsAuthOrPayment();
    }
}
