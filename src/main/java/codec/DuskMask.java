package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class DuskMask {

    private static final int SEED = 0x315;

    private DuskMask() {
    }

    public static int value() {
        return SEED;
    }
}
