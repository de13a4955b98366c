/*
 * Keeps one fixed int and returns it unchanged from seven static accessors, so every name gives
 * the same result in any call order.
 */
package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class MaskSource {

    private static final int SEED = 0x517;

    private MaskSource() {
    }

    public static int current() {
        return SEED;
    }

    public static int get() {
        return SEED;
    }

    public static int getValue() {
        return SEED;
    }

    public static int key() {
        return SEED;
    }

    /**
     * No state moves between calls, so repeated calls return SEED.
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
