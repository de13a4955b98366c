package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedMask {

    private static final int SEED = 0x1bb;

    private SeedMask() {
    }

    public static int value() {
        return SEED;
    }
}
