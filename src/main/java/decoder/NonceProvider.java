package decoder;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class NonceProvider {

    private static final int SEED = 0x123d;

    private NonceProvider() {
    }

    public static int value() {
        return SEED;
    }
}
