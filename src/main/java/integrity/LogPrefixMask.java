package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class LogPrefixMask {

    private static final int SEED = 0x3b1b;

    private LogPrefixMask() {
    }

    public static int value() {
        return SEED;
    }
}
