package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class KeyMask {

    private static final int SEED = 0x2035;

    private KeyMask() {
    }

    public static int value() {
        return SEED;
    }
}
