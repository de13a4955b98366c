package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SaltSeed {

    private static final int SEED = 0x5d07;

    private SaltSeed() {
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
