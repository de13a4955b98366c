package decoder;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedSupplier {

    private static final int SEED = 0x7c95;

    private SeedSupplier() {
    }

    public static int seed() {
        return SEED;
    }
}
