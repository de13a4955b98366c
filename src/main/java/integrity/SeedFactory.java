package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedFactory {

    private static final int SEED = 0x28c5;

    private SeedFactory() {
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
