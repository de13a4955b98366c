package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ShiftSeed {

    private static final int SEED = 0x5c07;

    private ShiftSeed() {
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
