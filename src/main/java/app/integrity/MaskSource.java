package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class MaskSource {

    private static final int SEED = 0x4fbd;

    private MaskSource() {
    }

    public static int value() {
        return SEED;
    }
}
