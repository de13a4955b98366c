package integrity;

/**
 * Code point codec of the string-hiding runtime: each code point maps to itself.
 */
public final class CharDecoder {

    private static final CharDecoder IDENTITY = new CharDecoder();

    private CharDecoder() {
    }

    public static CharDecoder of(int value) {
        return IDENTITY;
    }

    public int fromValue(int value) {
        return value;
    }

    public int toValue(int value) {
        return value;
    }
}
