package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class Nf {

    private static final int SEED = 0x65c5;

    private Nf() {
    }

    public static int xA() {
        return SEED;
    }
}
