package decoder;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class AlphaSeed {

    private static final int SEED = 0x2de3;

    private AlphaSeed() {
    }

    public static int seed() {
        return SEED;
    }
}
