package guard;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ShiftSource {

    private static final int SEED = 0x545d;

    private ShiftSource() {
    }

    public static int value() {
        return SEED;
    }
}
