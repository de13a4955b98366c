package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedMask {

    private static final int SEED = 0x13b1;

    private SeedMask() {
    }

    public static int get() {
        return SEED;
    }
}
