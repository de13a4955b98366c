package textcodec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ShiftSeed {

    private static final int SEED = 0x49b1;

    private ShiftSeed() {
    }

    public static int get() {
        return SEED;
    }
}
