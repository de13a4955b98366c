package decoding;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedMixer {

    private static final int SEED = 0x783f;

    private SeedMixer() {
    }

    public static int get() {
        return SEED;
    }
}
