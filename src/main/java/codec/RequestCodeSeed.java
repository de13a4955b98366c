package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class RequestCodeSeed {

    private static final int SEED = 0x3e13;

    private RequestCodeSeed() {
    }

    public static int seed() {
        return SEED;
    }
}
