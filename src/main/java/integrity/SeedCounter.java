package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedCounter {

    private static final int SEED = 0x51e5;

    private SeedCounter() {
    }

    public static int current() {
        return SEED;
    }

    public static int getValue() {
        return SEED;
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
