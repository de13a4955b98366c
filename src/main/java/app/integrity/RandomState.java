package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class RandomState {

    private static final int SEED = 0xc0b;

    private RandomState() {
    }

    public static int seed() {
        return SEED;
    }
}
