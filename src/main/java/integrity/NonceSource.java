package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class NonceSource {

    private static final int SEED = 0x7057;

    private NonceSource() {
    }

    public static int get() {
        return SEED;
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
