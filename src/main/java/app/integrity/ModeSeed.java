package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ModeSeed {

    private static final int SEED = 0x4a8d;

    private ModeSeed() {
    }

    public static int getSeed() {
        return SEED;
    }
}
