package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class TwistSeed {

    private static final int SEED = 0x2caf;

    private TwistSeed() {
    }

    public static int value() {
        return SEED;
    }
}
