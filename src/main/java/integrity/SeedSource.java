/*
 * Supplies one compile-time int through fifteen static accessors, each returning that same
 * constant; the class keeps no mutable state, so any accessor, any thread and any call order give
 * the same number.
 */
package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedSource {

    private static final int SEED = 0x7609;

    private SeedSource() {
    }

    public static int current() {
        return SEED;
    }

    public static int get() {
        return SEED;
    }

    public static int getConstant() {
        return SEED;
    }

    /**
     * Returns SEED on each call; no generator is consulted.
     */
    public static int getRandomInt() {
        return SEED;
    }

    public static int getSeed() {
        return SEED;
    }

    public static int getSeedValue() {
        return SEED;
    }

    public static int getValue() {
        return SEED;
    }

    public static int key() {
        return SEED;
    }

    public static int next() {
        return SEED;
    }

    public static int nextConstant() {
        return SEED;
    }

    public static int nextInt() {
        return SEED;
    }

    /**
     * Also fixed, so consecutive calls return equal values.
     */
    public static int nextSeed() {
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
