package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class NonceSeed {

    private static final int SEED = 0x6e13;

    private NonceSeed() {
    }

    public static int get() {
        return SEED;
    }
}
