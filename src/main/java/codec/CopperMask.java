package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class CopperMask {

    private static final int SEED = 0x6c25;

    private CopperMask() {
    }

    public static int value() {
        return SEED;
    }
}
