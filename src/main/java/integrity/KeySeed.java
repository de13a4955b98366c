package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class KeySeed {

    private static final int SEED = 0x22db;

    private KeySeed() {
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
