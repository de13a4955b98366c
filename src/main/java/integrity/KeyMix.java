package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class KeyMix {

    private static final int SEED = 0x6397;

    private KeyMix() {
    }

    public static int value() {
        return SEED;
    }
}
