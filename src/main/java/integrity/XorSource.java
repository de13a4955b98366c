package integrity;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class XorSource {

    private static final int SEED = 0x4de5;

    private XorSource() {
    }

    public static int seed() {
        return SEED;
    }
}
