package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class EntropySource {

    private static final int SEED = 0x7343;

    private EntropySource() {
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
