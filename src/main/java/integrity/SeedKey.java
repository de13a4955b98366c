package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedKey {

    private static final int SEED = 0x225b;

    private SeedKey() {
    }

    public static int value() {
        return SEED;
    }
}
