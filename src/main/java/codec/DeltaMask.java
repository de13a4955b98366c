package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class DeltaMask {

    private static final int SEED = 0x4cdb;

    private DeltaMask() {
    }

    public static int value() {
        return SEED;
    }
}
