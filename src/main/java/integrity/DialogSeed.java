package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class DialogSeed {

    private static final int SEED = 0x72d9;

    private DialogSeed() {
    }

    public static int seed() {
        return SEED;
    }
}
