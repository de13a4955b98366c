package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedValueSource {

    private static final int SEED = 0x42b5;

    private SeedValueSource() {
    }

    public static int getSeedValue() {
        return SEED;
    }
}
