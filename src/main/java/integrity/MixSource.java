package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class MixSource {

    private static final int SEED = 0x5fb5;

    private MixSource() {
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
