package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class PrimarySeed {

    private static final int SEED = 0x117d;

    private PrimarySeed() {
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
