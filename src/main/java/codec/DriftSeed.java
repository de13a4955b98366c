package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class DriftSeed {

    private static final int SEED = 0x1c6f;

    private DriftSeed() {
    }

    public static int get() {
        return SEED;
    }
}
