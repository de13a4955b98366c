package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class RuntimeSeed {

    private static final int SEED = 0x53d;

    private RuntimeSeed() {
    }

    public static int value() {
        return SEED;
    }
}
