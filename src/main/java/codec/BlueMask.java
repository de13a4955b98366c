package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class BlueMask {

    private static final int SEED = 0x75a3;

    private BlueMask() {
    }

    public static int value() {
        return SEED;
    }
}
