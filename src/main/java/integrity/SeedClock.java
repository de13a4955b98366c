package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedClock {

    private static final int SEED = 0x5137;

    private SeedClock() {
    }

    public static int getTick() {
        return SEED;
    }

    public static int nextSeed() {
        return SEED;
    }

    public static int seed() {
        return SEED;
    }
}
