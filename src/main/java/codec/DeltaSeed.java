package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class DeltaSeed {

    private static final int SEED = 0x468f;

    private DeltaSeed() {
    }

    public static int get() {
        return SEED;
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
