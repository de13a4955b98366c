package stringcodec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class MixSeed {

    private static final int SEED = 0x3cfb;

    private MixSeed() {
    }

    public static int get() {
        return SEED;
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
