package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class XorSeed {

    private static final int SEED = 0x1ce7;

    private XorSeed() {
    }

    public static int value() {
        return SEED;
    }
}
