package guard;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class MaskSource {

    private static final int SEED = 0x30c1;

    private MaskSource() {
    }

    public static int current() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
