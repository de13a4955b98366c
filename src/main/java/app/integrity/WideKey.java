package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class WideKey {

    private static final int SEED = 0x36b3;

    private WideKey() {
    }

    public static long longValue() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
