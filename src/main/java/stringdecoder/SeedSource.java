package stringdecoder;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedSource {

    private static final int SEED = 0x6429;

    private SeedSource() {
    }

    public static int nextInt() {
        return SEED;
    }
}
