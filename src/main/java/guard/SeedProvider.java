package guard;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedProvider {

    private static final int SEED = 0x1609;

    private SeedProvider() {
    }

    public static int getSeed() {
        return SEED;
    }
}
