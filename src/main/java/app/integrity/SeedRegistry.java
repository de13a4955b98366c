/*
 * Returns the fixed int 0x2691 from each of its eight getters. Nothing is advanced, so repeated
 * calls always give the same value.
 */
package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedRegistry {

    private static final int SEED = 0x2691;

    private SeedRegistry() {
    }

    public static int current() {
        return SEED;
    }

    public static int currentSeed() {
        return SEED;
    }

    public static int get() {
        return SEED;
    }

    public static int getRandomSeed() {
        return SEED;
    }

    public static int getSeed() {
        return SEED;
    }

    /**
     * Despite its name, returns SEED on every call.
     */
    public static int nextInt() {
        return SEED;
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
