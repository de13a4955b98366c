package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedOrigin {

    private static final int SEED = 0x7af5;

    private SeedOrigin() {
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
