package guard;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class MaskSeed {

    private static final int SEED = 0x3849;

    private MaskSeed() {
    }

    public static int get() {
        return SEED;
    }
}
