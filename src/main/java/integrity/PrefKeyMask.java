package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class PrefKeyMask {

    private static final int SEED = 0x4217;

    private PrefKeyMask() {
    }

    public static int value() {
        return SEED;
    }
}
