package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class PaddedRandom {

    private static final int SEED = 0x761f;

    private PaddedRandom() {
    }

    public static int seed() {
        return SEED;
    }
}
