package decoder;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class OffsetSource {

    private static final int SEED = 0x4ee5;

    private OffsetSource() {
    }

    public static int value() {
        return SEED;
    }
}
