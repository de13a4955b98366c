package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class NoiseSource {

    private static final int SEED = 0x1a01;

    private NoiseSource() {
    }

    public static int value() {
        return SEED;
    }
}
