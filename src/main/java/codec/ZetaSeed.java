package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ZetaSeed {

    private static final int SEED = 0x2c3d;

    private ZetaSeed() {
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
