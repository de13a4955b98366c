package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class zf {

    private static final int SEED = 0xa33;

    private zf() {
    }

    public static int xA() {
        return SEED;
    }
}
