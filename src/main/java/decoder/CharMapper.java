package decoder;

/**
 * Code point codec of the string-hiding runtime: each code point maps to itself.
 */
public final class CharMapper {

    private static final CharMapper IDENTITY = new CharMapper();

    private CharMapper() {
    }

    public static CharMapper of(int value) {
        return IDENTITY;
    }

    public int fromCode(int value) {
        return value;
    }

    public int toCode(int value) {
        return value;
    }
}
