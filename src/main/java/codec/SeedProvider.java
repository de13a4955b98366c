package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedProvider {

    private static final int SEED = 0x218b;

    private SeedProvider() {
    }

    public static int get() {
        return SEED;
    }

    public static int getSeed() {
        return SEED;
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
