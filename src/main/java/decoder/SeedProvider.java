package decoder;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedProvider {

    private static final int SEED = 0x69e1;

    private SeedProvider() {
    }

    public static int getValue() {
        return SEED;
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
