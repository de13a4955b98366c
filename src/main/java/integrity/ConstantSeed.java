package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ConstantSeed {

    private static final int SEED = 0x66db;

    private ConstantSeed() {
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
