package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class BaseSeed {

    private static final int SEED = 0x72a1;

    private BaseSeed() {
    }

    public static int get() {
        return SEED;
    }

    public static int getSeed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
