package decoder;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ShiftSource {

    private static final int SEED = 0x6187;

    private ShiftSource() {
    }

    public static int current() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
