package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class KeyBase {

    private static final int SEED = 0x3feb;

    private KeyBase() {
    }

    public static int value() {
        return SEED;
    }
}
