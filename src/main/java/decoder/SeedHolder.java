package decoder;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedHolder {

    private static final int SEED = 0x4643;

    private SeedHolder() {
    }

    public static int seed() {
        return SEED;
    }
}
