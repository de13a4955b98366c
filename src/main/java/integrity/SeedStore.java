/*
 * Stores one int constant and returns it from five static accessors that are interchangeable,
 * since none reads or writes other state.
 */
package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedStore {

    private static final int SEED = 0x50ff;

    private SeedStore() {
    }

    public static int current() {
        return SEED;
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
