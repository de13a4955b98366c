package decoder;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedFactory {

    private static final int SEED = 0x1ecb;

    private SeedFactory() {
    }

    public static int seed() {
        return SEED;
    }
}
