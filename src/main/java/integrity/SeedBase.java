package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedBase {

    private static final int SEED = 0x1e65;

    private SeedBase() {
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
