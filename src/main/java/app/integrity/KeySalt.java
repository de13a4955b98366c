package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class KeySalt {

    private static final int SEED = 0x605b;

    private KeySalt() {
    }

    public static int value() {
        return SEED;
    }
}
