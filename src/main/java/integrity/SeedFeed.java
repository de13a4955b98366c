package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedFeed {

    private static final int SEED = 0x18c7;

    private SeedFeed() {
    }

    public static int seed() {
        return SEED;
    }
}
