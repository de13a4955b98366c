package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ThetaSeed {

    private static final int SEED = 0x3faf;

    private ThetaSeed() {
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
