package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class rq {

    private static final int SEED = 0x1729;

    private rq() {
    }

    public static int xA() {
        return SEED;
    }
}
