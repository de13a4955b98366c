package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class TweakMask {

    private static final int SEED = 0xf9f;

    private TweakMask() {
    }

    public static int get() {
        return SEED;
    }
}
