package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ExtraSeed {

    private static final int SEED = 0x7af9;

    private ExtraSeed() {
    }

    public static int seed() {
        return SEED;
    }
}
