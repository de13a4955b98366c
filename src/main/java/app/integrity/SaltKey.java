package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SaltKey {

    private static final int SEED = 0x6353;

    private SaltKey() {
    }

    public static int value() {
        return SEED;
    }
}
