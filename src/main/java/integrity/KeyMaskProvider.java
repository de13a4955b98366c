package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class KeyMaskProvider {

    private static final int SEED = 0x1a1b;

    private KeyMaskProvider() {
    }

    public static int value() {
        return SEED;
    }
}
