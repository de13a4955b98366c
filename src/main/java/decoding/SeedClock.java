package decoding;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedClock {

    private static final int SEED = 0x1e61;

    private SeedClock() {
    }

    public static int get() {
        return SEED;
    }
}
