package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class KeyShift {

    private static final int SEED = 0x1237;

    private KeyShift() {
    }

    public static int value() {
        return SEED;
    }
}
