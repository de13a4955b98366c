package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class KeyMask {

    private static final int SEED = 0x288f;

    private KeyMask() {
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
