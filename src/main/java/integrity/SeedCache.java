package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedCache {

    private static final int SEED = 0x5e3;

    private SeedCache() {
    }

    public static int current() {
        return SEED;
    }

    public static int seed() {
        return SEED;
    }
}
