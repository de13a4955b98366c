package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedMixer {

    private static final int SEED = 0x6b65;

    private SeedMixer() {
    }

    public static int nextValue() {
        return SEED;
    }

    public static int seed() {
        return SEED;
    }
}
