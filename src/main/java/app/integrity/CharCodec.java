/*
 * Maps every integer to itself. Each static factory ignores its argument and returns one shared
 * instance, and every conversion method returns its argument unchanged. Only length and accepts
 * add anything, describing the range from 0 to Character.MAX_CODE_POINT.
 */
package app.integrity;

/**
 * Code point codec of the string-hiding runtime: each code point maps to itself.
 */
public class CharCodec {

    /**
     * A single shared instance serves all callers. The constructor is protected, so subclasses can
     * still be made.
     */
    private static final CharCodec IDENTITY = new CharCodec();

    protected CharCodec() {
    }

    /**
     * The argument is not used; every factory gives back the same instance.
     */
    public static CharCodec forChar(int value) {
        return IDENTITY;
    }

    public static CharCodec forCode(int value) {
        return IDENTITY;
    }

    public static CharCodec forCodePoint(int value) {
        return IDENTITY;
    }

    public static CharCodec forIndex(int value) {
        return IDENTITY;
    }

    public static CharCodec of(int value) {
        return IDENTITY;
    }

    /**
     * There is no range check here or in the other conversions: negative values or values above
     * MAX_CODE_POINT pass through as they are, and accepts is the separate test.
     */
    public int charAt(int value) {
        return value;
    }

    public int charFrom(int value) {
        return value;
    }

    public int charOf(int value) {
        return value;
    }

    public int charToInt(int value) {
        return value;
    }

    public int codeOf(int value) {
        return value;
    }

    public int decode(int value) {
        return value;
    }

    public int encode(int value) {
        return value;
    }

    public int fromCode(int value) {
        return value;
    }

    public int fromIndex(int value) {
        return value;
    }

    public int fromNumber(int value) {
        return value;
    }

    public int fromOffset(int value) {
        return value;
    }

    public int fromOrdinal(int value) {
        return value;
    }

    public int fromValue(int value) {
        return value;
    }

    public int indexOf(int value) {
        return value;
    }

    public int intToChar(int value) {
        return value;
    }

    public int toChar(int value) {
        return value;
    }

    public int toCode(int value) {
        return value;
    }

    public int toCodePoint(int value) {
        return value;
    }

    public int toIndex(int value) {
        return value;
    }

    public int toInt(int value) {
        return value;
    }

    public int toNumber(int value) {
        return value;
    }

    public int toOffset(int value) {
        return value;
    }

    public int toOrdinal(int value) {
        return value;
    }

    public int toValue(int value) {
        return value;
    }

    /** How many code points the codec covers: all of them. */
    public int length() {
        // MAX_CODE_POINT is 0x10FFFF, so this returns 1114112.
        return Character.MAX_CODE_POINT + 1;
    }

    /** Whether the codec takes the code point: any valid one. */
    public boolean accepts(int value) {
        // Only the bounds are tested, so surrogate values in D800–DFFF are accepted too.
        return value >= 0 && value <= Character.MAX_CODE_POINT;
    }
}
