package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class BiasSeed {

    private static final int SEED = 0x3e97;

    private BiasSeed() {
    }

    public static int value() {
        return SEED;
    }
}
