/*
 * Keeps interest-free installment options per card code and answers which installment-month labels
 * to show for a card and purchase amount. setNointinf parses a card's month list into an
 * InstallmentInfo holding a label array, then files it under the card code in map and keeps that
 * card's list sorted by ascending amount. getNointinf later takes the stored entry with the
 * largest amount not above the requested one, and otherwise falls back to a twelve-entry default
 * array or a single label chosen by comparing token with built-in constants. makeInsMonDisp and
 * getInsMonDisp form a separate pair: the first stores a threshold and a display array, and the
 * second returns that array only once a sum reaches the threshold. Every text constant is rebuilt
 * at its point of use from key values supplied by the app.integrity sources.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import app.integrity.BaseSource;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.KeySource;
import app.integrity.KeyTable;
import app.integrity.MaskSource;
import app.integrity.NonceSource;
import app.integrity.OffsetSource;
import app.integrity.SaltSource;
import app.integrity.SeedSource;
import app.integrity.ShiftSource;

// All text constants are stored encoded and decoded character by character with CharCodec where they are used.
public class NointinfCardInfo {
    /**
     * Card code to its installment entries, re-sorted by cardAmt ascending in setNointinf whenever
     * a list has more than one entry. getNointinf scans each list from the end and depends on that
     * order. Repeated calls for the same card append to the list, so entries with equal amounts
     * are all kept.
     */
    final HashMap<String, ArrayList<InstallmentInfo>> map = new HashMap<String, ArrayList<InstallmentInfo>>();
    /**
     * Built by makeInsMonDisp with one entry per input label. getInsMonDisp returns this same
     * array rather than a copy.
     */
    String[] mInsMonDisp;
    /**
     * Threshold compared against the sum in getInsMonDisp. Until makeInsMonDisp runs it is 0 and
     * mInsMonDisp is null, so any sum of 0 or more gets null back.
     */
    long mInsMonAmt;

    /**
     * Maps input labels one to one. An entry equal to the decoded match constant is replaced by a
     * decoded display constant, and any other entry gets a decoded suffix appended. A null array
     * throws NullPointerException at its length. A null element fails the equals test, so it takes
     * the suffix branch and becomes the text "null" plus the suffix.
     */
    public void makeInsMonDisp(String[] insMonDisps, long insMonDispsThreshold) {
        mInsMonAmt = insMonDispsThreshold;
        mInsMonDisp = new String[insMonDisps.length];
        for (int i = 0; i < insMonDisps.length; i++) {
            // Each key source value is XORed with a fixed mask and cast to short, which keeps the
            // low 16 bits and sign-extends them, so a salt or step can be negative. The same
            // inputs give the same constant on every pass of the loop.
            short matchSalt = (short) (MaskSource.value() ^ 0xffffab61);
            short matchStep = (short) (MaskSource.value() ^ 0xffffc0dc);
            // The buffer is sized from the encoded literal, and matchLength counts the filled
            // slots. new String(int[], offset, count) treats them as code points and throws
            // IllegalArgumentException for an invalid one.
            int[] matchChars = new int["".length()];
            CharCursor matchCursor = new CharCursor("");
            int matchLength = 0;
            while (matchCursor.hasNext()) {
                int code = matchCursor.next();
                // The codec is picked per character, so decoding and re-encoding of a single
                // character always go through the same codec.
                CharCodec codec = CharCodec.forChar(code);
                // The arithmetic runs in int, so the sign-extended shorts take part as negative
                // values where they are negative. At index 2 the decoded value is reduced by salt
                // plus 2, and then step is added.
                matchChars[matchLength] = codec.encode(codec.decode(code) - (matchSalt + matchLength) + matchStep);
                matchLength++;
            }
            // String.equals is false for a null element, so no input can match through null.
            if (new String(matchChars, 0, matchLength).equals(insMonDisps[i])) {
                short displaySalt = (short) (MaskSource.value() ^ 0xfffff8b0);
                short displayStep = (short) (MaskSource.value() ^ 0xffff97cf);
                int[] displayChars = new int["".length()];
                CharCursor displayCursor = new CharCursor("");
                int displayLength = 0;
                while (displayCursor.hasNext()) {
                    int code = displayCursor.next();
                    CharCodec codec = CharCodec.forChar(code);
                    // Because ^ binds more loosely than * and +, the offset is KEYS[i %
                    // KEYS.length] XOR (i * step + salt). At index 3 it is KEYS[3 % length] XOR (3
                    // * step + salt), and the modulo makes the key table repeat for texts longer
                    // than the table.
                    displayChars[displayLength] = codec.encode(codec.decode(code) - (KeyTable.KEYS[displayLength % KeyTable.KEYS.length] ^ displayLength * displayStep + displaySalt));
                    displayLength++;
                }
                mInsMonDisp[i] = new String(displayChars, 0, displayLength);
            } else {
                // This branch reads BaseSource instead of MaskSource, so its constant depends on a
                // different key value than the match and display text.
                short suffixSalt = (short) (BaseSource.value() ^ 0x546b);
                short suffixStep = (short) (BaseSource.value() ^ 0x5cf);
                int[] suffixChars = new int["".length()];
                CharCursor suffixCursor = new CharCursor("");
                int suffixLength = 0;
                while (suffixCursor.hasNext()) {
                    int code = suffixCursor.next();
                    CharCodec codec = CharCodec.forChar(code);
                    // Since * binds tighter than ^, the offset is (index * step) XOR salt. At
                    // index 0 it is salt itself.
                    suffixChars[suffixLength] = codec.encode(codec.decode(code) - (suffixLength * suffixStep ^ suffixSalt));
                    suffixLength++;
                }
                mInsMonDisp[i] = insMonDisps[i] + new String(suffixChars, 0, suffixLength);
            }
        }
    }

    /**
     * Below the threshold it returns a new one-element array holding a decoded label. At or above
     * it, the stored array itself is returned. With mInsMonAmt 50000, a sum of 49999 yields the
     * single label, and 50000 yields mInsMonDisp.
     */
    public String[] getInsMonDisp(long insMonAmtSum) {
        if (insMonAmtSum < mInsMonAmt) {
            String[] returnStr = new String[1];
            short singleSalt = (short) (MaskSource.value() ^ 0xfffffc69);
            int[] singleChars = new int["".length()];
            CharCursor singleCursor = new CharCursor("");
            int singleLength = 0;
            while (singleCursor.hasNext()) {
                int code = singleCursor.next();
                CharCodec codec = CharCodec.forChar(code);
                int decoded = codec.decode(code);
                // The offset is KEYS[i % length] XOR (2 * salt + i), and it is added to the
                // decoded value rather than subtracted.
                singleChars[singleLength] = codec.encode((KeyTable.KEYS[singleLength % KeyTable.KEYS.length] ^ singleSalt + singleSalt + singleLength) + decoded);
                singleLength++;
            }
            returnStr[0] = new String(singleChars, 0, singleLength);
            return returnStr;
        } else {
            return mInsMonDisp;
        }
    }

    /**
     * This is a non-static inner class, so each instance holds a reference to its enclosing
     * NointinfCardInfo. setNointinf fills every field: cardMonth holds the normalised month text
     * and cardInstallmentMonth holds the labels that getNointinf returns.
     */
    class InstallmentInfo {
        String cardCd;
        long cardAmt;
        String cardMonth;
        int cardMaxMonth;
        String[] cardInstallmentMonth;
    }

    /**
     * Orders entries by cardAmt ascending. It compares explicitly instead of subtracting two longs
     * and narrowing to int, which could overflow and flip the sign. Ties return 0, and because
     * Collections.sort is stable, equal amounts keep their insertion order.
     */
    static class AmtAscCompare implements Comparator<InstallmentInfo> {

        @Override
        public int compare(InstallmentInfo arg0, InstallmentInfo arg1) {
            // For amounts 30000 and 50000 this gives -1, and for 50000 and 30000 it gives 1.
            return arg0.cardAmt < arg1.cardAmt ? -1 : arg0.cardAmt > arg1.cardAmt ? 1 : 0;
        }
    }

    /**
     * Logs every argument after a decoded label. With cardMaxMonth 0 it returns without storing
     * anything. Otherwise it strips a leading prefix from cardMonth, rewrites matches of a pattern
     * to one separator, splits the result into month tokens and builds the labels. token decides
     * between a full month list and a single label. The entry is then appended under cardCd and
     * that list is sorted. cardType is only logged.
     */
    public void setNointinf(String cardCd, long cardAmt, String cardMonth, int cardMaxMonth, String cardType, String token) {
        // newCardMonth stays equal to cardMonth unless the prefix test below succeeds.
        String newCardMonth = cardMonth;

        short cdLabelSalt = (short) (BaseSource.value() ^ 0x1dd3);
        int[] cdLabelChars = new int["".length()];
        CharCursor cdLabelCursor = new CharCursor("");
        int cdLabelLength = 0;
        while (cdLabelCursor.hasNext()) {
            int code = cdLabelCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            cdLabelChars[cdLabelLength] = codec.encode(cdLabelSalt + cdLabelLength + codec.decode(code));
            cdLabelLength++;
        }
        // String concatenation prints null arguments as "null", so logging never fails on null
        // input.
        Logger.logDebug(new String(cdLabelChars, 0, cdLabelLength) + cardCd);

        short amtLabelSalt = (short) (KeySource.value() ^ 0xffffdabf);
        short amtLabelStep = (short) (KeySource.value() ^ 0xffffbeaf);
        int[] amtLabelChars = new int["".length()];
        CharCursor amtLabelCursor = new CharCursor("");
        int amtLabelLength = 0;
        while (amtLabelCursor.hasNext()) {
            int code = amtLabelCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            amtLabelChars[amtLabelLength] = codec.encode(amtLabelSalt + amtLabelLength + codec.decode(code) - amtLabelStep);
            amtLabelLength++;
        }
        Logger.logDebug(new String(amtLabelChars, 0, amtLabelLength) + cardAmt);

        short monthLabelSalt = (short) (SaltSource.value() ^ 0xffffeb62);
        int[] monthLabelChars = new int["".length()];
        CharCursor monthLabelCursor = new CharCursor("");
        int monthLabelLength = 0;
        while (monthLabelCursor.hasNext()) {
            int code = monthLabelCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            monthLabelChars[monthLabelLength] = codec.encode(codec.decode(code) - (monthLabelSalt ^ monthLabelLength));
            monthLabelLength++;
        }
        Logger.logDebug(new String(monthLabelChars, 0, monthLabelLength) + cardMonth);

        short maxLabelSalt = (short) (BaseSource.value() ^ 0x6bc0);
        int[] maxLabelChars = new int["".length()];
        CharCursor maxLabelCursor = new CharCursor("");
        int maxLabelLength = 0;
        while (maxLabelCursor.hasNext()) {
            int code = maxLabelCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            int decoded = codec.decode(code);
            maxLabelChars[maxLabelLength] = codec.encode((KeyTable.KEYS[maxLabelLength % KeyTable.KEYS.length] ^ maxLabelSalt + maxLabelSalt + maxLabelLength) + decoded);
            maxLabelLength++;
        }
        Logger.logDebug(new String(maxLabelChars, 0, maxLabelLength) + cardMaxMonth);

        short typeLabelSalt = (short) (ShiftSource.value() ^ 0xffffb799);
        int[] typeLabelChars = new int["".length()];
        CharCursor typeLabelCursor = new CharCursor("");
        int typeLabelLength = 0;
        while (typeLabelCursor.hasNext()) {
            int code = typeLabelCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            typeLabelChars[typeLabelLength] = codec.encode(codec.decode(code) - (typeLabelSalt + typeLabelSalt + typeLabelLength));
            typeLabelLength++;
        }
        Logger.logDebug(new String(typeLabelChars, 0, typeLabelLength) + cardType);

        // Only zero is filtered here. A card stored with cardMaxMonth 0 therefore never enters
        // map, and getNointinf treats it as unknown. A negative value gets past this test, and in
        // the server-code branch new String[cardMaxMonth] throws NegativeArraySizeException. A
        // null cardMonth throws NullPointerException at startsWith below.
        if (cardMaxMonth == 0) {
            return;
        }
        InstallmentInfo info = new InstallmentInfo();

        short prefixSalt = (short) (SeedSource.value() ^ 0x1575);
        short prefixStep = (short) (SeedSource.value() ^ 0x6e59);
        int[] prefixChars = new int["".length()];
        CharCursor prefixCursor = new CharCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int code = prefixCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            prefixChars[prefixLength] = codec.encode(prefixSalt + prefixLength + codec.decode(code) + prefixStep);
            prefixLength++;
        }
        String reServerCdCmp = new String(prefixChars, 0, prefixLength);

        // startsWith compares the prefix literally, but replaceFirst reads reServerCdCmp as a
        // regular expression and removes its first match.
        if (cardMonth.startsWith(reServerCdCmp)) {
            newCardMonth = cardMonth.replaceFirst(reServerCdCmp, "");
        }

        short patternSalt = (short) (SaltSource.value() ^ 0xffffafab);
        int[] patternChars = new int["".length()];
        CharCursor patternCursor = new CharCursor("");
        int patternLength = 0;
        while (patternCursor.hasNext()) {
            int code = patternCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            patternChars[patternLength] = codec.encode(codec.decode(code) - (patternSalt + patternSalt + patternSalt + patternLength));
            patternLength++;
        }
        // reCardServer is used as a regular expression, and replaceAll rewrites every match to
        // gubun_01 so that the split below sees a single separator form.
        String reCardServer = new String(patternChars, 0, patternLength);

        short separatorSalt = (short) (KeySource.value() ^ 0xffff94a8);
        int[] separatorChars = new int["".length()];
        CharCursor separatorCursor = new CharCursor("");
        int separatorLength = 0;
        while (separatorCursor.hasNext()) {
            int code = separatorCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            separatorChars[separatorLength] = codec.encode(separatorSalt + separatorSalt + separatorLength + codec.decode(code));
            separatorLength++;
        }
        String gubun_01 = new String(separatorChars, 0, separatorLength);

        // split also reads gubun_01 as a regular expression and drops trailing empty strings.
        // Separators at the end of the normalised text therefore add no tokens to cName.
        String reCardMonth = newCardMonth.replaceAll(reCardServer, gubun_01);
        info.cardCd = cardCd;
        info.cardAmt = cardAmt;
        info.cardMonth = reCardMonth;
        info.cardMaxMonth = cardMaxMonth;

        // cName holds the month tokens that the card's month text lists. The label loops below
        // compare them case-insensitively, and a matching label receives monthMark.
        String[] cName = reCardMonth.split(gubun_01);

        boolean isServerCd = false;
        short cdResultSalt = (short) (SeedSource.value() ^ 0x3546);
        short cdResultStep = (short) (SeedSource.value() ^ 0x1c81);
        int[] cdResultChars = new int["".length()];
        CharCursor cdResultCursor = new CharCursor("");
        int cdResultLength = 0;
        while (cdResultCursor.hasNext()) {
            int code = cdResultCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            cdResultChars[cdResultLength] = codec.encode((cdResultLength * cdResultStep ^ cdResultSalt) + codec.decode(code));
            cdResultLength++;
        }
        String reCdResult = new String(cdResultChars, 0, cdResultLength);
        // This comparison decides between a full list of cardMaxMonth labels and a single label. A
        // null token makes equals false, so null leads to the single-label branch.
        isServerCd = reCdResult.equals(token);

        short markSalt = (short) (SaltSource.value() ^ 0xfffff633);
        int[] markChars = new int["".length()];
        CharCursor markCursor = new CharCursor("");
        int markLength = 0;
        while (markCursor.hasNext()) {
            int code = markCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            markChars[markLength] = codec.encode(markSalt + markSalt + markSalt + markLength + codec.decode(code));
            markLength++;
        }
        String monthMark = new String(markChars, 0, markLength);

        short firstSalt = (short) (OffsetSource.value() ^ 0x2f51);
        short firstStep = (short) (OffsetSource.value() ^ 0x7540);
        int[] firstChars = new int["".length()];
        CharCursor firstCursor = new CharCursor("");
        int firstLength = 0;
        while (firstCursor.hasNext()) {
            int code = firstCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            int decoded = codec.decode(code);
            firstChars[firstLength] = codec.encode((KeyTable.KEYS[firstLength % KeyTable.KEYS.length] ^ firstSalt + firstSalt + firstLength * firstStep) + decoded);
            firstLength++;
        }
        // Used as slot 0 in the server-code branch, and in the other branch only when token equals
        // cardResult.
        String reCardMonthAll = new String(firstChars, 0, firstLength);

        short suffixSalt = (short) (BaseSource.value() ^ 0x4028);
        int[] suffixChars = new int["".length()];
        CharCursor suffixCursor = new CharCursor("");
        int suffixLength = 0;
        while (suffixCursor.hasNext()) {
            int code = suffixCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            suffixChars[suffixLength] = codec.encode(codec.decode(code) - (KeyTable.KEYS[suffixLength % KeyTable.KEYS.length] ^ suffixSalt + suffixLength));
            suffixLength++;
        }
        // Appended after any mark to each label that does not yet contain it.
        String monthSuffix = new String(suffixChars, 0, suffixLength);
        // strLen counts the matches found so far and is also where each inner scan starts, so
        // cName is expected to list months in the same ascending order as the labels. Example:
        // labels [all, "2", "3", "4"] with cName ["3", "4"] mark both "3" and "4". With cName
        // ["4", "3"], "3" matches at x=1 and sets strLen to 1. The scan for "4" then starts at
        // x=1, sees only "3", and leaves "4" unmarked.
        int strLen = 0;

        if (isServerCd) {
            // Slot 0 gets reCardMonthAll and slots 1 to max-1 get "2" through "max". With
            // cardMaxMonth 3 this gives [all, "2", "3"]. With 1 only slot 0 exists and both loops
            // below are skipped.
            info.cardInstallmentMonth = new String[info.cardMaxMonth];
            info.cardInstallmentMonth[0] = reCardMonthAll;

            for (int i = 2; i <= info.cardMaxMonth; i++) {
                info.cardInstallmentMonth[i - 1] = Integer.toString(i);
            }

            // Starting at 1 means slot 0 in this branch never receives the mark or the suffix.
            for (int i = 1; info.cardInstallmentMonth.length > i; i++) {
                // The second condition ends the scan once every token in cName has been matched.
                for (int x = strLen; cName.length > x && cName.length > strLen; x++) {
                    if (info.cardInstallmentMonth[i].compareToIgnoreCase(cName[x]) == 0) {
                        info.cardInstallmentMonth[i] = info.cardInstallmentMonth[i] + monthMark;
                        Logger.logDebug(info.cardInstallmentMonth[i]);
                        strLen++;
                        break;
                    }
                }
                // The contains check keeps the suffix from being added twice to a label that
                // already holds it.
                if (!info.cardInstallmentMonth[i].contains(monthSuffix)) {
                    info.cardInstallmentMonth[i] = info.cardInstallmentMonth[i] + monthSuffix;
                    Logger.logDebug(info.cardInstallmentMonth[i]);
                }
            }
        } else {
            // A single label: reCardMonthAll when token equals cardResult, and otherwise token
            // with its first match of reServerCdCmp removed. A null token fails the equals test
            // and then throws NullPointerException in replaceFirst.
            info.cardInstallmentMonth = new String[1];
            short resultSalt = (short) (ShiftSource.value() ^ 0xffffb03e);
            int[] resultChars = new int["".length()];
            CharCursor resultCursor = new CharCursor("");
            int resultLength = 0;
            while (resultCursor.hasNext()) {
                int code = resultCursor.next();
                CharCodec codec = CharCodec.forChar(code);
                resultChars[resultLength] = codec.encode((resultSalt ^ resultLength) + codec.decode(code));
                resultLength++;
            }
            String cardResult = new String(resultChars, 0, resultLength);
            boolean Result = cardResult.equals(token);
            if (Result) {
                info.cardInstallmentMonth[0] = reCardMonthAll;
            } else {
                info.cardInstallmentMonth[0] = token.replaceFirst(reServerCdCmp, "");
            }
            // strLen is also the loop start, so here the loop covers slot 0, which can receive the
            // mark and the suffix.
            strLen = 0;

            for (int i = strLen; info.cardInstallmentMonth.length > i; i++) {
                for (int x = strLen; cName.length > x && cName.length > strLen; x++) {
                    if (info.cardInstallmentMonth[i].compareToIgnoreCase(cName[x]) == 0) {
                        info.cardInstallmentMonth[i] = info.cardInstallmentMonth[i] + monthMark;
                        Logger.logDebug(info.cardInstallmentMonth[i]);
                        strLen++;
                        break;
                    }
                }
                if (!info.cardInstallmentMonth[i].contains(monthSuffix)) {
                    info.cardInstallmentMonth[i] = info.cardInstallmentMonth[i] + monthSuffix;
                    Logger.logDebug(info.cardInstallmentMonth[i]);
                }
            }
        }

        // An existing list is extended in place, so the same card can hold several entries,
        // including ones with equal amounts.
        if (map.containsKey(cardCd)) {
            map.get(cardCd).add(info);
        } else {
            ArrayList<InstallmentInfo> list = new ArrayList<NointinfCardInfo.InstallmentInfo>();
            list.add(info);
            map.put(cardCd, list);
        }

        // Sorting keeps the list ascending by amount, which the backwards scan in getNointinf
        // relies on. Inserting amounts 50000 and then 30000 leaves [30000, 50000].
        if (map.get(cardCd).size() > 1) {
            Collections.sort(map.get(cardCd), new AmtAscCompare());
        }
    }

    /**
     * Builds a new twelve-element array on every call, each slot from its own decoded constant, so
     * callers may change the result without affecting later calls. cardType is accepted but not
     * read.
     */
    private String[] getDefaultInstallmentInfo(String cardType) {
        String[] defaultData = new String[12];

        // The twelve blocks differ only in key source, mask and offset formula. Changing any salt,
        // step, mask or operator order changes the text produced for that slot.
        short salt01 = (short) (SaltSource.value() ^ 0xffffbe34);
        int[] chars01 = new int["".length()];
        CharCursor cursor01 = new CharCursor("");
        int length01 = 0;
        while (cursor01.hasNext()) {
            int code = cursor01.next();
            CharCodec codec = CharCodec.forChar(code);
            chars01[length01] = codec.encode(salt01 + salt01 + salt01 + length01 + codec.decode(code));
            length01++;
        }
        String name_01 = new String(chars01, 0, length01);
        defaultData[0] = name_01;

        short salt02 = (short) (BaseSource.value() ^ 0x2332);
        short step02 = (short) (BaseSource.value() ^ 0x4e6);
        int[] chars02 = new int["".length()];
        CharCursor cursor02 = new CharCursor("");
        int length02 = 0;
        while (cursor02.hasNext()) {
            int code = cursor02.next();
            CharCodec codec = CharCodec.forChar(code);
            int decoded = codec.decode(code);
            // Precedence makes the offset KEYS[i % length] XOR (2 * salt + i * step), and it is
            // added to the decoded value.
            chars02[length02] = codec.encode((KeyTable.KEYS[length02 % KeyTable.KEYS.length] ^ salt02 + salt02 + length02 * step02) + decoded);
            length02++;
        }
        String name_02 = new String(chars02, 0, length02);
        defaultData[1] = name_02;

        short salt03 = (short) (BaseSource.value() ^ 0x5515);
        int[] chars03 = new int["".length()];
        CharCursor cursor03 = new CharCursor("");
        int length03 = 0;
        while (cursor03.hasNext()) {
            int code = cursor03.next();
            CharCodec codec = CharCodec.forChar(code);
            chars03[length03] = codec.encode(codec.decode(code) - (KeyTable.KEYS[length03 % KeyTable.KEYS.length] ^ salt03 + length03));
            length03++;
        }
        String name_03 = new String(chars03, 0, length03);
        defaultData[2] = name_03;

        short salt04 = (short) (OffsetSource.value() ^ 0x143e);
        int[] chars04 = new int["".length()];
        CharCursor cursor04 = new CharCursor("");
        int length04 = 0;
        while (cursor04.hasNext()) {
            int code = cursor04.next();
            CharCodec codec = CharCodec.forChar(code);
            // The parentheses make the offset salt XOR index, so it changes with each character
            // position.
            chars04[length04] = codec.encode((salt04 ^ length04) + codec.decode(code));
            length04++;
        }
        String name_04 = new String(chars04, 0, length04);
        defaultData[3] = name_04;

        short salt05 = (short) (SaltSource.value() ^ 0xffff82ff);
        short step05 = (short) (SaltSource.value() ^ 0xffffc648);
        int[] chars05 = new int["".length()];
        CharCursor cursor05 = new CharCursor("");
        int length05 = 0;
        while (cursor05.hasNext()) {
            int code = cursor05.next();
            CharCodec codec = CharCodec.forChar(code);
            chars05[length05] = codec.encode(codec.decode(code) - (salt05 + length05) - step05);
            length05++;
        }
        String name_05 = new String(chars05, 0, length05);
        defaultData[4] = name_05;

        short salt06 = (short) (OffsetSource.value() ^ 0x5e62);
        int[] chars06 = new int["".length()];
        CharCursor cursor06 = new CharCursor("");
        int length06 = 0;
        while (cursor06.hasNext()) {
            int code = cursor06.next();
            CharCodec codec = CharCodec.forChar(code);
            chars06[length06] = codec.encode(codec.decode(code) - (salt06 + length06));
            length06++;
        }
        String name_06 = new String(chars06, 0, length06);
        defaultData[5] = name_06;

        short salt07 = (short) (ShiftSource.value() ^ 0xffffe4f2);
        short step07 = (short) (ShiftSource.value() ^ 0xffffe2bd);
        int[] chars07 = new int["".length()];
        CharCursor cursor07 = new CharCursor("");
        int length07 = 0;
        while (cursor07.hasNext()) {
            int code = cursor07.next();
            CharCodec codec = CharCodec.forChar(code);
            chars07[length07] = codec.encode(codec.decode(code) - (salt07 + length07) + step07);
            length07++;
        }
        String name_07 = new String(chars07, 0, length07);
        defaultData[6] = name_07;

        short salt08 = (short) (BaseSource.value() ^ 0x5022);
        short step08 = (short) (BaseSource.value() ^ 0x3fb9);
        int[] chars08 = new int["".length()];
        CharCursor cursor08 = new CharCursor("");
        int length08 = 0;
        while (cursor08.hasNext()) {
            int code = cursor08.next();
            CharCodec codec = CharCodec.forChar(code);
            // The offset is KEYS[i % length] XOR (i * step + salt), with multiply and add done
            // before the XOR.
            chars08[length08] = codec.encode(codec.decode(code) - (KeyTable.KEYS[length08 % KeyTable.KEYS.length] ^ length08 * step08 + salt08));
            length08++;
        }
        String name_08 = new String(chars08, 0, length08);
        defaultData[7] = name_08;

        short salt09 = (short) (MaskSource.value() ^ 0xffffd371);
        short step09 = (short) (MaskSource.value() ^ 0xffffc9ab);
        int[] chars09 = new int["".length()];
        CharCursor cursor09 = new CharCursor("");
        int length09 = 0;
        while (cursor09.hasNext()) {
            int code = cursor09.next();
            CharCodec codec = CharCodec.forChar(code);
            // Here the offset is (i * step) XOR salt, subtracted from the decoded value.
            chars09[length09] = codec.encode(codec.decode(code) - (length09 * step09 ^ salt09));
            length09++;
        }
        String name_09 = new String(chars09, 0, length09);
        defaultData[8] = name_09;

        short salt10 = (short) (ShiftSource.value() ^ 0xffff961a);
        int[] chars10 = new int["".length()];
        CharCursor cursor10 = new CharCursor("");
        int length10 = 0;
        while (cursor10.hasNext()) {
            int code = cursor10.next();
            CharCodec codec = CharCodec.forChar(code);
            chars10[length10] = codec.encode(salt10 + length10 + codec.decode(code));
            length10++;
        }
        String name_10 = new String(chars10, 0, length10);
        defaultData[9] = name_10;

        short salt11 = (short) (NonceSource.value() ^ 0xffffcfeb);
        short step11 = (short) (NonceSource.value() ^ 0xffff8573);
        int[] chars11 = new int["".length()];
        CharCursor cursor11 = new CharCursor("");
        int length11 = 0;
        while (cursor11.hasNext()) {
            int code = cursor11.next();
            CharCodec codec = CharCodec.forChar(code);
            chars11[length11] = codec.encode(salt11 + length11 + codec.decode(code) - step11);
            length11++;
        }
        String name_11 = new String(chars11, 0, length11);
        defaultData[10] = name_11;

        short salt12 = (short) (SaltSource.value() ^ 0xffffc37f);
        int[] chars12 = new int["".length()];
        CharCursor cursor12 = new CharCursor("");
        int length12 = 0;
        while (cursor12.hasNext()) {
            int code = cursor12.next();
            CharCodec codec = CharCodec.forChar(code);
            chars12[length12] = codec.encode(codec.decode(code) - (salt12 ^ length12));
            length12++;
        }
        String name_12 = new String(chars12, 0, length12);
        defaultData[11] = name_12;

        return defaultData;
    }

    /**
     * Logs the arguments and then checks in order. If cardAmt is below userAmt it returns a single
     * customer label. If the card is unknown, it returns the defaults when token equals Result01,
     * and otherwise a single label chosen by token. For a known card it returns the labels of the
     * entry with the greatest stored amount not above cardAmt, or the defaults when there is none.
     * cardType only reaches getDefaultInstallmentInfo, which ignores it.
     */
    public String[] getNointinf(String cardCd, long cardAmt, String cardType, long userAmt, String token) {
        short cdLabelSalt = (short) (NonceSource.value() ^ 0xfffffdd8);
        int[] cdLabelChars = new int["".length()];
        CharCursor cdLabelCursor = new CharCursor("");
        int cdLabelLength = 0;
        while (cdLabelCursor.hasNext()) {
            int code = cdLabelCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            cdLabelChars[cdLabelLength] = codec.encode(codec.decode(code) - (cdLabelSalt + cdLabelSalt + cdLabelLength));
            cdLabelLength++;
        }
        Logger.logDebug(new String(cdLabelChars, 0, cdLabelLength) + cardCd);

        short amtLabelSalt = (short) (SeedSource.value() ^ 0x33e4);
        short amtLabelStep = (short) (SeedSource.value() ^ 0x3117);
        int[] amtLabelChars = new int["".length()];
        CharCursor amtLabelCursor = new CharCursor("");
        int amtLabelLength = 0;
        while (amtLabelCursor.hasNext()) {
            int code = amtLabelCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            amtLabelChars[amtLabelLength] = codec.encode(amtLabelSalt + amtLabelLength + codec.decode(code) + amtLabelStep);
            amtLabelLength++;
        }
        Logger.logDebug(new String(amtLabelChars, 0, amtLabelLength) + cardAmt);

        short typeLabelSalt = (short) (MaskSource.value() ^ 0xffff8673);
        int[] typeLabelChars = new int["".length()];
        CharCursor typeLabelCursor = new CharCursor("");
        int typeLabelLength = 0;
        while (typeLabelCursor.hasNext()) {
            int code = typeLabelCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            typeLabelChars[typeLabelLength] = codec.encode(codec.decode(code) - (typeLabelSalt + typeLabelSalt + typeLabelSalt + typeLabelLength));
            typeLabelLength++;
        }
        Logger.logDebug(new String(typeLabelChars, 0, typeLabelLength) + cardType);

        short keyLabelSalt = (short) (NonceSource.value() ^ 0xffffcadc);
        int[] keyLabelChars = new int["".length()];
        CharCursor keyLabelCursor = new CharCursor("");
        int keyLabelLength = 0;
        while (keyLabelCursor.hasNext()) {
            int code = keyLabelCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            keyLabelChars[keyLabelLength] = codec.encode(keyLabelSalt + keyLabelSalt + keyLabelLength + codec.decode(code));
            keyLabelLength++;
        }
        // Logs whether setNointinf has stored any entry for this card.
        Logger.logDebug(new String(keyLabelChars, 0, keyLabelLength) + map.containsKey(cardCd));

        String[] returnStr = null;
        short customerSalt = (short) (KeySource.value() ^ 0xffff998d);
        short customerStep = (short) (KeySource.value() ^ 0xfffff692);
        int[] customerChars = new int["".length()];
        CharCursor customerCursor = new CharCursor("");
        int customerLength = 0;
        while (customerCursor.hasNext()) {
            int code = customerCursor.next();
            CharCodec codec = CharCodec.forChar(code);
            customerChars[customerLength] = codec.encode((customerLength * customerStep ^ customerSalt) + codec.decode(code));
            customerLength++;
        }
        // Built before the checks because both the low-amount return and the unknown-card branch
        // use it.
        String customer = new String(customerChars, 0, customerLength);

        // For example, cardAmt 30000 with userAmt 50000 returns the customer label without
        // consulting map. Equal amounts go on to the map lookup.
        if (cardAmt < userAmt) {
            returnStr = new String[1];
            returnStr[0] = customer;
            return returnStr;
        }

        if (!map.containsKey(cardCd)) {
            short result01Salt = (short) (SaltSource.value() ^ 0xfffff573);
            int[] result01Chars = new int["".length()];
            CharCursor result01Cursor = new CharCursor("");
            int result01Length = 0;
            while (result01Cursor.hasNext()) {
                int code = result01Cursor.next();
                CharCodec codec = CharCodec.forChar(code);
                result01Chars[result01Length] = codec.encode(result01Salt + result01Salt + result01Salt + result01Length + codec.decode(code));
                result01Length++;
            }
            String Result01 = new String(result01Chars, 0, result01Length);
            // A null token fails this test and the next one, and then throws NullPointerException
            // at token.replaceFirst below.
            if (Result01.equals(token)) {
                returnStr = getDefaultInstallmentInfo(cardType);
            } else {
                returnStr = new String[1];
                short resultSalt = (short) (MaskSource.value() ^ 0xffff9ea6);
                short resultStep = (short) (MaskSource.value() ^ 0xffffda28);
                int[] resultChars = new int["".length()];
                CharCursor resultCursor = new CharCursor("");
                int resultLength = 0;
                while (resultCursor.hasNext()) {
                    int code = resultCursor.next();
                    CharCodec codec = CharCodec.forChar(code);
                    int decoded = codec.decode(code);
                    resultChars[resultLength] = codec.encode((KeyTable.KEYS[resultLength % KeyTable.KEYS.length] ^ resultSalt + resultSalt + resultLength * resultStep) + decoded);
                    resultLength++;
                }
                String cardResult = new String(resultChars, 0, resultLength);
                boolean Result = cardResult.equals(token);
                if (Result) {
                    returnStr[0] = customer;
                } else {
                    short gubunSalt = (short) (OffsetSource.value() ^ 0x2af);
                    int[] gubunChars = new int["".length()];
                    CharCursor gubunCursor = new CharCursor("");
                    int gubunLength = 0;
                    while (gubunCursor.hasNext()) {
                        int code = gubunCursor.next();
                        CharCodec codec = CharCodec.forChar(code);
                        gubunChars[gubunLength] = codec.encode(codec.decode(code) - (KeyTable.KEYS[gubunLength % KeyTable.KEYS.length] ^ gubunSalt + gubunLength));
                        gubunLength++;
                    }
                    String card_gubun_1 = new String(gubunChars, 0, gubunLength);
                    String p = "";
                    // replaceFirst reads card_gubun_1 as a regular expression and removes only its
                    // first match. The decoded cardResult_2 is then appended to what remains.
                    String reGo = token.replaceFirst(card_gubun_1, p);
                    short result2Salt = (short) (NonceSource.value() ^ 0xffffac54);
                    int[] result2Chars = new int["".length()];
                    CharCursor result2Cursor = new CharCursor("");
                    int result2Length = 0;
                    while (result2Cursor.hasNext()) {
                        int code = result2Cursor.next();
                        CharCodec codec = CharCodec.forChar(code);
                        result2Chars[result2Length] = codec.encode((result2Salt ^ result2Length) + codec.decode(code));
                        result2Length++;
                    }
                    String cardResult_2 = new String(result2Chars, 0, result2Length);
                    returnStr[0] = reGo + cardResult_2;
                }
            }
            return returnStr;
        }
        else {
            // Since the list is ascending by cardAmt, scanning from the end stops at the largest
            // stored amount not above cardAmt. With amounts [30000, 50000, 100000] and cardAmt
            // 70000, index 2 is skipped and the 50000 entry is chosen. With cardAmt 20000 nothing
            // qualifies, info stays null and the defaults are returned.
            ArrayList<InstallmentInfo> list = map.get(cardCd);

            InstallmentInfo info = null;

            if (list != null) {
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (list.get(i).cardAmt <= cardAmt) {
                        info = list.get(i);
                        break;
                    }
                }
            }

            short sizeLabelSalt = (short) (BaseSource.value() ^ 0x3088);
            short sizeLabelStep = (short) (BaseSource.value() ^ 0x6b5);
            int[] sizeLabelChars = new int["".length()];
            CharCursor sizeLabelCursor = new CharCursor("");
            int sizeLabelLength = 0;
            while (sizeLabelCursor.hasNext()) {
                int code = sizeLabelCursor.next();
                CharCodec codec = CharCodec.forChar(code);
                sizeLabelChars[sizeLabelLength] = codec.encode(codec.decode(code) - (sizeLabelSalt + sizeLabelLength) - sizeLabelStep);
                sizeLabelLength++;
            }
            String cardResult1 = new String(sizeLabelChars, 0, sizeLabelLength);
            // Logs how many entries the card holds.
            Logger.logDebug(cardResult1 + list.size());
            short infoLabelSalt = (short) (ShiftSource.value() ^ 0xffffae64);
            int[] infoLabelChars = new int["".length()];
            CharCursor infoLabelCursor = new CharCursor("");
            int infoLabelLength = 0;
            while (infoLabelCursor.hasNext()) {
                int code = infoLabelCursor.next();
                CharCodec codec = CharCodec.forChar(code);
                infoLabelChars[infoLabelLength] = codec.encode(codec.decode(code) - (infoLabelSalt + infoLabelLength));
                infoLabelLength++;
            }
            String cardResult_3 = new String(infoLabelChars, 0, infoLabelLength);
            // Concatenation logs "null" when no entry qualifies. Otherwise it uses
            // Object.toString, because InstallmentInfo does not override it.
            Logger.logDebug(cardResult_3 + info);

            if (info == null) {
                return getDefaultInstallmentInfo(cardType);
            }

            // Returns the stored array itself, so a caller that changes it changes the entry kept
            // in map.
            return info.cardInstallmentMonth;
        }
    }

}
