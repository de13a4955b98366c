package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ShiftSource {

    private static final int SEED = 0x5789;

    private ShiftSource() {
    }

    public static int get() {
        return SEED;
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
