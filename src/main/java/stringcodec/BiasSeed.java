package stringcodec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class BiasSeed {

    private static final int SEED = 0x259b;

    private BiasSeed() {
    }

    public static int get() {
        return SEED;
    }
}
