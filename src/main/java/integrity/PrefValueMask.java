package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class PrefValueMask {

    private static final int SEED = 0x68f3;

    private PrefValueMask() {
    }

    public static int value() {
        return SEED;
    }
}
