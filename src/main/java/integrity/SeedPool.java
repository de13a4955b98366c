package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedPool {

    private static final int SEED = 0x503d;

    private SeedPool() {
    }

    public static int current() {
        return SEED;
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
