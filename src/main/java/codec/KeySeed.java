package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class KeySeed {

    private static final int SEED = 0x78b1;

    private KeySeed() {
    }

    public static int value() {
        return SEED;
    }
}
