package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class MixKey {

    private static final int SEED = 0x19f9;

    private MixKey() {
    }

    public static int value() {
        return SEED;
    }
}
