package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class PageLogSeed {

    private static final int SEED = 0x631f;

    private PageLogSeed() {
    }

    public static int seed() {
        return SEED;
    }
}
