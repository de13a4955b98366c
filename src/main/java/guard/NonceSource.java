package guard;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class NonceSource {

    private static final int SEED = 0x7383;

    private NonceSource() {
    }

    public static int value() {
        return SEED;
    }
}
