package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class RandomKey {

    private static final int SEED = 0x111b;

    private RandomKey() {
    }

    public static int value() {
        return SEED;
    }
}
