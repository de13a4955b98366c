package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class KeyBias {

    private static final int SEED = 0x3c47;

    private KeyBias() {
    }

    public static int value() {
        return SEED;
    }
}
