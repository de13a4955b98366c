package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class LookupKey {

    private static final int SEED = 0x1a4f;

    private LookupKey() {
    }

    public static int value() {
        return SEED;
    }
}
