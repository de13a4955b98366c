package guard;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedVault {

    private static final int SEED = 0x5bb7;

    private SeedVault() {
    }

    public static int getSeed() {
        return SEED;
    }
}
