package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class TweakSeed {

    private static final int SEED = 0x5cb;

    private TweakSeed() {
    }

    public static int get() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
