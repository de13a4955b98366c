package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedProvider {

    private static final int SEED = 0x57c7;

    private SeedProvider() {
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
