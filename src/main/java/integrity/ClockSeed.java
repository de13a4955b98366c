package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ClockSeed {

    private static final int SEED = 0x7f73;

    private ClockSeed() {
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
