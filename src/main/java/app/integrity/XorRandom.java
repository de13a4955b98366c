package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class XorRandom {

    private static final int SEED = 0x4027;

    private XorRandom() {
    }

    public static int value() {
        return SEED;
    }
}
