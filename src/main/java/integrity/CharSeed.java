package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class CharSeed {

    private static final int SEED = 0x4a5f;

    private CharSeed() {
    }

    public static int seed() {
        return SEED;
    }
}
