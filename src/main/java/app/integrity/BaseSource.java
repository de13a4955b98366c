package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class BaseSource {

    private static final int SEED = 0xb5f;

    private BaseSource() {
    }

    public static int value() {
        return SEED;
    }
}
