package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ShiftProvider {

    private static final int SEED = 0x6829;

    private ShiftProvider() {
    }

    public static int value() {
        return SEED;
    }
}
