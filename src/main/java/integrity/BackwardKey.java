package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class BackwardKey {

    private static final int SEED = 0x5ab9;

    private BackwardKey() {
    }

    public static int value() {
        return SEED;
    }
}
