package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeededValue {

    private static final int SEED = 0x1967;

    private SeededValue() {
    }

    public static int seed() {
        return SEED;
    }
}
