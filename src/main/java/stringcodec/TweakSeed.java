package stringcodec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class TweakSeed {

    private static final int SEED = 0x3a61;

    private TweakSeed() {
    }

    public static int get() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
