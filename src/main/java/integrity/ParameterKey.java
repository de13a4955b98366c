package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ParameterKey {

    private static final int SEED = 0x18c9;

    private ParameterKey() {
    }

    public static int value() {
        return SEED;
    }
}
