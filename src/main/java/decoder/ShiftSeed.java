package decoder;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ShiftSeed {

    private static final int SEED = 0x25e3;

    private ShiftSeed() {
    }

    public static int get() {
        return SEED;
    }
}
