package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class PadSeed {

    private static final int SEED = 0x57e9;

    private PadSeed() {
    }

    public static int get() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
