package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class VM {

    private static final int SEED = 0x33b5;

    private VM() {
    }

    public static int xA() {
        return SEED;
    }
}
