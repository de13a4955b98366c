package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ForwardSeed {

    private static final int SEED = 0x1915;

    private ForwardSeed() {
    }

    public static int get() {
        return SEED;
    }
}
