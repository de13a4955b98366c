package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class OffsetMask {

    private static final int SEED = 0x6771;

    private OffsetMask() {
    }

    public static int get() {
        return SEED;
    }
}
