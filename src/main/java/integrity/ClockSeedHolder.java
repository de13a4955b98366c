package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ClockSeedHolder {

    private static final int SEED = 0x7a01;

    private ClockSeedHolder() {
    }

    public static int nextInt() {
        return SEED;
    }
}
