package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class EpsilonMask {

    private static final int SEED = 0x7f7b;

    private EpsilonMask() {
    }

    public static int value() {
        return SEED;
    }
}
