package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class BaseMask {

    private static final int SEED = 0x1b73;

    private BaseMask() {
    }

    public static int get() {
        return SEED;
    }
}
