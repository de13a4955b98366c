package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class StepSeed {

    private static final int SEED = 0x148d;

    private StepSeed() {
    }

    public static int value() {
        return SEED;
    }
}
