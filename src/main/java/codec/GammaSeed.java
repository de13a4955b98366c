package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class GammaSeed {

    private static final int SEED = 0x3eb7;

    private GammaSeed() {
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
