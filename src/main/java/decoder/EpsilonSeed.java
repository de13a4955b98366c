package decoder;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class EpsilonSeed {

    private static final int SEED = 0x71fd;

    private EpsilonSeed() {
    }

    public static int seed() {
        return SEED;
    }
}
