package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedGenerator {

    private static final int SEED = 0x3199;

    private SeedGenerator() {
    }

    public static int seed() {
        return SEED;
    }
}
