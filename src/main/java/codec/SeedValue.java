package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedValue {

    private static final int SEED = 0x7215;

    private SeedValue() {
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
