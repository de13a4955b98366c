package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class BundleSeed {

    private static final int SEED = 0x2d1d;

    private BundleSeed() {
    }

    public static int seed() {
        return SEED;
    }
}
