package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class DeltaSeed {

    private static final int SEED = 0x1a83;

    private DeltaSeed() {
    }

    public static int value() {
        return SEED;
    }
}
