package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class EpsilonSeed {

    private static final int SEED = 0x47f3;

    private EpsilonSeed() {
    }

    public static int value() {
        return SEED;
    }
}
