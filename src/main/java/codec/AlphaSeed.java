package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class AlphaSeed {

    private static final int SEED = 0x5407;

    private AlphaSeed() {
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
