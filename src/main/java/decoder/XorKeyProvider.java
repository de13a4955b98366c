package decoder;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class XorKeyProvider {

    private static final int SEED = 0x7a63;

    private XorKeyProvider() {
    }

    public static int value() {
        return SEED;
    }
}
