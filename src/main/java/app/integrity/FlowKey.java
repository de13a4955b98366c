package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class FlowKey {

    private static final int SEED = 0x198f;

    private FlowKey() {
    }

    public static int value() {
        return SEED;
    }
}
