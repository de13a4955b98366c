package textcodec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class KeySeed {

    private static final int SEED = 0x4929;

    private KeySeed() {
    }

    public static int get() {
        return SEED;
    }
}
