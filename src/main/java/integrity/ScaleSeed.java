package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ScaleSeed {

    private static final int SEED = 0x5257;

    private ScaleSeed() {
    }

    public static int seed() {
        return SEED;
    }
}
