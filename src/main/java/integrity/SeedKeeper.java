package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedKeeper {

    private static final int SEED = 0x380b;

    private SeedKeeper() {
    }

    public static int getSeed() {
        return SEED;
    }

    public static int seed() {
        return SEED;
    }
}
