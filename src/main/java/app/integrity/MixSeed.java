package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class MixSeed {

    private static final int SEED = 0x4d11;

    private MixSeed() {
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
