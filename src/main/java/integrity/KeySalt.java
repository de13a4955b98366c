package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class KeySalt {

    private static final int SEED = 0x68e1;

    private KeySalt() {
    }

    public static int value() {
        return SEED;
    }
}
