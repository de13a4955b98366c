package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class KeySource {

    private static final int SEED = 0x6941;

    private KeySource() {
    }

    public static int value() {
        return SEED;
    }
}
