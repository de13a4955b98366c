package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class LogSeed {

    private static final int SEED = 0x6e23;

    private LogSeed() {
    }

    public static int seed() {
        return SEED;
    }
}
