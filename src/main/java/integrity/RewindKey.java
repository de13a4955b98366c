package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class RewindKey {

    private static final int SEED = 0xae7;

    private RewindKey() {
    }

    public static int value() {
        return SEED;
    }
}
