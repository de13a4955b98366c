package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ClockSeed2 {

    private static final int SEED = 0x161b;

    private ClockSeed2() {
    }

    public static int value() {
        return SEED;
    }
}
