package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ZetaSeed {

    private static final int SEED = 0x3e37;

    private ZetaSeed() {
    }

    public static int value() {
        return SEED;
    }
}
