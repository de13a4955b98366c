package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class OffsetSource {

    private static final int SEED = 0x3f3b;

    private OffsetSource() {
    }

    public static int value() {
        return SEED;
    }
}
