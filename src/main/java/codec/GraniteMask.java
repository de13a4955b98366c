package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class GraniteMask {

    private static final int SEED = 0xe15;

    private GraniteMask() {
    }

    public static int value() {
        return SEED;
    }
}
