package textcodec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class MaskSeed {

    private static final int SEED = 0x1531;

    private MaskSeed() {
    }

    public static int get() {
        return SEED;
    }
}
