package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class MixRandom {

    private static final int SEED = 0x5277;

    private MixRandom() {
    }

    public static int value() {
        return SEED;
    }
}
