package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class RandomState {

    private static final int SEED = 0x7237;

    private RandomState() {
    }

    public static int value() {
        return SEED;
    }
}
