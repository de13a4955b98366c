package codec;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class XorSource {

    private static final int SEED = 0x11e9;

    private XorSource() {
    }

    public static int value() {
        return SEED;
    }
}
