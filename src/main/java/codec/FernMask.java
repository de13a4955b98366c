package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class FernMask {

    private static final int SEED = 0x3e61;

    private FernMask() {
    }

    public static int value() {
        return SEED;
    }
}
