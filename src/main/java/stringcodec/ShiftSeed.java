package stringcodec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ShiftSeed {

    private static final int SEED = 0x63ad;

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
