package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class BiasSeed {

    private static final int SEED = 0x2c9d;

    private BiasSeed() {
    }

    public static int get() {
        return SEED;
    }
}
