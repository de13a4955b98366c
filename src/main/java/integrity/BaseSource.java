package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class BaseSource {

    private static final int SEED = 0x41f5;

    private BaseSource() {
    }

    public static int value() {
        return SEED;
    }
}
