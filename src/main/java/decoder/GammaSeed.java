package decoder;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class GammaSeed {

    private static final int SEED = 0x4753;

    private GammaSeed() {
    }

    public static int seed() {
        return SEED;
    }
}
