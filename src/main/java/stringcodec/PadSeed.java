package stringcodec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class PadSeed {

    private static final int SEED = 0x74d3;

    private PadSeed() {
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
