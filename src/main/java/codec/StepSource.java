package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class StepSource {

    private static final int SEED = 0x3d09;

    private StepSource() {
    }

    public static int value() {
        return SEED;
    }
}
