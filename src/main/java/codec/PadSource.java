package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class PadSource {

    private static final int SEED = 0x7be5;

    private PadSource() {
    }

    public static int get() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
