package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class MaskSource {

    private static final int SEED = 0x4661;

    private MaskSource() {
    }

    public static int get() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
