package textcodec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class StepSeed {

    private static final int SEED = 0x53cd;

    private StepSeed() {
    }

    public static int get() {
        return SEED;
    }
}
