package decoder;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ThetaSeed {

    private static final int SEED = 0x464b;

    private ThetaSeed() {
    }

    public static int seed() {
        return SEED;
    }
}
