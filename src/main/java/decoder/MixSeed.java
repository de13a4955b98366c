package decoder;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class MixSeed {

    private static final int SEED = 0x56c1;

    private MixSeed() {
    }

    public static int get() {
        return SEED;
    }
}
