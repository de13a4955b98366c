package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ShiftMask {

    private static final int SEED = 0x5653;

    private ShiftMask() {
    }

    public static int get() {
        return SEED;
    }
}
