package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class EpsilonSeed {

    private static final int SEED = 0x752f;

    private EpsilonSeed() {
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
