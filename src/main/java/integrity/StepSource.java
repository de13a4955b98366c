package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class StepSource {

    private static final int SEED = 0x7e7f;

    private StepSource() {
    }

    public static int value() {
        return SEED;
    }
}
