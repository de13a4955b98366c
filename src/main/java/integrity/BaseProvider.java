package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class BaseProvider {

    private static final int SEED = 0x7797;

    private BaseProvider() {
    }

    public static int value() {
        return SEED;
    }
}
