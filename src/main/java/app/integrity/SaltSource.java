package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SaltSource {

    private static final int SEED = 0x269b;

    private SaltSource() {
    }

    public static int value() {
        return SEED;
    }
}
