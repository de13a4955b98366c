package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class KeyPad {

    private static final int SEED = 0x425f;

    private KeyPad() {
    }

    public static int value() {
        return SEED;
    }
}
