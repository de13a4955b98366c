package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedGenerator {

    private static final int SEED = 0x3435;

    private SeedGenerator() {
    }

    public static int nextSeed() {
        return SEED;
    }

    public static int seed() {
        return SEED;
    }
}
