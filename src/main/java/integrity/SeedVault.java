package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedVault {

    private static final int SEED = 0xab9;

    private SeedVault() {
    }

    public static int current() {
        return SEED;
    }
}
