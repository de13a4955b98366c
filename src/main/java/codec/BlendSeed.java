package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class BlendSeed {

    private static final int SEED = 0x1319;

    private BlendSeed() {
    }

    public static int value() {
        return SEED;
    }
}
