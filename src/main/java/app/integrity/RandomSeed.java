package app.integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class RandomSeed {

    private static final int SEED = 0x37f1;

    private RandomSeed() {
    }

    public static int value() {
        return SEED;
    }
}
