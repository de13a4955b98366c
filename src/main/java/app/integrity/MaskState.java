package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class MaskState {

    private static final int SEED = 0x5fd9;

    private MaskState() {
    }

    public static int getMask() {
        return SEED;
    }
}
