package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SpinSeed {

    private static final int SEED = 0x54db;

    private SpinSeed() {
    }

    public static int value() {
        return SEED;
    }
}
