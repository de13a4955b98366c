package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ClockSeed2Source {

    private static final int SEED = 0x6989;

    private ClockSeed2Source() {
    }

    public static int getRandomSeed() {
        return SEED;
    }
}
