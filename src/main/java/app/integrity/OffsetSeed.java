package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class OffsetSeed {

    private static final int SEED = 0x64f9;

    private OffsetSeed() {
    }

    public static int get() {
        return SEED;
    }

    public static int getSeed() {
        return SEED;
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
