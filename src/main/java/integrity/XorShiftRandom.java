package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class XorShiftRandom {

    private static final int SEED = 0x2df5;

    private XorShiftRandom() {
    }

    public static int seed() {
        return SEED;
    }
}
