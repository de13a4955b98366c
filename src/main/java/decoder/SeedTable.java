package decoder;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedTable {

    private static final int SEED = 0x3cad;

    private SeedTable() {
    }

    public static int seed() {
        return SEED;
    }
}
