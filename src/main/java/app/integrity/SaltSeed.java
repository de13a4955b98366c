package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SaltSeed {

    private static final int SEED = 0x2c8b;

    private SaltSeed() {
    }

    public static int get() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
