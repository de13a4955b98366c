package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SecondarySeed {

    private static final int SEED = 0x2d7;

    private SecondarySeed() {
    }

    public static int next() {
        return SEED;
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
