package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class TweakProvider {

    private static final int SEED = 0xfd1;

    private TweakProvider() {
    }

    public static int value() {
        return SEED;
    }
}
