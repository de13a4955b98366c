package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ResponseLogSeed {

    private static final int SEED = 0x3ed7;

    private ResponseLogSeed() {
    }

    public static int seed() {
        return SEED;
    }
}
