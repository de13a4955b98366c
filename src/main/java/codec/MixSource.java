package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class MixSource {

    private static final int SEED = 0x3b9;

    private MixSource() {
    }

    public static int get() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
