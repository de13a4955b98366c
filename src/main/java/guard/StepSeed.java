package guard;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class StepSeed {

    private static final int SEED = 0x7eb5;

    private StepSeed() {
    }

    public static int get() {
        return SEED;
    }
}
