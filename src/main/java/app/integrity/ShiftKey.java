package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ShiftKey {

    private static final int SEED = 0xd9b;

    private ShiftKey() {
    }

    public static int value() {
        return SEED;
    }
}
