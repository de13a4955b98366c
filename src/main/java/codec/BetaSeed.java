package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class BetaSeed {

    private static final int SEED = 0x6d21;

    private BetaSeed() {
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
