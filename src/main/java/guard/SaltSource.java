package guard;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SaltSource {

    private static final int SEED = 0x59e7;

    private SaltSource() {
    }

    public static int current() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
