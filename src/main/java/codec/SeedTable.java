package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedTable {

    private static final int SEED = 0x4549;

    private SeedTable() {
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
