package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class TableSeed {

    private static final int SEED = 0x2357;

    private TableSeed() {
    }

    public static int getSeed() {
        return SEED;
    }
}
