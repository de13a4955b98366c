package guard;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SpinSource {

    private static final int SEED = 0x4147;

    private SpinSource() {
    }

    public static int value() {
        return SEED;
    }
}
