package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class KeyRegistry {

    private static final int SEED = 0x785;

    private KeyRegistry() {
    }

    public static int getKey1() {
        return SEED;
    }
}
