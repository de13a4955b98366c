package guard;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedStore {

    private static final int SEED = 0x1f1;

    private SeedStore() {
    }

    public static int getSeed() {
        return SEED;
    }
}
