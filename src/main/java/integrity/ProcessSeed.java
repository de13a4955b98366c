package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ProcessSeed {

    private static final int SEED = 0x6551;

    private ProcessSeed() {
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
