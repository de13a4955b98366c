package stringcodec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class MaskSeed {

    private static final int SEED = 0x38f1;

    private MaskSeed() {
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
