/*
 * Returns the fixed int 0x3939 from all nine getters, including getKey, nextInt and nextSeed. No
 * field changes, so every call from any thread gives the same result.
 */
package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedState {

    private static final int SEED = 0x3939;

    private SeedState() {
    }

    public static int current() {
        return SEED;
    }

    public static int get() {
        return SEED;
    }

    public static int getKey() {
        return SEED;
    }

    public static int getRandomSeed() {
        return SEED;
    }

    public static int getSeed() {
        return SEED;
    }

    /**
     * Returns SEED, not a fresh value.
     */
    public static int nextInt() {
        return SEED;
    }

    public static int nextSeed() {
        return SEED;
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
