package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedShifter {

    private static final int SEED = 0x6e5b;

    private SeedShifter() {
    }

    public static int seed() {
        return SEED;
    }
}
