package decoder;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedSource {

    private static final int SEED = 0x3067;

    private SeedSource() {
    }

    public static int nextSeed() {
        return SEED;
    }

    public static int seed() {
        return SEED;
    }
}
