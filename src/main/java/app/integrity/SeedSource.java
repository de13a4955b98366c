/*
 * Returns the fixed int 0x3ca3 from all six getters. None holds state, so nextSeed and
 * getRandomSeed give the same value on every call.
 */
package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedSource {

    private static final int SEED = 0x3ca3;

    private SeedSource() {
    }

    public static int getRandomSeed() {
        return SEED;
    }

    public static int getSeed() {
        return SEED;
    }

    public static int getValue() {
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
