package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class MethodSeed {

    private static final int SEED = 0x18c5;

    private MethodSeed() {
    }

    public static int get() {
        return SEED;
    }
}
