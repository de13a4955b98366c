package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class BiasProvider {

    private static final int SEED = 0x5911;

    private BiasProvider() {
    }

    public static int value() {
        return SEED;
    }
}
