package decoder;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class TweakSource {

    private static final int SEED = 0x114d;

    private TweakSource() {
    }

    public static int value() {
        return SEED;
    }
}
