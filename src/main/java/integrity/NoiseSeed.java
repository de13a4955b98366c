package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class NoiseSeed {

    private static final int SEED = 0x3a8b;

    private NoiseSeed() {
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
