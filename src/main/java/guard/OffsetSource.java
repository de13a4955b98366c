package guard;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class OffsetSource {

    private static final int SEED = 0x310d;

    private OffsetSource() {
    }

    public static int value() {
        return SEED;
    }
}
