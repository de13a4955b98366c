package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class OffsetSource {

    private static final int SEED = 0x68f;

    private OffsetSource() {
    }

    public static int get() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
