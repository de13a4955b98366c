package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class BetaSeed {

    private static final int SEED = 0x7f2b;

    private BetaSeed() {
    }

    public static int value() {
        return SEED;
    }
}
