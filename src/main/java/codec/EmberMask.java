package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class EmberMask {

    private static final int SEED = 0x3f9b;

    private EmberMask() {
    }

    public static int value() {
        return SEED;
    }
}
