package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SaltState {

    private static final int SEED = 0x1e33;

    private SaltState() {
    }

    public static int getSalt() {
        return SEED;
    }
}
