package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class KeyStep {

    private static final int SEED = 0x1745;

    private KeyStep() {
    }

    public static int value() {
        return SEED;
    }
}
