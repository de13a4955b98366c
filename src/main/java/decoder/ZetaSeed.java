package decoder;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ZetaSeed {

    private static final int SEED = 0x2d63;

    private ZetaSeed() {
    }

    public static int seed() {
        return SEED;
    }
}
