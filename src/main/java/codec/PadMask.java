package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class PadMask {

    private static final int SEED = 0x5dbd;

    private PadMask() {
    }

    public static int get() {
        return SEED;
    }
}
