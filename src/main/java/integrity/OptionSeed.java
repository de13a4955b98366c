package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class OptionSeed {

    private static final int SEED = 0x66a9;

    private OptionSeed() {
    }

    public static int seed() {
        return SEED;
    }
}
