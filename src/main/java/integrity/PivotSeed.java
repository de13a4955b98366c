package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class PivotSeed {

    private static final int SEED = 0x1bbf;

    private PivotSeed() {
    }

    public static int value() {
        return SEED;
    }
}
