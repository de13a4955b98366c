package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedGenerator {

    private static final int SEED = 0x2743;

    private SeedGenerator() {
    }

    public static int getSeed() {
        return SEED;
    }

    public static int nextInt() {
        return SEED;
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
