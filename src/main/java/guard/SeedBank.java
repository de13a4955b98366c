package guard;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedBank {

    private static final int SEED = 0x2799;

    private SeedBank() {
    }

    public static int getSeed() {
        return SEED;
    }
}
