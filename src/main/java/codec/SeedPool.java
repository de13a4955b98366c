package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedPool {

    private static final int SEED = 0x4237;

    private SeedPool() {
    }

    public static int get() {
        return SEED;
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
