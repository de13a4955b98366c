package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class DriftKey {

    private static final int SEED = 0x5fe5;

    private DriftKey() {
    }

    public static int value() {
        return SEED;
    }
}
