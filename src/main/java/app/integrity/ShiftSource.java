package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ShiftSource {

    private static final int SEED = 0x29b5;

    private ShiftSource() {
    }

    public static int value() {
        return SEED;
    }
}
