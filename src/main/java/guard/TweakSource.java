package guard;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class TweakSource {

    private static final int SEED = 0x2497;

    private TweakSource() {
    }

    public static int value() {
        return SEED;
    }
}
