package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class EtaSeed {

    private static final int SEED = 0x1a55;

    private EtaSeed() {
    }

    public static int value() {
        return SEED;
    }
}
