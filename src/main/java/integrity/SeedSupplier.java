package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedSupplier {

    private static final int SEED = 0x42b3;

    private SeedSupplier() {
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
