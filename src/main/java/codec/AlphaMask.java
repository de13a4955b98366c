package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class AlphaMask {

    private static final int SEED = 0x5e53;

    private AlphaMask() {
    }

    public static int value() {
        return SEED;
    }
}
