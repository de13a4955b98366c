package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedStore {

    private static final int SEED = 0x5885;

    private SeedStore() {
    }

    public static int seed() {
        return SEED;
    }
}
