package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class KeySource {

    private static final int SEED = 0x613b;

    private KeySource() {
    }

    public static int getKey() {
        return SEED;
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
