package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class Zp {

    private static final int SEED = 0x7acf;

    private Zp() {
    }

    public static int xA() {
        return SEED;
    }
}
