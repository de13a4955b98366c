package guard;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class KeySource {

    private static final int SEED = 0x3035;

    private KeySource() {
    }

    public static int current() {
        return SEED;
    }
}
