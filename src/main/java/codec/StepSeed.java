package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class StepSeed {

    private static final int SEED = 0x770b;

    private StepSeed() {
    }

    public static int get() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
