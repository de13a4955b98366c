package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ShiftRandom {

    private static final int SEED = 0x2c0d;

    private ShiftRandom() {
    }

    public static int value() {
        return SEED;
    }
}
