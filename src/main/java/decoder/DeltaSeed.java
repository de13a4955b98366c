package decoder;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class DeltaSeed {

    private static final int SEED = 0x3f6b;

    private DeltaSeed() {
    }

    public static int seed() {
        return SEED;
    }
}
