package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class HashSeed {

    private static final int SEED = 0x7225;

    private HashSeed() {
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
