package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class PhaseKey {

    private static final int SEED = 0x4f7b;

    private PhaseKey() {
    }

    public static int value() {
        return SEED;
    }
}
