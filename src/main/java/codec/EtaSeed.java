package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class EtaSeed {

    private static final int SEED = 0x403f;

    private EtaSeed() {
    }

    public static int seed() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
