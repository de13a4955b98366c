package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class HandshakeSeed {

    private static final int SEED = 0x532f;

    private HandshakeSeed() {
    }

    public static int seed() {
        return SEED;
    }
}
