package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedBank {

    private static final int SEED = 0x3c2d;

    private SeedBank() {
    }

    public static int current() {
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
