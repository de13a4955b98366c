package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeededKey {

    private static final int SEED = 0x7efb;

    private SeededKey() {
    }

    public static int value() {
        return SEED;
    }
}
