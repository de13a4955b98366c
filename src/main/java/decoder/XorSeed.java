package decoder;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class XorSeed {

    private static final int SEED = 0x737;

    private XorSeed() {
    }

    public static int get() {
        return SEED;
    }
}
