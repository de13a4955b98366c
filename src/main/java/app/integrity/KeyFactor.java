package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class KeyFactor {

    private static final int SEED = 0x3339;

    private KeyFactor() {
    }

    public static int value() {
        return SEED;
    }
}
