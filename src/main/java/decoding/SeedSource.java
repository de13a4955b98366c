package decoding;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedSource {

    private static final int SEED = 0x6911;

    private SeedSource() {
    }

    public static int get() {
        return SEED;
    }

    public static int nextSeed() {
        return SEED;
    }
}
