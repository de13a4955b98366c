package stringcodec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class StepSeed {

    private static final int SEED = 0x7e0d;

    private StepSeed() {
    }

    public static int get() {
        return SEED;
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
