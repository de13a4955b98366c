package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class DriftSeed {

    private static final int SEED = 0x4063;

    private DriftSeed() {
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
