package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedCounter {

    private static final int SEED = 0x6339;

    private SeedCounter() {
    }

    public static int seed() {
        return SEED;
    }
}
