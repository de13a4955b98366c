package decoder;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedGenerator {

    private static final int SEED = 0x7097;

    private SeedGenerator() {
    }

    public static int seed() {
        return SEED;
    }
}
