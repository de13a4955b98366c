package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedRotor {

    private static final int SEED = 0x3537;

    private SeedRotor() {
    }

    public static int seed() {
        return SEED;
    }
}
