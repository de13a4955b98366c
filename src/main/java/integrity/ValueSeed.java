package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ValueSeed {

    private static final int SEED = 0x637f;

    private ValueSeed() {
    }

    public static int seed() {
        return SEED;
    }
}
