package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class OffsetState {

    private static final int SEED = 0x786b;

    private OffsetState() {
    }

    public static int getOffset() {
        return SEED;
    }
}
