package codec;

/**
 * Code point codec of the string-hiding runtime: each code point maps to itself.
 */
public final class CharTransform {

    private static final CharTransform IDENTITY = new CharTransform();

    private CharTransform() {
    }

    public static CharTransform forCodePoint(int value) {
        return IDENTITY;
    }

    public static CharTransform of(int value) {
        return IDENTITY;
    }

    public int fromCode(int value) {
        return value;
    }

    public int fromValue(int value) {
        return value;
    }

    public int toCode(int value) {
        return value;
    }

    public int toValue(int value) {
        return value;
    }
}
