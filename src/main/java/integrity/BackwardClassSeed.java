package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class BackwardClassSeed {

    private static final int SEED = 0x6aff;

    private BackwardClassSeed() {
    }

    public static int seed() {
        return SEED;
    }
}
