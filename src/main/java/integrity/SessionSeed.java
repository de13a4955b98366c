package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SessionSeed {

    private static final int SEED = 0x7077;

    private SessionSeed() {
    }

    public static int value() {
        return SEED;
    }
}
