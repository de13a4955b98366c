package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedTable {

    private static final int SEED = 0x113f;

    private SeedTable() {
    }

    public static int seed() {
        return SEED;
    }
}
