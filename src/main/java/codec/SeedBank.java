package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class SeedBank {

    private static final int SEED = 0x2e27;

    private SeedBank() {
    }

    public static int get() {
        return SEED;
    }

    public static int value() {
        return SEED;
    }
}
