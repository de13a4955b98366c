package guard;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class KeySeed {

    private static final int SEED = 0x59c7;

    private KeySeed() {
    }

    public static int get() {
        return SEED;
    }
}
