package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedHolder {

    private static final int SEED = 0x435b;

    private SeedHolder() {
    }

    public static int get() {
        return SEED;
    }

    public static int getSeed() {
        return SEED;
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
