package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedMixer {

    private static final int SEED = 0x3769;

    private SeedMixer() {
    }

    public static int current() {
        return SEED;
    }

    public static int nextSeed() {
        return SEED;
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
