package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedClock {

    private static final int SEED = 0xd3b;

    private SeedClock() {
    }

    public static int seed() {
        return SEED;
    }
}
