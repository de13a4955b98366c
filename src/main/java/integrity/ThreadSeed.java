package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ThreadSeed {

    private static final int SEED = 0x44fb;

    private ThreadSeed() {
    }

    public static int seed() {
        return SEED;
    }
}
