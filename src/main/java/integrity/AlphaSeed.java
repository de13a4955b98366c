package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class AlphaSeed {

    private static final int SEED = 0x80b;

    private AlphaSeed() {
    }

    public static int value() {
        return SEED;
    }
}
