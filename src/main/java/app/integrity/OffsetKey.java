package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class OffsetKey {

    private static final int SEED = 0x1de3;

    private OffsetKey() {
    }

    public static int value() {
        return SEED;
    }
}
