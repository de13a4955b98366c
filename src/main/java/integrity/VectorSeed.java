package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class VectorSeed {

    private static final int SEED = 0x1041;

    private VectorSeed() {
    }

    public static int seed() {
        return SEED;
    }
}
