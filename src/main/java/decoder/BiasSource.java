package decoder;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class BiasSource {

    private static final int SEED = 0xcf1;

    private BiasSource() {
    }

    public static int value() {
        return SEED;
    }
}
