package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ShiftSource {

    private static final int SEED = 0x6555;

    private ShiftSource() {
    }

    public static int get() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
