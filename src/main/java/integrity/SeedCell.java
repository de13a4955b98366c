package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedCell {

    private static final int SEED = 0x1747;

    private SeedCell() {
    }

    public static int value() {
        return SEED;
    }
}
