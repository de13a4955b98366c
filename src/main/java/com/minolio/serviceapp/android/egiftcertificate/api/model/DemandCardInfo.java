/*
 * Stores card discount rules keyed by card code and answers price and lookup queries from them.
 * setDemandInfo files each rule in a HashMap list under its cardCd and re-sorts that list by
 * ascending cardAmt. Because getDemandCardAmt and getCardCd keep the last entry they visit, they
 * report the rule with the largest cardAmt. getDiscountedAMT returns the lowest price any single
 * applicable rule yields. getCardModel builds a display CardModel from its arguments alone.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import decoder.KeyTable;
import decoder.SeedFactory;
import decoder.SeedGenerator;
import decoder.SeedProvider;
import app.integrity.SeedRegistry;
import decoder.SeedSource;
import decoder.SeedSupplier;

public class DemandCardInfo {
    /**
     * One discount rule. demandType decides which of demandVal and demandMaxVal is the percentage
     * and which is the cap, and cardAmt is the smallest amount the rule applies to.
     */
    class DemandInfo {
        String cardCd;
        String demandType;
        long demandVal;
        long cardAmt;
        String anylinkCardCd;
        String cardFirmNm;
        long demandMaxVal;
    }
    /**
     * Orders rules by ascending cardAmt using explicit comparisons rather than subtraction, so two
     * far-apart long amounts never wrap into the wrong sign.
     */
    static class AmtAscCompare implements Comparator<DemandInfo> {
        @Override
        public int compare(DemandInfo i1, DemandInfo i2) {
            if (i1.cardAmt < i2.cardAmt) {
                return -1;
            } else if (i1.cardAmt > i2.cardAmt) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Each list is created holding one rule and only grows, so a present key never maps to an
     * empty list, and every list stays sorted by cardAmt.
     */
    final HashMap<String, ArrayList<DemandInfo>> map = new HashMap<String, ArrayList<DemandInfo>>();

    /**
     * Returns the cardAmt of the last rule in the list, which after sorting is the largest; for
     * thresholds 10000 and 30000 it gives 30000. An unknown code gives 0.
     */
    public long getDemandCardAmt(String mchCardCode) {
        ArrayList<DemandInfo> list = map.get(mchCardCode);
        long cardAmt = 0;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                final DemandInfo info = list.get(i);
                cardAmt = info.cardAmt;
            }
        }
        return cardAmt;
    }

    /**
     * min starts at amt and each applicable rule can only lower it, so rules never stack and the
     * best single rule wins. With no list, or no rule whose cardAmt is at most amt, amt comes back
     * unchanged.
     */
    public long getDiscountedAMT(String mchCardCode, long amt) {
        ArrayList<DemandInfo> list = map.get(mchCardCode);
        long min = amt;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                final DemandInfo info = list.get(i);
                // Skips rules whose threshold is above the amount, for example cardAmt 30000
                // against amt 20000.
                if (info.cardAmt <= amt) {
                    // demand type in which demandVal is a percentage capped by demandMaxVal
                    short valueRateSeed = (short) (SeedGenerator.seed() ^ 0xffff806c);
                    // Builds the first type label by shifting each code point of the source text
                    // through CharCodec by a SeedGenerator-derived amount. The label is rebuilt
                    // for every applicable rule.
                    int[] valueRateChars = new int["".length()];
                    CharCursor valueRateCursor = new CharCursor("");
                    int valueRateLen = 0;
                    while (valueRateCursor.hasNext()) {
                        int ch = valueRateCursor.nextCodePoint();
                        CharCodec codec = CharCodec.of(ch);
                        valueRateChars[valueRateLen] = codec.fromValue(valueRateSeed + valueRateSeed + valueRateLen + codec.toValue(ch));
                        valueRateLen++;
                    }
                    String valueRateType = new String(valueRateChars, 0, valueRateLen);
                    //현재 할인금액
                    long discntAMT;
                    // compareTo returning 0 means an exact string match; a null demandType throws
                    // NullPointerException here.
                    if (info.demandType.compareTo(valueRateType) == 0) {
                        // Integer division truncates the percentage, so amt 12345 at demandVal 10
                        // gives 1234.
                        discntAMT = amt * info.demandVal / 100;
                        // Example: amt 50000 at demandVal 10 gives 5000. With demandMaxVal 3000
                        // the cap wins and the candidate price is 47000; with demandMaxVal 6000
                        // the candidate price is 45000.
                        if (info.demandMaxVal >= discntAMT) {
                            // A candidate replaces min only if it is lower, so the order of the
                            // list does not affect the result.
                            if (min > amt - discntAMT) {
                                min = amt - discntAMT;
                            }
                        }
                        else {
                            if (min > amt - info.demandMaxVal) {
                                min = amt - info.demandMaxVal;
                            }
                        }
                    }
                    else {
                        // demand type in which demandMaxVal is a percentage and demandVal the fixed amount
                        short maxRateKey = (short) (SeedFactory.seed() ^ 0x6593);
                        short maxRateStep = (short) (SeedFactory.seed() ^ 0x4f5c);
                        // Builds the second type label the same way, here with a SeedFactory key
                        // and a step applied per index.
                        int[] maxRateChars = new int["".length()];
                        CharCursor maxRateCursor = new CharCursor("");
                        int maxRateLen = 0;
                        while (maxRateCursor.hasNext()) {
                            int ch = maxRateCursor.nextCodePoint();
                            CharCodec codec = CharCodec.of(ch);
                            maxRateChars[maxRateLen] = codec.fromValue((maxRateLen * maxRateStep ^ maxRateKey) + codec.toValue(ch));
                            maxRateLen++;
                        }
                        String maxRateType = new String(maxRateChars, 0, maxRateLen);
                        // A demandType that matches neither label adds no candidate and leaves min
                        // as it was.
                        if (info.demandType.compareTo(maxRateType) == 0) {
                            // Example: amt 50000 at demandMaxVal 5 gives 2500. demandVal 2000
                            // yields 48000, while demandVal 4000 exceeds 2500, so the percentage
                            // applies and yields 47500.
                            discntAMT = amt * info.demandMaxVal / 100;
                            if (info.demandVal > discntAMT) {
                                if (min > amt - discntAMT) {
                                    min = amt - discntAMT;
                                }
                            }
                            else {
                                if (min > amt - info.demandVal) {
                                    min = amt - info.demandVal;
                                }
                            }
                        }
                    }
                }
            }
        }
        return min;
    }

    /**
     * Returns true once any rule has been stored under key, since lists are never removed.
     */
    public boolean isContain(String key) {
        return map.containsKey(key);
    }
    /**
     * Appends the rule under cardCd even if an identical rule already exists. The sort is stable,
     * so rules with equal cardAmt keep the order they were added in.
     */
    public void setDemandInfo(String cardCd, String demandType, long demandVal, long cardAmt, String anylinkCardCd, String cardFirmNm, long demandMaxVal) {
        final DemandInfo info = new DemandInfo();
        info.cardCd = cardCd;
        info.demandType = demandType;
        info.demandVal = demandVal;
        info.cardAmt = cardAmt;
        info.anylinkCardCd = anylinkCardCd;
        info.cardFirmNm = cardFirmNm;
        info.demandMaxVal = demandMaxVal;
        if (map.containsKey(cardCd)) {
            map.get(cardCd).add(info);
        }
        else {
            ArrayList<DemandInfo> list = new ArrayList<DemandInfo>();
            list.add(info);
            map.put(cardCd, list);
        }

        // Re-sorting after every insert keeps the ordering the readers rely on; a one-element list
        // is already sorted.
        if (map.get(cardCd).size() > 1) {
            Collections.sort(map.get(cardCd), new AmtAscCompare());
        }
    }

    /**
     * Returns the cardCd of the last rule stored under the given code, which is the one with the
     * largest cardAmt, or an empty string when none is stored. Logs the input, each visited rule
     * and the result.
     */
    public String getCardCd(String anylinkCardCd) {
        short keyLogSeed = (short) (SeedSource.seed() ^ 0xfffffce6);
        short keyLogOffset = (short) (SeedSource.seed() ^ 0xfffff058);
        // This log prefix only feeds the debug line and has no effect on the returned value.
        int[] keyLogChars = new int["".length()];
        CharCursor keyLogCursor = new CharCursor("");
        int keyLogLen = 0;
        while (keyLogCursor.hasNext()) {
            int ch = keyLogCursor.nextCodePoint();
            CharCodec codec = CharCodec.of(ch);
            keyLogChars[keyLogLen] = codec.fromValue(keyLogSeed + keyLogLen + codec.toValue(ch) - keyLogOffset);
            keyLogLen++;
        }
        String cardCd = "";
        Logger.logDebug(new String(keyLogChars, 0, keyLogLen) + anylinkCardCd);
        final  ArrayList<DemandInfo> list = map.get(anylinkCardCd);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                final DemandInfo info = list.get(i);
                // Overwritten on each pass, so the highest-threshold rule decides the return
                // value.
                cardCd = info.cardCd;
                short itemLogSeed = (short) (SeedProvider.seed() ^ 0xffffce2f);
                int[] itemLogChars = new int["".length()];
                CharCursor itemLogCursor = new CharCursor("");
                int itemLogLen = 0;
                while (itemLogCursor.hasNext()) {
                    int ch = itemLogCursor.nextCodePoint();
                    CharCodec codec = CharCodec.of(ch);
                    itemLogChars[itemLogLen] = codec.fromValue(codec.toValue(ch) - (itemLogSeed ^ itemLogLen));
                    itemLogLen++;
                }
                Logger.logDebug(new String(itemLogChars, 0, itemLogLen) + info.cardCd);
            }
        }
        short resultLogSeed = (short) (SeedRegistry.seed() ^ 0x1934);
        // This prefix cycles through KeyTable.KEYS by index modulo its length, so any source
        // length is covered.
        int[] resultLogChars = new int["".length()];
        CharCursor resultLogCursor = new CharCursor("");
        int resultLogLen = 0;
        while (resultLogCursor.hasNext()) {
            int ch = resultLogCursor.nextCodePoint();
            CharCodec codec = CharCodec.of(ch);
            int value = codec.toValue(ch);
            resultLogChars[resultLogLen] = codec.fromValue((KeyTable.KEYS[resultLogLen % KeyTable.KEYS.length] ^ resultLogSeed + resultLogSeed + resultLogLen) + value);
            resultLogLen++;
        }
        Logger.logDebug(new String(resultLogChars, 0, resultLogLen) + cardCd);
        return cardCd;
    }

    /**
     * Builds the card from the arguments alone and never consults the stored rules, so an unknown
     * mchCardCode still yields a full model.
     */
    public CardModel getCardModel(String mchCardCode, String anylinkCardCd, String anylinkCardNickNm, String anylinkCardFirmCD) {

        CardModel cardModel = new CardModel();
        short logSeed = (short) (SeedRegistry.seed() ^ 0x701d);
        int[] logChars = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLen = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.nextCodePoint();
            CharCodec codec = CharCodec.of(ch);
            logChars[logLen] = codec.fromValue(codec.toValue(ch) - (logSeed + logSeed + logLen));
            logLen++;
        }
        Logger.logDebug(new String(logChars, 0, logLen) + mchCardCode);
        cardModel.setAnylinkCardCd(anylinkCardCd);
        cardModel.setDispFirmCd(anylinkCardFirmCD);

        // placeholder shown for both card number parts
        short maskSeed = (short) (SeedRegistry.seed() ^ 0x7e3d);
        short maskOffset = (short) (SeedRegistry.seed() ^ 0x5fef);
        // The mask text is built once and reused, so the prefix and suffix show the same string.
        int[] maskChars = new int["".length()];
        CharCursor maskCursor = new CharCursor("");
        int maskLen = 0;
        while (maskCursor.hasNext()) {
            int ch = maskCursor.nextCodePoint();
            CharCodec codec = CharCodec.of(ch);
            maskChars[maskLen] = codec.fromValue(maskSeed + maskLen + codec.toValue(ch) + maskOffset);
            maskLen++;
        }
        String maskedNo = new String(maskChars, 0, maskLen);
        cardModel.setCardPrefixNo4(maskedNo);
        cardModel.setCardSuffixNo4(maskedNo);
        cardModel.setCardNickNm(anylinkCardNickNm);
        short discountSeed = (short) (SeedSupplier.seed() ^ 0x114);
        // mchDiscountUseYn is filled from text built here with a SeedSupplier value, not from any
        // argument or stored rule.
        int[] discountChars = new int["".length()];
        CharCursor discountCursor = new CharCursor("");
        int discountLen = 0;
        while (discountCursor.hasNext()) {
            int ch = discountCursor.nextCodePoint();
            CharCodec codec = CharCodec.of(ch);
            discountChars[discountLen] = codec.fromValue(codec.toValue(ch) - (discountSeed + discountSeed + discountSeed + discountLen));
            discountLen++;
        }
        cardModel.setMchDiscountUseYn(new String(discountChars, 0, discountLen));
        cardModel.setMchCardCode(mchCardCode);
        // nointfIndex is fixed at 0 for every model this method builds.
        cardModel.setNointfIndex(0);
        return cardModel;
    }
}
