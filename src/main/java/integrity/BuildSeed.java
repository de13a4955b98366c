package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class BuildSeed {

    private static final int SEED = 0x115f;

    private BuildSeed() {
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
