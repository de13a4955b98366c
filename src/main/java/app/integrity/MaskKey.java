package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class MaskKey {

    private static final int SEED = 0x26d9;

    private MaskKey() {
    }

    public static int value() {
        return SEED;
    }
}
