package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class KeyOffset {

    private static final int SEED = 0x47e9;

    private KeyOffset() {
    }

    public static int value() {
        return SEED;
    }
}
