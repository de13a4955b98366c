package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class PadKey {

    private static final int SEED = 0x3185;

    private PadKey() {
    }

    public static int value() {
        return SEED;
    }
}
