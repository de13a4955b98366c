package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SaltProvider {

    private static final int SEED = 0x430b;

    private SaltProvider() {
    }

    public static int value() {
        return SEED;
    }
}
