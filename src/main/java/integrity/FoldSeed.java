package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class FoldSeed {

    private static final int SEED = 0x50f7;

    private FoldSeed() {
    }

    public static int seed() {
        return SEED;
    }
}
