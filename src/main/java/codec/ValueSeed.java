package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ValueSeed {

    private static final int SEED = 0x3f73;

    private ValueSeed() {
    }

    public static int seed() {
        return SEED;
    }
}
