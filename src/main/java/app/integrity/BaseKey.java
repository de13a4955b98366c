package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class BaseKey {

    private static final int SEED = 0x879;

    private BaseKey() {
    }

    public static int value() {
        return SEED;
    }
}
