package decoder;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class BetaSeed {

    private static final int SEED = 0x6c7f;

    private BetaSeed() {
    }

    public static int seed() {
        return SEED;
    }
}
