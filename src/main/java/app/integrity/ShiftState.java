package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ShiftState {

    private static final int SEED = 0x4c15;

    private ShiftState() {
    }

    public static int getShift() {
        return SEED;
    }
}
