package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class MixSeed {

    private static final int SEED = 0x1fc1;

    private MixSeed() {
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
