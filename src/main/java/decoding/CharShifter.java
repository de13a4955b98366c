package decoding;

/**
 * Code point codec of the string-hiding runtime: each code point maps to itself.
 */
public final class CharShifter {

    private static final CharShifter IDENTITY = new CharShifter();

    private CharShifter() {
    }

    public static CharShifter of(int value) {
        return IDENTITY;
    }

    public int fromOffset(int value) {
        return value;
    }

    public int toOffset(int value) {
        return value;
    }
}
