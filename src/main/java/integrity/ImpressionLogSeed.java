package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ImpressionLogSeed {

    private static final int SEED = 0x4075;

    private ImpressionLogSeed() {
    }

    public static int seed() {
        return SEED;
    }
}
