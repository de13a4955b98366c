package decoder;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeededRandom {

    private static final int SEED = 0x4b1b;

    private SeededRandom() {
    }

    public static int seed() {
        return SEED;
    }
}
