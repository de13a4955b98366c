package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class RotationSeed {

    private static final int SEED = 0x541d;

    private RotationSeed() {
    }

    public static int get() {
        return SEED;
    }
}
