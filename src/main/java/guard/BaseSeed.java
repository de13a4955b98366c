package guard;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class BaseSeed {

    private static final int SEED = 0x1899;

    private BaseSeed() {
    }

    public static int get() {
        return SEED;
    }
}
