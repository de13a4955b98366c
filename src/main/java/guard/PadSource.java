package guard;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class PadSource {

    private static final int SEED = 0x76e7;

    private PadSource() {
    }

    public static int value() {
        return SEED;
    }
}
