package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class PadSource {

    private static final int SEED = 0x27e9;

    private PadSource() {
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
