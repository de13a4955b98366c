package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class BiasSource {

    private static final int SEED = 0x9e9;

    private BiasSource() {
    }

    public static int get() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
