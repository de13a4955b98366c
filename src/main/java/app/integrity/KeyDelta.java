package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class KeyDelta {

    private static final int SEED = 0x5257;

    private KeyDelta() {
    }

    public static int value() {
        return SEED;
    }
}
