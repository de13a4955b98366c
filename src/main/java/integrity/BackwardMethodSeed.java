package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class BackwardMethodSeed {

    private static final int SEED = 0x48e7;

    private BackwardMethodSeed() {
    }

    public static int seed() {
        return SEED;
    }
}
