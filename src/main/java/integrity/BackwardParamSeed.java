package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class BackwardParamSeed {

    private static final int SEED = 0x6cf5;

    private BackwardParamSeed() {
    }

    public static int seed() {
        return SEED;
    }
}
