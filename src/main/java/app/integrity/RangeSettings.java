/*
 * Parses a settings string into five long values, on top of the LicenseInfo built from the
 * string's first entry. The constructor splits the string on a separator from decodeSeparator,
 * tests each entry against five prefixes rebuilt at run time, and passes the matching entry to
 * parseValue. parseValue splits that entry again on a second rebuilt separator, reads the number
 * in its second part and scales it by a multiplier chosen through a selector part. The prefixes,
 * separators and selector texts are computed on each call from SaltKey, MaskKey, ShiftKey,
 * OffsetKey, WideKey, PadKey, TweakKey, BaseKey and KeyTable, so every result depends on those
 * values.
 */
package app.integrity;

public class RangeSettings extends LicenseInfo {
    /**
     * Each of the five fields stays 0 when no entry carries its prefix; when several entries carry
     * the same prefix, the last one read wins, because the loop overwrites the local value.
     */
    public final long sizeLimit;
    public final long timeoutMs;
    public final long retryCount;
    public final long offset;
    public final long seed;

    /**
     * The separator is decoded twice, once for the super call, which must come first, and once for
     * the loop; String.split treats it as a regular expression and drops trailing empty entries.
     */
    public RangeSettings(String str) {
        super(str.split(decodeSeparator())[0]);
        // Locals collect the values so that each final field is assigned exactly once, after the
        // loop.
        long sizeLimitValue = 0L;
        long timeoutValue = 0L;
        long retryValue = 0L;
        long offsetValue = 0L;
        long seedValue = 0L;
        String[] items = str.split(decodeSeparator());
        // The first entry, already given to LicenseInfo, is scanned like the others; an entry is
        // checked against the prefixes in a fixed order and stops at the first that matches, so if
        // one prefix began another, the earlier test would take the entry.
        for (String item : items) {
            int sizeKey = 0x769789d5 ^ 0x4c0dd3f4 ^ 0xc565fd54;
            int sizeSalt = SaltKey.value();
            // The two masked terms combine to sizeKey XOR sizeSalt; the short cast keeps the low
            // 16 bits, so the base lies in -32768..32767 and is sign-extended in the int
            // arithmetic below.
            short sizeBase = (short) (~sizeKey & sizeSalt | ~sizeSalt & sizeKey);
            // One slot per character of the source text; the index advances once per character, so
            // it never passes the array's end.
            int[] sizeCodes = new int["".length()];
            CharCursor sizeCursor = new CharCursor("");
            int sizeIndex = 0;
            while (sizeCursor.hasNext()) {
                int ch = sizeCursor.nextChar();
                // The codec is picked per character, and the same codec turns the adjusted code
                // back into a character.
                CharCodec codec = CharCodec.forIndex(ch);
                int code = codec.encode(ch);
                // (b & b) + (b | b) equals 2b, so key is 3 times sizeBase; the carry loop below
                // then adds the index, e.g. base 5 at index 2 gives 17.
                int key = (sizeBase & sizeBase) + (sizeBase | sizeBase) + sizeBase;
                int carry = sizeIndex;
                // adds sizeIndex to key with carries
                while (carry != 0) {
                    int sum = key ^ carry;
                    carry = (key & carry) << 1;
                    key = sum;
                }
                sizeCodes[sizeIndex] = codec.decode(code - key);
                // (i & 1) + (i | 1) equals i + 1: for i = 2 it is 0 + 3 = 3, for i = 3 it is 1 + 3
                // = 4.
                sizeIndex = (sizeIndex & 1) + (sizeIndex | 1);
            }
            // new String(int[], offset, count) reads the ints as code points and throws
            // IllegalArgumentException for a value outside the valid range.
            if (item.startsWith(new String(sizeCodes, 0, sizeIndex))) {
                sizeLimitValue = parseValue(item);
            } else {
                int timeoutKey = 0x41705cde ^ 0xbe8fa998;
                int timeoutMask = MaskKey.value();
                // (m | k) & (~m | ~k) is m XOR k, the same pattern used for most bases below.
                short timeoutBase = (short) ((timeoutMask | timeoutKey) & (~timeoutMask | ~timeoutKey));
                int[] timeoutCodes = new int["".length()];
                CharCursor timeoutCursor = new CharCursor("");
                int timeoutIndex = 0;
                while (timeoutCursor.hasNext()) {
                    int ch = timeoutCursor.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    int code = codec.encode(ch);
                    int doubled = timeoutBase + timeoutBase;
                    // Since (a & b) + (a | b) is a + b, key is twice the base plus the index; the
                    // carry loop then adds the code, so the decoded value is 2·base + index +
                    // code.
                    int key = (doubled & timeoutIndex) + (doubled | timeoutIndex);
                    while (code != 0) {
                        int sum = key ^ code;
                        code = (key & code) << 1;
                        key = sum;
                    }
                    timeoutCodes[timeoutIndex] = codec.decode(key);
                    timeoutIndex = (timeoutIndex & 1) + (timeoutIndex | 1);
                }
                if (item.startsWith(new String(timeoutCodes, 0, timeoutIndex))) {
                    timeoutValue = parseValue(item);
                } else {
                    // ~-998883068 and 0xc4764104 name one value written two ways, so retryKey is
                    // offsetSource XOR that constant.
                    int offsetSource = OffsetKey.value();
                    int retryKey = ~-998883068 & offsetSource | ~offsetSource & 0xc4764104;
                    int retryStepKey = SaltKey.value() ^ 0xd653efd7;
                    int retryShift = ShiftKey.value();
                    short retryBase = (short) ((retryShift | retryKey) & (~retryShift | ~retryKey));
                    int retryStepShift = ShiftKey.value();
                    short retryStep = (short) ((retryStepShift | retryStepKey) & (~retryStepShift | ~retryStepKey));
                    int[] retryCodes = new int["".length()];
                    CharCursor retryCursor = new CharCursor("");
                    int retryIndex = 0;
                    while (retryCursor.hasNext()) {
                        int ch = retryCursor.nextChar();
                        CharCodec codec = CharCodec.forIndex(ch);
                        int code = codec.encode(ch);
                        int scaled = retryIndex * retryStep;
                        // The key is the base XOR index·step; for base 6, step 4 and index 1 that
                        // is 6 XOR 4 = 2, and the code is then increased by it.
                        int key = ~retryBase & scaled | ~scaled & retryBase;
                        retryCodes[retryIndex] = codec.decode((key & code) + (key | code));
                        retryIndex = (retryIndex & 1) + (retryIndex | 1);
                    }
                    if (item.startsWith(new String(retryCodes, 0, retryIndex))) {
                        retryValue = parseValue(item);
                    } else {
                        int wideSource = WideKey.value();
                        int offsetConst = (0x2fa4fb62 | 0x2082ba73) & (~799341410 | ~545438323);
                        int offsetKey = ~offsetConst & wideSource | ~wideSource & offsetConst;
                        int offsetSalt = SaltKey.value();
                        short offsetBase = (short) (~offsetKey & offsetSalt | ~offsetSalt & offsetKey);
                        int[] offsetCodes = new int["".length()];
                        CharCursor offsetCursor = new CharCursor("");
                        int offsetIndex = 0;
                        while (offsetCursor.hasNext()) {
                            int ch = offsetCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            int code = codec.encode(ch);
                            // Each carry loop adds offsetBase once more, so after the two loops
                            // key is three times offsetBase.
                            int key = offsetBase;
                            int carry = offsetBase;
                            while (carry != 0) {
                                int sum = key ^ carry;
                                carry = (key & carry) << 1;
                                key = sum;
                            }
                            carry = offsetBase;
                            while (carry != 0) {
                                int sum = key ^ carry;
                                carry = (key & carry) << 1;
                                key = sum;
                            }
                            int shifted = key + offsetIndex;
                            offsetCodes[offsetIndex] = codec.decode((shifted & code) + (shifted | code));
                            // This carry loop only adds 1 to offsetIndex.
                            int one = 1;
                            while (one != 0) {
                                int sum = offsetIndex ^ one;
                                one = (offsetIndex & one) << 1;
                                offsetIndex = sum;
                            }
                        }
                        if (item.startsWith(new String(offsetCodes, 0, offsetIndex))) {
                            offsetValue = parseValue(item);
                        } else {
                            int seedConst = ~9486204 & 0x6c5b0a9a | ~1817905818 & 0x90bf7c;
                            int seedKey = (seedConst | 0x933425e0) & (~seedConst | ~-1825298976);
                            int seedStepKey = PadKey.value() ^ (0x288f8300 ^ 0x230ee5fb);
                            int seedBaseSource = BaseKey.value();
                            short seedBase = (short) ((seedBaseSource | seedKey) & (~seedBaseSource | ~seedKey));
                            int seedStepSource = BaseKey.value();
                            short seedStep = (short) (~seedStepKey & seedStepSource | ~seedStepSource & seedStepKey);
                            int[] seedCodes = new int["".length()];
                            CharCursor seedCursor = new CharCursor("");
                            int seedIndex = 0;
                            while (seedCursor.hasNext()) {
                                int ch = seedCursor.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                int code = codec.encode(ch);
                                // The table is cycled by taking the index modulo its length, so a
                                // text longer than the table reuses its entries from the start.
                                short tableKey = KeyTable.values[seedIndex % KeyTable.values.length];
                                int doubled = seedBase + seedBase;
                                int scaled = seedIndex * seedStep;
                                int key = (doubled & scaled) + (doubled | scaled);
                                // Here the per-character key is (tableKey XOR (2·seedBase +
                                // index·seedStep)) and it is added to the code.
                                seedCodes[seedIndex] = codec.decode(((tableKey | key) & (~tableKey | ~key)) + code);
                                seedIndex++;
                            }
                            // An entry matching none of the five prefixes is ignored and leaves
                            // every value as it was.
                            if (item.startsWith(new String(seedCodes, 0, seedIndex))) {
                                seedValue = parseValue(item);
                            }
                        }
                    }
                }
            }
        }
        // The fields are written only after the whole string is scanned.
        sizeLimit = sizeLimitValue;
        timeoutMs = timeoutValue;
        retryCount = retryValue;
        offset = offsetValue;
        seed = seedValue;
    }

