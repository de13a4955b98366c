package guard;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class OffsetSeed {

    private static final int SEED = 0x1b85;

    private OffsetSeed() {
    }

    public static int get() {
        return SEED;
    }
}
