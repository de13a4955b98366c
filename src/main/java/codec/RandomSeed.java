package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class RandomSeed {

    private static final int SEED = 0x3e2d;

    private RandomSeed() {
    }

    public static int seed() {
        return SEED;
    }
}
