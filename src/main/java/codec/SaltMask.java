package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SaltMask {

    private static final int SEED = 0x4559;

    private SaltMask() {
    }

    public static int get() {
        return SEED;
    }
}
