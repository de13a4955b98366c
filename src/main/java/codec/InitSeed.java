package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class InitSeed {

    private static final int SEED = 0x1f99;

    private InitSeed() {
    }

    public static int get() {
        return SEED;
    }
}
