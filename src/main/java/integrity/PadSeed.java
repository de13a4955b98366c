package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class PadSeed {

    private static final int SEED = 0xd83;

    private PadSeed() {
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
