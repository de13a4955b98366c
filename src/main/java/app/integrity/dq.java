package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class dq {

    private static final int SEED = 0x1f6b;

    private dq() {
    }

    public static int xA() {
        return SEED;
    }
}
