package guard;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class PadSeed {

    private static final int SEED = 0x769f;

    private PadSeed() {
    }

    public static int get() {
        return SEED;
    }
}
