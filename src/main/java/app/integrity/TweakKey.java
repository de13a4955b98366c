package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class TweakKey {

    private static final int SEED = 0xcd;

    private TweakKey() {
    }

    public static int value() {
        return SEED;
    }
}
