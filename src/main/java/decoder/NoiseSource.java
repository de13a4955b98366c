package decoder;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class NoiseSource {

    private static final int SEED = 0x5233;

    private NoiseSource() {
    }

    public static int seed() {
        return SEED;
    }
}
