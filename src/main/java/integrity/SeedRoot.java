package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedRoot {

    private static final int SEED = 0x3ff;

    private SeedRoot() {
    }

    public static int value() {
        return SEED;
    }
}
