package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedProvider {

    private static final int SEED = 0x183f;

    private SeedProvider() {
    }

    public static int getSeed() {
        return SEED;
    }

    public static int seed() {
        return SEED;
    }
}
