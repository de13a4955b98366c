package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class TweakSource {

    private static final int SEED = 0x2743;

    private TweakSource() {
    }

    public static int get() {
        return SEED;
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
