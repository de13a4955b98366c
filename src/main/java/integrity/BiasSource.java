package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class BiasSource {

    private static final int SEED = 0x4a9f;

    private BiasSource() {
    }

    public static int get() {
        return SEED;
    }

    public static int key() {
        return SEED;
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
