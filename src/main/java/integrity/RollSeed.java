package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class RollSeed {

    private static final int SEED = 0x3f03;

    private RollSeed() {
    }

    public static int value() {
        return SEED;
    }
}
