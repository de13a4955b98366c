package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class NonceSeed {

    private static final int SEED = 0x3a65;

    private NonceSeed() {
    }

    public static int value() {
        return SEED;
    }
}
