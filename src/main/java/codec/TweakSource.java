package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class TweakSource {

    private static final int SEED = 0x159f;

    private TweakSource() {
    }

    public static int get() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
