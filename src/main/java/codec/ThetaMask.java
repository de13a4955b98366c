package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ThetaMask {

    private static final int SEED = 0x35fb;

    private ThetaMask() {
    }

    public static int value() {
        return SEED;
    }
}
