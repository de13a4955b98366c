package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class NoiseSource {

    private static final int SEED = 0x56e1;

    private NoiseSource() {
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
