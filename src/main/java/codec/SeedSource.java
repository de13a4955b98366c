/*
 * Holds one fixed int, SEED, and hands it out through six static getters that all return the same
 * value, so any of these names can be used in place of another.
 */
package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedSource {

    private static final int SEED = 0x357f;

    private SeedSource() {
    }

    public static int get() {
        return SEED;
    }

    public static int getSeed() {
        return SEED;
    }

    public static int nextSeedValue() {
        return SEED;
    }

    public static int nextValue() {
        return SEED;
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
