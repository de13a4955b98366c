package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedMixer {

    private static final int SEED = 0x3f13;

    private SeedMixer() {
    }

    public static int seed() {
        return SEED;
    }
}
