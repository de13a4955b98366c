package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class TweakSeed {

    private static final int SEED = 0x51bd;

    private TweakSeed() {
    }

    public static int get() {
        return SEED;
    }
}
