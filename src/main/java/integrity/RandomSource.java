package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class RandomSource {

    private static final int SEED = 0x79f9;

    private RandomSource() {
    }

    public static int seed() {
        return SEED;
    }
}
