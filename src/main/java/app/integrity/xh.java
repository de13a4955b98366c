package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class xh {

    private static final int SEED = 0x6fb3;

    private xh() {
    }

    public static int xA() {
        return SEED;
    }
}
