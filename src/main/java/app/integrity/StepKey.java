package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class StepKey {

    private static final int SEED = 0x5bd9;

    private StepKey() {
    }

    public static int value() {
        return SEED;
    }
}
