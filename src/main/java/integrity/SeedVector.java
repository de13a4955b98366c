package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedVector {

    private static final int SEED = 0x3949;

    private SeedVector() {
    }

    public static int nextSeed() {
        return SEED;
    }
}
