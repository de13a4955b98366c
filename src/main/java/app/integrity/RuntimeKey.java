package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class RuntimeKey {

    private static final int SEED = 0xeb9;

    private RuntimeKey() {
    }

    public static int value() {
        return SEED;
    }
}
