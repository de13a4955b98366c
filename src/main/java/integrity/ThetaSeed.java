package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ThetaSeed {

    private static final int SEED = 0x63a3;

    private ThetaSeed() {
    }

    public static int value() {
        return SEED;
    }
}
