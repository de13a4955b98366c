package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class BundleKeyMask {

    private static final int SEED = 0x56c9;

    private BundleKeyMask() {
    }

    public static int value() {
        return SEED;
    }
}
