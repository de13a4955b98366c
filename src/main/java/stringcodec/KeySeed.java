package stringcodec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class KeySeed {

    private static final int SEED = 0x5b8b;

    private KeySeed() {
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
