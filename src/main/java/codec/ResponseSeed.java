package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ResponseSeed {

    private static final int SEED = 0x27f7;

    private ResponseSeed() {
    }

    public static int seed() {
        return SEED;
    }
}
