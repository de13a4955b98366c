package decoder;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class MaskProvider {

    private static final int SEED = 0x5641;

    private MaskProvider() {
    }

    public static int value() {
        return SEED;
    }
}
