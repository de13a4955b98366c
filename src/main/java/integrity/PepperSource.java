package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class PepperSource {

    private static final int SEED = 0x4301;

    private PepperSource() {
    }

    public static int get() {
        return SEED;
    }

    public static int seed() {
        return SEED;
    }
}
