package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SaltSource {

    private static final int SEED = 0x2f47;

    private SaltSource() {
    }

    public static int get() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