    // Decodes the separator between the entries of the settings string.
    private static String decodeSeparator() {
        // Both masked constant pairs reduce to XORs, and the two keys are then XORed with
        // BaseKey.value() to give the base and the step.
        int firstConst = (0x3a02e0b8 | 0x7249e363) & (~973267128 | ~1917444963);
        int baseKey = (firstConst | 0xb7b4a502) & (~firstConst | ~-1212898046);
        int secondConst = ~1979657209 & 0x3df6ff92 | ~1039597458 & 0x75ff2bf9;
        int stepKey = (secondConst | 0xb7f669c3) & (~secondConst | ~-1208587837);
        int baseSource = BaseKey.value();
        short base = (short) (~baseKey & baseSource | ~baseSource & baseKey);
        int stepSource = BaseKey.value();
        short step = (short) (~stepKey & stepSource | ~stepSource & stepKey);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            // Each character's code is raised by base + index and then by step through the carry
            // loop; for base 2, index 1 and step 3 the code grows by 6.
            int value = (base & index) + (base | index) + codec.encode(ch);
            int carry = step;
            while (carry != 0) {
                int sum = value ^ carry;
                carry = (value & carry) << 1;
                value = sum;
            }
            codes[index] = codec.decode(value);
            index = (index & 1) + (index | 1);
        }
        return new String(codes, 0, index);
    }

    /**
     * Splits one entry into parts, reads parts[1] as a long and multiplies it by a factor; the
     * factor stays 1 unless the selected part equals one of three rebuilt texts.
     */
    private long parseValue(String str) {
        int maskConst = 0x6dce99c6 ^ 0x923126f4;
        int maskSource = MaskKey.value();
        short base = (short) (~maskConst & maskSource | ~maskSource & maskConst);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            int code = codec.encode(ch);
            short tableKey = KeyTable.values[index % KeyTable.values.length];
            int key = base;
            int carry = index;
            while (carry != 0) {
                int sum = key ^ carry;
                carry = (key & carry) << 1;
                key = sum;
            }
            codes[index] = codec.decode(code - (~key & tableKey | ~tableKey & key));
            int one = 1;
            while (one != 0) {
                int sum = index ^ one;
                one = (index & one) << 1;
                index = sum;
            }
        }
        // This inner separator is also a regular expression; an entry that yields fewer than two
        // parts makes parts[1] throw ArrayIndexOutOfBoundsException.
        String[] parts = str.split(new String(codes, 0, index));
        int shiftSource = ShiftKey.value();
        int selectorConst = ~1983171471 & 0x6c909c97 | ~1821416599 & 0x7634cb8f;
        // The selector position is ShiftKey.value() XOR a fixed constant, so which part is read is
        // decided at run time, and a position outside parts throws.
        String selector = parts[(shiftSource | selectorConst) & (~shiftSource | ~selectorConst)];
        long multiplier = 1L;
        int firstKey = 0x791ba833 ^ 0x79bcd4dd ^ 0xff58d2a6;
        int firstSalt = SaltKey.value();
        short firstBase = (short) ((firstSalt | firstKey) & (~firstSalt | ~firstKey));
        int[] firstCodes = new int["".length()];
        CharCursor firstCursor = new CharCursor("");
        int firstIndex = 0;
        while (firstCursor.hasNext()) {
            int ch = firstCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            int code = codec.encode(ch);
            int key = ~firstIndex & firstBase | ~firstBase & firstIndex;
            while (code != 0) {
                int sum = key ^ code;
                code = (key & code) << 1;
                key = sum;
            }
            firstCodes[firstIndex] = codec.decode(key);
            firstIndex = (firstIndex & 1) + (firstIndex | 1);
        }
        // The three comparisons run in order and stop at the first text equal to the selector.
        if (selector.equals(new String(firstCodes, 0, firstIndex))) {
            multiplier = (~7697927029144833147L & 0x53efc03f7f7c559eL | ~6048264203536192926L & 0x6ad487d8ff0e4c7bL)
                    ^ 0x393b47e780721de5L;
        } else {
            int secondSalt = SaltKey.value();
            int secondKey = ~-699168431 & secondSalt | ~secondSalt & 0xd6538951;
            int secondStepKey = 0x439bb109 ^ 0x227b1891 ^ 0x61e0ebeb;
            int secondTweak = TweakKey.value();
            short secondBase = (short) (~secondKey & secondTweak | ~secondTweak & secondKey);
            int secondStepTweak = TweakKey.value();
            short secondStep = (short) (~secondStepKey & secondStepTweak | ~secondStepTweak & secondStepKey);
            int[] secondCodes = new int["".length()];
            CharCursor secondCursor = new CharCursor("");
            int secondIndex = 0;
            while (secondCursor.hasNext()) {
                int ch = secondCursor.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                // Each code is lowered by secondBase + index and then by secondStep.
                secondCodes[secondIndex] = codec.decode(codec.encode(ch) - (secondBase + secondIndex) - secondStep);
                int one = 1;
                while (one != 0) {
                    int sum = secondIndex ^ one;
                    one = (secondIndex & one) << 1;
                    secondIndex = sum;
                }
            }
            if (selector.equals(new String(secondCodes, 0, secondIndex))) {
                long wideValue = WideKey.longValue();
                // This multiplier is the run-time WideKey.longValue() XOR a constant, while the
                // other two branches use fixed constant expressions.
                multiplier = (wideValue | 0x61a50345f0c994ddL) & (~wideValue | ~7036033591763637469L);
            } else {
                int thirdMask = MaskKey.value();
                int thirdConst = ~579824102 & 0x37f720d8 | ~938942680 & 0x228f69e6;
                int thirdKey = (thirdMask | thirdConst) & (~thirdMask | ~thirdConst);
                int thirdWide = WideKey.value();
                short thirdBase = (short) (~thirdKey & thirdWide | ~thirdWide & thirdKey);
                int[] thirdCodes = new int["".length()];
                CharCursor thirdCursor = new CharCursor("");
                int thirdIndex = 0;
                while (thirdCursor.hasNext()) {
                    int ch = thirdCursor.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    // Each code is lowered by thirdBase + index, since the two masked terms sum to
                    // that.
                    thirdCodes[thirdIndex] = codec.decode(codec.encode(ch) - ((thirdBase & thirdIndex) + (thirdBase | thirdIndex)));
                    int one = 1;
                    while (one != 0) {
                        int sum = thirdIndex ^ one;
                        one = (thirdIndex & one) << 1;
                        thirdIndex = sum;
                    }
                }
                if (selector.equals(new String(thirdCodes, 0, thirdIndex))) {
                    multiplier = (0x32da8c84462dbd4aL | 0x32da8c84062dbd4aL) & (~3664395746560294218L | ~3664395745486552394L);
                }
            }
        }
        // Long.parseLong throws NumberFormatException for a part that is not a plain signed
        // decimal, and the product wraps silently when it leaves the long range.
        return Long.parseLong(parts[1]) * multiplier;
    }
}
