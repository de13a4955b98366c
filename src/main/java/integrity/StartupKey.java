package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class StartupKey {

    private static final int SEED = 0x10c1;

    private StartupKey() {
    }

    public static int value() {
        return SEED;
    }
}
