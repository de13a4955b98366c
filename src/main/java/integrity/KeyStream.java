package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class KeyStream {

    private static final int SEED = 0x4b17;

    private KeyStream() {
    }

    public static int seed() {
        return SEED;
    }
}
