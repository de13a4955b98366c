package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class PagerSeed {

    private static final int SEED = 0x7887;

    private PagerSeed() {
    }

    public static int get() {
        return SEED;
    }
}
