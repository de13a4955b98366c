package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class NonceMask {

    private static final int SEED = 0x3031;

    private NonceMask() {
    }

    public static int get() {
        return SEED;
    }
}
