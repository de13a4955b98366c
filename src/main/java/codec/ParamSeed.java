package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ParamSeed {

    private static final int SEED = 0x1d65;

    private ParamSeed() {
    }

    public static int get() {
        return SEED;
    }
}
