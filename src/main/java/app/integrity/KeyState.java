package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class KeyState {

    private static final int SEED = 0x4d45;

    private KeyState() {
    }

    public static int getKey() {
        return SEED;
    }
}
