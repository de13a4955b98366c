package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class MaskSeed {

    private static final int SEED = 0x31f7;

    private MaskSeed() {
    }

    public static int get() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
